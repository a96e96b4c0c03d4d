package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.belvabex.common.constant.Constants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saving bitmaps to files and the app's cache folders on external storage. */
public class FileUtil {

    public interface SaveListener {
        void onSuccess();

        void onFail();
    }

    /**
     * The one file a card photo for recognition is taken into (see OCRUtils); each new photo
     * overwrites it.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /** Creates external-storage/braberel/cache if it is missing. */
    public static void createSecondCacheDirs() {
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.CACHE_FILE_SECOND);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Saves bitmap as PNG at dir/fileName (dir is created); false if writing failed. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String fileName) {
        return write(bitmap, Bitmap.CompressFormat.PNG, dir, fileName) != null;
    }

    /**
     * Saves bitmap as JPEG at dir/fileName, tells the media scanner about it so it shows in the
     * gallery, and reports the outcome to listener.
     */
    public static void saveBitmapJPG(Context context, Bitmap bitmap, String dir, String fileName, SaveListener listener) {
        File file = write(bitmap, Bitmap.CompressFormat.JPEG, dir, fileName);
        if (file == null) {
            if (listener != null) {
                listener.onFail();
            }
            return;
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private static File write(Bitmap bitmap, Bitmap.CompressFormat format, String dir, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(format, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already flushed or failed
                }
            }
        }
    }

    /** Creates the folder dir (relative to external storage) if it is missing. */
    public static void createFile(String dir) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /** Creates the folder at the absolute path dir (and its parents) if it is missing. */
    public static void mkDir(String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /** The lower-case extension of path after its last dot; "" when there is none. */
    public static String getFileType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 || path.lastIndexOf(File.separatorChar) > dot ? "" : path.substring(dot + 1).toLowerCase();
    }

    /** Deletes the file at path if there is one; null or empty paths are ignored. */
    public static void deleteFile(String path) {
        if (path != null && path.length() > 0) {
            new File(path).delete();
        }
    }

    /** Deletes everything inside folder (sub-folders too); the folder itself is kept. */
    public static void deleteAllFiles(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteAllFiles(child);
            }
            child.delete();
        }
    }
}
