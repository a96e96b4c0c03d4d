package com.selratro.jna;

/**
 * Marker for an interface that native code calls back into; it declares a single method.
 */
public interface Callback {
}
