package com.selratro.jna;

/**
 * Marker for an interface whose methods are functions of a native library; an instance is obtained
 * from {@link Native#loadLibrary(String, Class)}.
 */
public interface Library {
}
