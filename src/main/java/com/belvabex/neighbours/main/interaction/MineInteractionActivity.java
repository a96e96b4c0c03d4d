/*
 * Hosts three tabs in a ViewPager: the user's posts, comments and applications. The tab titles
 * come from a string array in the same order as the pages. initialized builds the pages and links
 * the tab bar to the pager. An H5ActiveBackEvent of type 1 or 2 switches back to the first tab,
 * and the registration made in initialized is undone in onDestroy.
 */
package com.belvabex.neighbours.main.interaction;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.event.H5ActiveBackEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_neighbour/MineInteractionActivity")
public class MineInteractionActivity extends NormalBigTitleActivity{

    private ArrayList<Fragment> fragmentsList;
    @BindView(R.id.tabs_interaction) UMTabLayout slidingTabs;
    @BindView(R.id.vp_mine_interaction) ViewPager viewpager;

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_my_interaction_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_my_interacts);
    }

    @Override
    protected void initialized() {
        // A limit of 4 is more than the three pages need, so every page stays alive and none is
        // rebuilt when the user switches tabs.
        viewpager.setOffscreenPageLimit(4);
        fragmentsList = new ArrayList<>();
        fragmentsList.add(MinePublishFragment.newInstance());
        fragmentsList.add(MineCommentFragment.newInstance());
        fragmentsList.add(MineInteractionApplyFragment.newInstance());
        // Titles are matched to pages by index, so the array must list them in the order the
        // fragments are added.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(),fragmentsList,
                getResources().getStringArray(R.array.my_neighbours_tabs));
        viewpager.setAdapter(adapter);
        slidingTabs.setViewPage(viewpager);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(H5ActiveBackEvent actionEvent) {
        // Index 0 is the MinePublishFragment page; any other event type is ignored.
        if(actionEvent.type == 1 || actionEvent.type == 2)viewpager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
