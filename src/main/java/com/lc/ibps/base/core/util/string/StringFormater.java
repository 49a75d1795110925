/*
 * Fills {name} placeholders in a template from a map.
 */
package com.lc.ibps.base.core.util.string;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串模板格式化
 */
public class StringFormater {

	/**
	 * 占位符{name}
	 */
	public static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]+)\\}");

	private StringFormater() {
	}

	/**
	 * 把tpl中的{name}替换为params中name的值；params中没有的占位符保持原样
	 */
	public static String replaceByMap(String tpl, Map<String, ?> params) {
		Matcher matcher = PLACEHOLDER.matcher(tpl);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String name = matcher.group(1);
			// A name the map lacks keeps its whole "{name}" text, and a present key with a null
			// value becomes "null"; "HT{dept}{NO}" with dept=D1 gives "HTD1{NO}".
			String value = params.containsKey(name) ? String.valueOf(params.get(name)) : matcher.group();
			// quoteReplacement keeps $ and \ in values literal instead of being read as group
			// references.
			matcher.appendReplacement(result, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(result);
		return result.toString();
	}

}
