package com.braberel.utils.record;

import android.content.Context;
import android.os.Environment;

import com.belvabex.common.utils.AppUtils;

import java.io.File;

/**
 * Where the voice recorder keeps its files: a folder of the app's cache, on external storage when
 * it is mounted. Recordings go to name/pcm (raw) and name/wav (playable).
 */
public class FileUtil {

    /** The cache folder name (created when missing), as a path. */
    public static String getDiskCacheDir(String name) {
        Context context = AppUtils.getAppContext();
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /** The raw recording file of fileName (folder created when missing). */
    public static String getPcmFileAbsolutePath(String fileName) {
        return fileIn("pcm", fileName + ".pcm");
    }

    /** The playable recording file of fileName (folder created when missing). */
    public static String getWavFileAbsolutePath(String fileName) {
        return fileIn("wav", fileName + ".wav");
    }

    private static String fileIn(String folder, String fileName) {
        File dir = new File(getDiskCacheDir("audio"), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getPath();
    }
}
