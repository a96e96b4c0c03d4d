/*
 * Hosts five profile tabs in a ViewPager with a sliding tab strip and a drop-down type picker:
 * base, family, car, warehouse and job information. initialized builds the tab titles from string
 * resources, then runs initTypeData, InitViewPager and InitTabView in that order, because the
 * picker data and the pager adapter need typeStrs and the tab strip needs mPager. Titles, picker
 * entries and fragments share one index order, so position n means the same tab everywhere.
 * Special clicks reported by the tab strip go to onSpecialClick, which blocks switching while the
 * base information fragment reports changed data.
 */
package com.belvabex.mine.complete;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.TitleBar;
import com.braberel.view.TypePopupWindow;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.common.view.indicator.SlidingTabLayout;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_mine/CompleteInfomationActivity")
public class CompleteInfomationActivity extends BaseActivity implements View.OnClickListener, SlidingTabLayout.TabSpecialClickListener {

    @BindView(R2.id.tb_title)
    TitleBar tbTitle;
    UMTabLayout slidingTabLayout;
    LinearLayout LLTypeSelect;

    private ViewPager mPager;
    private CommonFragmentAdapter mPagerAdapter;
    private List<SlidingTabInfo> typeInfos;
    /**
     * Index of the tab last chosen in the drop-down, passed back to the popup each time it is
     * shown; only the popup's change callback updates it.
     */
    public int selectPosition = 0;
    BaseInfomationFragment baseInfomationFragment;
    FamilyInfomationFragment familyInfomationFragment;
    CarInfomationFragment carInfomationFragment;
    WarehouseInfomationFragment warehouseInfomationFragment;
    JobInfomationFragment jobInfomationFragment;

    /**
     * Built in initialized(), once mContext is set (it is null while the fields are initialized).
     */
    private String[] typeStrs;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_complete_infomation;
    }

    @Override
    protected void initialized() {
        // The order must match the fragment order in InitViewPager, because onPageSelected uses
        // the pager position to index this array.
        typeStrs = new String[]{mContext.getString(R.string.uama_mine_base_info), mContext.getString(R.string.uama_mine_family_info),
                mContext.getString(R.string.uama_mine_car_info), mContext.getString(R.string.uama_mine_warehouse_info), mContext.getString(R.string.uama_mine_work_info)};
        tbTitle.setTitle(getString(R.string.complete_infomation));
        initTypeData();
        InitViewPager();
        InitTabView();
    }

    private void initTypeData() {
        // Builds one SlidingTabInfo per title, in the same order, for the drop-down picker.
        typeInfos = new ArrayList<>();
        for (String typeStr : typeStrs) {
            SlidingTabInfo info = new SlidingTabInfo();
            info.setTitle(typeStr);
            typeInfos.add(info);
        }
    }

    private void InitTabView() {
        // Runs after InitViewPager, since setViewPager needs mPager to be assigned.
        slidingTabLayout = (UMTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_green));
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(mPager);
        slidingTabLayout.registTabSpecialClickListener(this);
        ImageView iv_menu_down = (ImageView) findViewById(R.id.iv_menu_down);
        iv_menu_down.setOnClickListener(this);
        LLTypeSelect = (LinearLayout) findViewById(R.id.ll_type_select);
        LLTypeSelect.setOnClickListener(this);
    }

    private void InitViewPager() {
        List<Fragment> fragmentsList = new ArrayList<Fragment>();
        baseInfomationFragment = new BaseInfomationFragment();
        familyInfomationFragment = new FamilyInfomationFragment();
        carInfomationFragment = new CarInfomationFragment();
        warehouseInfomationFragment = new WarehouseInfomationFragment();
        jobInfomationFragment = new JobInfomationFragment();
        fragmentsList.add(baseInfomationFragment);
        fragmentsList.add(familyInfomationFragment);
        fragmentsList.add(carInfomationFragment);
        fragmentsList.add(warehouseInfomationFragment);
        fragmentsList.add(jobInfomationFragment);
        mPager = (ViewPager) findViewById(R.id.vPager);
        mPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, typeStrs);
        mPager.setAdapter(mPagerAdapter);
        // With five pages, a limit of 5 keeps every fragment alive while switching, so each keeps
        // its loaded list and state instead of being rebuilt.
        mPager.setOffscreenPageLimit(5);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs a tab-click event carrying the selected tab's title. position indexes
                // typeStrs, so it stays valid only while the titles and fragments have the same
                // count.
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_order_tab_click", "tabName", typeStrs[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_menu_down) {
            // The ll_type_select overlay stays visible while the popup is open; the dismiss
            // callback hides it, and tapping the overlay itself closes the popup.
            findViewById(R.id.ll_type_select).setVisibility(View.VISIBLE);
            TypePopupWindow.getInstance().showTabTypePopupWindow(slidingTabLayout, mContext, typeInfos, new TypePopupWindow.DataChangeListener() {
                @Override
                public void change(int position) {
                    // Updates the stored index and the pager together, so the picker opens on the
                    // shown tab next time.
                    selectPosition = position;
                    mPager.setCurrentItem(position);
                }

                @Override
                public void dismiss() {
                    findViewById(R.id.ll_type_select).setVisibility(View.GONE);
                }
            }, selectPosition);
        } else if (i == R.id.ll_type_select) {
            TypePopupWindow.getInstance().dismissPop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // slidingTabLayout is assigned only in InitTabView, so the check covers a destroy before
        // that ran.
        if (slidingTabLayout != null) {
            slidingTabLayout.removeTabSpecialClickListener();
        }
    }

    @Override
    public void onSpecialClick(int position) {
        // While the base information fragment reports changed data, a tab tap shows a toast and
        // the pager stays on its page; otherwise the pager moves to the tapped tab.
        if (baseInfomationFragment.isChangeData()) {
            ToastUtil.show(mContext, R.string.uama_mine_edit_over_tips);
        } else {
            mPager.setCurrentItem(position);
        }

    }
}
