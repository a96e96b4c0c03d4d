/*
 * Hosts two MyPassFragment pages in a ViewPager, typed FROM_MY (0) and FROM_OTHER (1) and titled
 * from tabArray. A UMTabLayout drives the pager and is placed in the big-title container.
 * initialized() runs setupViews(), which fills tabArray before InitViewPager() because the adapter
 * takes the titles from it. Each page selection logs an analytics event carrying that tab's title.
 */
package com.belvabex.applet.visitor;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理
 */
@Route(path = "/applet/MyPassActivity")
public class MyPassActivity extends NormalBigTitleActivity {
    /**
     * Passed to MyPassFragment.newInstance and sent by it as the type parameter of the pass list
     * request.
     */
    public static final int FROM_MY = 0;
    public static final int FROM_OTHER = 1;
    private ArrayList<Fragment> fragmentsList;
    private ViewPager mPager;//页卡内容
    private List<SlidingTabInfo> tabInfos;
    private String[] tabArray;
    UMTabLayout um_tab;

    public int getContentLayoutId() {
        return R.layout.visitor_my_pass;
    }

    public String getBigTitle() {
        return getString(R.string.pass_check_record);
    }

    protected void setupViews() {
        um_tab = (UMTabLayout) findViewById(R.id.um_tab);
        // Title order must match the fragment order in InitViewPager, since the adapter and
        // onPageSelected both index this array by page position.
        tabArray = new String[] {getString(R.string.my_not_arrive_custom), getString(R.string.my_arrive_custom)};
        InitViewPager();
        um_tab.setViewPager(mPager);
        um_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position indexes tabArray directly, so a page count beyond its two titles would
                // throw here.
                LotuseeAndUmengUtils.onV40MapEvent(mContext,"mine_my_pass_tab_click","tabName",tabArray[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBigTitleContainer.setTabView(um_tab);
    }

    private void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<>();
        Fragment first = MyPassFragment.newInstance(FROM_MY);
        Fragment second = MyPassFragment.newInstance(FROM_OTHER);
        fragmentsList.add(first);
        fragmentsList.add(second);
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, tabArray));
    }

    @Override
    protected void initialized() {
        setupViews();
    }
}
