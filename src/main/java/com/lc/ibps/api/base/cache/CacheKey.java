package com.lc.ibps.api.base.cache;

/**
 * 缓存key
 */
public interface CacheKey {

	/**
	 * 取得缓存中实际使用的key（按cache.key.hash配置取原值或Hash值）
	 */
	String getDefKey();

}
