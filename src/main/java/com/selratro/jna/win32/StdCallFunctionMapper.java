package com.selratro.jna.win32;

import com.selratro.jna.FunctionMapper;
import com.selratro.jna.NativeLibrary;

import java.lang.reflect.Method;

/**
 * Maps a method onto its stdcall-decorated function name: the name, "@" and the bytes its
 * arguments take on the stack.
 */
public class StdCallFunctionMapper implements FunctionMapper {

    protected int getArgumentNativeStackSize(Class<?> cls) {
        if (cls == long.class || cls == Long.class || cls == double.class || cls == Double.class) {
            return 8;
        }
        if (cls == byte.class || cls == Byte.class || cls == short.class || cls == Short.class
                || cls == char.class || cls == Character.class || cls == boolean.class || cls == Boolean.class
                || cls == int.class || cls == Integer.class || cls == float.class || cls == Float.class) {
            return 4;
        }
        // pointers, structures by reference, strings, arrays and callbacks
        return "64".equals(System.getProperty("sun.arch.data.model")) ? 8 : 4;
    }

    @Override
    public String getFunctionName(NativeLibrary library, Method method) {
        int pop = 0;
        for (Class<?> cls : method.getParameterTypes()) {
            pop += getArgumentNativeStackSize(cls);
        }
        return method.getName() + "@" + pop;
    }
}
