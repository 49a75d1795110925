package com.lc.ibps.components.cache.disruptor.handler;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.api.base.cache.ICacheKeyGenerator;
import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.components.cache.disruptor.event.CleanCacheEvent;
import com.lmax.disruptor.WorkHandler;

import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CleanCacheEventHandler implements WorkHandler<CleanCacheEvent> {

	private static Logger LOGGER = LoggerFactory.getLogger(CleanCacheEventHandler.class);

	private Executor executor;

	private ICache<Object> cache;

	private ICacheKeyGenerator cacheKeyGenerator;

	public CleanCacheEventHandler(Executor executor, ICache<Object> cache, ICacheKeyGenerator cacheKeyGenerator) {
		this.executor = executor;
		this.cache = cache;
		this.cacheKeyGenerator = cacheKeyGenerator;
	}

    /* (non-Javadoc)
     * @see com.lmax.disruptor.WorkHandler#onEvent(java.lang.Object)
     */
	@Override
	public void onEvent(final CleanCacheEvent event) throws Exception {
		// Each event goes to the executor, so onEvent returns at once and the actual deletion runs
		// on another thread, on a copy, as the ring may reuse this slot before then.
		if (null != executor) {
			final CleanCacheEvent copy = new CleanCacheEvent(event.isLike(), event.getKey());
			executor.execute(new Runnable() {
				@Override
				public void run() {
					execute(copy);
				}
			});
		} else {
			// Without an executor the event cannot be processed, so this fails loudly rather than
			// silently dropping it.
			throw new BaseException(
                    StateEnum.ERROR_SYSTEM_CACHE_EVENT_HANDLER_EXECUTOR_EMPTY.getCode(),
                    StateEnum.ERROR_SYSTEM_CACHE_EVENT_HANDLER_EXECUTOR_EMPTY.getText());
		}
	}

    /**
     * @Title: execute
     * @Description: (执行)
     * @param event
     */
	private void execute(CleanCacheEvent event) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("clean cahce key is <{}>.", event.getKey());
		}
		// The raw key is mapped through the generator, and only its default key is used for the
		// delete.
		CacheKey cacheKeyModel = cacheKeyGenerator.generate(event.getKey());

		if (event.isLike()) {
			cache.delKeysLike(cacheKeyModel.getDefKey());
		} else {
			cache.delByKey(cacheKeyModel.getDefKey());
		}

		// Runs on the executor thread after the delete, clearing the copy, not the ring slot.
		event.clear();
	}
}
