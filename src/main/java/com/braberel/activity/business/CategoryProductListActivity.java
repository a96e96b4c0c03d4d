/*
 * Shows the products of one category as a row of sub-category tabs over a pager, with one product
 * fragment per sub-category, a sort bar and a back-to-top button. The category id and title come
 * from the launching intent. The sub-category list is fetched once, and the tabs and pager are
 * built only after it arrives. The sort bar, pager and tabs stay in step through a per-page list
 * of sort choices kept parallel to the fragment list.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.domain.CategoryBean;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.base.R;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Description:分类商品 列表
 */
public class CategoryProductListActivity extends BaseActivity implements View.OnClickListener {
    BusinessCircleService apiService;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.head_left_tv)
    TextView headLeftTv;
    @BindView(R.id.ler_back)
    LinearLayout lerBack;

    LinearLayout title_layout;
    @BindView(com.braberel.R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;
    /**
     * One sort type per pager page, indexed like fragmentsList. Each starts as comprehensive and
     * is replaced when the user picks a sort on that page.
     */
    private ArrayList<TypeSortView.Type> sortTypeBeans = new ArrayList<>();

    /**
     * Captured from the scroll view in initialized and set back on it once the category response
     * arrives.
     */
    ViewGroup.LayoutParams layoutParams;

    List<CategoryBean> cateGoryList = new ArrayList<>();
    private List<String> tittleList = new ArrayList<>();
    /*头部的子分类*/
    UMTabLayout slidingTabLayout;
    /*子分类页面列表*/
    private ViewPager mPager;
    MyFragmentPagerAdapter mPagerAdapter;
    List<Fragment> fragmentsList = new ArrayList<>();
    NestedScrollView nestedScrollView;
    /**
     * Category id from the intent. It is used for the fetch, passed to the search page, and used
     * as the fallback section id for pages.
     */
    private String subRelationId;
    private String subName;
    
    private ImageView ivGotoTop;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.category_product_list;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        // Either extra may be absent, leaving the field null; subName becomes the title text shown
        // beside the search icon.
        subRelationId = getIntent().getStringExtra("subRelationId");
        subName = getIntent().getStringExtra("subName");
        StyleUtil.customStyleWithRight(this, subName, com.braberel.R.mipmap.search_icon_black,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*跳转搜索*/
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId",subRelationId);
                        ArouterUtils.startActivity("/uama_lift/CategorySearchActivity", bundle);
                    }
                });

        title_layout = (LinearLayout) findViewById(com.braberel.R.id.title_layout);
        nestedScrollView = (NestedScrollView) findViewById(com.braberel.R.id.nestdeScrollView);
        layoutParams = nestedScrollView.getLayoutParams();
        // The fetch is asynchronous, so mPager and slidingTabLayout stay unset until it succeeds;
        // code that runs before then must not assume them.
        getServiceCategory();
        ivGotoTop = (ImageView) findViewById(com.braberel.R.id.iv_goto_top);
        ivGotoTop.setOnClickListener(this);
    }

    private void getServiceCategory() {
        AdvancedRetrofitHelper.enqueue(this, apiService.serviceCategory(subRelationId), new SimpleRetrofitCallback<SimpleListResp<CategoryBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CategoryBean>> call, SimpleListResp<CategoryBean> response) {
                // Null data leaves the screen untouched. An empty list skips building the tabs and
                // pager but still reapplies the saved layout params.
                if (response.getData() != null) {
                    if (!ListUtils.isNull(response.getData())) {
                        cateGoryList = response.getData();
                        // InitTabView must run first because InitViewPager attaches the pager to
                        // slidingTabLayout, which is assigned in InitTabView.
                        InitTabView();
                        InitViewPager(cateGoryList);
                    }
                    nestedScrollView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void InitTabView() {
        slidingTabLayout = (UMTabLayout) findViewById(com.braberel.R.id.tab_type);
        slidingTabLayout.setCustomTabView(com.braberel.R.layout.tab_indicators, com.braberel.R.id.tv_type);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(com.braberel.R.color.common_tab_indicator));
        //tab是否平分一块布局
        slidingTabLayout.setDistributeEvenly(false);
        tsvSortTab.setListener(new TypeSortView.ChooseTypeListener() {
            @Override
            public void select(TypeSortView.Type type) {
                // A new sort is ignored while the current page is still loading. Otherwise it is
                // stored for that page index and the page reloads its products with it. Every
                // fragment built here is a CategroyProductFragment, so the casts hold.
                if (((CategroyProductFragment) fragmentsList.get(mPager.getCurrentItem())).hasLoadFinish()){
                    sortTypeBeans.set(mPager.getCurrentItem(), type);
                    ((CategroyProductFragment) fragmentsList.get(mPager.getCurrentItem())).getProductList(type);
                }
            }
        });
    }

    private void InitViewPager(List<CategoryBean> cateGoryList) {
        tittleList.clear();
        fragmentsList.clear();
        for (CategoryBean info : cateGoryList) {
            // Each category adds one entry to each of the three lists, so index i of titles,
            // fragments and sort types refers to the same page.
            sortTypeBeans.add(TypeSortView.Type.comprehensive);
            tittleList.add(info.getSectionCategoryName());
            Fragment f = new CategroyProductFragment();
            Bundle args = new Bundle();

            // Example: a category with an empty id gets the activity's subRelationId as its
            // section id, while one with id "7" gets "7".
            if (TextUtils.isEmpty(info.getSectionCategoryId())) {
                args.putString("sectionCategoryId", subRelationId);
            } else {
                args.putString("sectionCategoryId", info.getSectionCategoryId());
            }

            f.setArguments(args);
            fragmentsList.add(f);
        }
        mPager = (ViewPager) findViewById(com.braberel.R.id.vPager);
        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tittleList, fragmentsList);
        mPager.setAdapter(mPagerAdapter);
        slidingTabLayout.setViewPage(mPager);
        // Keeps up to three pages on each side of the current one retained, so swiping back to a
        // nearby page does not recreate its fragment.
        mPager.setOffscreenPageLimit(3);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restores the sort remembered for the newly selected page in the sort bar, rather
                // than leaving the previous page's choice showing.
                tsvSortTab.setSortType(sortTypeBeans.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The hasData check covers the case where categories have not loaded yet and mPager is
        // still null. The click event is logged either way.
        if (view.getId() == com.braberel.R.id.iv_goto_top) {
            //点击回到列表顶部
            if (CollectionUtils.hasData(fragmentsList)){
                ((CategroyProductFragment)fragmentsList.get(mPager.getCurrentItem())).scrollTop();
            }
            LotuseeAndUmengUtils.onEvent(this, "ServiceCategory_Top_Click");
        }
    }

    /**
     * 设置返回到顶部按钮显示
     */
    public void setGoToTopBtnStatus(boolean isShow) {
        if (isShow) {
            ivGotoTop.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the button's space in the layout.
            ivGotoTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
