/*
 * Keeps the Spring ApplicationContext in a static field so plain static calls can read settings,
 * fetch beans and publish events.
 */
package com.lc.ibps.base.core.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEvent;

/**
 * 保存Spring上下文，读取配置、取得bean、发布事件
 */
public class AppUtil implements ApplicationContextAware {

	/**
	 * Set when Spring creates this class as a bean; every static method dereferences it, so none
	 * may run before that.
	 */
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	/**
	 * 读取配置（上下文的Environment，含系统属性），未配置时取默认值
	 */
	public static String getProperty(String key, String defaultValue) {
		// The Environment includes JVM system properties, so a -D flag or System.setProperty
		// changes the result of the next call.
		return context.getEnvironment().getProperty(key, defaultValue);
	}

	/**
	 * blankAsUnset为true时，空白值也按未配置处理
	 */
	public static String getProperty(String key, String defaultValue, boolean blankAsUnset) {
		String value = getProperty(key, defaultValue);
		// A value of " " with blankAsUnset true yields defaultValue.
		if (blankAsUnset && (value == null || value.trim().isEmpty())) {
			return defaultValue;
		}
		return value;
	}

	/**
	 * 应用ID：app.id
	 */
	public static String getAppid() {
		return getProperty("app.id", "app");
	}

	public static <T> T getBean(Class<T> clazz) {
		return context.getBean(clazz);
	}

	public static void publishEvent(ApplicationEvent event) {
		context.publishEvent(event);
	}

}
