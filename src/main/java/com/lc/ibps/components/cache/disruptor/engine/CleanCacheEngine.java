/*
 * Runs cache-clean requests through an LMAX Disruptor ring buffer whose events are consumed by a
 * worker pool of CleanCacheEventHandler instances. publishEvent starts the engine on first use,
 * reading size and wait-strategy settings, then copies the request into a ring slot through the
 * translator. Each handler gets the shared thread pool, cache and key generator. destroy stops the
 * disruptor first and then the pool.
 */
package com.lc.ibps.components.cache.disruptor.engine;

import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.api.base.cache.ICacheKeyGenerator;
import com.lc.ibps.base.core.helper.DisruptorHelper;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.components.cache.disruptor.event.CleanCacheEvent;
import com.lc.ibps.components.cache.disruptor.factory.CleanCacheEventFactory;
import com.lc.ibps.components.cache.disruptor.handler.CleanCacheEventHandler;
import com.lc.ibps.components.cache.disruptor.translator.CleanCacheEventTranslator;
import com.lc.ibps.components.cache.disruptor.vo.CleanCacheVo;
import com.lmax.disruptor.IgnoreExceptionHandler;
import com.lmax.disruptor.RingBuffer;
import com.lmax.disruptor.WaitStrategy;
import com.lmax.disruptor.dsl.Disruptor;
import com.lmax.disruptor.dsl.ProducerType;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Resource;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.annotation.Lazy;

/**
 * 清空缓存引擎
 *
 */
public class CleanCacheEngine implements DisposableBean {

	@Resource
	@Lazy
	private ICache<Object> cache;
	
	@Resource
	@Lazy
	private ICacheKeyGenerator cacheKeyGenerator;
	
	/***
	 * Disruptor实例
	 */
	private Disruptor<CleanCacheEvent> disruptor;

	private ThreadPoolExecutor executor;
	
	public void start() {
		start(false);
	}
	
	public void start(boolean queueEnabled) {
		// The defaults are 1024 slots, 1024 consumers and a blocking wait strategy with a 3 second
		// timeout. The Disruptor requires the buffer size to be a power of two.
		int bufferSize = Integer.valueOf(AppUtil.getProperty("disruptor.bufferSize", "1024"));
		int threadSize = Integer.valueOf(AppUtil.getProperty("disruptor.threadSize", "1024"));
		String waitStrategyStr = AppUtil.getProperty("disruptor.waitStrategy.strategy", "blocking");
		long waitStrategyTimeout = Long.valueOf(AppUtil.getProperty("disruptor.waitStrategy.timeout", "3"));
		TimeUnit waitStrategyTimeUnit = TimeUnit.SECONDS;
		
		WaitStrategy waitStrategy = DisruptorHelper.createWaitStrategy(waitStrategyStr, waitStrategyTimeout, waitStrategyTimeUnit);

		start(queueEnabled, bufferSize, threadSize, waitStrategy);
	}

	public void start(boolean queueEnabled, int bufferSize, int threadSize, WaitStrategy waitStrategy) {
		// MULTI lets several threads publish at once. Its threads are named disruptor-thread-1,
		// disruptor-thread-2 and so on.
		disruptor = new Disruptor<CleanCacheEvent>(new CleanCacheEventFactory(), bufferSize, new ThreadFactory() {
			// 线程序号，在各线程间共享
			private final AtomicInteger index = new AtomicInteger(1);

			@Override
			public Thread newThread(Runnable r) {
				return new Thread(null, r, "disruptor-thread-" + index.getAndIncrement());
			}
		}, ProducerType.MULTI, waitStrategy);
		
		// In a worker pool each event is handled by exactly one of the threadSize handlers, not by
		// all of them.
		disruptor.handleEventsWithWorkerPool(getDefaultConsumers(threadSize));

		// IgnoreExceptionHandler logs a failing event and lets the consumers keep running.
		disruptor.setDefaultExceptionHandler(new IgnoreExceptionHandler());
		disruptor.start();
	}
	
	private CleanCacheEventHandler[] getDefaultConsumers(int threadSize) {
		// The executor field is set here and later shut down by destroy; every handler gets this
		// same pool.
		executor = getExecutor(threadSize);
        CleanCacheEventHandler[] consumers = new CleanCacheEventHandler[threadSize];
        for (int i = 0; i < threadSize; i++) {
            consumers[i] = new CleanCacheEventHandler(executor, cache, cacheKeyGenerator);
        }
        return consumers;
    }

	private ThreadPoolExecutor getExecutor(int threadSize) {
		// The pool has a fixed size of threadSize and an unbounded queue, so AbortPolicy rejects
		// tasks only once the pool is shut down. Its threads are daemons named log-1, log-2 and so
		// on, each in its own new group and set to normal priority.
		return new ThreadPoolExecutor(
                threadSize, threadSize, 
                0, TimeUnit.MILLISECONDS, 
                new LinkedBlockingQueue(),
                new ThreadFactory() {
                    private final AtomicLong threadNumber = new AtomicLong(1L);
                    @Override
                    public Thread newThread(Runnable runnable) {
                        ThreadGroup threadGroup = new ThreadGroup("log");
                        Thread thread = new Thread(threadGroup, runnable,
                                threadGroup.getName() + "-" + threadNumber.getAndIncrement());
                        thread.setDaemon(true);
                        if (thread.getPriority() != Thread.NORM_PRIORITY) {
                            thread.setPriority(Thread.NORM_PRIORITY);
                        }
                        return thread;
                    }
                },
                new ThreadPoolExecutor.AbortPolicy());
	}

	public void publishEvent(CleanCacheVo vo) {
		// Lazy start on first publish, once, even when two threads publish at once.
		synchronized (this) {
			if (null == disruptor) {
				start();
			}
		}
		
		RingBuffer<CleanCacheEvent> ringBuffer = disruptor.getRingBuffer();
		// The translator copies the request into a preallocated event slot. publishEvent waits for
		// a free slot while the ring is full.
		ringBuffer.publishEvent(new CleanCacheEventTranslator(), vo);
	}

	public void destroy() throws Exception {
		// 引擎为懒启动，可能从未启动过
		if (null != disruptor) {
			// shutdown() waits for published events to be handled; the pool then runs its queued
			// cleans and stops.
			disruptor.shutdown();
			executor.shutdown();
		}
	}

}
