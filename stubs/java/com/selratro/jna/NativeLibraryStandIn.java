// Stand-in for the native libraries of the soft-card and smart-lock SDKs, which are not in the tree and can't be
// had (libsoftkey.so, libsoftcard.so, libmaker.so, libsoftpos.so, libjtbsoftpos.so: the soft secure element, the
// virtual-card container, the card maker and the POS codecs), as the SDK's JNA copy binds them
// (com.selratro.jna.Native.loadLibrary). Every function answers as the library does when no secure element is
// available: a status or count answers -1, a context, handle or string answers null, a flag false; nothing is
// written to the caller's buffers or out-parameters.
package com.selratro.jna;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class NativeLibraryStandIn implements InvocationHandler {

    private final String name;

    private NativeLibraryStandIn(String name) {
        this.name = name;
    }

    static <T> T bind(String name, Class<T> interfaceClass) {
        return interfaceClass.cast(Proxy.newProxyInstance(interfaceClass.getClassLoader(),
                new Class<?>[]{interfaceClass}, new NativeLibraryStandIn(name)));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "lib" + name + " (not available)";
            }
        }
        Class<?> type = method.getReturnType();
        if (type == int.class) {
            return -1;
        }
        if (type == long.class) {
            return -1L;
        }
        if (type == short.class) {
            return (short) -1;
        }
        if (type == byte.class) {
            return (byte) -1;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == float.class) {
            return -1f;
        }
        if (type == double.class) {
            return -1d;
        }
        return null;
    }
}
