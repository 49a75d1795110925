/*
 * Drives RedisSwiftUtil against a live Redis and reads its counters through a direct Jedis
 * connection; each test deletes its counter keys first so that numbering starts fresh.
 */
package com.lc.ibps.components.cache.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.components.cache.TestContext;
import com.lc.ibps.components.cache.redis.entity.SwiftConfig;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

public class RedisSwiftUtilTest {

	private static final Jedis JEDIS = new Jedis("127.0.0.1", 6379);

	private final RedisSwiftUtil swift = RedisSwiftUtil.Singleton.getInstance();

	/**
	 * The context must exist before RedisSwiftUtil's pool reads its settings through AppUtil.
	 */
	@BeforeClass
	public static void startContext() {
		TestContext.get();
	}

	@AfterClass
	public static void closeJedis() {
		JEDIS.close();
	}

	@After
	public void clearSettings() {
		// Both settings would otherwise outlive a test: one is a JVM property, the other stays on
		// the thread.
		System.clearProperty("tenant.enabled");
		TenantContext.setCurrentTenantId(null);
	}

	private static SwiftConfig config(String dept) {
		SwiftConfig config = new SwiftConfig();
		config.setTpl("HT{dept}{NO}");
		config.getParams().put("dept", dept);
		// Start 5 and step 2: a fresh counter yields 5, then 7.
		config.setInitNumber(5);
		config.setStep(2);
		return config;
	}

	@Test
	public void makeDayCountsUpAndExpiresAtTheEndOfTheDay() {
		String counter = "SN" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
		JEDIS.del(counter);

		// The counter key is SN plus today's yyyyMMdd, and the number is zero-padded to 4 digits.
		assertEquals(counter + "0001", swift.makeDay("SN", 4));
		assertEquals(counter + "0002", swift.makeDay("SN", 4));
		long toEndOfDay = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
		long ttl = JEDIS.ttl(counter);
		// The TTL is bounded by the seconds left until midnight, with 1 added for rounding between
		// the two clock reads.
		assertTrue("ttl " + ttl, ttl > 0 && ttl <= toEndOfDay + 1);
	}

	@Test
	public void makeFromTemplateKeepsACounterPerParamsAndTenant() {
		JEDIS.del("HTD1{NO}", "HTD2{NO}", "t1_HTD1{NO}");

		SwiftConfig config = config("D1");
		// The counter is the template with dept filled and {NO} kept, "HTD1{NO}", and the number
		// takes the place of {NO}.
		assertEquals("HTD15", swift.make(config));
		assertEquals("HTD17", swift.make(config));
		// -1 means no expiry, since no expireDate was set.
		assertEquals(-1, JEDIS.ttl("HTD1{NO}"));
		assertEquals("HTD25", swift.make(config("D2")));

		System.setProperty("tenant.enabled", "true");
		TenantContext.setCurrentTenantId("t1");
		// With tenants on, the counter gets the "t1_" prefix and starts again at 5.
		assertEquals("HTD15", swift.make(config("D1")));
	}

	@Test
	public void makeDecrCountsDown() {
		JEDIS.del("HTD3{NO}");
		SwiftConfig config = config("D3");
		config.setChangeType("decr");
		assertEquals("HTD35", swift.make(config));
		assertEquals("HTD33", swift.make(config));
	}

	@Test
	public void makeWithoutAParamIsRefusedAndUsesNoCounter() {
		SwiftConfig config = new SwiftConfig();
		config.setTpl("HT{dept}{NO}");
		try {
			swift.make(config);
			fail("made a number without dept");
		} catch (BaseException e) {
			assertEquals(StateEnum.ERROR_SQL_PLACEHOLDER.getCode(), e.getCode());
		}
		// The template is rejected before any counter is created.
		assertFalse(JEDIS.exists("HT{dept}{NO}"));
	}

}
