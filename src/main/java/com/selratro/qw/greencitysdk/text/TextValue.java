/*
 * Holds one string, fixed at construction and read through the field or getValue.
 */
package com.selratro.qw.greencitysdk.text;

public class TextValue
{
	public final String value;
	public TextValue(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}

}
