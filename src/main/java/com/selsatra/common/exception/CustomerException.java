/*
 * Checked subclass of SelsaTraException offering only the no-argument and message constructors.
 */
package com.selsatra.common.exception;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CustomerException extends SelsaTraException {
	public CustomerException() {
		super();
	}
	
	public CustomerException(String message) {
		super(message);
	}
}
