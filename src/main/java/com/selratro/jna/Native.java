package com.selratro.jna;

import java.io.File;

/**
 * Binds {@link Library} interfaces to native libraries.
 * <p>
 * The native side of this JNA copy (its dispatch library and the SDK libraries softkey, softcard,
 * maker, softpos ...) is not part of the application: a library that is not found is answered by
 * the stand-in for the SDK's native libraries (NativeLibraryStandIn), which answers as unavailable.
 */
public final class Native {

    private Native() {
    }

    /**
     * Maps the library name onto the interface.
     *
     * @throws UnsatisfiedLinkError when the library is found but the native dispatch cannot be loaded
     */
    public static <T> T loadLibrary(String name, Class<T> interfaceClass) {
        if (interfaceClass == null || !Library.class.isAssignableFrom(interfaceClass)) {
            throw new IllegalArgumentException("Interface (" + interfaceClass + ") of library=" + name
                    + " does not extend " + Library.class.getSimpleName());
        }
        String mapped = System.mapLibraryName(name);
        for (String key : new String[]{"jna.library.path", "java.library.path"}) {
            String paths = System.getProperty(key);
            if (paths == null || paths.length() == 0) {
                continue;
            }
            for (String dir : paths.split(File.pathSeparator)) {
                File f = new File(dir, mapped);
                if (f.isFile()) {
                    // The library exists, but without the native dispatch nothing can call into it.
                    throw new UnsatisfiedLinkError("Unable to load library '" + name + "': native dispatch library (jnidispatch) not found for " + f);
                }
            }
        }
        return NativeLibraryStandIn.bind(name, interfaceClass);
    }
}
