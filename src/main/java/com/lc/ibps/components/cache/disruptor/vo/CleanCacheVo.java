/*
 * Carries one clean request: a key, and whether to remove only that key or every key that starts
 * with it.
 */
package com.lc.ibps.components.cache.disruptor.vo;

/**
 * 清理缓存参数：like为true时清理以key开头的所有缓存
 */
public class CleanCacheVo {

	protected Boolean like;

	protected String key;

	public CleanCacheVo() {
	}

	public CleanCacheVo(boolean like, String key) {
		this.like = like;
		this.key = key;
	}

	public boolean isLike() {
		return like;
	}

	public void setLike(boolean like) {
		this.like = like;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
