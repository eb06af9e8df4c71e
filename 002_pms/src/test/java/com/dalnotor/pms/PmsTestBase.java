/*
 * Boots the whole application on fixed port 18090 against a bt_pms_test MySQL database, which is
 * created if missing. It gives subclasses a REST client, a JdbcTemplate and helpers that build
 * request bodies, post with or without the custom header, and insert seed rows and return their
 * generated id. Rows are not cleared between runs, so subclasses put RUN into names and look rows
 * up by those names.
 */
package com.dalnotor.pms;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * 启动 bt-pms（测试端口 18090，测试库 bt_pms_test），经 HTTP 调用其接口
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {
		"server.port=18090",
		"spring.datasource.url=jdbc:mysql://127.0.0.1:3306/bt_pms_test?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8" })
public abstract class PmsTestBase {

	/** 本次运行的唯一后缀，避免与以前运行留下的数据冲突 */
	protected static final String RUN = Long.toString(System.currentTimeMillis(), 36);

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected JdbcTemplate jdbc;

	/** 请求体：键值交替 */
	protected static Map<String, Object> body(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// keyValues must have an even length with String keys, or the index or the cast fails;
		// LinkedHashMap keeps the pairs in the order given.
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	protected JsonNode post(String path, Object body) {
		return rest.postForObject(path, body, JsonNode.class);
	}

	// Adds the custom header; tests pass values in a|b|c form, such as 7|1|sysId.
	protected JsonNode post(String path, Object body, String customHeader) {
		HttpHeaders headers = new HttpHeaders();
		headers.set("custom", customHeader);
		return rest.postForObject(path, new HttpEntity<Object>(body, headers), JsonNode.class);
	}

	/** 插入一行并返回自增id */
	protected long insert(String sql, Object... args) {
		KeyHolder key = new GeneratedKeyHolder();
		jdbc.update(c -> {
			PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps;
		}, key);
		return key.getKey().longValue();
	}
}
