/*
 * Carries an integer state code alongside the message.
 */
package com.lc.ibps.base.core.exception;

import java.text.MessageFormat;

/**
 * 带状态码的运行时异常；args不为空时按MessageFormat填入message
 */
public class BaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int code;

	public BaseException(int code, String message, Object... args) {
		// Formats only when args are given, so a message with braces or quotes and no args stays
		// as written; ("id {0}", 7) gives "id 7".
		super(args.length == 0 ? message : MessageFormat.format(message, args));
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
