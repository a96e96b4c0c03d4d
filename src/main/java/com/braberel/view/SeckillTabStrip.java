/*
 * Shows a horizontally scrolling row of time-slot tabs driven by a ViewPager whose pages each hold
 * three click targets. Swiping the pager scrolls the tab row in step. setTabs sizes the pager to
 * the tab count and builds tabs.size()+2 tab views, the last two being placeholders with no bean.
 * When a page is selected, the selected look moves from the previous tab view to the new one and
 * the index goes to OnTabChangeListener. A click on a page target maps back to a tab index and
 * selects the matching page.
 */
package com.braberel.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.SeckillTabBean;

import java.util.List;

public class SeckillTabStrip extends FrameLayout {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;
    @BindView(R.id.tabs_container)
    LinearLayout tabsContainer;

    /**
     * Receives the new page index from onPageSelected; may be null.
     */
    private OnTabChangeListener listener;

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * On page p the three targets stand for tabs p, p+1 and p+2, so the pager has one page per
     * real tab, not one per group of three.
     */
    static class TabViewPagerAdapter extends PagerAdapter {

        public interface Listener {

            void onTabClick(int position);
        }

        private Listener listener;
        private int count;

        public TabViewPagerAdapter(Listener listener) {
            this.listener = listener;
        }

        /**
         * notifyDataSetChanged makes the ViewPager read getCount again; changing only the field
         * would leave it with a stale page count.
         */
        public void setCount(int count) {
            this.count = count;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.seckill_tab_pager_view, container, false);
            // The page view is added to the container and returned as its own key, which
            // isViewFromObject and destroyItem rely on.
            container.addView(view);
            view.findViewById(R.id.tab_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(position);
                    }
                }
            });
            view.findViewById(R.id.tab_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Indexes past the last real tab are not filtered here but in the strip's
                        // listener.
                        listener.onTabClick(position + 1);
                    }
                }
            });
            view.findViewById(R.id.tab_three).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(position + 2);
                    }
                }
            });
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private int tabWidth;

    private TabViewPagerAdapter pagerAdapter;

    public SeckillTabStrip(Context context) {
        super(context);
        init(context);
    }

    public SeckillTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeckillTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.seckill_tab_strip, this);
        // Must follow inflate so the bound ids already exist under this view; ButterKnife then
        // fills the @BindView fields.
        ButterKnife.bind(this);
        // Each tab is a third of the screen width, so three tabs fill a screen-wide row.
        tabWidth = getResources().getDisplayMetrics().widthPixels / 3;
        pagerAdapter = new TabViewPagerAdapter(new TabViewPagerAdapter.Listener() {
            @Override
            public void onTabClick(int position) {
                // The container holds size+2 children, so this rejects every index at or past the
                // real tab count: with 4 tabs there are 6 children, and index 4 or 5 (a
                // placeholder) is ignored.
                if (position >= tabsContainer.getChildCount() - 2) {
                    return;
                }
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Holds the selected tab between callbacks; it lives in this listener and starts at 0,
            // matching the tab setTabs marks selected.
            int currentSelectedPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dividing positionOffsetPixels by 3 moves the row one tab width per full page
                // swipe when the pager is as wide as the screen; e.g. page 2, half swiped on a
                // 1080 px screen, scrolls to 2*360 + 540/3 = 900.
                scrollView.scrollTo((position * tabWidth) + (positionOffsetPixels / 3), 0);
            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page is ignored, so the listener only hears actual
                // changes.
                if (position == currentSelectedPosition) {
                    return;
                }
                // getChildAt gives null for a missing child, which setTabState tolerates; a null
                // bean keeps the existing texts and only toggles the selected look.
                setTabState(tabsContainer.getChildAt(currentSelectedPosition), null, false);
                setTabState(tabsContainer.getChildAt(position), null, true);
                currentSelectedPosition = position;
                if (listener != null) {
                    listener.onTabChanged(currentSelectedPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setTabs(List<SeckillTabBean> tabs) {
        // The count is set before the views are rebuilt; an empty list leaves a zero-page pager
        // and no tab views.
        pagerAdapter.setCount(tabs.size());
        tabsContainer.removeAllViews();
        if (tabs.size() == 0) {
            return;
        }
        // The two extra iterations build placeholders with a null bean.
        for (int i = 0; i < tabs.size() + 2; i++) {
            SeckillTabBean tab = null;
            if (i < tabs.size()) {
                tab = tabs.get(i);
            }
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.seckill_tab_item, tabsContainer, false);
            // selected is true only for a bean equal to tabs.get(0); placeholders pass
            // indexOf(null), which is -1 when the list holds no nulls.
            setTabData(tabView, tab, tabs.indexOf(tab) == 0, i, tabs.size());
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            layoutParams.width = tabWidth;
            tabView.setLayoutParams(layoutParams);
            tabsContainer.addView(tabView);
        }
        // Not animated. If the pager is already on page 0, no onPageSelected fires, so the first
        // tab's look comes only from setTabData.
        viewPager.setCurrentItem(0, false);
    }

    private void setTabData(View tabView, SeckillTabBean bean, boolean selected, int position, int size) {
        LinearLayout timeLayout = tabView.findViewById(R.id.time_layout);
        TextView inPreparationView = tabView.findViewById(R.id.int_preparation);
        if (bean == null) {
            timeLayout.setVisibility(GONE);
            inPreparationView.setVisibility(VISIBLE);
            // The first placeholder (position == size) is drawn at 0.6 alpha and the second at
            // 0.3.
            if (position == size) {
                inPreparationView.setAlpha(0.6f);
            } else {
                inPreparationView.setAlpha(0.3f);
            }
        } else {
            timeLayout.setVisibility(VISIBLE);
            inPreparationView.setVisibility(GONE);
            setTabState(tabView, bean, selected);
        }
    }

    /**
     * With a null bean only the selected state of the time and day views changes; their texts are
     * left as they are.
     */
    private void setTabState(View tabView, SeckillTabBean bean, boolean selected) {
        if (tabView == null) {
            return;
        }
        TextView timeView = tabView.findViewById(R.id.time);
        TextView dayView = tabView.findViewById(R.id.day);
        if (timeView != null) {
            timeView.setSelected(selected);
            if (bean != null) {
                timeView.setText(bean.getStartClock());
            }
        }
        if (dayView != null) {
            dayView.setSelected(selected);
            if (bean != null) {
                dayView.setText(bean.getStartDay(getContext()));
            }
        }
    }

    public void setCurrentItem(int position) {
        // Goes through the pager, so the page-change listener updates tab states and notifies the
        // listener just as a swipe would.
        viewPager.setCurrentItem(position);
    }

    public interface OnTabChangeListener {
        void onTabChanged(int position);
    }

}
