/*
 * Runs Redis commands on a shared Jedis pool, selecting the requested database on every call;
 * objects travel as Java-serialized bytes and counters drive serial numbers. The pool reads its
 * settings through AppUtil, so the Spring context must be up before the first getInstance.
 */
package com.lc.ibps.components.cache.redis;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.components.cache.redis.constants.RedisConstants;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Set;
import java.util.function.Function;

import org.springframework.util.SerializationUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;
import redis.clients.jedis.params.SetParams;

/**
 * Redis操作工具：连接池按redis.host、redis.port、redis.password配置，每次调用选择传入的库
 */
public class RedisUtil {

	/**
	 * 单子模式。
	 */
	public static class Singleton {
		private static RedisUtil instance = new RedisUtil();
		public static RedisUtil getInstance() {
			return instance;
		}
	}

	private final JedisPool pool;

	private RedisUtil() {
		String host = AppUtil.getProperty("redis.host", "127.0.0.1");
		int port = Integer.valueOf(AppUtil.getProperty("redis.port", "6379"));
		// A blank password counts as unset and reaches the pool as null.
		String password = AppUtil.getProperty("redis.password", null, true);
		pool = new JedisPool(new JedisPoolConfig(), host, port, Protocol.DEFAULT_TIMEOUT, password);
	}

	private <R> R call(int db, Function<Jedis, R> action) {
		try (Jedis jedis = pool.getResource()) {
			// A pooled connection may still have another caller's database selected, so each call
			// selects its own; try-with-resources then returns the connection to the pool even if
			// the action throws.
			jedis.select(db);
			return action.apply(jedis);
		}
	}

	private static byte[] bytes(String key) {
		return key.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * 保存对象（Java序列化）
	 */
	public void setObject(String key, Object obj, int db) {
		call(db, jedis -> jedis.set(bytes(key), SerializationUtils.serialize(obj)));
	}

	public Object getObject(String key, int db) {
		// A missing key gives null bytes, which deserialize turns into null.
		return SerializationUtils.deserialize(call(db, jedis -> jedis.get(bytes(key))));
	}

	public void expire(String key, int seconds, int db) {
		call(db, jedis -> jedis.expire(key, seconds));
	}

	public void delByKey(String key, int db) {
		call(db, jedis -> jedis.del(key));
	}

	/**
	 * 删除以key开头的所有key
	 */
	public void delKeysLike(String key, int db) {
		// Glob characters are escaped to match literally, then * makes it a prefix match: "a*b"
		// becomes "a\*b*".
		String pattern = key.replaceAll("([*?\\[\\]\\\\])", "\\\\$1") + "*";
		call(db, jedis -> {
			Set<String> keys = jedis.keys(pattern);
			// DEL needs at least one key, so an empty match skips it.
			return keys.isEmpty() ? 0L : jedis.del(keys.toArray(new String[0]));
		});
	}

	public void flushDB(int db) {
		call(db, Jedis::flushDB);
	}

	/**
	 * 计数器按step递增，并在expireAt时过期
	 */
	public long makeId(String key, long step, Date expireAt) {
		return call(RedisConstants.DB.DEFAULT_DB, jedis -> {
			// INCRBY starts a missing key from 0, so step 1 first returns 1; expireAt takes
			// seconds, hence the division by 1000.
			long id = jedis.incrBy(key, step);
			jedis.expireAt(key, expireAt.getTime() / 1000);
			return id;
		});
	}

	/**
	 * 首次取得initNumber，之后每次加step（changeType为decr时减step）；expireDate不为空时计数器在该时刻过期
	 */
	public long makeId(String key, long initNumber, long step, Date expireDate, String changeType) {
		return call(RedisConstants.DB.DEFAULT_DB, jedis -> {
			long id = initNumber;
			// SET NX writes initNumber only if the key is absent and otherwise returns null, after
			// which the counter moves by step: init 5 and step 2 give 5, 7, 9, or 5, 3, 1 with
			// decr.
			if (jedis.set(key, String.valueOf(initNumber), SetParams.setParams().nx()) == null) {
				id = "decr".equals(changeType) ? jedis.decrBy(key, step) : jedis.incrBy(key, step);
			}
			if (expireDate != null) {
				jedis.expireAt(key, expireDate.getTime() / 1000);
			}
			return id;
		});
	}

}
