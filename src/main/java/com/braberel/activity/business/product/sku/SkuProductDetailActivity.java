/*
 * Shows one product's detail screen: it reads the product, order and snapshot ids from the
 * launching intent, asks the injected presenter for the detail and the cart count, and draws
 * whichever result the presenter reports back through the contract view callbacks. A normal result
 * fills a two-page vertical slide with a top fragment and a web-content bottom fragment. A
 * snapshot result swaps the detail area for a snapshot fragment, and no data or a network failure
 * shows the load view or a toast. EventBus events, received between onCreate and onDestroy,
 * trigger a reload, a cart-count refresh or opening the cart view's bucket.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailContract;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.RefreshDataEvent;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.vertical.VerticalSlide;
import com.belvabex.videoplayer.NiceVideoPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkuProductDetailActivity extends MBaseActivity<SkuProductDetailContract.View, SkuProductDetailPresenter> implements SkuProductDetailContract.View {

    @BindView(R.id.detail_layout)
    FrameLayout detailLayout;
    @BindView(R.id.drag_layout)
    VerticalSlide dragLayout;
    @BindView(R.id.first_layout)
    FrameLayout firstLayout;
    @BindView(R.id.second_layout)
    FrameLayout secondLayout;
    @BindView(R.id.product_shop_card_view)
    ProductShopCartView productShopCardView;
    @BindView(R.id.normal_buy_detail_layout)
    RelativeLayout normalBuyDetailLayout;
    @BindView(com.belvabex.base.R.id.title_bar)
    TitleBar titleBar;
    @BindView(com.belvabex.mine.R.id.load_view)
    LoadView loadView;
    /**
     * Intent extra keys read in initialized; anything launching this screen must put its values
     * under these names.
     */
    public static final String PRODUCT_ID = "productId";
    public static final String ORDER_ID = "orderId";
    public static final String SNAPSHOT = "snapShot";
    /**
     * getStringExtra returns null for an absent extra, so these empty defaults become null if the
     * launcher leaves a key out.
     */
    private String productId = "";
    private String orderId = "";
    private String snapShot = "";
    SkuProductDetailTopFragment topFragment;
    SkuProductDetailBottomFragment bottomFragment;
    SkuProductSnapshotFragment snapshotFragment;
    /**
     * Latest detail given to showNormalProductDetail; setTitleBarMoreVisibility reads it, so the
     * title bar action stays hidden until it is set.
     */
    ProductDetailInfo productDetailInfo;
    /**
     * Kept as a field so onActivityResult can pass results to the manager that started the last
     * share.
     */
    SkuShareManager mSkuShareManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the period in which the three
        // @Subscribe handlers can run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches the cart count again each time the screen comes to the front, so cart changes
        // made while another screen was showing appear here.
        mPresenter.getProductCartsCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshProductDetailEvent event) {
        // Only the product id changes; orderId and snapShot keep their values from the launching
        // intent.
        productId = event.productId;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshShoppingCartNum(RefreshDataEvent event) {
        // Only events with pageId 3 cause a recount; all others are ignored.
        if (event.pageId == 3) {
            mPresenter.getProductCartsCounts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openBucket(OpenBucketEvent event) {
        productShopCardView.openBucket(event.id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_product_detail;
    }

    @Override
    protected void initialized() {
        snapShot = getIntent().getStringExtra(SNAPSHOT);
        titleBar.setTitle(R.string.product_detail_title);
        // No detail has loaded yet, so productDetailInfo is null and this only hides the title
        // bar's right layout.
        setTitleBarMoreVisibility(false);
        productId = getIntent().getStringExtra(PRODUCT_ID);
        orderId = getIntent().getStringExtra(ORDER_ID);
        // Shows the load view and hides the detail layout until one of the result callbacks
        // replaces them.
        showLoading();
        getData();
    }

    private void getData() {
        // Both requests go out together, and their results come back separately through the detail
        // callbacks and showShopCartCount.
        mPresenter.getProductDetail(productId, orderId, snapShot);
        mPresenter.getProductCartsCounts();
    }

    @Override
    protected void initInject() {
        DaggerBusinessComponent.builder().build().inject(this);
    }

    @Override
    public void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        loadView.loading();
    }

    @Override
    public void hideLoading() {
        loadView.loadComplete();
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showNormalProductDetail(ProductDetailInfo info) {
        productDetailInfo = info;
        // A null info skips the title bar update, leaving whatever action an earlier detail set.
        if (productDetailInfo != null) {
            //判定赠送显示
            setTitleBarMoreVisibility(info.getIsGrant() == 1);
        }
        productShopCardView.setProductDetail(info);
        detailLayout.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        // replace rather than add, so a reload from handleRefresh swaps out the previous top and
        // bottom fragments instead of stacking new ones. commitAllowingStateLoss lets the
        // transaction run even after the activity has saved its state, at the cost of it not being
        // restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        topFragment = SkuProductDetailTopFragment.newInstance(info);
        bottomFragment = SkuProductDetailBottomFragment.newInstance(info);
        transaction.replace(R.id.first_layout, topFragment);
        transaction.replace(R.id.second_layout, bottomFragment);
        transaction.commitAllowingStateLoss();
        // When the user drags to the second page, the bottom fragment reloads its web content from
        // the same info captured here.
        dragLayout.setNextPageListener(new VerticalSlide.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                bottomFragment.refresh(info);
            }
        });
    }

    @Override
    public void showNoInternet() {
        // Passing false still shows the share action if an earlier load left a shareable
        // productDetailInfo.
        setTitleBarMoreVisibility(false);
        detailLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
        ToastUtil.show(mContext, R.string.net_server_error);
    }

    @Override
    public void showSnapshot(ProductDetailInfo info) {
        setTitleBarMoreVisibility(false);
        titleBar.setTitle(R.string.product_detail_title_snapshot);
        detailLayout.setVisibility(View.VISIBLE);
        // Removing every child clears the slide layout and both of its pages, so the snapshot
        // fragment becomes the only content.
        detailLayout.removeAllViews();
        snapshotFragment = SkuProductSnapshotFragment.newInstance(info);
        // Uses commit, which, unlike commitAllowingStateLoss, throws if called after the activity
        // has saved its state.
        getSupportFragmentManager().beginTransaction().add(R.id.detail_layout, snapshotFragment).commit();
    }

    @Override
    public void showNoDataView() {
        setTitleBarMoreVisibility(false);
        detailLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        // Shows the no-data image and the removed-from-shelves tip inside the load view.
        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.product_has_remove_off_shelves_tip);
    }

    @Override
    public void showShopCartCount(int count) {
        productShopCardView.setProductCartNum(count);
    }

    /**
     * Picks the right-hand title action from two flags: canShare from the detail and isShow from
     * the caller, which is the gift flag when a detail loads. Example: allowShare true and isGrant
     * 1 give the overflow icon with share and gift; allowShare true and isGrant 0 give the share
     * text; allowShare false and isGrant 1 give the gift text; both false hide the right layout.
     */
    private void setTitleBarMoreVisibility(boolean isShow) {
        // With no loaded detail there is nothing to share or give, so the action is hidden
        // whatever isShow says.
        if (productDetailInfo == null) {
            titleBar.rightLayout.setVisibility(View.GONE);
            return;
        }
        boolean canShare = productDetailInfo.getAllowShare();//是否有分享权限限制
        if (canShare && isShow) {
            //有赠送和分享權限
            titleBar.customStyleWithRight(this, getString(R.string.product_detail_title), R.mipmap.dotdotdot_icon, v -> {
                // The popup offers two choices: share builds a new share manager for the current
                // detail, and giveGift starts buy-now in gift mode on the cart view.
                SkuShareAanGivePop pop = new SkuShareAanGivePop(mContext, new SkuShareAanGivePop.ShareAndGiveSelectListener() {
                    @Override
                    public void share() {
                        mSkuShareManager = new SkuShareManager();
                        mSkuShareManager.share(SkuProductDetailActivity.this, productDetailInfo);
                    }

                    @Override
                    public void giveGift() {
                        productShopCardView.buyNow(true);
                    }
                });
                // Drops below the tapped icon, offset 20 pixels right and 20 down.
                pop.showAsDropDown(v, 5 * 4, 5 * 4);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        pop.setBackground(true);
                    }
                });
            });
        } else if (canShare) {
            //只有分享
            titleBar.customStyleWithRightText(this, getString(R.string.product_detail_title), getString(R.string.share), v -> {
                // Share-only mode goes through shareForApplets, not the share method used by the
                // popup's share choice.
                mSkuShareManager = new SkuShareManager();
                mSkuShareManager.shareForApplets(this, productDetailInfo);
            });
            titleBar.rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_money));
        } else if (isShow) {
            //只有赠送
            titleBar.customStyleWithRightText(this, getString(R.string.product_detail_title), getString(R.string.business_to_friends), v -> productShopCardView.buyNow(true));
            titleBar.rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_money));
        } else {
            titleBar.rightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; when it reports that it handled it, the
        // activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share manager exists only after a share was started here, so results that arrive
        // before that are not passed on.
        if (mSkuShareManager != null)
            mSkuShareManager.callback(requestCode, resultCode, data);
    }
}
