package com.lannelor.information.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; the page titles (shown by the tab strip) are set separately
 * and matched to the fragments by index.
 */
public class ListFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private String[] pageTitle;

    public ListFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setPageTitle(String[] pageTitle) {
        this.pageTitle = pageTitle;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (pageTitle == null || position >= pageTitle.length) {
            return null;
        }
        return pageTitle[position];
    }
}
