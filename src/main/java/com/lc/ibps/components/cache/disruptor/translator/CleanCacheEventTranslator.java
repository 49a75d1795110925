/*
 * Copies a published clean-cache request into a preallocated ring event, so the handler reads the
 * request's values from the reused slot.
 */
package com.lc.ibps.components.cache.disruptor.translator;

import com.lc.ibps.components.cache.disruptor.event.CleanCacheEvent;
import com.lc.ibps.components.cache.disruptor.vo.CleanCacheVo;
import com.lmax.disruptor.EventTranslatorOneArg;

/**
 * @Describe 缓存事件转译器
 */
public class CleanCacheEventTranslator implements EventTranslatorOneArg<CleanCacheEvent, CleanCacheVo> {

    /*
     * (non-Javadoc)
     *
     * @see com.lmax.disruptor.EventTranslatorOneArg#translateTo(com.lmax.
     * disruptor.EventTranslator, long, java.lang.Object)
     */
    @Override
    public void translateTo(CleanCacheEvent event, long sequence, CleanCacheVo cleanCacheVo) {
        // Both fields are overwritten, so nothing is left over from an earlier use of the slot;
        // the sequence is ignored.
        event.setLike(cleanCacheVo.isLike());
        event.setKey(cleanCacheVo.getKey());
    }

}
