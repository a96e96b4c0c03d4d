/*
 * Turns a uri returned by a picker into a local path the app can read. getPath sorts the uri by
 * scheme and, for document uris, by authority. Each candidate path comes from the id itself or
 * from getDataColumn, which reads MediaStore's DATA column. When a candidate is missing or
 * unreadable, it is replaced by a copy that copyToCache writes into the cache folder.
 */
package com.belvabex.common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Local file paths of the content a picker returned. */
public class ContentUtil {

    /**
     * Path of the file behind uri: a file uri's own path, the media or download file a document
     * uri points at, or the data column of a content uri. Content with no readable path (cloud
     * or app-private documents) is copied into the app's cache under its display name. Null when
     * nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File uris return their path straight away, without the readability check the other
        // branches get.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Document uris exist only from KitKat; before that, and for plain content uris, the
        // generic content branch below is taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Ids look like "primary:DCIM/a.jpg", which maps to <external storage>/DCIM/a.jpg.
                // Other volumes leave path null and fall through to the copy.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Numeric ids are looked up in the public downloads table; non-numeric ids
                    // throw and are handled in the catch.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // "raw:/storage/..." ids carry the path itself
                    if (docId.startsWith("raw:")) {
                        // Drops the four characters "raw:", e.g. "raw:/sdcard/Download/a.pdf"
                        // gives "/sdcard/Download/a.pdf".
                        path = docId.substring(4);
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Ids are "type:id", e.g. "image:42" queries the images table for _id 42; an
                // unknown type or a missing id leaves path null.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A path that is missing or cannot be read falls back to copying the content.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * Returns the DATA value of the first row, or null. Query errors are logged and swallowed, and
     * the cursor is closed on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the uri's bytes to cacheDir/<display name>, overwriting any earlier copy with the
     * same name.
     */
    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null) {
            // With no display name, the current milliseconds become the file name, with no
            // extension.
            name = String.valueOf(System.currentTimeMillis());
        }
        // getName keeps only the last segment, so a display name containing '/' still lands
        // directly in the cache folder.
        File file = new File(context.getCacheDir(), new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                // openInputStream can return null; the output file has not been opened yet, so
                // nothing is written.
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
