/*
 * Loads the notice type list through MessageApiService and routes the result to the view. A
 * non-empty list goes to showData, and a null or empty one goes to showNoData. An error's message
 * goes to showMessage, and onEnd hides the loading indicator.
 */
package com.belvabex.xflc.message.notice;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import javax.inject.Inject;

import retrofit2.Call;

public class NoticePresenter extends NoticeContract.Presenter {

    MessageApiService apiService;

    @Inject
    public NoticePresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }


    @Override
    protected void requestList(boolean showProgress) {
        if (showProgress) {
            getView().showLoading();
        }

        AdvancedRetrofitHelper.enqueue(getView(), apiService.getNoticeTypeList(), new SimpleRetrofitCallback<SimpleListResp<NoticeTypeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<NoticeTypeInfo>> call, SimpleListResp<NoticeTypeInfo> resp) {
                // Requiring at least 1 item matches the test in the fragment's showData, so
                // showData is only reached with rows to display.
                if (resp.getData() != null && resp.getData().size() >= 1) {
                    getView().showData(resp.getData());
                } else {
                    getView().showNoData();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<NoticeTypeInfo>> call, String error, String msg) {
                getView().showMessage(msg);
            }

            @Override
            public void onEnd(Call<SimpleListResp<NoticeTypeInfo>> call) {
                getView().hideLoading();
            }
        });
    }

}
