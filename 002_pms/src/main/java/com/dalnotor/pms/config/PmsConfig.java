/*
 * Binds the pms.defaultPwd property, the password saveUser gives new users when none is supplied.
 */
package com.dalnotor.pms.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "pms")
public class PmsConfig {
	private String defaultPwd;
}
