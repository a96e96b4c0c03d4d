package com.belvabex.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.support.v4.widget.NestedScrollView;

/** Pictures of views, for sharing pass and QR code pages. */
public class ScreenShotUtils {

    /**
     * Draws the view into a bitmap on a white background. A scroll view is drawn with all its
     * content, also the part scrolled out of sight. Null when the view has no size yet.
     */
    public static Bitmap takeScreenShot(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if ((view instanceof ScrollView || view instanceof NestedScrollView) && ((ViewGroup) view).getChildCount() > 0) {
            height = 0;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                height += ((ViewGroup) view).getChildAt(i).getHeight();
            }
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
