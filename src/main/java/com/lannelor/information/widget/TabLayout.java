package com.lannelor.information.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Tab strip of the design library with a short, round-cornered indicator: the indicator can be
 * given a fixed width (centred under the tab) and a corner radius, and page switches from a tab
 * tap can be made with or without the pager's scroll animation.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    private boolean needSwitchAnimation = true;
    private final IndicatorDrawable indicator = new IndicatorDrawable();

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectedTabIndicator(indicator);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelectedTabIndicator(indicator);
    }

    /** Whether tapping a tab scrolls the pager to its page (true) or jumps there (false). */
    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    /** Fixed indicator width in px; 0 or less spans the whole tab. */
    public void setSelectedTabIndicatorWidth(int width) {
        indicator.width = width;
        invalidateIndicator();
    }

    /** Corner radius of the indicator in px. */
    public void setTabIndicatorCorner(float corner) {
        indicator.corner = corner;
        invalidateIndicator();
    }

    /** The indicator is drawn by the tab strip, child 0. */
    private void invalidateIndicator() {
        if (getChildCount() > 0) {
            getChildAt(0).invalidate();
        }
    }

    @Override
    public void setupWithViewPager(@Nullable final ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (viewPager != null) {
            addOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    if (!needSwitchAnimation && viewPager.getCurrentItem() != tab.getPosition()) {
                        viewPager.setCurrentItem(tab.getPosition(), false);
                    }
                }

                @Override
                public void onTabUnselected(Tab tab) {
                }

                @Override
                public void onTabReselected(Tab tab) {
                }
            });
        }
    }

    /** Draws a rounded bar of the set width centred in the bounds the tab strip gives it. */
    private static class IndicatorDrawable extends Drawable {
        int width;
        float corner;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        IndicatorDrawable() {
            paint.setColor(Color.BLACK);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            int w = width > 0 ? Math.min(width, bounds.width()) : bounds.width();
            float left = bounds.exactCenterX() - w / 2f;
            rect.set(left, bounds.top, left + w, bounds.bottom);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }

        @Override
        public void setTintList(@Nullable ColorStateList tint) {
            if (tint != null) {
                paint.setColor(tint.getColorForState(getState(), tint.getDefaultColor()));
                invalidateSelf();
            }
        }

        @Override
        public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
            paint.setColor(color);
            invalidateSelf();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
