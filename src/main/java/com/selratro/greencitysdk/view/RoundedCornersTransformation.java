/*
 * Rounds the corners of images loaded through Glide. The constructor turns a dp radius into
 * pixels, and transform draws the source into a same-size ARGB_8888 bitmap clipped to that radius.
 * updateDiskCacheKey uses getId, which folds the pixel radius into the cache key so that results
 * with different radii are stored apart.
 */
package com.selratro.greencitysdk.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner radius in pixels, held per instance.
     */
    private float radius = 0f;

    public RoundedCornersTransformation(Context context, int dp) {
        super();
        // Uses the system display density and not the passed context; for example, 8 dp at density
        // 2.75 gives 22.0 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // outWidth and outHeight are ignored, so the output keeps the source's own size.
        return roundCorners(pool,toTransform);
    }

    /**
     * 圆角
     * @param bitmap 源图片
     */
    private Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Reuses a pooled bitmap of the right size and config when there is one; otherwise a new
        // bitmap is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        //关键代码
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(java.nio.charset.Charset.forName("UTF-8")));
    }

    public String getId() {
        // The radius is rounded to an int, so radii of 22.4 px and 22.0 px produce the same key.
        return getClass().getName() + Math.round(radius);
    }

}
