package com.selratro.jna;

import java.lang.reflect.Method;

/**
 * Maps a Java interface method to the name of its exported native function.
 */
public interface FunctionMapper {
    /** Return the native function name corresponding to the given Java
     * method of the given library.
     */
    String getFunctionName(NativeLibrary library, Method method);
}
