/*
 * Names database 0, where RedisUtil's makeId counters are kept.
 */
package com.lc.ibps.components.cache.redis.constants;

/**
 * redis常量
 */
public interface RedisConstants {

	interface DB {
		/**
		 * 默认库
		 */
		Integer DEFAULT_DB = 0;
	}

}
