/*
 * Supplies the Disruptor with blank clean-cache events to preallocate its ring slots; the
 * translator fills each slot before it is handled.
 */
package com.lc.ibps.components.cache.disruptor.factory;

import com.lc.ibps.components.cache.disruptor.event.CleanCacheEvent;
import com.lmax.disruptor.EventFactory;

/**
 * @Describe 事件工厂
 */
public class CleanCacheEventFactory implements EventFactory<CleanCacheEvent> {

    /* (non-Javadoc)
     * @see com.lmax.disruptor.EventFactory#newInstance()
     */
    @Override
    public CleanCacheEvent newInstance() {
        // Fields start empty and are set later by CleanCacheEventTranslator.
        return new CleanCacheEvent();
    }

}
