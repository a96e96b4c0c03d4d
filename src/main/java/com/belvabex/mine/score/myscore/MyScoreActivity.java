/*
 * Hosts two score-list pages under a large-title header with tabs. getRootView builds a
 * BigTitleContainer and wraps the activity layout through SimpleBigTitleHelper, so that container
 * exists before initialized runs and receives the tab view there. initialized creates one
 * MyScoreListFragment per filter string ("0" and "1"), pairs them with tab titles in a
 * CommonFragmentAdapter, and links the tab strip to the ViewPager.
 */
package com.belvabex.mine.score.myscore;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.mine.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_mine/MyScoreActivity")
public class MyScoreActivity extends BaseActivity {

    private CommonFragmentAdapter adapter;
    private List<Fragment> fragmentList;

    private String[] tabArray;
    SimpleBigTitleHelper bigTitleHelper;
    BigTitleContainer mBigTitleContainer;
    @BindView(R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    @Override
    protected View getRootView() {
        mBigTitleContainer = new BigTitleContainer(this);
        bigTitleHelper = new SimpleBigTitleHelper(mBigTitleContainer, getString(R.string.mine_score_details), R.layout.mine_activity_my_score);
        return mBigTitleContainer;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the content layout is handed to the title helper in getRootView
        // instead.
        return 0;
    }

    @Override
    protected void initialized() {
        // Titles are matched to fragments by position, so the array order must follow the order
        // the fragments are added below.
        tabArray = getResources().getStringArray(R.array.mine_score_detail);
        fragmentList = new ArrayList<>();
        fragmentList.add(MyScoreListFragment.newInstance("0"));
        fragmentList.add(MyScoreListFragment.newInstance("1"));

        adapter = new CommonFragmentAdapter(getSupportFragmentManager(),
                fragmentList, tabArray);

        umTab.setCustomTabView(com.belvabex.common.R.layout.common_tab_indicators_money, com.belvabex.common.R.id.tv_type, com.belvabex.common.R.id.iv_point);
        umTab.setSelectedIndicatorColors(ContextCompat.getColor(this, com.belvabex.common.R.color.common_tab_indicator));

        mBigTitleContainer.setTabView(umTab);

        viewPage.setAdapter(adapter);
        umTab.setViewPage(viewPage);
    }


}
