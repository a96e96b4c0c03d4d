/*
 * Shows the products of one category in one sub-community as a two-column grid, loaded 20 at a
 * time. `onCreateView` creates the list and its adapter, reads the fragment arguments, requests
 * the first page and wires load-more to request `curPage` again. Each successful page is appended
 * and `curPage` advances. A scroll listener compares the scroll distance with five screen heights
 * and tells the host OnlineShoppingActivity whether to show its go-to-top button. The item cart
 * icon runs `clickListener`, which checks stock and buyability, posts add-to-cart and, on success,
 * hands the product and the icon's screen position to the host activity.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.ProductItemAdpter;
import com.braberel.domain.ProductCategory;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ProductUtils;
import com.braberel.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OnlineShopingFragment extends BaseFragment implements ProductItemAdpter.CartClickListener {
    private RefreshRecyclerView recyclerView;
    private LoadView emptyView;
    private String subCommunityId;
    private ProductCategory productTypeInfo;
    private List<ProductDetailInfo> productInfoList;
    BusinessCircleService apiService;
    /**
     * The next page to request; it is reset to 1 whenever the view is created and raised after
     * each page that returns data.
     */
    private int curPage;
    private boolean toTopBtnShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        curPage = 1;
        View view = inflater.inflate(R.layout.fragment_recyclerview2, container, false);
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        // Must exist before `setDummyData`, because the adapter keeps this list and later appends
        // show up through `notifyData`.
        productInfoList = new ArrayList<>();
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.scroll);
        emptyView = (LoadView) view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new RefreshGridLayoutManager(getActivity(),2));
        setDummyData(recyclerView);
        // Both arguments must be set before `getProductList` runs, since the request reads the
        // category id and sub-community from them.
        subCommunityId = getArguments().getString("subCommunityId");
        productTypeInfo = (ProductCategory) getArguments().getSerializable("categoryInfo");
        getProductList();

        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getProductList();
            }
        });
        recyclerView.addOnScrollListener(mOnScrollListener);
        return view;
    }

    public void getProductList() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getProductList(curPage, 20, productTypeInfo.getCategoryId(), subCommunityId), new SimpleRetrofitCallback<SimplePagedListResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductDetailInfo>> call, SimplePagedListResp<ProductDetailInfo> response) {
                super.onSuccess(call, response);
                // The load-more spinner is stopped for every success, whether or not data came
                // back.
                recyclerView.loadMoreComplete();
                // Pages are only ever appended here; nothing clears `productInfoList`, so rows
                // accumulate across pages for the life of the view.
                if (response.getData() != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    productInfoList.addAll(response.getData().getResultList());
                    curPage++;
                    recyclerView.notifyData();
                }
                // Checked after the append, so an empty first page hides the grid and shows the
                // no-data view with its default message.
                if (ListUtils.isNull(productInfoList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.no_data_default_message));
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductDetailInfo>> call, String code, String msg) {
                super.onError(call, code, msg);
                // An error hides the grid and shows the no-data view only when no pages were
                // loaded.
                if (ListUtils.isNull(productInfoList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.no_data_default_message));
                    recyclerView.setVisibility(View.GONE);
                }
                recyclerView.loadMoreComplete();
            }
        });
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void currentVisiblePosition(int position) {
            super.currentVisiblePosition(position);
        }

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
        }

        @Override
        public void scrollYLength(int scrollY) {
            super.scrollYLength(scrollY);
            // The button is shown while `scrollY` is below minus five display heights. With a
            // 1920-pixel display, the threshold is -9600: a `scrollY` of -10000 gives 10000 >
            // 9600, which shows the button, and -5000 hides it.
            if (0 - scrollY > DeviceUtils.getDisplayHeight(mActivity) * 5) {
                toTopBtnShow = true;
                setIvGoTopStatus(toTopBtnShow);
            } else {
                toTopBtnShow = false;
                setIvGoTopStatus(toTopBtnShow);
            }
        }
    };

    /**
     * Installs the actual product adapter on the shared list, with this fragment as its cart-click
     * listener.
     */
    protected void setDummyData(RecyclerView recyclerView){
        ProductItemAdpter productItemAdpter = new ProductItemAdpter(getActivity(), productInfoList, this);
        recyclerView.setAdapter(productItemAdpter);
    }

    private void addShoppingCart(final ProductDetailInfo productInfo, final int[] location) {
        // Only success is overridden, so failures go to the default callback handling. On success,
        // the host activity is cast to OnlineShoppingActivity, so this fragment must be hosted by
        // one.
        AdvancedRetrofitHelper.enqueue(this, apiService.addShoppingCart(productInfo.getProductId()), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ((OnlineShoppingActivity)getActivity()).addProductToCart(location,productInfo);
            }
        });
    }

    public int[] getAddIconCoor(final View ivCoorSource){
        final int[] location = new int[2];
        // Fills `location` with the view's x and y on screen, taken when the icon is tapped and
        // before the request is sent.
        ivCoorSource.getLocationOnScreen(location);
        return location;
    }

    public void scrollTop(){
        recyclerView.smoothScrollToPosition(0);
    }

    private void setIvGoTopStatus(boolean show){
        // `getActivity` returns null once the fragment is detached, and the check skips the update
        // in that case.
        OnlineShoppingActivity ac = (OnlineShoppingActivity)getActivity();
        if (ac!=null){
            ac.setGoToTopBtnStatus(show);
        }
    }

    /**
     * 是否已经滑出 5个屏幕
     * @return
     */
    public boolean showTopBtn(){
        return toTopBtnShow;
    }

    @Override
    public void clickListener(ProductDetailInfo productInfo, View v) {
        // A stock of zero only shows a toast; no cart request is sent and no analytics event is
        // logged.
        if(productInfo.getProductStock() == 0){
            ToastUtil.show(getContext(), R.string.product_buy_tip_under_stock);
            return;
        }
        if (ProductUtils.isCanBuy(productInfo)) {
            addShoppingCart(productInfo, getAddIconCoor(v));
        }
        // Logged for every tap with nonzero stock, including items that `isCanBuy` rejected.
        LotuseeAndUmengUtils.onEvent(getActivity(), "BusinessDetails_ShoppingCart_AddClick");
    }
}
