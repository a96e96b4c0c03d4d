/*
 * Builds the about screen for a shop as two swipeable tabs, an information page and a comments
 * page. Which fragment classes and tab titles are used depends on the `isButler` intent extra.
 * `setupViews` reads the sub-community id, rating and flag, builds the fragments with information
 * at index 0 and comments at index 1, and attaches them to the view pager and tab strip.
 * `setRating` lets a rating string reach the comments header later, but only when the intent
 * carried no rating.
 */
package com.braberel.activity.business;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction：线上购-关于
 */
public class OnlineShoppingAboutActivity extends BaseActivity {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.um_tab)
    UMTabLayout um_tab;

    /**
     * Index 1 must hold the comments fragment matching `isButler`, because `setRating` casts that
     * entry to the corresponding type.
     */
    private List<Fragment> fragments;
    private float rating;
    boolean isButler;

    @Override
    protected int getLayoutId() {
        return R.layout.grow_onlineshopping_about;
    }


    @Override
    protected void initialized() {

    }


    @Override
    protected void setupViews() {

        String subCommunityId = getIntent().getStringExtra("subCommunityId");
        // Defaults to 0 when the extra is absent, and 0 is the value that lets `setRating` fill in
        // the comments header.
        rating = getIntent().getFloatExtra("rating", 0.0f);
        isButler = getIntent().getBooleanExtra("isButler", false);

        fragments = new ArrayList<>();

        if (isButler) {
            StyleUtil.customStyleWithLeft(this, "关于");
            fragments.add(OnlineShoppingAboutShopBulterFragment.newInstance(subCommunityId, isButler));
            fragments.add(OnlineShoppingAboutCommentBulterFragment.newInstance(subCommunityId, rating));
        } else {
            StyleUtil.customStyleWithLeft(this, getString(R.string.business_shop_detail));
            fragments.add(OnlineShoppingAboutShopFragment.newInstance(subCommunityId, isButler));
            fragments.add(OnlineShoppingAboutCommentFragment.newInstance(subCommunityId, rating));
        }

        String[] titles;

        if (isButler) {
            titles = new String[]{getString(R.string.business_intro), getString(R.string.asses)};
            // Butler mode uses the plain tab indicator layout; the other branch uses the money
            // layout and also sets an explicit indicator color.
            um_tab.setCustomTabView(R.layout.common_tab_indicators, R.id.tv_type, R.id.iv_point);
        } else {
            titles = new String[]{getString(R.string.business_shop), getString(R.string.asses)};
            um_tab.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
            um_tab.setSelectedIndicatorColors(getResources().getColor(R.color.common_tab_indicator));
        }

        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        um_tab.setViewPage(viewPager);
    }

    /**
     * @param getRating 评星
     */
    public void setRating(String getRating) {
        try {
            // `fragments` is null until `setupViews` has run, so an earlier call throws, as does a
            // fragment of another type; the catch prints any such exception and the call does
            // nothing else.
            if (rating == 0.0f && fragments.size() > 1) {
                if (isButler) {
                    ((OnlineShoppingAboutCommentBulterFragment) fragments.get(1)).initHeaderView(getRating);
                } else {
                    ((OnlineShoppingAboutCommentFragment) fragments.get(1)).initHeaderView(getRating);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
