/*
 * Serves pages straight from the fragment list passed to the constructor, in list order. Tab
 * titles come from a parallel list that may be shorter or null.
 */
package com.belvabex.neighbours.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the neighbour screen's tabs: one fragment per tab, titled by the entry with the
 * same index in titles.
 */
public class NeighboursMainTabFragmentAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;
    private final List<String> titles;

    public NeighboursMainTabFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's instance. FragmentPagerAdapter only asks for it when no fragment
        // for that position is attached yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles become empty: with three fragments and two titles, position 2 shows ''.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
