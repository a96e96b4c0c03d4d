package com.braberel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: reading the orientation of photos, rotating, scaling down, cropping, saving and
 * capturing a view.
 */
public class BitmapUtils {

    /** Largest side a decoded picture keeps when no screen size is known. */
    private static final int MAX_SIDE = 1280;

    /** Reads the rotation stored in the photo's EXIF data, in degrees (0 when none). */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /** Returns the bitmap rotated by the given degrees; the same bitmap when there is nothing to do. */
    public static Bitmap changeDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Decodes the picture at path scaled down by a power of two so that it is no larger than the
     * screen. The bitmap passed in is not used; the decoded one is returned.
     */
    public static Bitmap revitionImageSize(String path, Bitmap bitmap, Context context) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new IOException("file not found: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxWidth = MAX_SIDE;
        int maxHeight = MAX_SIDE;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm.widthPixels > 0 && dm.heightPixels > 0) {
                maxWidth = dm.widthPixels;
                maxHeight = dm.heightPixels;
            }
        }
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap result = BitmapFactory.decodeFile(path, options);
        if (result == null) {
            throw new IOException("cannot decode: " + path);
        }
        return result;
    }

    /** Saves the bitmap as a JPEG at the given path. */
    public static void saveJPGE_After(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Decodes the file scaled down to at most MAX_SIDE pixels on its longer side; null if it cannot. */
    public static Bitmap decodeFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Rotates the bitmap by degree, then scales it to cover width x height and crops the centre.
     * When recycle is set the source bitmap is recycled.
     */
    public static Bitmap resizeBitmapByCenterCrop(Bitmap src, int width, int height, boolean recycle, int degree) {
        if (src == null || width <= 0 || height <= 0) {
            return src;
        }
        Bitmap source = src;
        if (degree % 360 != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degree);
            source = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), rotate, true);
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        int x = (source.getWidth() - cropWidth) / 2;
        int y = (source.getHeight() - cropHeight) / 2;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(source, x, y, Math.max(1, cropWidth), Math.max(1, cropHeight), matrix, true);
        if (source != src && source != result) {
            source.recycle();
        }
        if (recycle && src != result) {
            src.recycle();
        }
        return result;
    }

    /** Draws the view into a new bitmap of its current size. */
    public static Bitmap getViewBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
