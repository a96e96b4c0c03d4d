/*
 * Hosts two fragments for one enterprise in a swipeable pager with a tab strip, and both fragments
 * are created with the orgId taken from the launching intent. The tabTitles array supplies the
 * titles to both the pager adapter and the tab strip, so its order must match the order of the
 * fragment list.
 */
package com.braberel.activity.server.headhunter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An enterprise's recruitment (from its organisation's menu, with the "orgId" extra): its job
 * posts (JobListFragment) and the resumes sent to them (ResumeFragment), one tab each.
 */
public class CompanyRecruitActivity extends BaseActivity {

    private final String[] tabTitles = {"职位管理", "简历管理"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_history;
    }

    @Override
    protected void initialized() {
        String orgId = getIntent().getStringExtra("orgId");
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("招聘管理");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(JobListFragment.newInstance(orgId));
        fragments.add(ResumeFragment.newInstance(orgId));
        UMTabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Keeping both pages alive means neither fragment is destroyed and reloaded when the user
        // swipes between the tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles));
        List<SlidingTabInfo> tabInfos = new ArrayList<>();
        // Builds one tab entry per title, in the same order in which the fragments were added.
        for (String title : tabTitles) {
            SlidingTabInfo info = new SlidingTabInfo();
            info.setTitle(title);
            tabInfos.add(info);
        }
        tabLayout.setViewPage(viewPager, tabInfos);
    }
}
