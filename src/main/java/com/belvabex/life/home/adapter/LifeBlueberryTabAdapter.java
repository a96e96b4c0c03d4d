/*
 * Serves a ViewPager from a prebuilt fragment list through FragmentStatePagerAdapter, which may
 * destroy distant pages and save their state, and labels each tab from the TypeInfo at the same
 * index.
 */
package com.belvabex.life.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvabex.common.entity.TypeInfo;

import java.util.List;

/**
 * Pager adapter of the knowledge ("blueberry") list: one list fragment per type, titled with
 * that type's name.
 */
public class LifeBlueberryTabAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<TypeInfo> types;

    public LifeBlueberryTabAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<TypeInfo> types) {
        super(fm);
        this.fragments = fragments;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The fragment list alone sets the page count; a null list gives zero pages, and the type
        // list may be shorter.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types != null && position < types.size() ? types.get(position).getTypeName() : "";
    }
}
