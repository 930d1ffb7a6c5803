package com.hyphenate.helpdesk.http;

/**
 * http exception
 */
public class HttpException extends Exception {
	/**
	 * Instantiates a new Http exception.
	 *
	 * @param detailMessage 检查异常的详细信息
	 */
	HttpException(String detailMessage) {
		this(detailMessage, null);
	}

	/**
	 * Instantiates a new Http exception.
	 *
	 * @param message 检查异常的详细信息
	 * @param cause 异常原因
	 */
	HttpException(String message, Throwable cause) {
		super(message);
		// initCause runs even with a null cause, so a later initCause call throws
		// IllegalStateException.
		initCause(cause);
	}
}
