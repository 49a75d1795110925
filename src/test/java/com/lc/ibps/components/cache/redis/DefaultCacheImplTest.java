/*
 * Exercises the "cache" bean against a live Redis, using a separate Jedis connection to read TTLs
 * and database size directly.
 */
package com.lc.ibps.components.cache.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.components.cache.TestContext;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

public class DefaultCacheImplTest {

	/**
	 * Opened once for the class and closed in closeJedis.
	 */
	private static final Jedis JEDIS = new Jedis("127.0.0.1", 6379);

	@SuppressWarnings("unchecked")
	private final ICache<Object> cache = TestContext.get().getBean("cache", ICache.class);

	@AfterClass
	public static void closeJedis() {
		JEDIS.close();
	}

	@Test
	public void addReadAndDelete() {
		List<String> value = Arrays.asList("a", "b");
		cache.add("test:store", value);
		assertEquals(value, cache.getByKey("test:store"));
		assertTrue(cache.containKey("test:store"));

		cache.delByKey("test:store");
		assertNull(cache.getByKey("test:store"));
		assertFalse(cache.containKey("test:store"));
	}

	@Test
	public void addWithTimeoutLeavesTtl() {
		cache.add("test:ttl", "v", 100);
		long ttl = JEDIS.ttl("test:ttl");
		// Time passes between the write and the TTL read, so the TTL is checked as a range up to
		// 100 rather than for equality.
		assertTrue("ttl " + ttl, ttl > 90 && ttl <= 100);
	}

	@Test
	public void delKeysLikeRemovesOnlyKeysWithThatStart() {
		cache.add("test:like:a", 1);
		cache.add("test:like:b", 2);
		cache.add("test:lik", 3);

		cache.delKeysLike("test:like:");
		assertFalse(cache.containKey("test:like:a"));
		assertFalse(cache.containKey("test:like:b"));
		// "test:lik" does not start with "test:like:" and must survive.
		assertTrue(cache.containKey("test:lik"));
	}

	@Test
	public void clearAllEmptiesOnlyItsDb() {
		DefaultCacheImpl db1 = new DefaultCacheImpl();
		// A second instance on database 1 shows that clearAll flushes only its own database.
		db1.setDb(1);
		db1.add("test:db1", "v");
		cache.add("test:db0", "v");

		db1.clearAll();
		assertFalse(db1.containKey("test:db1"));
		// Switches this shared connection to database 1, whose dbSize must now be 0.
		JEDIS.select(1);
		assertEquals(0, JEDIS.dbSize());
		assertTrue(cache.containKey("test:db0"));
	}

}
