package com.selratro.jna;

/**
 * Converts Java values to native form; nativeType() names the produced result type.
 */
public interface ToNativeConverter {
    /** Convert to native form. */
    Object toNative(Object javaValue, ToNativeContext context);

    /** Return the native type which will be returned from toNative(). */
    Class<?> nativeType();
}
