/*
 * Starts its own context from cache-context.xml, stores a value under the generated key, cleans it
 * through CacheUtil and reports whether it went, then prints a day-based and a template-based
 * serial number.
 */
package com.lc.ibps.components.cache;

import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.components.cache.redis.RedisSwiftUtil;
import com.lc.ibps.components.cache.redis.entity.SwiftConfig;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Uses the library as a calling program would: args are a cache name (default user) and a serial
 * number template (default HT{dept}{NO}); settings come as -D properties.
 */
public class CacheExample {

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		String name = args.length > 0 ? args[0] : "user";
		String tpl = args.length > 1 ? args[1] : "HT{dept}{NO}";
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("cache-context.xml")) {
			ICache<Object> cache = context.getBean("cache", ICache.class);
			String key = context.getBean(CacheKeyGenerator.class).generate(name).getDefKey();

			cache.add(key, "hello " + name);
			System.out.println("stored under " + key + ": " + cache.getByKey(key));
			CacheUtil.cleanCache(false, name);
			// In disruptor mode removal is asynchronous, so this waits up to 50 × 20 ms = 1 s.
			for (int i = 0; i < 50 && cache.containKey(key); i++) {
				Thread.sleep(20);
			}
			System.out.println("after cleanCache (" + System.getProperty("cache.clean.util", "direct") + "): "
					+ (cache.containKey(key) ? "still there" : "gone"));

			System.out.println("makeDay: " + RedisSwiftUtil.Singleton.getInstance().makeDay("SN", 4));
			SwiftConfig config = new SwiftConfig();
			config.setTpl(tpl);
			config.getParams().put("dept", "D01");
			// The dept placeholder is filled with D01; with the default start of 1, a fresh
			// counter prints HTD011.
			System.out.println("make " + tpl + ": " + RedisSwiftUtil.Singleton.getInstance().make(config));
		}
	}

}
