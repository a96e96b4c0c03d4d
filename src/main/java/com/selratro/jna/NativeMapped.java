package com.selratro.jna;

/**
 * A Java type that converts itself to and from a single native representation.
 */
public interface NativeMapped {

    /** Convert to native representation. */
    Object toNative();

    /** Convert from native to Java representation. */
    Object fromNative(Object nativeValue, FromNativeContext context);

    /** Return the native representation type of this object type. */
    Class<?> nativeType();
}
