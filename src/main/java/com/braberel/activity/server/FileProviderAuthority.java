/*
 * Builds a file-provider authority by appending ".share.files" to the package name.
 */
package com.braberel.activity.server;

import android.content.Context;

public class FileProviderAuthority {
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".share.files";
    }
}
