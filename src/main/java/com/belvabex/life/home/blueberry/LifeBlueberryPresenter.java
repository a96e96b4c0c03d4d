/*
 * Loads the blueberry tab types for a role type and hands them to the view. getTabs enqueues the
 * queryBlueberryType call through AdvancedRetrofitHelper with the presenter's context. On success
 * it passes the list to setDataAndBindViewpager.
 */
package com.belvabex.life.home.blueberry;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.entity.TypeInfo;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeBlueberryPresenter extends LifeBlueBerryContract.Presenter {
    /**
     * The service is created once per presenter, when this field is initialised.
     */
    LifeService lifeService = RetrofitManager.createService(LifeService.class);


    @Inject
    public LifeBlueberryPresenter() {
    }

    @Override
    protected void getTabs(String roleType) {
        AdvancedRetrofitHelper.enqueue(mContext, lifeService.queryBlueberryType(roleType),
                new SimpleRetrofitCallback<SimpleListResp<TypeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<TypeInfo>> call, SimpleListResp<TypeInfo> response) {
                        super.onSuccess(call, response);
                        // If the response or its data is null, the view is not called and the
                        // pager stays unbound.
                        if (response != null && response.getData() != null) {
                            getView().setDataAndBindViewpager(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<TypeInfo>> call, String errCode, String errMessage) {
                        // Errors go only to the base callback, and the view is not told.
                        super.onError(call, errCode, errMessage);
                    }
                });
    }
}
