// Stand-in for the maker's image picker uama.hangzhou.image (not served by any registry): file paths for new photos and for picked images.
package uama.hangzhou.image.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CacheFileUtils {
    private static int sequence;

    /**
     * A new, not yet existing .jpg path in the shared pictures folder, for a photo to be taken;
     * the folder is created if needed.
     */
    public static synchronized String getUpLoadPhotosPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file;
        do {
            file = new File(dir, "IMG_" + stamp + "_" + (sequence++) + ".jpg");
        } while (file.exists());
        return file.getAbsolutePath();
    }

    /** True for an http:// or https:// address, i.e. an image already on the server. */
    public static boolean isHttpUrl(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * A file path for uri: the path of a file: uri, the media store's file of a content: uri, or
     * else a copy of the content in the app's cache. Null when uri is null or cannot be read.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (RuntimeException e) {
            // Providers without a DATA column refuse the query; the content is copied below.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        String extension = type != null && type.startsWith("image/") ? type.substring("image/".length()) : "jpg";
        if ("jpeg".equals(extension)) {
            extension = "jpg";
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file;
        synchronized (CacheFileUtils.class) {
            file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (sequence++) + "." + extension);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that fails to close
            }
        }
    }
}
