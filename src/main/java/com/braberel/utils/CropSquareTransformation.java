/*
 * Picasso transformation that scales a bitmap so its longer side equals REQUIRED_SIZE, keeping the
 * aspect ratio, and passes it to ScalingUtilities with CROP.
 */
package com.braberel.utils;

import android.graphics.Bitmap;

import com.braberel.MainApp;
import com.braberel.R;
import com.squareup.picasso.Transformation;

public class CropSquareTransformation implements Transformation {
    /**
     * Read once at class load from app resources, so the MainApp instance must exist by then.
     */
    static final int REQUIRED_SIZE = MainApp.getInstance().getResources().getDimensionPixelSize(R.dimen.neighbour_big_pic_size);

    @Override
    public Bitmap transform(Bitmap source) {
        int width_tmp = source.getWidth();
        int height_tmp = source.getHeight();
        float w = (float) width_tmp / REQUIRED_SIZE;
        float h = (float) height_tmp / REQUIRED_SIZE;
        // With REQUIRED_SIZE 250, a 1000x500 source gives wh 4, so 250x125; smaller sources are
        // scaled up.
        float wh = Math.max(w, h);
        width_tmp = (int)(width_tmp/wh);
        height_tmp =(int)(height_tmp/wh);
        Bitmap result = ScalingUtilities.createScaledBitmap(source, width_tmp, height_tmp,
                ScalingUtilities.ScalingLogic.CROP);
        if (source != null && !source.isRecycled()) {
            // Picasso expects the input to be recycled when a new bitmap is returned.
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "cropSquare";
    }
}
