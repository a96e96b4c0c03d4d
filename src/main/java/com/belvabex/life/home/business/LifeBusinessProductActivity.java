package com.belvabex.life.home.business;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.LifeHomeCustomPagerAdapter;
import com.belvabex.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The life tab's product lists on a screen of their own (service icon 148, titled with the icon's
 * name): the hot, new and group-buy pages of LifeBusinessProductFragment, pulled down to refresh.
 */
@Route(path = "/uama_life/LifeBusinessProductActivity")
public class LifeBusinessProductActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.business_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView mUamaRefreshView;

    private final List<LifeBusinessProductFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.life_business_product_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.setTitle(getIntent().getStringExtra("subjectName"));
        // the type codes of the life tab: 0 hot, 1 new, 2 group buy
        fragments.add(LifeBusinessProductFragment.newInstance("0"));
        fragments.add(LifeBusinessProductFragment.newInstance("1"));
        fragments.add(LifeBusinessProductFragment.newInstance("2"));
        mViewPager.setAdapter(new LifeHomeCustomPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(2);
        mUamaRefreshView.addOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        for (LifeBusinessProductFragment fragment : fragments) {
            fragment.onRefresh();
        }
        mUamaRefreshView.refreshComplete();
    }
}
