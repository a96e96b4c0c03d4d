/*
 * Shows the pager's current picture as "n/total" in a small white label on a rounded,
 * semi-transparent dark background. setViewPager stores the picture count, writes the text for the
 * current item at once, and then rewrites it through show on every page selection.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * "current/total" over a picture banner. The banner's pager may loop (offer many copies of the
 * pages), so the page shown is its position modulo the number of pictures.
 */
public class BannerNumberIndicator extends TextView {

    private int size;

    public BannerNumberIndicator(Context context) {
        this(context, null);
    }

    public BannerNumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        // Padding and corner radius are given in dp and multiplied by density, so at density 3 the
        // 8dp side padding becomes 24px.
        setPadding((int) (8 * density), (int) (2 * density), (int) (8 * density), (int) (2 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(10 * density);
        setBackground(background);
    }

    public void setViewPager(ViewPager viewPager, int size) {
        this.size = size;
        show(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
    }

    private void show(int position) {
        // A count of 0 or less leaves the text empty, which also keeps the modulo below from
        // dividing by zero.
        if (size <= 0) {
            setText("");
            return;
        }
        // With 5 pictures, position 12 gives 12 % 5 + 1 and shows "3/5".
        setText((position % size + 1) + "/" + size);
    }
}
