/*
 * Fetches SKU options for a product and adds products to the cart, sending the results to the
 * shopping view. getProductSkuInfo filters the returned SKU list by mode. With a non-empty
 * groupBuyingId it keeps only the activity SKUs; otherwise, when isGiveOthers is set, it keeps
 * everything except them; otherwise it passes the data through unchanged. Filtering replaces the
 * list inside the response's SkuInfo before the view sees it. The service is created through
 * RetrofitManager when the field is initialized, so the @Inject constructor takes no arguments.
 */
package com.braberel.activity.business.product.sku.contract;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.bean.SkuInfo;
import com.braberel.activity.business.product.sku.bean.SkuItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class SkuProductShoppingPresenter extends SkuProductShoppingContract.Presenter {
    BusinessApiService apiService = RetrofitManager.createService(BusinessApiService.class);

    @Inject
    public SkuProductShoppingPresenter() {
    }

    @Override
    public void addShoppingCart(String productId, int saleNum) {
        // Loading is hidden in onEnd rather than onSuccess, so hiding it does not depend on the
        // add succeeding.
        AdvancedRetrofitHelper.enqueue(this, apiService.addProductCart(productId, saleNum), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                getView().addShoppingCartSuccess();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
                getView().hideLoading();
            }
        });
    }

    @Override
    public void getProductSkuInfo(String groupId, String productId, String groupBuyingId, final boolean isGiveOthers) {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductSkuInfo(groupId, productId), new SimpleRetrofitCallback<SimpleResp<SkuInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SkuInfo>> call, SimpleResp<SkuInfo> resp) {
                super.onSuccess(call, resp);
                if (resp.getData() != null) {
                    // Group-buying mode takes priority: when groupBuyingId is non-empty,
                    // isGiveOthers is ignored.
                    if (!TextUtils.isEmpty(groupBuyingId)) {
                        SkuInfo data = resp.getData();
                        List<SkuItem> productInfoList = data.getProductInfoList();
                        // A fresh list replaces the original, so a null or empty productInfoList
                        // reaches the view as an empty list, not null. Example: SKUs with (status,
                        // type) of (2,3), (1,3), (2,1) leave only the first.
                        List<SkuItem> newList = new ArrayList<>();

                        if (productInfoList != null && productInfoList.size() > 0) {
                            for (SkuItem skuItem : productInfoList) {
                                // keep only SKUs with activity status 2 and activity type 3
                                if (skuItem.getActivityStatus() == 2 && skuItem.getIsJoinActivity() == 3) {
                                    newList.add(skuItem);
                                }
                            }
                        }
                        data.setProductInfoList(newList);
                        getView().setSkuInfo(data);
                    } else {
                        if (isGiveOthers) {
                            SkuInfo data = resp.getData();
                            List<SkuItem> productInfoList = data.getProductInfoList();
                            List<SkuItem> newList = new ArrayList<>();

                            if (productInfoList != null && productInfoList.size() > 0) {
                                // Example: the same (2,3), (1,3), (2,1) input keeps the last two,
                                // the exact complement of the group-buying filter.
                                for (SkuItem skuItem : productInfoList) {
                                    // drop SKUs with activity status 2 and activity type 3
                                    if (!(skuItem.getActivityStatus() == 2 && skuItem.getIsJoinActivity() == 3)) {
                                        newList.add(skuItem);
                                    }
                                }
                            }
                            data.setProductInfoList(newList);
                            getView().setSkuInfo(data);
                        } else {
                            // Neither group buying nor gifting applies, so the SKU list reaches
                            // the view exactly as the server returned it.
                            getView().setSkuInfo(resp.getData());
                        }

                    }
                } else {
                    // A response without data closes the dialog and shows a fetch-failure message
                    // taken from resources.
                    getView().dismissDialog();
                    getView().showMessage(mContext.getString(R.string.goods_data_get_fail));
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<SkuInfo>> call) {
                super.onEnd(call);
            }

            @Override
            public void onError(Call<SimpleResp<SkuInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // On error the dialog is dismissed without the failure message that the
                // empty-payload branch shows.
                getView().dismissDialog();
            }
        });
    }
}
