/*
 * Pages a ViewPager over a caller-supplied list of fragments, with FragmentStatePagerAdapter
 * creating each page and saving its state as it is shown, and labels each page from the titles
 * array at the same index.
 */
package com.belvabex.common.commonAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, with one tab title per fragment.
 */
public class CommonFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no null check here, because getCount returns 0 for a null list and the pager
        // then never asks for a position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles or fewer titles than fragments give "" instead of an index error; with three
        // fragments and two titles, position 2 gets "".
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
