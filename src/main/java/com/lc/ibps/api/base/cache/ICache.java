/*
 * Declares a string-keyed cache of T: store with or without expiry, read, test, and remove one
 * key, a key prefix or everything.
 */
package com.lc.ibps.api.base.cache;

/**
 * 缓存接口
 */
public interface ICache<T> {

	/**
	 * 添加缓存，timeout为过期秒数
	 */
	void add(String key, T obj, int timeout);

	void add(String key, T obj);

	void delByKey(String key);

	/**
	 * 删除以key开头的所有缓存
	 */
	void delKeysLike(String key);

	void clearAll();

	T getByKey(String key);

	boolean containKey(String key);

}
