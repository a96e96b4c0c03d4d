package com.selratro.jna;

/**
 * Context object for Java-to-native conversion; only this package can instantiate it.
 */
public class ToNativeContext {
    /** Will not be instantiated by user code. */
    ToNativeContext() { }
}
