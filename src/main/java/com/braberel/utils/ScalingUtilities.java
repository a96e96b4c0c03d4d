/*
 * Scales a bitmap into a new ARGB_8888 bitmap by drawing it through a canvas between two
 * rectangles. One rectangle picks the source region and the other the target area. CROP trims the
 * source to the target's aspect ratio and fills the full target size. FIT uses the whole source
 * and shrinks one target side to keep its aspect ratio. The source bitmap is left as it was, and
 * the caller keeps it.
 */
package com.braberel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales a bitmap to a size: CROP fills the size and cuts off what overhangs (centred), FIT
 * fits all of the source inside it.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // Sizes below 1 become 1, which avoids a zero-sized bitmap and a division by zero when the
        // aspect ratios are taken.
        dstWidth = Math.max(dstWidth, 1);
        dstHeight = Math.max(dstHeight, 1);
        Rect srcRect = calculateSrcRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = calculateDstRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        // The result takes dstRect's size, so with FIT one side may come out smaller than asked.
        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        // FILTER_BITMAP_FLAG smooths the pixels as they are scaled.
        canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    private static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.CROP) {
            float srcAspect = (float) srcWidth / (float) srcHeight;
            float dstAspect = (float) dstWidth / (float) dstHeight;
            if (srcAspect > dstAspect) {
                // Example: 400x200 into 100x100 gives aspects 2 > 1, so width = 200 and left =
                // 100, and the region is (100,0,300,200).
                int srcRectWidth = (int) (srcHeight * dstAspect);
                int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            } else {
                // The source is taller than the target, so full width is kept and height is cut,
                // centred vertically.
                int srcRectHeight = (int) (srcWidth / dstAspect);
                int scrRectTop = (srcHeight - srcRectHeight) / 2;
                return new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
            }
        }
        return new Rect(0, 0, srcWidth, srcHeight);
    }

    private static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.FIT) {
            float srcAspect = (float) srcWidth / (float) srcHeight;
            float dstAspect = (float) dstWidth / (float) dstHeight;
            if (srcAspect > dstAspect) {
                // Example: 400x200 fitted into 100x100 gives height 100/2 = 50, so the result is
                // 100x50.
                return new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
            } else {
                return new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
            }
        }
        // CROP always fills the full requested size.
        return new Rect(0, 0, dstWidth, dstHeight);
    }
}
