/*
 * Maps a configured name onto one of the Disruptor library's wait strategies, which decide how
 * consumer threads wait for new ring entries.
 */
package com.lc.ibps.base.core.helper;

import com.lmax.disruptor.BlockingWaitStrategy;
import com.lmax.disruptor.BusySpinWaitStrategy;
import com.lmax.disruptor.LiteBlockingWaitStrategy;
import com.lmax.disruptor.LiteTimeoutBlockingWaitStrategy;
import com.lmax.disruptor.SleepingWaitStrategy;
import com.lmax.disruptor.TimeoutBlockingWaitStrategy;
import com.lmax.disruptor.WaitStrategy;
import com.lmax.disruptor.YieldingWaitStrategy;

import java.util.concurrent.TimeUnit;

/**
 * Disruptor工具
 */
public class DisruptorHelper {

	private DisruptorHelper() {
	}

	/**
	 * 按名称创建等待策略，未知名称用blocking；timeoutBlocking、liteTimeoutBlocking使用timeout
	 */
	public static WaitStrategy createWaitStrategy(String name, long timeout, TimeUnit unit) {
		// Matching is exact and case-sensitive, so "Sleeping" or a typo quietly falls to the
		// default blocking strategy; timeout and unit are read only by the two timeout cases and
		// ignored by the rest.
		switch (name) {
			case "liteBlocking":
				return new LiteBlockingWaitStrategy();
			case "sleeping":
				return new SleepingWaitStrategy();
			case "yielding":
				return new YieldingWaitStrategy();
			case "busySpin":
				return new BusySpinWaitStrategy();
			case "timeoutBlocking":
				return new TimeoutBlockingWaitStrategy(timeout, unit);
			case "liteTimeoutBlocking":
				return new LiteTimeoutBlockingWaitStrategy(timeout, unit);
			default:
				return new BlockingWaitStrategy();
		}
	}

}
