/*
 * Builds a scrolling row of tabs for a ViewPager's pages and keeps the row in step with paging.
 * setViewPager registers an internal page listener and fills TabStrip with one view per adapter
 * page. Paging events then move the drawn indicator, scroll the row and mark the selected tab
 * before being forwarded to the caller's listener. Tab clicks go to a special click listener when
 * one is registered, and otherwise switch the page. The custom layout ids and setDistributeEvenly
 * are read only while tabs are built, so they must be set before setViewPager.
 */
package com.belvabex.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 与 ViewPager 联动的选项卡条：标题来自 PagerAdapter 的 getPageTitle 或 SlidingTabInfo 列表，
 * 选中项下方画指示线并跟随滑动，选项卡可带小红点。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * 注册后，点击选项卡不再直接切换页面，而是交给监听者决定
     */
    public interface TabSpecialClickListener {
        void onSpecialClick(int position);
    }

    private final TabStrip tabStrip;
    /**
     * This is the gap kept between the left edge and a scrolled-to tab, so the tab before it stays
     * partly visible.
     */
    private final int titleOffset;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int tabViewPointViewId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private List<SlidingTabInfo> tabInfos;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private TabSpecialClickListener tabSpecialClickListener;
    /**
     * This is one listener instance, so the same object can be removed from the old pager when the
     * pager is replaced.
     */
    private final InternalViewPagerListener internalPageListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport lets evenly weighted tabs stretch to the full width when they are
        // narrower than the screen.
        setFillViewport(true);
        titleOffset = dp(24);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        setCustomTabView(layoutResId, textViewId, 0);
    }

    /**
     * A point view id of 0 means tabs have no dot, and bindTab then ignores hasPoint.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int pointViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
        tabViewPointViewId = pointViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Indicator colours are picked per tab index and cycle through this array; it must not be
        // empty.
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * 指示线宽度（像素）；0 时与选项卡同宽
     */
    public void setUnderlineWidth(int width) {
        tabStrip.underlineWidth = width;
        tabStrip.invalidate();
    }

    /**
     * true 时选项卡平分宽度
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public void registTabSpecialClickListener(TabSpecialClickListener listener) {
        tabSpecialClickListener = listener;
    }

    public void removeTabSpecialClickListener() {
        tabSpecialClickListener = null;
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    /**
     * Old tab views and the old pager's listener are removed before the new pager is wired, so
     * repeated calls do not stack listeners or duplicate tabs. Passing null clears the tabs and
     * leaves none.
     */
    public void setViewPager(ViewPager viewPager, List<SlidingTabInfo> tabInfos) {
        this.tabInfos = tabInfos;
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalPageListener);
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(internalPageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            populateTabStrip();
        }
    }

    /**
     * 按列表刷新标题和小红点
     */
    public void refreshTabPoint2(List<SlidingTabInfo> tabInfos) {
        // Only existing tab views are updated, up to the shorter of the view count and the list
        // size. A null list is stored and does nothing more.
        this.tabInfos = tabInfos;
        if (tabInfos == null) {
            return;
        }
        for (int i = 0; i < tabStrip.getChildCount() && i < tabInfos.size(); i++) {
            bindTab(tabStrip.getChildAt(i), tabInfos.get(i).getTitle(), tabInfos.get(i).isHasPoint());
        }
    }

    /**
     * With no adapter, no tabs are built; one tab view is created per adapter page.
     */
    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        OnClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            } else {
                tabView = createDefaultTabView(getContext());
            }
            String title;
            boolean hasPoint = false;
            // An entry in the list overrides the adapter title for its index. Pages beyond the
            // list use getPageTitle, with null shown as an empty title and no dot.
            if (tabInfos != null && i < tabInfos.size()) {
                title = tabInfos.get(i).getTitle();
                hasPoint = tabInfos.get(i).isHasPoint();
            } else {
                CharSequence pageTitle = adapter.getPageTitle(i);
                title = pageTitle == null ? "" : pageTitle.toString();
            }
            bindTab(tabView, title, hasPoint);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // With even distribution, zero width and weight 1 split the strip equally; otherwise
            // each tab wraps its content.
            if (distributeEvenly) {
                lp.width = 0;
                lp.weight = 1;
            }
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView, lp);
            // Only the pager's current page starts selected; later changes are handled in
            // onPageSelected.
            tabView.setSelected(i == viewPager.getCurrentItem());
        }
    }

    private void bindTab(View tabView, String title, boolean hasPoint) {
        // The title view is looked up by id, and the tab view itself is used when it is a
        // TextView; default tabs take that path.
        TextView titleView = tabViewTextViewId != 0 ? (TextView) tabView.findViewById(tabViewTextViewId) : null;
        if (titleView == null && tabView instanceof TextView) {
            titleView = (TextView) tabView;
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        View pointView = tabViewPointViewId != 0 ? tabView.findViewById(tabViewPointViewId) : null;
        if (pointView != null) {
            pointView.setVisibility(hasPoint ? View.VISIBLE : View.GONE);
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(16);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Once attached, the row scrolls to the current page, because it may have been built
            // before it could scroll.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // Only the first tab at rest sits flush left; any other position leaves titleOffset of
            // room on the left.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * The last scroll state is kept so onPageSelected can tell a drag or settle, which
         * onPageScrolled already tracks, from an immediate jump.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // The extra offset is the fraction of the current tab's width already paged. For
            // example, at offset 0.5 on a 200px tab, the row scrolls 100px past that tab's left
            // edge, minus titleOffset.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While idle, no scroll callbacks will follow, so the indicator and the scroll are set
            // directly here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tab's index is found by identity in the strip, and a registered special listener
            // takes the click instead of the pager.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    if (tabSpecialClickListener != null) {
                        tabSpecialClickListener.onSpecialClick(i);
                    } else if (viewPager != null) {
                        viewPager.setCurrentItem(i);
                    }
                    return;
                }
            }
        }
    }

    /** 放选项卡的横向条，并画选中指示线 */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorThickness;
        /**
         * Colour defaults; underlineWidth 0 means the indicator is as wide as its tab.
         */
        int[] indicatorColors = {Color.parseColor("#33B5E5")};
        int underlineWidth;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips its own onDraw unless this is cleared, and the indicator is
            // drawn there.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorThickness = dp(2);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        private int colorAt(int position) {
            // Taking abs before the modulo keeps the index in range even for a negative position.
            return indicatorColors[Math.abs(position) % indicatorColors.length];
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int childCount = getChildCount();
            // This guards against a selected position left over from a larger tab set after the
            // tabs were rebuilt.
            if (childCount == 0 || selectedPosition >= childCount) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            int color = colorAt(selectedPosition);
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View next = getChildAt(selectedPosition + 1);
                // The indicator edges blend toward the next tab by the page offset. For example,
                // at offset 0.25 with the current tab at 0–100 and the next at 100–220, left = 25
                // and right = 0.25·220 + 0.75·100 = 130.
                left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
            }
            // A fixed width is applied only when it is narrower than the blended span, and it is
            // kept centred. For example, 40px over 25–130 gives 57.5–97.5.
            if (underlineWidth > 0 && underlineWidth < right - left) {
                float center = (left + right) / 2f;
                left = center - underlineWidth / 2f;
                right = center + underlineWidth / 2f;
            }
            indicatorPaint.setColor(color);
            int height = getHeight();
            // The indicator is drawn along the strip's bottom edge, indicatorThickness pixels
            // tall.
            canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
        }
    }
}
