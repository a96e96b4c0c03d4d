/*
 * Holds the Java type that a native value is being converted into.
 */
package com.selratro.jna;

public class FromNativeContext {

    private Class<?> type;
    FromNativeContext(Class<?> javaType) {
        this.type = javaType;
    }
    public Class<?> getTargetType() { return type; }
}
