/*
 * Fetches a product's comment count and passes it to the view. Any outcome first stops loading. A
 * response with data is shown, while a response without data or an error shows the no-data state
 * instead. No error message reaches the view.
 */
package com.braberel.activity.business.product.comment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import javax.inject.Inject;

import retrofit2.Call;

public class ProductCommentPresenter extends ProductCommentContract.Presenter {
    BusinessApiService apiService;

    @Inject
    public ProductCommentPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getProductAppraiseCount(String productId) {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductAppraiseCount(productId), new SimpleRetrofitCallback<SimpleResp<ProductAppraiseCount>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ProductAppraiseCount>> call, SimpleResp<ProductAppraiseCount> resp) {
                super.onSuccess(call, resp);
                getView().hideLoading();
                // A successful call with null data is treated like a failure and gives the same
                // no-data state.
                if(resp.getData() != null ){
                    getView().showProductAppraiseCount(resp.getData());
                }else {
                    getView().showNoData();
                }
            }

            @Override
            public void onError(Call<SimpleResp<ProductAppraiseCount>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // Unlike the list presenter, the error message is not shown; the view only
                // switches to no-data.
                getView().hideLoading();
                getView().showNoData();
            }

            @Override
            public void onEnd(Call<SimpleResp<ProductAppraiseCount>> call) {
                super.onEnd(call);
            }
        });
    }
}
