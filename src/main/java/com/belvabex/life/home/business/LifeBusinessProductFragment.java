/*
 * Shows a two-column grid of products for one type; tapping an item opens its detail page, and the
 * cart icon adds it to the shopping cart. newInstance stores the type in the arguments, and
 * onCreate reads it back and works out the square image size. initInject supplies mPresenter.
 * initialized then builds the adapter over productBeanList, asks the presenter for the first data
 * and registers load-more. The presenter reports back through setLifeTypeList, setCanLoadMore and
 * onEnd. Each list update replaces the whole grid and posts a RefreshEvent on the default
 * EventBus.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.LifeMBaseFragment;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.business.contract.LifeBusinessTypeContract;
import com.belvabex.life.home.business.presenter.LifeBusinessTypePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LifeBusinessProductFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@ActivityInject
public class LifeBusinessProductFragment extends LifeMBaseFragment<LifeBusinessTypeContract.View, LifeBusinessTypePresenter> implements LifeBusinessTypeContract.View {
    /**
     * Argument key under which newInstance stores the product type that is later sent to the
     * presenter.
     */
    private static final String ARG_PARAM1 = "type";

    /**
     * Side length in pixels of each square product image.
     */
    private int imageWidth = 0;
    private String type;
    @BindView(R2.id.refresh_recycle_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    private List<ProductDetailInfo> productBeanList;

    public static LifeBusinessProductFragment newInstance(String type) {
        LifeBusinessProductFragment fragment = new LifeBusinessProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
        // Half of the screen width after subtracting 45 dp. For example, on a 1080 px screen at
        // density 3, 45 dp is 135 px, so (1080 - 135) / 2 gives 472 px after integer division.
        imageWidth = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(getContext(), 45)) / 2;
    }

    @Override
    protected void initInject() {
        // This is where mPresenter comes from; init and the load-more listener both rely on it.
        DaggerLifeBusinessProductFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_business_type_fragment;
    }

    @Override
    protected void initialized() {
        init();
    }


    private void init() {
        productBeanList = new ArrayList<>();
        refreshRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshRecyclerView.setLayoutManager(new RefreshGridLayoutManager(getContext(), 2));
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<ProductDetailInfo>(getContext(), productBeanList, R.layout.life_home_product_item) {

            @Override
            public void convert(RecycleCommonViewHolder helper, final ProductDetailInfo item, int position) {
                helper.setUamaImage(R.id.uiv_life_home_product_item, item.getProductCoverimg());
                // The same value is used for width and height, so every image cell is a square of
                // imageWidth.
                LayoutUtils.setRelativeLayoutWH(helper.getView(R.id.uiv_life_home_product_item), imageWidth, imageWidth);
                helper.setText(R.id.tv_life_product_name_item, item.getProductName());
                TextView tvLifeProductPriceItem = helper.getView(R.id.tv_life_product_price_item);
                // The price string is converted to a double before formatting, with an empty
                // second argument to getPriceStyle.
                tvLifeProductPriceItem.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getProductPrice()), ""));
                helper.setText(R.id.tv_life_product_sold_item, getString(R.string.business_product_sold) + item.getProductSold());
                TextView tv_life_product_activity_label0 = (TextView) helper.getView(R.id.tv_life_product_activity_label0);
                // The free-freight label shows only when the flag equals 1 and a title exists;
                // otherwise it is removed from the layout.
                if(item.getIsFreeFreight() == 1 && !TextUtils.isEmpty(item.getFreeFreightTitle())) {
                    tv_life_product_activity_label0.setVisibility(View.VISIBLE);
                    tv_life_product_activity_label0.setText(item.getFreeFreightTitle());
                } else {
                    tv_life_product_activity_label0.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(item.getGiveTitle())) {
                    helper.setViewVisible(R.id.tv_life_product_activity_label1, false);
                } else {
                    helper.setViewVisible(R.id.tv_life_product_activity_label1, true);
                    helper.setText(R.id.tv_life_product_activity_label1, item.getGiveTitle());
                }
                // The label group is hidden only when there is no gift title and freight money is
                // above 0. With zero freight the group stays visible even without a gift title.
                if (TextUtils.isEmpty(item.getGiveTitle()) && item.getFreightMoney() > 0) {
                    helper.setViewVisible(R.id.ll_life_product_activity_group, false);
                } else {
                    helper.setViewVisible(R.id.ll_life_product_activity_group, true);
                }
                helper.setViewVisible(R.id.iv_life_home_product_hot, item.getIsHot() == 1);
                // The label is first set visible, and the branches below then pick its image or
                // hide it. activityType 1 uses seckill_tag, 2 uses promotion_tag, 3 uses
                // groupbuying_tag, and any other value hides the label.
                helper.setViewVisible(R.id.iv_life_home_product_label, true);
                if (item.getActivityType() == 1) {//秒杀
                    helper.setViewVisible(R.id.iv_life_home_product_label, true);
                    helper.setImageResource(R.id.iv_life_home_product_label, R.mipmap.seckill_tag);
                } else if(item.getActivityType() == 2) { //特价
                    helper.setViewVisible(R.id.iv_life_home_product_label, true);
                    helper.setImageResource(R.id.iv_life_home_product_label, R.mipmap.promotion_tag);
                } else if (item.getActivityType() == 3) {//团购
                    helper.setViewVisible(R.id.iv_life_home_product_label, true);
                    helper.setImageResource(R.id.iv_life_home_product_label, R.mipmap.groupbuying_tag);
                } else {
                    helper.setViewVisible(R.id.iv_life_home_product_label, false);
                }

                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // The detail page receives the product id under the key "productId".
                        bundle.putString("productId", item.getProductId());
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                    }
                });

                final ImageView iv_life_product_cart_item = helper.getView(R.id.iv_life_product_cart_item);
                iv_life_product_cart_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon's on-screen x and y are handed to addShopCart along with the
                        // product id, so the cart action knows where the tap started.
                        int[] location = new int[2];
                        iv_life_product_cart_item.getLocationOnScreen(location);
                        ProductUtils.addShopCart(getContext(), location, item.getProductId(), null);
                    }
                });
            }
        });
        // The first load is requested before the load-more listener is registered.
        onRefresh();
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more calls the presenter with false and the same type, while onRefresh
                // passes true. Unlike onRefresh, this call does not check mPresenter for null.
                mPresenter.getData(false, type);
            }
        });
    }

    public void onRefresh() {
        // Skips the request when no presenter has been injected yet.
        if (mPresenter != null) {
            mPresenter.getData(true, type);
        }
    }

    private void setLoadView() {
        if (loadView == null) return;
        if (CollectionUtils.hasData(productBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Override
    public void setLifeTypeList(List<ProductDetailInfo> list) {
        // The list is replaced, not appended, so whatever the presenter passes becomes the whole
        // grid. A null or empty list leaves the grid empty, and the no-data state is shown.
        productBeanList.clear();
        if (CollectionUtils.hasData(list)) {
            productBeanList.addAll(list);
        }
        refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();
        setLoadView();
        // A new RefreshEvent is posted after every list update, including an empty one.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void setCanLoadMore(boolean bool) {
        refreshRecyclerView.setCanLoadMore(bool);
    }

    @Override
    public void onEnd() {
        // Stops the load-more indicator and updates the load view without touching the list.
        refreshRecyclerView.loadMoreComplete();
        setLoadView();
    }

    @Override
    public View getScrollableView() {
        // The grid is exposed as the scrollable view.
        return refreshRecyclerView;
    }
}
