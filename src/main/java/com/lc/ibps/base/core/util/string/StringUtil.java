/*
 * Concatenates the arguments' string forms, skipping nulls: build("a", null, 1) gives "a1", and no
 * arguments give an empty string.
 */
package com.lc.ibps.base.core.util.string;

/**
 * 字符串工具
 */
public class StringUtil {

	private StringUtil() {
	}

	/**
	 * 依次拼接各部分，null不拼接
	 */
	public static String build(Object... parts) {
		StringBuilder result = new StringBuilder();
		for (Object part : parts) {
			if (part != null) {
				result.append(part);
			}
		}
		return result.toString();
	}

}
