/*
 * Hosts a tab strip over a ViewPager of PartyInfoFragment pages. initialized() reads the type and
 * title from the intent and asks the presenter for tabs. When the presenter calls
 * setDataAndBindViewpager, one fragment is made for each tab, all with the same type and each with
 * its own tab id, and then the pager and the tab strip are bound. mPresenter is filled by
 * initInject through the Dagger component.
 */
package com.belvabex.life.home.party;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.TypeInfo;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.R;

import java.util.ArrayList;
import java.util.List;

@ActivityInject
@Route(path = "/uama_life/PartyInfoListActivity")
public class PartyInfoListActivity extends MBaseActivity<PartyInfoContract.View, PartyInfoPresenter> implements PartyInfoContract.View {

    @BindView(R.id.party_tab)
    UMTabLayout mUMTabLayout;
    @BindView(R.id.viewpager_life_blueberry)
    ViewPager viewpager;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    ImageView mBack;
    private ArrayList<PartyInfoFragment> fragmentsList;
    /**
     * The intent extra replaces this empty default and is null when the extra is absent.
     */
    private String mType = "";
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.party_info_list_activity;
    }

    @Override
    protected void initialized() {
        mType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        // Keeps up to four pages on each side of the current one, so nearby tabs keep their
        // fragments.
        viewpager.setOffscreenPageLimit(4);
        fragmentsList = new ArrayList<>();
        // The tabs arrive asynchronously, so the tab styling below runs before any tabs are bound.
        mPresenter.getTabs(mType);
        mUMTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_color_party));
        mUMTabLayout.setCustomTabView(R.layout.party_info_tab_indicators, R.id.tv_type, R.id.iv_point);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setDataAndBindViewpager(List<TypeInfo> result) {
        // Fragments follow the response order, and the adapter receives both lists, so the
        // fragment at index i matches the tab at index i.
        for (int i = 0; i < result.size(); i++) {
            PartyInfoFragment blueberryFragment = PartyInfoFragment.newInstance(
                    mType, result.get(i).getTypeId());
            fragmentsList.add(blueberryFragment);
        }
        PartyInfoTabAdapter lifeBlueberryTabAdapter = new PartyInfoTabAdapter(
                getSupportFragmentManager(), fragmentsList, result);
        viewpager.setAdapter(lifeBlueberryTabAdapter);
        mUMTabLayout.setViewPage(viewpager);
    }

    @Override
    protected void initInject() {
        DaggerPartyInfoListActivity$$Component.create().inject(this);
    }
}
