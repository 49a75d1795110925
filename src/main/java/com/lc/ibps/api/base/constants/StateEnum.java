/*
 * Lists error states as a numeric code with English text; callers hand getCode to BaseException,
 * and tests identify a failure by comparing that code.
 */
package com.lc.ibps.api.base.constants;

/**
 * 状态码
 */
public enum StateEnum {

	ERROR_SYSTEM_CACHE_CLEAR_EVENT_TYPE_IS_NOT_SUPPORTED(6100101, "cache.clean.util only supports direct or disruptor"),
	ERROR_SYSTEM_CACHE_EVENT_HANDLER_EXECUTOR_EMPTY(6100102, "the clean cache event handler has no executor"),
	ERROR_SQL_PLACEHOLDER(6100201, "the template lacks {NO} or a value for one of its placeholders");

	private final int code;
	private final String text;

	StateEnum(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

}
