/*
 * Shows the user's fitment screen as two swipeable tabs, a log list and a members list, under a
 * title bar whose right-hand text opens the fitment notice page. initialized sets up the title
 * bar, fills the tab titles and only then builds the pager. The adapter takes the titles and
 * fragments as two lists in the same order, so index 0 pairs the log title with the log fragment.
 * Choosing the members tab or the guide link also records an analytics event.
 */
package com.braberel.activity.server.fitment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.fragment.FitmentLogFragment;
import com.braberel.fragment.FitmentMembersFragment;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFitmentAcitivity extends BaseActivity {
    /**
     * Assigned by MyFitmentAcitivity_ViewBinding from these layout ids.
     */
    @BindView(R.id.tab_my_fitment)
    UMTabLayout tabMyFitment;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Index-aligned with the fragment list built in InitViewPager.
     */
    private List<String> tittleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_fitment_layout;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithRightText(this, getString(R.string.my_fitment), getString(R.string.fitment_guide), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");
                LotuseeAndUmengUtils.onV40Event(MyFitmentAcitivity.this, "remodel_information_notice_click");
            }
        });
        makeTitleData();
        InitViewPager();
    }

    private void makeTitleData() {
        tittleList.add(getString(R.string.fitment_log));
        tittleList.add(getString(R.string.fitment_members));
    }

    private void InitViewPager() {
        List<Fragment> fragmentsList = new ArrayList<Fragment>();
        Fragment fitmentLogFragment = new FitmentLogFragment();
        Fragment fitmentMembersFragment = new FitmentMembersFragment();
        fragmentsList.add(fitmentLogFragment);
        fragmentsList.add(fitmentMembersFragment);
        MyFragmentPagerAdapter mAdapetr = new MyFragmentPagerAdapter(getSupportFragmentManager(), tittleList, fragmentsList);
        mViewPager.setAdapter(mAdapetr);
        tabMyFitment.setViewPage(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 1 is the members fragment, the second one added.
                if (position == 1){
                    LotuseeAndUmengUtils.onV40Event(MyFitmentAcitivity.this, "remodel_information_personel_list_click");
                }
            }
        });
    }

}
