/*
 * Starts the platform management service as a Spring Boot application. Components and Feign
 * clients are picked up under com.dalnotor, and MyBatis mappers come from packages matching
 * com.dalnotor.pms.mapper*. Annotation-driven transactions, Swagger 2 docs and Apollo
 * configuration are switched on. Mongo auto-configuration is excluded, so no Mongo client or
 * repository support is built at startup.
 */
package com.dalnotor.pms;

import com.ctrip.framework.apollo.spring.annotation.EnableApolloConfig;
import com.spring4all.swagger.EnableSwagger2Doc;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 平台管理服务 
 */
@SpringBootApplication(scanBasePackages = "com.dalnotor", exclude = { MongoAutoConfiguration.class,
		MongoDataAutoConfiguration.class })
@EnableFeignClients(basePackages = "com.dalnotor")
@EnableTransactionManagement
@EnableSwagger2Doc
@EnableApolloConfig
@MapperScan("com.dalnotor.pms.mapper*")
public class BotonPmsApplication {
    public static void main(String[] args) {
        SpringApplication.run(BotonPmsApplication.class, args);
    }
}
