package com.braberel.utils;

import java.io.File;

/** File helpers of the app: the common package's ones, plus existence checks and deletion. */
public class FileUtil extends com.belvabex.common.utils.FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes path; a folder with everything in it. */
    public static void RecursionDeleteFile(String path) {
        if (path != null) {
            deleteRecursively(new File(path));
        }
    }

    private static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
