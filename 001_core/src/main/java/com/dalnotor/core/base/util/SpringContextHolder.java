/*
 * Spring hands its application context to this bean at startup. The bean keeps the context in a
 * static field so that static code can look up beans by name.
 */
package com.dalnotor.core.base.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有Spring上下文，供静态方法按名称获取Bean
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	/**
	 * 按名称获取Bean
	 * @param name
	 * @return
	 */
	public static Object getBean(String name) {
		// Usable only after Spring has created this bean; until then the field is null and this
		// call throws.
		return applicationContext.getBean(name);
	}
}
