/*
 * Tests WeChatRequest against a local HttpServer on a free port. The server answers by path: the
 * session path answers a login, /token answers a token request, and any other path is treated as a
 * template send. The handler keeps the last query and body so that each test can check what was
 * sent.
 */
package com.dalnotor.core.base.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.dalnotor.core.base.model.AccessResult;
import com.dalnotor.core.base.model.WeChatUserInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 本地 HTTP 服务（127.0.0.1）扮演微信服务器
 */
class WeChatRequestTest {

	private HttpServer server;
	private String base;
	private String lastQuery;
	private String lastBody;

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 lets the system pick a free port; base is built from the actual port after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			lastQuery = exchange.getRequestURI().getQuery();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				byte[] buf = new byte[1024];
				// Reads the whole request body before replying, so that POSTed JSON can be
				// checked.
				for (int n; (n = in.read(buf)) != -1;) {
					body.write(buf, 0, n);
				}
			}
			lastBody = body.toString("UTF-8");
			String path = exchange.getRequestURI().getPath();
			String answer;
			if (path.equals("/sns/jscode2session")) {
				answer = "{\"openid\":\"open-1\",\"session_key\":\"key-1\"}";
			} else if (path.equals("/token")) {
				// A token comes back only when appid=good is in the query; any other appid gets
				// errcode 40013.
				answer = lastQuery.contains("appid=good") ? "{\"access_token\":\"TOKEN\",\"expires_in\":7200}"
						: "{\"errcode\":40013,\"errmsg\":\"invalid appid\"}";
			} else {
				// A send gets errcode 0 only when the JSON body names touser good.
				answer = lastBody.contains("\"touser\":\"good\"") ? "{\"errcode\":0,\"errmsg\":\"ok\"}" : "{\"errcode\":40037,\"errmsg\":\"bad\"}";
			}
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			// The length is the UTF-8 byte count of the answer, not its char count.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
	}

	@Test
	void loginSimpleReadsOpenidAndSessionKey() throws Exception {
		WeChatUserInfo info = WeChatRequest.loginSimple("CODE", base + "/sns/jscode2session", "app", "sec");
		assertThat(info.getOpenId()).isEqualTo("open-1");
		assertThat(info.getSessionKey()).isEqualTo("key-1");
		// Login sends appid, secret, js_code and grant_type as query parameters, in this order.
		assertThat(lastQuery).isEqualTo("appid=app&secret=sec&js_code=CODE&grant_type=authorization_code");
	}

	@Test
	void getAccessTokenAnswersTokenOrThrowsWithErrcode() throws Exception {
		AccessResult result = WeChatRequest.getAccessToken(base + "/token?grant_type=client_credential", "good", "sec");
		assertThat(result.getAccess_token()).isEqualTo("TOKEN");
		// A failure surfaces as an exception whose message carries both errcode and errmsg.
		assertThatThrownBy(() -> WeChatRequest.getAccessToken(base + "/token?grant_type=client_credential", "bad", "sec"))
				.hasMessageContaining("40013").hasMessageContaining("invalid appid");
	}

	@Test
	void sendTemplateIsTrueOnlyOnErrcodeZero() {
		assertThat(WeChatRequest.sendTemplate("pages/index", base + "/send", "TOKEN", "good", "tpl", "form",
				Collections.singletonMap("k", "v"))).isTrue();
		// The access token travels in the query, and the template fields travel in the JSON body.
		assertThat(lastQuery).isEqualTo("access_token=TOKEN");
		assertThat(lastBody).contains("\"template_id\":\"tpl\"", "\"form_id\":\"form\"", "\"page\":\"pages/index\"");
		// For touser other the server returns errcode 40037, so the result is false.
		assertThat(WeChatRequest.sendTemplate("p", base + "/send", "TOKEN", "other", "tpl", "form", null)).isFalse();
		// Nothing listens on port 1; the connection failure gives false in place of an exception.
		assertThat(WeChatRequest.sendTemplate("p", "http://127.0.0.1:1/send", "TOKEN", "good", "tpl", "form", null)).isFalse();
	}
}
