/*
 * Screen reached through the "/uama_life/LifeBlueberryListActivity" route. It shows a big title,
 * then a tab bar and a ViewPager, with one BlueberryFragment per tab. initialized reads the type
 * and title from the intent and asks the presenter for the tabs. setDataAndBindViewpager then
 * builds the fragments and binds the pager and the tabs. initInject supplies the presenter through
 * the generated Dagger component.
 */
package com.belvabex.life.home.blueberry;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.TypeInfo;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.adapter.LifeBlueberryTabAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_life/LifeBlueberryListActivity")
@ActivityInject
public class LifeBlueberryListActivity extends SimpleBigTitleActivity<LifeBlueBerryContract.View, LifeBlueberryPresenter> implements LifeBlueBerryContract.View {

    @BindView(R2.id.slidingTabs)
    UMTabLayout slidingTabs;

    @BindView(R2.id.viewpager)
    ViewPager viewpager;

    /**
     * Replaced in initialized by the "type" extra, which is null when the extra is absent.
     */
    private String mType = "";

    private String title;

    private ArrayList<BlueberryFragment> fragmentsList;

    @Override
    public int getContentLayoutId() {
        return R.layout.life_blueberry_list_activity;
    }

    @Override
    public String getBigTitle() {
        return null;
    }

    @Override
    protected void initialized() {
        mType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // Keeps up to four pages on each side of the current one alive, so nearby tabs keep their
        // loaded lists.
        viewpager.setOffscreenPageLimit(4);
        // Created before getTabs is called, because setDataAndBindViewpager appends to this list.
        fragmentsList = new ArrayList<>();
        mPresenter.getTabs(mType);
        // A missing title extra is shown as an empty title.
        this.mBigTitleContainer.setBigTitle(title == null ? "" : title);
    }


    @Override
    public void setDataAndBindViewpager(List<TypeInfo> list) {
        mBigTitleContainer.setTabView(slidingTabs);
        // One fragment per TypeInfo, in list order, each filtered by that entry's typeId. For
        // example, three types give three tabs.
        for (int i = 0; i < list.size(); i++) {
            BlueberryFragment blueberryFragment = BlueberryFragment.newInstance(mType, list.get(i).getTypeId());
            fragmentsList.add(blueberryFragment);
        }
        LifeBlueberryTabAdapter lifeBlueberryTabAdapter = new LifeBlueberryTabAdapter(getSupportFragmentManager(), fragmentsList, list);
        viewpager.setAdapter(lifeBlueberryTabAdapter);
        slidingTabs.setViewPage(viewpager);
    }

    @Override
    protected void initInject() {
        // Injects the presenter that initialized later uses through mPresenter.getTabs.
        DaggerLifeBlueberryListActivity$$Component.create().inject(this);
    }
}
