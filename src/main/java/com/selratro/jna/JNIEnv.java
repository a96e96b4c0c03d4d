/*
 * Offers a single shared marker instance, CURRENT; the private constructor blocks others.
 */
package com.selratro.jna;

public final class JNIEnv {
    public static final JNIEnv CURRENT = new JNIEnv();
    private JNIEnv() { }
}
