/*
 * Feeds a ViewPager with fragments from a caller-supplied list and optional tab titles, holding a
 * reference to that list rather than a copy.
 */
package com.braberel.activity.business.product.sku;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mList;
    private String[] titles;

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> mList) {
        super(fm);
        this.mList = mList;
    }
    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> mList, String[] titles) {
        super(fm);
        this.mList = mList;
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as POSITION_NONE makes notifyDataSetChanged drop and recreate all
        // pages from the list.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional; a missing array or an index past its end gives a null title.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }
}
