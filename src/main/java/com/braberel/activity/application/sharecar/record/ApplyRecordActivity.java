/*
 * Shows a tab strip over a ViewPager, with one ApplyRecordFragment for each entry in a title
 * string array. Each fragment is created with the integer at the same index in a parallel value
 * array as its status. The activity registers with EventBus in initialized and unregisters in
 * onDestroy. While registered, a RefreshApplyRecord event carrying an orderId is passed to every
 * fragment's refreshData. Selecting, unselecting or reselecting a tab restyles that tab's text by
 * reaching into the tab strip's child views.
 */
package com.braberel.activity.application.sharecar.record;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.EventModel;
import com.belvabex.common.view.TitleBar;
import com.lannelor.information.ui.adapter.ListFragmentPagerAdapter;
import com.lannelor.information.utils.ScreenUtils;
import com.lannelor.information.widget.TabLayout;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplyRecordActivity extends BaseActivity {

    private TabLayout tabLayout;
    private TitleBar titleBar;
    private ViewPager viewPager;
    private ListFragmentPagerAdapter tabAdapter;
    private ArrayList<Fragment> mFragments;
    /**
     * Status values parallel to the title array: entry i is the status given to the fragment of
     * tab i.
     */
    private int[] intArray;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_record;
    }

    @Override
    protected void initialized() {
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        titleBar = (TitleBar) findViewById(com.belvabex.base.R.id.title_bar);
        titleBar.customStyleWithLeftNoRight(this, "申请记录");
        tabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setSelectedTabIndicatorWidth(ScreenUtils.dp2px(this, 16));
        tabLayout.setTabIndicatorCorner(ScreenUtils.dp2px(this, 4));
        mFragments = new ArrayList<>();
        intArray = getResources().getIntArray(R.array.apply_record_title_value);
        String[] stringArray = getResources().getStringArray(R.array.apply_record_title);
        Fragment fragment;
        // The loop runs over the title array's length, so the value array needs at least as many
        // entries or intArray[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < stringArray.length; i++) {
            fragment = ApplyRecordFragment.getInstance(intArray[i]);
            mFragments.add(fragment);
        }
        tabAdapter = new ListFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        tabAdapter.setPageTitle(stringArray);//直接使用标题
        viewPager.setAdapter(tabAdapter);
        // Keeps up to five pages on each side of the current one, so neighbouring fragments stay
        // alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the tab strip's first child being a LinearLayout of tab views, and on
                // each tab view holding its TextView at index 1; the casts fail if that layout
                // changes.
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout firstChild = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) firstChild.getChildAt(1);
                textView.setTextAppearance(ApplyRecordActivity.this, R.style.style_tab_selected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout firstChild = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) firstChild.getChildAt(1);
                textView.setTextAppearance(ApplyRecordActivity.this, R.style.style_tab_unselected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting applies the selected style again, the same as onTabSelected.
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout firstChild = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView textView = (TextView) firstChild.getChildAt(1);
                textView.setTextAppearance(ApplyRecordActivity.this, R.style.style_tab_selected);
            }
        });
        // 设置默认选中
        tabLayout.getTabAt(0).select();
    }

    /**
     * With no threadMode set, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(EventModel event) {
        if (event != null) {
            if (event.getEvent() == EventModel.Event.RefreshApplyRecord) {
                // The unchecked cast relies on the poster sending a Map<String, String> with the
                // key orderId, which is what ApplyRecordFragment.cancelOrderSuccess(String)
                // builds.
                Map<String, String> data = (Map<String, String>) event.getData();
                String orderId = data.get("orderId");
                // Every tab gets the order id, even one whose list is empty; each fragment decides
                // from its own status what to do with it.
                for (int i = 0; i < mFragments.size(); i++) {
                    // The cast holds because initialized fills mFragments only with
                    // ApplyRecordFragment instances.
                    ApplyRecordFragment applyRecordFragment = (ApplyRecordFragment) mFragments.get(i);
                    applyRecordFragment.refreshData(orderId);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this subscriber so that later RefreshApplyRecord posts no longer reach it.
        EventBus.getDefault().unregister(this);
    }

}
