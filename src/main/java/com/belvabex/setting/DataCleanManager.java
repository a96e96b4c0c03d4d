/*
 * Measures the app's cache by walking each folder tree recursively and adding the file lengths.
 * Clearing walks the same roots, and each subfolder is emptied before it is deleted. The internal
 * cache is always covered; the external cache is covered only while external storage reports
 * MEDIA_MOUNTED. getFormatSize turns the byte total into the text the settings screen shows.
 */
package com.belvabex.setting;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's own cache (internal cache and, when mounted, the external cache folder): its size
 * for the settings screen, and clearing it.
 */
public class DataCleanManager {

    public static String getCustomCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // When external storage is not mounted, the total is the internal cache alone.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void cleanCustomPathData(Context context) throws Exception {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null root, which getExternalCacheDir may return, or a missing one adds 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder it cannot list, and such a folder counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // A subfolder is emptied before its own delete, because File.delete does not remove a
            // directory that still has contents.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /** Size in KB, MB or GB with two decimals; less than 1 KB shows as "0K". */
    public static String getFormatSize(double size) {
        // For example, 1536 bytes is 1.5 KB, which is below 1024 KB, so it gives "1.50KB". 3145728
        // bytes is 3072 KB, which is 3 MB, so it gives "3.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // toPlainString keeps the result free of exponent notation.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
