/*
 * Base checked exception for these packages; each constructor passes its arguments unchanged to
 * Exception, so callers must declare or catch it.
 */
package com.selsatra.common.exception;

@SuppressWarnings({"unused", "WeakerAccess"})
public class SelsaTraException extends Exception {
	public SelsaTraException() {
		super();
	}
	
	public SelsaTraException(String message) {
		super(message);
	}
	
	public SelsaTraException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public SelsaTraException(Throwable cause) {
		super(cause);
	}
	
	// Lets a caller turn off suppressed exceptions or stack trace capture.
	public SelsaTraException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
