/*
 * Fetches the tab types for a code and passes the list to the attached view, which builds one page
 * per entry. The request goes through AdvancedRetrofitHelper with mContext from the base
 * presenter.
 */
package com.belvabex.life.home.party;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.entity.TypeInfo;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class PartyInfoPresenter extends PartyInfoContract.Presenter{
    /**
     * The service is created along with the presenter, so one instance serves every getTabs call.
     */
    LifeService lifeService = RetrofitManager.createService(LifeService.class);

    @Inject
    public PartyInfoPresenter(){

    }
    @Override
    protected void getTabs(String code) {
        AdvancedRetrofitHelper.enqueue(mContext, lifeService.getPartyBuildingInfoType(code),
                new SimpleRetrofitCallback<SimpleListResp<TypeInfo>>(){
                    @Override
                    public void onSuccess(Call<SimpleListResp<TypeInfo>> call, SimpleListResp<TypeInfo> result) {
                        super.onSuccess(call, result);
                        // A null response or null data makes no view call, so no tabs appear.
                        // Errors go only to the superclass handler.
                        if (result!=null&&result.getData()!=null){
                            getView().setDataAndBindViewpager(result.getData());
                        }

                    }

                    @Override
                    public void onError(Call<SimpleListResp<TypeInfo>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                    }
                });
    }
}
