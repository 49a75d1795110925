package com.lc.ibps.api.base.cache;

/**
 * 缓存key生成器
 */
public interface ICacheKeyGenerator {

	/**
	 * 根据原始key生成缓存key
	 */
	CacheKey generate(String originKey);

}
