/*
 * Checks how CacheUtil reads its prefix and expiry from properties; the full prefix is app.id, a
 * colon, then cache.key.prefix.
 */
package com.lc.ibps.components.cache;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class CacheUtilTest {

	/**
	 * Starts the context first, because property lookups go through the context that AppUtil
	 * stores.
	 */
	@BeforeClass
	public static void startContext() {
		TestContext.get();
	}

	@After
	public void clearSettings() {
		System.clearProperty("cache.key.prefix");
		System.clearProperty("app.id");
		System.clearProperty("cache.expire");
	}

	@Test
	public void defaultsWhenNothingIsSet() {
		// Defaults are app.id "app", prefix "ibps" and expiry 1800.
		assertEquals("app:ibps", CacheUtil.getFullPrefix());
		assertEquals(1800, CacheUtil.getExpire());
	}

	@Test
	public void setValuesAreRead() {
		System.setProperty("cache.key.prefix", "crm");
		System.setProperty("app.id", "shop");
		System.setProperty("cache.expire", "60");
		assertEquals("shop:crm", CacheUtil.getFullPrefix());
		assertEquals(60, CacheUtil.getExpire());
	}

	@Test
	public void blankPrefixCountsAsUnset() {
		System.setProperty("cache.key.prefix", " ");
		assertEquals("ibps", CacheUtil.getPrefix());
	}

}
