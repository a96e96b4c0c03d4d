/*
 * Shows one car in two tabs, one with its details and one with its parking violation records, plus
 * an edit action in the title bar. The car and the starting tab come in through the intent. The
 * edit button opens the add screen with the current car and is shown only while the first tab is
 * selected. updateCar lets other code replace the car that edit will send.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.Car;

import java.util.ArrayList;

@Route(path = "/uama_mine/MineCarDetailActivity")
public class MineCarDetailActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.tabs_interaction)
    UMTabLayout slidingTabs;
    @BindView(R2.id.vp_mine_interaction)
    ViewPager viewpager;
    final String title = "车辆详情";
    private Car car;
    int index = 0;//点击哪一个TAB 进入详情
    private ArrayList<Fragment> fragmentsList;
    /**
     * Kept in a field so onPageSelected can restore the same edit button when the user returns to
     * the first tab.
     */
    View.OnClickListener mOnClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_detail;
    }

    @Override
    protected void initialized() {
        car = (Car) getIntent().getSerializableExtra("car");
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Reads the car field at click time, so a car set through updateCar is the one
                // sent to the edit screen.
                b.putSerializable("car", car);
                ArouterUtils.startActivity("/uama_mine/MineCarAddActivity", b);
            }
        };
        mTitleBar.customStyleWithRightText(this, title, "编辑", mOnClickListener);
        index = getIntent().getIntExtra("index", 0);

        // Registered before setCurrentItem, so starting on the second tab goes through
        // onPageSelected and removes the edit button.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mTitleBar.customStyleWithRightText(MineCarDetailActivity.this, title, "编辑", mOnClickListener);
                } else {
                    mTitleBar.customStyleWithLeftNoRight(MineCarDetailActivity.this, title);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With only two pages, this keeps both fragments alive, so swiping never rebuilds them.
        viewpager.setOffscreenPageLimit(4);
        fragmentsList = new ArrayList<>();
        // Must follow the order of titles: index 0 is the info tab and index 1 is the records tab.
        fragmentsList.add(MineCarInfoFragment.newInstance(car));
        fragmentsList.add(MineCarIllegalFragment.newInstance(car));
        viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, titles));
        slidingTabs.setViewPage(viewpager);

        // index is 0 when the intent carries no value, which opens the info tab.
        viewpager.setCurrentItem(index);
    }

    /**
     * Tab labels, listed in the same order as the fragments.
     */
    public static String[] titles = new String[]{"车辆信息", "违停记录"};

    public void updateCar(Car car){
        // Changes only the field; the fragments, which were built from the car given at creation,
        // are left as they are.
        this.car = car;
    }
}
