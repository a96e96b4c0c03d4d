package com.selratro.jna;

/**
 * A native library bound by {@link Native#loadLibrary}, known by its name; function mappers get it
 * with the method they map.
 */
public class NativeLibrary {

    private final String name;

    private NativeLibrary(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
