/*
 * A SlidingTabLayout preset in its constructor with a white background, a custom tab layout (text
 * view tv_type plus indicator view iv_point), the common indicator color and underline width, and
 * tabs sized to their content rather than spread evenly. The setViewPage overloads only forward to
 * setViewPager, with or without a list of SlidingTabInfo.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.belvabex.common.R;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.common.view.indicator.SlidingTabLayout;

import java.util.List;

public class UMTabLayout extends SlidingTabLayout {

    public UMTabLayout(Context context) {
        this(context, null);
    }

    public UMTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_color_back_white));
        setCustomTabView(R.layout.common_tab_indicators, R.id.tv_type, R.id.iv_point);
        setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        setUnderlineWidth(getResources().getDimensionPixelSize(R.dimen.common_tab_layout_underline_width));
        setDistributeEvenly(false);
    }

    public void setViewPage(ViewPager viewPage) {
        super.setViewPager(viewPage);
    }

    public void setViewPage(ViewPager viewPage, List<SlidingTabInfo> list) {
        super.setViewPager(viewPage, list);
    }
}
