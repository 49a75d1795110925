/*
 * Static entry point that wraps a clean request in a value object and hands it to the engine to
 * publish on the ring.
 */
package com.lc.ibps.components.cache.disruptor.util;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.components.cache.disruptor.engine.CleanCacheEngine;
import com.lc.ibps.components.cache.disruptor.vo.CleanCacheVo;

public class CleanCacheUtil {

	/**
	 * Runs once, when the class is first initialized.
	 */
	private static CleanCacheEngine cleanCacheEngine = AppUtil.getBean(CleanCacheEngine.class);

    /**
     * @Title: cleanCache
     * @Description: (清空缓存)
     * @param like true：like"key%"，false：key
     * @param key
     */
	public static void cleanCache(boolean like, String key) {
		// like true deletes keys matching the pattern; false deletes the exact key.
		CleanCacheVo cleanCacheVo = new CleanCacheVo(like, key);
		cleanCacheEngine.publishEvent(cleanCacheVo);
	}

}
