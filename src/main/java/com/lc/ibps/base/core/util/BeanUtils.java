/*
 * Tests emptiness across strings, collections, maps and arrays.
 */
package com.lc.ibps.base.core.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象工具
 */
public class BeanUtils {

	private BeanUtils() {
	}

	/**
	 * null、空字符串、空集合、空Map或空数组为空
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		// Any other type, such as a number, is never empty; a whitespace-only string has a length
		// above zero and is not empty either.
		return obj.getClass().isArray() && Array.getLength(obj) == 0;
	}

}
