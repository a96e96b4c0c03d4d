package com.selratro.jna;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Supplies a per-method InvocationHandler for calls made on a mapped native library.
 */
public interface InvocationMapper {
    /** Return the InvocationHandler corresponding to the given Method.  The
        library being mapped is also provided. */
    InvocationHandler getInvocationHandler(NativeLibrary library, Method method);
}
