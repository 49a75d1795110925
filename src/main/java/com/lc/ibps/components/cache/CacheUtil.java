/*
 * Static helpers that read cache settings through AppUtil.getProperty, each with a fallback
 * default. They also route a cache-clean request to one of two implementations chosen by
 * configuration. Every value is read at call time and nothing is kept here.
 */
package com.lc.ibps.components.cache;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.components.cache.disruptor.util.CleanCacheUtil;

public class CacheUtil {

	private CacheUtil() {
	}

	/**
	 * DIRECT 直接调用缓存实现
	 */
	public static final String UTIL_DIRECT = "direct";
	/**
	 * DISRUPTOR
	 */
	public static final String UTIL_DISRUPTOR = "disruptor";

	/**
	 * <pre>
	 * 描述：按key清空缓存（like为true时模糊匹配）
	 * </pre>
	 */
	public static void cleanCache(boolean like, String key){
		// cache.clean.util picks the route case-insensitively and defaults to direct. disruptor
		// hands the request to the ring-buffer CleanCacheUtil, direct hands it to the one in the
		// event package, and any other value ends in a BaseException.
		String cacheCleanUtil = AppUtil.getProperty("cache.clean.util", UTIL_DIRECT);
		
		if (UTIL_DISRUPTOR.equalsIgnoreCase(cacheCleanUtil)) {
			//通过生产消费模式
			CleanCacheUtil.cleanCache(like, key);
		} 
		else if (UTIL_DIRECT.equalsIgnoreCase(cacheCleanUtil)) {
			//直接调用缓存
			com.lc.ibps.components.cache.event.CleanCacheUtil.cleanCache(like, key);
		} else {
			throw new BaseException(StateEnum.ERROR_SYSTEM_CACHE_CLEAR_EVENT_TYPE_IS_NOT_SUPPORTED.getCode(),
					StateEnum.ERROR_SYSTEM_CACHE_CLEAR_EVENT_TYPE_IS_NOT_SUPPORTED.getText());
		}
	}

	/**
	 * <pre> 
	 * 描述：取得ibps缓存配置：cache.open
	 * </pre>
	 * @return
	 */
	public static boolean isOpen() {
		// Only the text true, ignoring case, turns the flag on; a missing property gives false.
		return Boolean.valueOf(AppUtil.getProperty("cache.open", "false"));
	}
	/**
	 * <pre> 
	 * 描述：取得ibps缓存配置：cache.annotation.open
	 * </pre>
	 * @return
	 */
	public static boolean isAnnotationOpen() {
		return Boolean.valueOf(AppUtil.getProperty("cache.annotation.open", "false"));
	}

	/**
	 * <pre> 
	 * 描述：取得ibps缓存配置：cache.key.hash
	 * </pre>
	 * @return
	 */
	public static boolean isHash() {
		return Boolean.valueOf(AppUtil.getProperty("cache.key.hash", "false"));
	}

	/**
	 * <pre> 
	 * 描述：取得ibps缓存配置：cache.key.prefix
	 * </pre>
	 * @return
	 */
	public static String getPrefix() {
		return AppUtil.getProperty("cache.key.prefix", "ibps", true);
	}

	/**
	 * <pre>
	 * 描述：得到完整前缀
	 * @return
	 * </pre>
	 */
	public static String getFullPrefix() {
		String appId=AppUtil.getAppid();
		// With appid app and the default prefix the result is app:ibps. A null appid is written as
		// null by string concatenation.
		return appId+":"+getPrefix();
	}

	/**
	 * <pre> 
	 * 描述：取得ibps缓存配置：cache.expire
	 * </pre>
	 * @return
	 */
	public static int getExpire() {
		// The default is 1800. A non-numeric setting makes Integer.valueOf throw
		// NumberFormatException, and the same holds for the three auth2 expiry getters below.
		return Integer.valueOf(AppUtil.getProperty("cache.expire", "1800"));
	}
	/**
	 * <pre> 
	 * 描述：取得ibps缓存配置：auth2.code.cache.expire
	 * </pre>
	 * @return
	 */
	public static int getCodeExpire() {
		return Integer.valueOf(AppUtil.getProperty("auth2.code.cache.expire", "1800"));
	}
	/**
	 * <pre> 
	 * 描述：取得ibps缓存配置：auth2.token.cache.expire
	 * </pre>
	 * @return
	 */
	public static int getTokenExpire() {
		return Integer.valueOf(AppUtil.getProperty("auth2.token.cache.expire", "1800"));
	}
	/**
	 * <pre> 
	 * 描述：取得ibps缓存配置：auth2.refresh.token.cache.expire
	 * </pre>
	 * @return
	 */
	public static int getRefreshTokenExpire() {
		return Integer.valueOf(AppUtil.getProperty("auth2.refresh.token.cache.expire", "1800"));
	}
	
}
