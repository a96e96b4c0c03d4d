package com.selratro.jna;

/** Marker interface indicating an exported function uses an alternate
 * calling convention.
 */
public interface AltCallingConvention {
}
