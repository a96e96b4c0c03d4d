/*
 * Builds the page for each tab by calling SeckillAndGroupBuyFragment.newInstance with that tab and
 * the shared productId. It also records which fragment is attached at each position so the screen
 * can reach it. An entry is added when the pager instantiates a page and dropped when the pager
 * destroys it, so getFragment gives null for any page not currently held.
 */
package com.braberel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.braberel.activity.home.SeckillAndGroupBuyFragment;
import com.braberel.domain.SeckillTabBean;

import java.util.List;

/**
 * One SeckillAndGroupBuyFragment per session tab; getFragment gives the page made for a position.
 */
public class SeckillPagerAdapter extends FragmentStatePagerAdapter {

    private final List<SeckillTabBean> tabs;
    private final String productId;
    private final SparseArray<SeckillAndGroupBuyFragment> fragments = new SparseArray<>();

    public SeckillPagerAdapter(FragmentManager fm, List<SeckillTabBean> tabs, String productId) {
        super(fm);
        this.tabs = tabs;
        this.productId = productId;
    }

    @Override
    public Fragment getItem(int position) {
        return SeckillAndGroupBuyFragment.newInstance(tabs.get(position), productId);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SeckillAndGroupBuyFragment fragment = (SeckillAndGroupBuyFragment) super.instantiateItem(container, position);
        // super.instantiateItem may return a fragment it already holds rather than one from
        // getItem, so the map is filled here and not in getItem.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public SeckillAndGroupBuyFragment getFragment(int position) {
        return fragments.get(position);
    }
}
