/*
 * Builds a FileProvider authority by appending a fixed suffix to the app's package name.
 */
package com.wi.share.guangfa.furnish.helper;

import android.content.Context;

public class FileProviderAuthority {
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".share.files";
    }
}
