/*
 * Loads one page of product comments and routes the result to the list view. `requestCommentList`
 * builds the query from the fragment's filter values and the page choice, then enqueues the API
 * call. On success, `handleData` uses the returned page number to choose between empty state,
 * replacing and appending. Errors stop the loading indicators and show the message.
 */
package com.braberel.activity.business.product.comment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.belvabex.common.entity.ProductComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class ProductCommentListPresenter extends ProductCommentListContract.Presenter {
    BusinessApiService apiService;

    @Inject
    public ProductCommentListPresenter(BusinessApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestCommentList(String productId, String appraiseFilter, boolean hasWord, final boolean isFirst) {
        Map<String, Object> params = new HashMap<>();
        params.put("curPage", getPage(isFirst));
        params.put("pageSize", PAGE_SIZE);
        params.put("productId", productId);
        // `String.valueOf` turns a null filter into the text "null" rather than leaving the key
        // out.
        params.put("appraiseFilter", String.valueOf(appraiseFilter));
        // The flag is sent as "1" or "0", not as a boolean.
        params.put("hasWord", hasWord? "1": "0");
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getProductAppraiseList(params), new SimpleRetrofitCallback<SimplePagedListResp<ProductComment>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ProductComment>> call, SimplePagedListResp<ProductComment> resp) {
                super.onSuccess(call, resp);
                getView().hideLoading();
                // When the response has no data, neither the list nor the empty state is updated;
                // only the refresh spinner is stopped.
                if (resp.getData() != null) {
                    handleData(resp.getData().getResultList(), resp.getData().getPageResult());
                }

                // Which transaction runs follows the caller's `isFirst`, not the page number the
                // server returned.
                if(isFirst){
                    refreshTransaction();
                } else {
                    nextTransaction();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ProductComment>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // Errors end the refresh and load-more states and show a toast.
                getView().hideLoading();
                if (!isFirst) {
                    // An empty page is the view's only way to end load-more.
                    getView().addData(new ArrayList<ProductComment>());
                }
                getView().showMessage(msg);
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ProductComment>> call) {
                super.onEnd(call);
            }

            @Override
            public void onCanceled() {
                super.onCanceled();
            }
        });
    }

    @Override
    protected void handleData(List<ProductComment> list, PageResult result) {
        // A null page result leaves the view as it is, even when the list has items.
        if (null != result) {
            getView().setCanLoadMore(result.isHasMore());
            // Page 1 stands for a fresh list. For example, page 1 with 0 items shows the empty
            // state, page 1 with 5 items replaces the rows, and page 2 with 0 items calls
            // `addData` with an empty list, which just ends load-more.
            if (result.getCurPage() == 1) {
                if (list == null || list.size() < 1) {
                    getView().showNoData();
                } else {
                    getView().setData(list);
                }
            } else {
                getView().addData(list);
            }
        }
    }
}
