/*
 * Loads a product's detail and the shopping-cart count over the network and pushes the results
 * into the detail view. getProductDetail builds a request map and enqueues the call bound to the
 * view. On success it hands non-null data to handleProductDetail, which picks the snapshot or
 * normal display from the detail's own flag. A null payload shows the empty view, and an error
 * shows the no-network view. getProductCartsCounts runs independently and only when a stored token
 * exists.
 */
package com.braberel.activity.business.product.sku.contract;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class SkuProductDetailPresenter extends SkuProductDetailContract.Presenter {
    private BusinessApiService apiService;

    @Inject
    public SkuProductDetailPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getProductDetail(String productId, String orderId, String snapShot) {
        Map<String,String> params = new HashMap<>();
        // A null orderId is sent as an empty string, so the key is always present; productId is
        // put as given, even if null.
        params.put("orderId",orderId==null?"":orderId);
        params.put("productId",productId);
        // snapShot is added only when it is non-empty, so a null or empty value leaves the key out
        // of the request.
        if (!TextUtils.isEmpty(snapShot)) {
            params.put("snapShot",snapShot);
        }
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductDetailInfo(params), new SimpleRetrofitCallback<SimpleResp<ProductDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ProductDetailInfo>> call, SimpleResp<ProductDetailInfo> resp) {
                super.onSuccess(call, resp);
                // Loading is hidden before either branch, so the spinner is cleared whether or not
                // data arrives.
                getView().hideLoading();
                if (resp.getData() != null) {
                    handleProductDetail(resp.getData());
                } else {
                    getView().showNoDataView();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ProductDetailInfo>> call) {
                super.onEnd(call);
            }

            @Override
            public void onError(Call<SimpleResp<ProductDetailInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                getView().hideLoading();
                getView().showNoInternet();
            }
        });
    }

    @Override
    public void getProductCartsCounts() {
        // With no stored token the request is skipped and the cart count in the view is not
        // updated.
        if (TextUtils.isEmpty(PreferenceUtils.getToken())) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductCartsCount(), new SimpleRetrofitCallback<SimpleResp<ShopCartCount>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShopCartCount>> call, SimpleResp<ShopCartCount> resp) {
                super.onSuccess(call, resp);
                if (resp.getData() != null) {
                    // The view receives getOut() as the count; a null payload leaves the displayed
                    // count unchanged.
                    getView().showShopCartCount(resp.getData().getOut());
                }
            }
        });
    }

    @Override
    protected void handleProductDetail(ProductDetailInfo detailInfo) {
        if (detailInfo.isSnapShoot()) {
            getView().showSnapshot(detailInfo);
        } else {
            getView().showNormalProductDetail(detailInfo);
        }
    }
}
