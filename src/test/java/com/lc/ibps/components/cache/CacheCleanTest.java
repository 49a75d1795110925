/*
 * Checks CacheUtil.cleanCache against a shared Redis cache in each mode chosen by the
 * cache.clean.util property: direct removal, a Disruptor ring handled on background threads, and a
 * refused unknown mode. It also checks that the event handler keeps the key it was handed. The
 * "user" key is a prefix of the "user2" key, so a like clean of "user" removes both while an exact
 * clean removes one.
 */
package com.lc.ibps.components.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.components.cache.disruptor.event.CleanCacheEvent;
import com.lc.ibps.components.cache.disruptor.handler.CleanCacheEventHandler;
import com.lc.ibps.components.cache.disruptor.translator.CleanCacheEventTranslator;
import com.lc.ibps.components.cache.disruptor.vo.CleanCacheVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CacheCleanTest {

	@SuppressWarnings("unchecked")
	private final ICache<Object> cache = TestContext.get().getBean("cache", ICache.class);
	private final CacheKeyGenerator generator = TestContext.get().getBean(CacheKeyGenerator.class);
	private String userKey;
	private String user2Key;

	/**
	 * Re-adds both keys before each test, since most tests remove them.
	 */
	@Before
	public void storeKeys() {
		userKey = generator.generate("user").getDefKey();
		user2Key = generator.generate("user2").getDefKey();
		cache.add(userKey, "a");
		cache.add(user2Key, "b");
	}

	/**
	 * Properties are JVM-wide; clearing them keeps one test's mode out of the next.
	 */
	@After
	public void clearSettings() {
		System.clearProperty("cache.clean.util");
		System.clearProperty("disruptor.threadSize");
	}

	/**
	 * Disruptor cleaning finishes on another thread, so this polls for up to 100 × 50 ms = 5 s
	 * before asserting.
	 */
	private void awaitGone(String key) throws InterruptedException {
		for (int i = 0; i < 100 && cache.containKey(key); i++) {
			Thread.sleep(50);
		}
		assertFalse(key, cache.containKey(key));
	}

	@Test
	public void directByDefault() throws Exception {
		CacheUtil.cleanCache(false, "user");
		// Direct mode removes synchronously, so no wait is needed.
		assertFalse(cache.containKey(userKey));
		assertTrue(cache.containKey(user2Key));

		cache.add(userKey, "a");
		CacheUtil.cleanCache(true, "user");
		assertFalse(cache.containKey(userKey));
		assertFalse(cache.containKey(user2Key));
	}

	@Test
	public void disruptorRing() throws Exception {
		System.setProperty("cache.clean.util", "disruptor");
		System.setProperty("disruptor.threadSize", "4");

		CacheUtil.cleanCache(false, "user");
		awaitGone(userKey);
		assertTrue(cache.containKey(user2Key));

		cache.add(userKey, "a");
		CacheUtil.cleanCache(true, "user");
		awaitGone(userKey);
		awaitGone(user2Key);
	}

	@Test
	public void handlerCleansTheKeyItWasHandedWhenTheRingSlotIsReused() throws Exception {
		List<Runnable> tasks = new ArrayList<Runnable>();
		CleanCacheEventHandler handler = new CleanCacheEventHandler(tasks::add, cache, generator);
		CleanCacheEvent slot = new CleanCacheEvent(false, "user");
		// tasks::add queues the work instead of running it, so the first task runs only after the
		// slot has been overwritten.
		handler.onEvent(slot);
		// the ring wraps and refills the same slot before the executor runs the first task
		new CleanCacheEventTranslator().translateTo(slot, 1, new CleanCacheVo(false, "user2"));
		handler.onEvent(slot);
		for (Runnable task : tasks) {
			task.run();
		}
		// Both keys gone means the first task cleaned "user" rather than reading the slot's
		// current "user2".
		assertFalse(cache.containKey(userKey));
		assertFalse(cache.containKey(user2Key));
	}

	@Test
	public void otherCleanUtilIsRefused() {
		System.setProperty("cache.clean.util", "queue");
		try {
			CacheUtil.cleanCache(false, "user");
			fail("cleaned with cache.clean.util=queue");
		} catch (BaseException e) {
			assertEquals(StateEnum.ERROR_SYSTEM_CACHE_CLEAR_EVENT_TYPE_IS_NOT_SUPPORTED.getCode(), e.getCode());
		}
		// A refused mode removes nothing.
		assertTrue(cache.containKey(userKey));
	}

}
