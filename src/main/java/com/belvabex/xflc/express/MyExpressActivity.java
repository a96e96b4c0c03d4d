/*
 * Shows the user's parcels in three tabs under a big title, each tab a MyExpressFragment with its
 * own state filter. After the layout is bound, initialized builds the fragments and attaches them
 * to the pager with titles from the mine_express string array. It then links the tab strip and
 * logs an analytics event each time a page is selected.
 */
package com.belvabex.xflc.express;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的快递
 */

public class MyExpressActivity extends NormalBigTitleActivity {
    @BindView(R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void initialized() {
        InitViewPager();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_express_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_my_express);
    }

    private void InitViewPager() {
        List<Fragment> fragmentsList = new ArrayList<>();
        // Type "" loads every parcel, while "0" and "1" filter by acceptance state; this order
        // must match the titles in R.array.mine_express.
        Fragment fragment1 = MyExpressFragment.newInstance("");
        Fragment fragment2 = MyExpressFragment.newInstance("0");
        Fragment fragment3 = MyExpressFragment.newInstance("1");
        fragmentsList.add(fragment1);
        fragmentsList.add(fragment2);
        fragmentsList.add(fragment3);
        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),
                fragmentsList,
                getResources().getStringArray(R.array.mine_express)));
        umTab.setViewPage(viewPager);
        // With three pages, a limit of 2 keeps all three fragments alive whichever page is shown.
        viewPager.setOffscreenPageLimit(2);
        mBigTitleContainer.setTabView(umTab);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes the same array used for the titles, so that array needs at
                // least three entries.
                String[] strings = getResources().getStringArray(R.array.mine_express);
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_express_tab_click", "tabName", strings[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
