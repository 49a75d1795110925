package com.lc.ibps.components.cache;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * One context from cache-context.xml for all test classes: disruptor's CleanCacheUtil looks its
 * engine up once per JVM.
 */
public class TestContext {

	private static ClassPathXmlApplicationContext context;

	public static synchronized ClassPathXmlApplicationContext get() {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("cache-context.xml");
			// Closes the shared context at JVM exit, since no test closes it.
			context.registerShutdownHook();
		}
		return context;
	}

}
