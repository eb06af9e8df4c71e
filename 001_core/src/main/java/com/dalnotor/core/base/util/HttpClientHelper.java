/*
 * Sends GET requests, or POST requests with a JSON body, through Apache HttpClient and returns the
 * response body as a UTF-8 string. Both public methods build a request and hand it to execute.
 * execute opens a new default client for each call and closes it when the call ends, so no
 * connection pool lasts between calls.
 */
package com.dalnotor.core.base.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求工具类，返回响应体
 */
public class HttpClientHelper {

	/**
	 * GET请求
	 * @param url
	 * @param headers 请求头，可为null
	 * @return
	 * @throws IOException
	 */
	public static String doGet(String url, Map<String, String> headers) throws IOException {
		HttpGet get = new HttpGet(url);
		if (headers != null) {
			// Each map entry becomes one header; setHeader replaces any earlier header with the
			// same name.
			headers.forEach(get::setHeader);
		}
		return execute(get);
	}

	/**
	 * POST JSON请求
	 * @param url
	 * @param json 请求体
	 * @return
	 * @throws IOException
	 */
	public static String doPost(String url, String json) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		return execute(post);
	}

	/**
	 * The try-with-resources closes the client even when the request throws an IOException.
	 */
	private static String execute(HttpUriRequest request) throws IOException {
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			// The handler reads the body while the connection is still open; the status code is
			// not checked, so the body comes back for any status.
			return client.execute(request, response -> EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8));
		}
	}
}
