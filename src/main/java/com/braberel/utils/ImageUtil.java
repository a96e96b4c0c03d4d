package com.braberel.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Picture helpers: picking one from the gallery, reading and saving bitmaps. */
public class ImageUtil {

    /** Intent that lets the user pick a picture. */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return Intent.createChooser(intent, null);
    }

    /**
     * Local path of the picture a pick returned: data's file or media URI, else the output file
     * the source intent asked the camera for; null when none is known.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null && sourceIntent != null) {
            uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    return path;
                }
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
     * Address of the small version of a server picture. The server keeps one picture per address,
     * so the address itself is returned; null or blank gives "".
     */
    public static String getImageSmallUrl(String url) {
        return TextUtils.isEmpty(url) ? "" : url.trim();
    }

    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Saves bitmap as the JPEG fileName in the app's cache folder and returns its path (null when
     * it cannot be written); recycle frees the bitmap afterwards.
     */
    public static String saveAndGetFile(Bitmap bitmap, String fileName, Context context, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
