package com.belvabex.life;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over the life tab's fixed list of page fragments; the list order is the page
 * index.
 */
public class LifeHomeCustomPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragmentList;

    public LifeHomeCustomPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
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
}
