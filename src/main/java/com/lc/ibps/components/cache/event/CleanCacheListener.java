/*
 * Handles clean-cache application events by deleting matching cache keys, either one exact key or
 * all keys matching a pattern, through the lazily injected cache and key generator.
 */
package com.lc.ibps.components.cache.event;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.api.base.cache.ICacheKeyGenerator;

import javax.annotation.Resource;

import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.Ordered;

/**
 * 清除缓存事件监听器
 */
public class CleanCacheListener implements ApplicationListener<CleanCacheEvent>, Ordered {

    @Resource
    @Lazy
    private ICache<Object> cache;
    @Resource
    @Lazy
    private ICacheKeyGenerator cacheKeyGenerator;

    /* (non-Javadoc)
     * @see org.springframework.core.Ordered#getOrder()
     */
    @Override
    public int getOrder() {
        // Ordered: lower values run earlier among ordered listeners.
        return 5;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.springframework.context.ApplicationListener#onApplicationEvent(
     * org.springframework.context.ApplicationEvent)
     */
    @Override
    public void onApplicationEvent(CleanCacheEvent event) {
        CleanCacheModel model = (CleanCacheModel) event.getSource();
        // The raw key is turned into a CacheKey first; only its default key is used for deletion.
        CacheKey cacheKeyModel = cacheKeyGenerator.generate(model.getKey());
        // The like flag picks between pattern and exact deletion.
        if (model.isLike()) {
            cache.delKeysLike(cacheKeyModel.getDefKey());
        } else {
            cache.delByKey(cacheKeyModel.getDefKey());
        }
    }

}
