package com.lc.ibps.components.cache.event;

import com.lc.ibps.base.core.util.AppUtil;

public class CleanCacheUtil {

    /**
     * @Title: cleanCache
     * @Description: (清理缓存)
     * @param like   true：like"key%"，false：key
     * @param key
     */
    public static void cleanCache(boolean like, String key) {
        // Delivered through the application context, unlike the disruptor variant, which hands the
        // work to an executor.
        AppUtil.publishEvent(new CleanCacheEvent(new CleanCacheModel(like, key)));
    }

}
