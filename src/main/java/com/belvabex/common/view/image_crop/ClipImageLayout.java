/*
 * Shows a local image behind a square crop frame, lets the user drag and pinch it, and then cuts
 * the framed area out of the loaded bitmap. One Matrix holds the image transform: onLayout fits it
 * once per loaded image, gestures post changes onto it, and keepFrameCovered corrects each change
 * so the frame stays filled. BorderView draws its mask and outline from the same frameRect that
 * clip reads, so the outlined area is the area cut. Gestures and clip do nothing until
 * setImagePath has succeeded.
 */
package com.belvabex.common.view.image_crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 裁剪图片：图片可拖动、双指缩放，中间是正方形的裁剪框（左右各留 20dp），
 * clip() 取出裁剪框内的图像
 */
public class ClipImageLayout extends FrameLayout {

    private final int horizontalPadding;
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    private boolean dragging;
    /**
     * This flag is cleared for each new image so the next layout fits that image once; later
     * layouts keep the user's transform.
     */
    private boolean fitted;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new BorderView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture focus keeps the point between the fingers in place;
                // keepFrameCovered then undoes any zoom-out that would expose the frame.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * 读入本地图片（按屏幕大小采样）；读不出时返回 false
     */
    public boolean setImagePath(String path) {
        if (path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels; a zero or negative size
        // means the file could not be read as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // The sample size doubles until the longer side is at most twice the longer screen side.
        // For example, an 8000px side with a 1920px screen gives 8000 and then 4000, both above
        // 3840, and stops at sample 4 with 2000.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return false;
        }
        bitmap = decoded;
        imageView.setImageBitmap(bitmap);
        fitted = false;
        // The relayout runs onLayout, which fits the new image because fitted is now false.
        requestLayout();
        return true;
    }

    /** 裁剪框在本控件中的位置 */
    private RectF frameRect() {
        int w = getWidth();
        int h = getHeight();
        // The frame side is the view width minus 20dp on each side, and the frame is centred
        // vertically.
        float side = w - 2 * horizontalPadding;
        float top = (h - side) / 2f;
        return new RectF(horizontalPadding, top, horizontalPadding + side, top + side);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!fitted && bitmap != null && getWidth() > 0 && getHeight() > 0) {
            fitted = true;
            RectF frame = frameRect();
            // Taking the larger ratio makes the image cover the frame in both directions. For
            // example, a 320px frame and a 640x480 bitmap give max(0.5, 0.667) = 0.667, so the
            // image becomes about 427x320.
            float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            matrix.reset();
            matrix.postScale(scale, scale);
            // The frame is centred in the view on both axes, so centring the scaled image in the
            // view also centres it on the frame.
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                    (getHeight() - bitmap.getHeight() * scale) / 2f);
            imageView.setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger stops dragging until the next ACTION_DOWN, so lifting one finger
                // after a pinch does not make the image jump toward the remaining finger.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                // The last position is updated on every move, even when nothing is dragged, so the
                // next delta is measured from the latest point.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /** 图片始终盖满裁剪框：不够大时放大，留白时移回 */
    private void keepFrameCovered() {
        RectF frame = frameRect();
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        // A ratio above 1 means the image is smaller than the frame on some side. For example, a
        // 300px frame over an image mapped to 200x400 gives max(1.5, 0.75) = 1.5, so the image is
        // scaled up about the frame centre.
        float minScale = Math.max(frame.width() / image.width(), frame.height() / image.height());
        if (minScale > 1f) {
            matrix.postScale(minScale, minScale, frame.centerX(), frame.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The rectangle is mapped again so the gap checks below use the image bounds after the
            // scale.
            matrix.mapRect(image);
        }
        float dx = 0;
        float dy = 0;
        // After any needed scale-up, the image is at least as large as the frame, so at most one
        // side per axis can show a gap; the shift closes that gap exactly.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    /**
     * 裁剪框内的图像（以原图像素计）；没有图片时为 null
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        RectF frame = frameRect();
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back into the bitmap's pixel space, so the frame
        // becomes a source rectangle in the bitmap.
        matrix.invert(inverse);
        RectF src = new RectF(frame);
        inverse.mapRect(src);
        // The rounded edges are clamped to the bitmap, and a rectangle left empty by clamping
        // returns null instead of a zero-size bitmap.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int right = Math.min(bitmap.getWidth(), Math.round(src.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(src.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /** 裁剪框：框外半透明遮罩，框线白色 */
    private class BorderView extends View {
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BorderView(Context context) {
            super(context);
            maskPaint.setColor(Color.parseColor("#AA000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF frame = frameRect();
            Path mask = new Path();
            // Under even-odd filling, the frame lies inside the full rectangle, so its area is
            // covered twice and left unfilled; only the area outside the frame is darkened.
            mask.setFillType(Path.FillType.EVEN_ODD);
            mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mask.addRect(frame, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawRect(frame, borderPaint);
        }
    }
}
