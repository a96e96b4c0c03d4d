package com.selratro.jna;

/**
 * Converts native values back to Java; nativeType() names the accepted input type.
 */
public interface FromNativeConverter {

    /** Convert to Java form. */
    Object fromNative(Object nativeValue, FromNativeContext context);

    /** Return the native type which will be handed to fromNative(). */
    Class<?> nativeType();
}
