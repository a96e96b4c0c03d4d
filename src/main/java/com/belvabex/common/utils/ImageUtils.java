package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.braberel.utils.ImageUtil;

/** Picture helpers of the common screens: picking, reading, watermarking, server thumbnails. */
public class ImageUtils {

    /** Longest side a picture is read at by getImage, so big photos do not exhaust memory. */
    private static final int MAX_SIDE = 1280;

    /** Intent that lets the user pick a picture. */
    public static Intent choosePicture() {
        return ImageUtil.choosePicture();
    }

    /** Local path of the picture a pick (or the camera) returned; null when none is known. */
    public static String retrievePath(Context context, Intent sourceIntent, Intent data) {
        return ImageUtil.retrievePath(context, sourceIntent, data);
    }

    /** Address of the small version of a server picture ("" for none). */
    public static String getImageSmallUrl(String url) {
        return ImageUtil.getImageSmallUrl(url);
    }

    /** Address of the small version of a server picture at the given size (the server keeps one size). */
    public static String getImageSmallUrl(String url, int width, int height) {
        return ImageUtil.getImageSmallUrl(url);
    }

    /** The picture at path, read at most MAX_SIDE pixels on its longest side; null if unreadable. */
    public static Bitmap getImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture at path read at 1/sampleSize of its size, with watermark drawn over its middle,
     * scaled to the picture's width; null if the picture cannot be read.
     */
    public static Bitmap createWaterMaskBitmap(String path, Bitmap watermark, int sampleSize) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        options.inMutable = true;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        Bitmap result = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null && watermark.getWidth() > 0) {
            int width = result.getWidth();
            int height = Math.min(result.getHeight(), watermark.getHeight() * width / watermark.getWidth());
            int top = (result.getHeight() - height) / 2;
            new Canvas(result).drawBitmap(watermark, null, new Rect(0, top, width, top + height), null);
        }
        return result;
    }
}
