/*
 * Shared HTTP header names, content types, a UTF-8 charset and an empty byte array, all implicitly
 * public static final as interface fields.
 */
package com.selsatra.common;

import java.nio.charset.Charset;

@SuppressWarnings({"unused", "WeakerAccess"})
public interface Constants {
	
	String CONTENT_TYPE = "Content-Type";
	String CONTENT_TYPE_TEXT = "text/plain";
	String CONTENT_TYPE_STREAM = "application/octet-stream";
	String UTF_8_NAME = "UTF-8";
	Charset UTF_8 = Charset.forName(UTF_8_NAME);
	String USER_AGENT = "User-Agent";
	
	byte[] EMPTY_BYTES = new byte[0];
}
