/*
 * Minimal Spring Boot context for tests. Redis autoconfiguration supplies the StringRedisTemplate
 * that RedisUtil needs, SpringContextHolder is registered so static utilities can reach beans, and
 * appConfig is the bean that file tests read their folders from.
 */
package com.dalnotor.core;

import com.dalnotor.core.base.redis.util.RedisUtil;
import com.dalnotor.core.base.util.AppConfig;
import com.dalnotor.core.base.util.SpringContextHolder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * 调用方程序的最小上下文：Redis、redisUtil、SpringContextHolder 与 appConfig（上传目录在临时目录下）
 */
@SpringBootConfiguration
@ImportAutoConfiguration(RedisAutoConfiguration.class)
@Import({ RedisUtil.class, SpringContextHolder.class })
public class CoreTestConfig {

	@Bean
	public AppConfig appConfig() throws IOException {
		// A new temp directory is created each time the context starts, which keeps test uploads
		// away from real folders and from earlier runs.
		Path root = Files.createTempDirectory("bt-core");
		AppConfig appConfig = new AppConfig();
		// Only the paths are set here; none of these subfolders is created.
		appConfig.setUploadFile(root.resolve("upload").toString());
		appConfig.setActivityPic(root.resolve("activity").toString());
		appConfig.setActivityHtml(root.resolve("html").toString());
		return appConfig;
	}
}
