/*
 * Fetches wallet data over Retrofit and pushes the results into the MyWalletContract.View. The
 * user's balance or an organization's balance goes to showMoney, and the red packets tied to a
 * recharge go to showRedPackets. Each request is queued through AdvancedRetrofitHelper with a
 * callback that updates the view when the call completes. Every method calls getView() directly,
 * so a view must be attached before any of them runs. The two balance methods pair showLoading
 * with hideLoading in onEnd.
 */
package com.belvabex.mine.wallet;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.net.CommonService;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.bean.TreasureHomeInfo;

import javax.inject.Inject;

import retrofit2.Call;

public class MyWalletPresenter extends MyWalletContract.Presenter {

    private ApiService apiService;

    @Inject
    public MyWalletPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getMoney(final boolean isShow) {
        // When isShow is false no loading indicator is shown, but onEnd still calls hideLoading.
        // The view's hideLoading must therefore tolerate a call with no matching showLoading.
        if (isShow)
            getView().showLoading();
        // Passes the view as the helper's first argument, while the other two requests pass the
        // presenter itself.
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getTreasurHome(),
                new SimpleRetrofitCallback<SimpleResp<TreasureHomeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<TreasureHomeInfo>> call, SimpleResp<TreasureHomeInfo> response) {
                        // Takes just the money string out of TreasureHomeInfo for display.
                        getView().showMoney(response.getData().getMoney());
                    }

                    @Override
                    public void onError(Call<SimpleResp<TreasureHomeInfo>> call, String errorCode, String msg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleResp<TreasureHomeInfo>> call) {
                        getView().hideLoading();
                    }
                });
    }

    @Override
    protected void getOrgMoney(final boolean isShow, String orgId) {
        if (isShow)
            getView().showLoading();
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(CommonService.class).getOrgMoney(orgId),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        getView().showMoney(response.getData());
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<String>> call) {
                        getView().hideLoading();
                    }
                });

    }

    @Override
    protected void getRedPacketsById(String rechargeId) {
        AdvancedRetrofitHelper.enqueue(this,
                apiService.getRedPacketsByRechargeId(rechargeId),
                new SimpleRetrofitCallback<SimpleListResp<RedPacket>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<RedPacket>> call, SimpleListResp<RedPacket> resp) {
                        // The super calls keep whatever default handling SimpleRetrofitCallback
                        // provides for success, error and end.
                        super.onSuccess(call, resp);
                        // When the list is null, showRedPackets is not called at all, so the view
                        // keeps whatever it showed before.
                        if (resp.getData() != null)
                                getView().showRedPackets(resp.getData());
                    }

                    @Override
                    public void onError(Call<SimpleListResp<RedPacket>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<RedPacket>> call) {
                        super.onEnd(call);
                    }
                });
    }
}
