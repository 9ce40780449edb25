/*
 * Unchecked exception with an optional detail message, so callers need no throws clause.
 */
package com.qihoo.nettraffic.commonlibs;

@SuppressWarnings("serial")
public class NotSupportException extends RuntimeException {
	public NotSupportException() {
		super();
	}

	public NotSupportException(String detailMessage) {
		super(detailMessage);
	}
}
