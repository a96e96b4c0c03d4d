/*
 * Shows the comments for one product as five ViewPager pages with matching tabs, plus a header
 * with the good-rate text and a checkbox. On start it builds the fragments and tab titles,
 * attaches them, asks the presenter for the counts and shows loading. showProductAppraiseCount
 * puts each count under its tab title, and hideLoading and showNoData switch between the header
 * and the load view. Toggling the checkbox passes the new flag to every fragment's refresh.
 */
package com.braberel.activity.business.product.comment;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentActivity extends MBaseActivity<ProductCommentContract.View, ProductCommentPresenter> implements ProductCommentContract.View {

    public static final String ARG_PRODUCT_ID = "product_id";

    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;

    @BindView(com.belvabex.mine.R.id.load_view)
    LoadView loadView;

    @BindView(R.id.comment_info_layout)
    LinearLayout commentInfoLayout;

    @BindView(R.id.select_box_img)
    ImageView selectBoxImg;

    @BindView(R.id.good_comment_rate_tv)
    TextView goodCommentRateTv;

    @BindView(R.id.um_tab)
    UMTabLayout umTab;

    @BindView(R.id.top_info_layout)
    LinearLayout topInfoLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    List<Fragment> fragmentList;
    private List<SlidingTabInfo> tabInfoList;
    private String[] tabArray;

    private String productId;

    /**
     * The initial flag for every fragment; selectBox flips it and pushes the new value to all of
     * them.
     */
    private boolean hasCheck = true;
    @BindView(R.id.select_box_layout)
    LinearLayout selectBoxLayout;

    @BindDrawable(R.drawable.business_uncheck_circle)
    Drawable box;

    @BindDrawable(R.drawable.business_check_circle)
    Drawable boxSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_comment;
    }

    @Override
    protected void initialized() {
        // productId is null when the extra is absent, and it is passed unchanged to the fragments
        // and the presenter.
        productId = getIntent().getStringExtra(ARG_PRODUCT_ID);
        tabArray = getResources().getStringArray(R.array.product_comment_tabs);
        titleBar.setTitle(R.string.product_comment);
        // The fragments must exist before the adapter is created below, and the tab info list must
        // exist before setViewPage.
        initFragment();
        initTabTitle();
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, tabArray);
        viewPager.setAdapter(adapter);
        umTab.setUnderlineWidth(PixelUtils.dp2px(mContext, 40.0F));
        // With five pages, a limit of 4 keeps every page alive whichever page is current.
        viewPager.setOffscreenPageLimit(4);
        umTab.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        umTab.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_tab_indicator));
        umTab.setViewPage(viewPager, tabInfoList);
        //显示top info 和对应的 tab title string
        mPresenter.getProductAppraiseCount(productId);
        showLoading();
        // The header stays hidden until hideLoading makes it visible.
        commentInfoLayout.setVisibility(View.GONE);
    }

    private void initTabTitle() {
        tabArray = getResources().getStringArray(R.array.product_comment_tabs);
        tabInfoList = new ArrayList<>();
        for (int i = 0; i < tabArray.length; i++) {
            SlidingTabInfo tabInfo = new SlidingTabInfo();
            tabInfo.setTitle(tabArray[i]);
            tabInfo.setHasPoint(false);
            tabInfoList.add(tabInfo);
        }
    }

    /**
     * The five fragments follow the order of the tab titles and of the five counts in
     * showProductAppraiseCount, so reordering one list without the others mislabels the tabs. The
     * type strings are passed on as given.
     */
    private void initFragment(){
        fragmentList = new ArrayList<>();
        fragmentList.add(ProductCommentListFragment.newInstance("0", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("5", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("3", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("1", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("6", productId, hasCheck));
    }

    @Override
    protected void initInject() {
        // Builds the Dagger component and injects this activity, which supplies the mPresenter
        // used in initialized.
        DaggerBusinessComponent.builder().build().inject(this);
    }

    @Override
    public void showProductAppraiseCount(ProductAppraiseCount count) {
        // A null result leaves the titles without counts. tabArray needs at least five entries,
        // and each title becomes the name, a line break and the count.
        if (count == null) return;
        goodCommentRateTv.setText(getString(R.string.product_comment_good_rate_str,count.getSatisfaction()));
        //刷新 tab title
        tabInfoList.get(0).setTitle(tabArray[0]+"\n" + count.getAllCount());
        tabInfoList.get(1).setTitle(tabArray[1]+"\n" + count.getGoodCount());
        tabInfoList.get(2).setTitle(tabArray[2]+"\n" + count.getGeneralCount());
        tabInfoList.get(3).setTitle(tabArray[3]+"\n" + count.getBadCount());
        tabInfoList.get(4).setTitle(tabArray[4]+"\n" + count.getImgCount());
        // The titles are changed in place on the shared SlidingTabInfo objects, so the tab layout
        // must be refreshed to show them.
        umTab.refreshTabPoint2(tabInfoList);
    }

    @Override
    public void showNoData() {
        loadView.setVisibility(View.VISIBLE);
        commentInfoLayout.setVisibility(View.GONE);
        loadView.loadCompleteNoDataDef();
    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick(R.id.select_box_layout)
    public void selectBox(){
        // Flips the flag, swaps the box image to match, and reloads every page with the new value.
        hasCheck = !hasCheck;
        selectBoxImg.setImageDrawable(hasCheck ? boxSelect : box);
        refreshData();
    }

    private void refreshData(){
        if(fragmentList != null){
            for(int i = 0; i< fragmentList.size() ; i++){
                // The cast holds because initFragment adds only ProductCommentListFragment
                // instances.
                ProductCommentListFragment fragment = (ProductCommentListFragment)fragmentList.get(i);
                fragment.refresh(hasCheck);
            }
        }
    }

    @Override
    public void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        loadView.loading();
    }

    @Override
    public void hideLoading() {
        loadView.setVisibility(View.GONE);
        loadView.loadComplete();
        commentInfoLayout.setVisibility(View.VISIBLE);
    }
}
