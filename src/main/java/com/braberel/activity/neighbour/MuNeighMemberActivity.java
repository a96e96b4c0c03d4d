/*
 * Shows a club's members in a ViewPager of MuNeighMemberFragment pages. A role of "1" or "3" gets
 * two tabs, checked (type 1) and not checked (type 0), with the tab strip visible. Any other role,
 * including a missing one, gets a single type-1 page and a hidden strip. A non-empty page extra
 * asks for the second page; initialized sets the title bar.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

public class MuNeighMemberActivity extends BaseActivity {
    private String myRole;
    private String neighborClubId;
    private ViewPager viewpager;
    private UMTabLayout umTabLayout;
    private Context mContext;
    private String[] titles = null;
    private String onJoin;
    private String page;
    private ArrayList<Fragment> fragmentsList;

    @Override
    protected int getLayoutId() {
        return R.layout.work_room_layout;
    }

    @Override
    protected void setupViews() {
        mContext = this;
        myRole = getIntent().getStringExtra("myRole");
        onJoin = getIntent().getStringExtra("onJoin");
        page = getIntent().getStringExtra("page");
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(),R.color.common_tab_indicator));
        umTabLayout.setVisibility(View.VISIBLE);

        fragmentsList = new ArrayList<>();
        // Evaluates as (myRole != null && "1".equals(myRole)) || "3".equals(myRole); a null role
        // fails both tests because equals is called on the literal.
        if (myRole != null && "1".equals(myRole)  || "3".equals(myRole)) {
            titles = new String[2];
            titles[0] = getString(R.string.has_checked);
            titles[1] = getString(R.string.not_check);

            Fragment fragmentCheck = MuNeighMemberFragment.newInstance(1, neighborClubId, myRole, onJoin, page);
            Fragment fragmentNotCheck = MuNeighMemberFragment.newInstance(0, neighborClubId, myRole, onJoin, page);

            fragmentsList.add(fragmentCheck);
            fragmentsList.add(fragmentNotCheck);
            umTabLayout.setVisibility(View.VISIBLE);
        } else {
            Fragment fragment = MuNeighMemberFragment.newInstance(1, neighborClubId, myRole, onJoin, page);
            fragmentsList.add(fragment);
            // One page needs no tab titles, so an empty array is passed.
            titles = new String[0];
            umTabLayout.setVisibility(View.GONE);
        }
        viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles));
        umTabLayout.setViewPage(viewpager);
        if (!TextUtils.isEmpty(page)) {
            // With a single page, ViewPager clamps index 1 to the last item, so the only page is
            // shown.
            viewpager.setCurrentItem(1);
        } else {
            viewpager.setCurrentItem(0);
        }
        // Puts the tab strip into the big title area that isBigTitle enables.
        mBigTitleContainer.setTabView(umTabLayout);
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(MuNeighMemberActivity.this, "");
        setBitTitle(getString(R.string.neighbours_members));
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

}
