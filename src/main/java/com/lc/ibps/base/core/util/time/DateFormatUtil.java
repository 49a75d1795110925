/*
 * Formats today's date, taken in the JVM's default time zone, as year-month-day, year-month or
 * year digits; the formatter is built fresh on each call.
 */
package com.lc.ibps.base.core.util.time;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * 日期格式化
 */
public class DateFormatUtil {

	private DateFormatUtil() {
	}

	private static String formatNow(String pattern) {
		return LocalDate.now().format(DateTimeFormatter.ofPattern(pattern));
	}

	public static String getNowYMD() {
		return formatNow("yyyyMMdd");
	}

	public static String getNowYM() {
		return formatNow("yyyyMM");
	}

	public static String getNowY() {
		return formatNow("yyyy");
	}

}
