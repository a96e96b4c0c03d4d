package com.belvabex.life.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments with one tab title each; the titles and the fragments are
 * paired by index, so both lists must have the same length.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titleList;
    private final List<Fragment> fragmentList;

    public CustomFragmentPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
        super(fm);
        this.titleList = titleList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList != null && position < titleList.size() ? titleList.get(position) : "";
    }
}
