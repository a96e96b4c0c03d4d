/*
 * Fetches the community bank home page with one queryCommunityBankHome request and passes it to
 * the view. Success goes to setFinanceData and the end of the call goes to onEnd, each only while
 * the view is still attached.
 */
package com.belvabex.life.home.finance.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.life.home.finance.contract.LifeFinanceContract;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeFinanceHomePresenter extends LifeFinanceContract.Presenter {

    LifeService lifeService;

    @Inject
    public LifeFinanceHomePresenter() {
        lifeService = RetrofitManager.createService(LifeService.class);
    }

    @Override
    public void geData() {
        AdvancedRetrofitHelper.enqueue(this, lifeService.queryCommunityBankHome(), new SimpleRetrofitCallback<SimpleResp<LifeFinanceHomeBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeFinanceHomeBean>> call, SimpleResp<LifeFinanceHomeBean> response) {
                super.onSuccess(call, response);
                if (isViewAttached()) {
                    // A null response gives setFinanceData a null argument, and the view has to
                    // handle that case.
                    getView().setFinanceData(response == null ? null : response.getData());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<LifeFinanceHomeBean>> call) {
                // The base callback's onEnd runs before the view's.
                super.onEnd(call);
                if (isViewAttached()) {
                    getView().onEnd();
                }
            }
        });
    }
}
