package com.selratro.jna;

/** Interface for convertible data types.
 * <p>
 * See {@link TypeMapper} for more information.
 */
public interface TypeConverter extends FromNativeConverter, ToNativeConverter {}
