package com.selratro.jna;

/**
 * Looks up converters per Java type, one per direction, so custom types can be passed to and
 * returned from native code.
 */
public interface TypeMapper {
    /** Return the custom type conversion object for the given Java type.  This
     * object can be used to map an arbitrary data type to a native data type.
     */
    FromNativeConverter getFromNativeConverter(Class<?> javaType);

    /** Return the custom type conversion object for the given Java type.  This
     * object can be used to map an arbitrary data type to a different or
     * equivalent Java type prior to being converted to native type.
     */
    ToNativeConverter getToNativeConverter(Class<?> javaType);
}
