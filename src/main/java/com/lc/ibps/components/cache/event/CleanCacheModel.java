/*
 * Adds nothing to CleanCacheVo beyond the two-argument constructor that sets both fields.
 */
package com.lc.ibps.components.cache.event;

import com.lc.ibps.components.cache.disruptor.vo.CleanCacheVo;

/**
 * 清理缓存事件的参数
 */
public class CleanCacheModel extends CleanCacheVo {

	public CleanCacheModel(boolean like, String key) {
		super(like, key);
	}

}
