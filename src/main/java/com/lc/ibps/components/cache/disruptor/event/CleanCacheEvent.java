package com.lc.ibps.components.cache.disruptor.event;

import com.lc.ibps.components.cache.disruptor.vo.CleanCacheVo;

/**
 * @Describe 清理缓存事件
 */
public class CleanCacheEvent extends CleanCacheVo {

    public CleanCacheEvent() {
        super();
    }

    public CleanCacheEvent(boolean like, String key) {
        super(like, key);
    }

    /**
     * @Title: clear
     * @Description: (清空)
     */
    public void clear() {
        // Resets the pattern flag and key of this event.
        like = null;
        key = null;
    }

}
