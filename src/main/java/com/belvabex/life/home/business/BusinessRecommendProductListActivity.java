/*
 * Shows a paged list of recommended products near the stored location, with add-to-cart and a
 * floating cart count. initialized() builds the list adapter over productBeanList and calls
 * onRefresh, which resets curPage to 1 and, after a short delay, loads the first page and the cart
 * count. Scrolling to the end loads the next page, and each success appends rows, advances curPage
 * and sets whether more can load. The cart count is reloaded on refresh and on each ShopCartEvent,
 * and the load view is updated after every success or error.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.ShopCart;
import com.belvabex.common.view.ShoppingTrolleyAnim;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_life/BusinessRecommendProductListActivity")
public class BusinessRecommendProductListActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.tv_recommend_list)
    TitleBar tvRecommendList;
    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    /**
     * The adapter is given this same list, so it is cleared and appended in place and never
     * replaced.
     */
    private List<ProductDetailInfo> productBeanList;
    /**
     * The next page to request. onRefresh sets it to 1 and each successful load adds 1.
     */
    private int curPage;
    private LifeService lifeService;
    @BindView(R2.id.urv_life_recommend_good)
    UamaRefreshView urvLifeRecommendGood;
    @BindView(R2.id.loadView)
    LoadView loadView;
    @BindView(R2.id.shopCartView)
    ShopCart shopCartView;
    /**
     * Runs the add-to-cart animation from a tapped row toward the cart icon.
     */
    private ShoppingTrolleyAnim anim;

    @Override
    protected int getLayoutId() {
        return R.layout.business_recommend_product_list_activity;
    }

    @Override
    protected void initialized() {
        tvRecommendList.setTitle(R.string.business_recommend);
        lifeService = RetrofitManager.createService(LifeService.class);
        urvLifeRecommendGood.addOnRefreshListener(this);
        productBeanList = new ArrayList<>();
        anim = new ShoppingTrolleyAnim(mContext);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setAdapter(new RecycleCommonAdapter<ProductDetailInfo>(this,
                productBeanList, R.layout.recommend_product_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, ProductDetailInfo item, int position) {
                // Fills one row from its product with the cover, the name, the recommendation
                // text, the sold count through the sold hint format, and the current and original
                // prices through ProductUtils.getPriceStyle.
                helper.setUamaImage(R.id.uiv_recommend_product_item, item.getProductCoverimg())
                        .setText(R.id.tv_recommend_product_item_title, item.getProductName())
                        .setText(R.id.tv_recommend_product_item_content, item.getRecommendContent())
                        .setViewVisible(R.id.view_line, true)
                        .setText(R.id.tv_recommend_product_item_sold,
                                String.format(getString(R.string.business_product_sold_hint),
                                        String.valueOf(item.getProductSold())));
                ((TextView) helper.getView(R.id.tv_recommend_product_item_price)).
                        setText(ProductUtils.getPriceStyle(item.getProductPrice(), ""));
                ((TextView) helper.getView(R.id.tv_recommend_product_item_olid_price))
                        .setText(ProductUtils.getPriceStyle(item.getProductOriginalPrice(),""));
                StringUtils.setMiddleFlag((TextView) helper.getView(R.id.tv_recommend_product_item_olid_price));
                helper.getView(R.id.iv_shop_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product is added through ProductUtils first. The animation and the
                        // local add run only in its success callback, starting from the tapped
                        // view.
                        ProductUtils.addShopCart(BusinessRecommendProductListActivity.this, item.getProductId(), new SuccessListener() {
                            @Override
                            public void success() {
                                addCart(view, item);
                            }
                        });
                    }
                });
                // Tapping a row opens the product detail route with the product id in the bundle.
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", item.getProductId());
                        ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                    }
                });
            }
        });
        // Load more requests the page held in curPage, which the last success has already
        // advanced.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load starts here. EventBus registration follows, and onDestroy undoes it.
        onRefresh();
        EventBus.getDefault().register(this);

    }

    /**
     * Builds the query from the stored location, curPage and a fixed page size of 20, then
     * enqueues the recommend list call.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("defLatitude", "" + DataConstants.getLocationInfo().latitude);
        params.put("defLongitude", "" + DataConstants.getLocationInfo().longitude);
        params.put("defAreaCode", "" + DataConstants.getLocationInfo().areaCode);
        params.put("curPage", "" + curPage);
        params.put("pageSize", "20");
        AdvancedRetrofitHelper.enqueue(this, lifeService.getRecommendGoodList(params), new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                // The rows change only when the data, its result list and its paging info are all
                // present. Otherwise the list stays as it was, and the load view is still updated
                // below.
                if (response != null && response.getData() != null &&
                        response.getData().getResultList() != null && response.getData().getPageResult() != null) {
                    // Page 1 replaces the rows. For example, a refresh sets curPage to 1, the
                    // reply clears the list and adds 20 rows, curPage becomes 2, and the next load
                    // more asks for page 2.
                    if (curPage == 1) {
                        productBeanList.clear();
                    }
                    productBeanList.addAll(response.getData().getResultList());
                    curPage++;
                    // Load more stays enabled only while the paging info reports hasMore.
                    recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    recyclerView.notifyData();
                }
                setLoadView();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductDetailInfo>> call) {
                // Stops both the load-more footer and the pull spinner when the call ends.
                super.onEnd(call);
                recyclerView.loadMoreComplete();
                urvLifeRecommendGood.refreshComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                // On error the rows stay as they are, and the load view shows the no-data state
                // only if nothing was loaded before.
                setLoadView();
            }
        });

    }

    private void addCart(View v, ProductDetailInfo productBean) {
        // Hides the cart view and uses the tapped view's screen position as the animation start.
        // The product is added to the cart view once the animation reports success.
        shopCartView.setVisibility(View.GONE);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        anim.setAnim(location, shopCartView.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shopCartView.add(productBean);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The page is reset right away and fetched after 100 ms. Shows the spinner only:
        // autoRefresh() would also tell the refresh listener, this onRefresh, again.
        curPage = 1;
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvLifeRecommendGood.setRefreshing(true);
                getData();
                // Each refresh also reloads the cart count.
                getShopCartCount();
            }
        });
    }


    @Subscribe
    public void shopCartFinish(ShopCartEvent shopCartEvent) {
        // Any ShopCartEvent posted on the default bus reloads the count.
        getShopCartCount();
    }

    @OnClick(R2.id.shopCartView)
    public void onViewClicked() {
        ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
    }

    private void getShopCartCount() {
        // For logged-out users the request is skipped, and the cart view keeps its current state.
        if (RolesUtil.isLogin()) {
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
                @Override
                public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                    super.onSuccess(call, response);
                    if (response != null && response.getData() != null) {
                        int counts = response.getData().getProductCount();
                        // A count above 0 shows the cart with that number. Zero or less sets the
                        // count to 0 and hides the cart.
                        if (counts > 0) {
                            shopCartView.setShopCartCount(counts);
                            shopCartView.setVisibility(View.VISIBLE);
                        } else {
                            shopCartView.setShopCartCount(0);
                            shopCartView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that initialized() registered with.
        EventBus.getDefault().unregister(this);
    }

    private void setLoadView() {
        // Returns without any change if the load view is not bound.
        if (loadView == null) {
            return;
        }
        // Shows the done state when any rows exist and the no-data state otherwise.
        if (CollectionUtils.hasData(productBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }
}
