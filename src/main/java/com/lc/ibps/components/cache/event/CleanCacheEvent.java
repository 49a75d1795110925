/*
 * Spring application event carrying a CleanCacheModel as its source, which CleanCacheListener
 * casts back to read.
 */
package com.lc.ibps.components.cache.event;

import org.springframework.context.ApplicationEvent;

public class CleanCacheEvent extends ApplicationEvent {

    private static final long serialVersionUID = -2750147392812865478L;

    /**
     * @Title: CleanCacheEvent
     * @Description: 实例化
     * @param source
     */
    public CleanCacheEvent(CleanCacheModel source) {
        // Taking only CleanCacheModel keeps the listener's cast valid.
        super(source);
    }

}
