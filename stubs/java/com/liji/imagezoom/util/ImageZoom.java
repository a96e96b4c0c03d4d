// Stand-in for ImageZoom by liji (not served by any registry): shows pictures full screen in a
// swipeable pager starting at the given one; pinch or double tap zooms, a tap closes it.
package com.liji.imagezoom.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class ImageZoom {

    private ImageZoom() {
    }

    public static void show(Context context, int position, List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> pictures = new ArrayList<>(urls);
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        int margin = (int) (20 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams counterLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        counterLp.bottomMargin = margin;
        root.addView(counter, counterLp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ZoomImageView imageView = new ZoomImageView(container.getContext());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(container.getContext()).load(pictures.get(index)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                counter.setText((index + 1) + "/" + pictures.size());
            }
        });
        int start = Math.max(0, Math.min(position, pictures.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + "/" + pictures.size());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    /** An image view that fits its picture and can be zoomed (1x to 4x) and moved while zoomed. */
    static final class ZoomImageView extends ImageView {
        private static final float MAX_SCALE = 4f;
        private final Matrix baseMatrix = new Matrix();
        private final Matrix zoomMatrix = new Matrix();
        private final Matrix shown = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;

        ZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float current = currentScale();
                    float factor = detector.getScaleFactor();
                    float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                    factor = target / current;
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    apply();
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return performClick();
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (currentScale() > 1f) {
                        zoomMatrix.reset();
                    } else {
                        zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                    }
                    apply();
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    if (currentScale() <= 1f) {
                        return false;
                    }
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                    return true;
                }
            });
        }

        private float currentScale() {
            float[] values = new float[9];
            zoomMatrix.getValues(values);
            return values[Matrix.MSCALE_X];
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            zoomMatrix.reset();
            fit();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            fit();
        }

        private void fit() {
            Drawable drawable = getDrawable();
            if (drawable == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
            apply();
        }

        /** Keeps the zoomed picture over the view: no empty border can be dragged in. */
        private void apply() {
            Drawable drawable = getDrawable();
            shown.set(baseMatrix);
            shown.postConcat(zoomMatrix);
            if (drawable != null) {
                RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                shown.mapRect(rect);
                float dx = 0;
                float dy = 0;
                if (rect.width() <= getWidth()) {
                    dx = (getWidth() - rect.width()) / 2f - rect.left;
                } else if (rect.left > 0) {
                    dx = -rect.left;
                } else if (rect.right < getWidth()) {
                    dx = getWidth() - rect.right;
                }
                if (rect.height() <= getHeight()) {
                    dy = (getHeight() - rect.height()) / 2f - rect.top;
                } else if (rect.top > 0) {
                    dy = -rect.top;
                } else if (rect.bottom < getHeight()) {
                    dy = getHeight() - rect.bottom;
                }
                zoomMatrix.postTranslate(dx, dy);
                shown.postTranslate(dx, dy);
            }
            setImageMatrix(shown);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            if (currentScale() > 1f && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
    }
}
