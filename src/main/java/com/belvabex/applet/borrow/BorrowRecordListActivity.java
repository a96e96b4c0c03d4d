/*
 * Hosts three borrow-record tabs in a ViewPager, each a BorrowRecordFragment for one lend status.
 * The activity opens on the tab given by the pageIndex extra, or 0 when the extra is absent.
 */
package com.belvabex.applet.borrow;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

@Route(path = "/applet/BorrowRecordListActivity")
public class BorrowRecordListActivity extends BaseActivity {

    private TitleBar titleBar;
    private ViewPager mPager;
    UMTabLayout um_tab;
    private ArrayList<Fragment> fragmentsList;
    private String[] tabArray;
    int pageIndex=0;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_borrow_record_list_activity;
    }

    @Override
    protected void initialized() {
        pageIndex=getIntent().getIntExtra("pageIndex",0);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.butler_borrow_record);
        um_tab = findViewById(R.id.um_tab);
        // Titles must stay in the same order as the fragments built in InitViewPager: waiting to
        // borrow, waiting to return, returned.
        tabArray= new String[]{"待借用", "待归还", "已归还"};
        InitViewPager();
        // Called after InitViewPager so the pager already has its adapter and pages when the tab
        // layout is bound to it.
        um_tab.setViewPager(mPager);
    }


    private void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<>();
        // Each argument is the lend status its tab queries, matching statuses 0, 1 and 2 in the
        // fragment's card layout.
        Fragment fragment1 = BorrowRecordFragment.newInstance(0);
        Fragment fragment2 = BorrowRecordFragment.newInstance(1);
        Fragment fragment3 = BorrowRecordFragment.newInstance(2);
        fragmentsList.add(fragment1);
        fragmentsList.add(fragment2);
        fragmentsList.add(fragment3);
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList,tabArray));
        // ViewPager clamps an out-of-range pageIndex, so the first or last tab is shown instead.
        mPager.setCurrentItem(pageIndex);
    }


}
