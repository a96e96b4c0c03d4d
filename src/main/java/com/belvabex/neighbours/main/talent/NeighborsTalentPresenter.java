/*
 * Loads the talent list for the neighbours talent screen and pushes the outcome to the attached
 * view. Each request call enqueues one getTalentList call. A non-empty reply replaces the contents
 * of resultList and hands that same list to loadDate, and an empty reply shows the no-data view.
 * Every success and every error ends with loadComplete so the refresh indicators stop.
 */
package com.belvabex.neighbours.main.talent;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.utils.ListUtils;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighborsTalentPresenter extends NeighboursTalentContract.Presenter {

    /**
     * Refilled in place rather than replaced, so the list object given to the view on the first
     * load stays the one holding current data.
     */
    List<NeighboursTalentBean> resultList = new ArrayList<>();
    NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);

    @Inject
    public NeighborsTalentPresenter(){}

    @Override
    protected void request() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getTalentList(), new SimpleRetrofitCallback<SimpleListResp<NeighboursTalentBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<NeighboursTalentBean>> call, SimpleListResp<NeighboursTalentBean> resp) {
                super.onSuccess(call, resp);
                try {
                    // An empty reply leaves the previous contents of resultList untouched.
                    if (ListUtils.isNotEmpty(resp.getData())) {
                        resultList.clear();
                        resultList.addAll(resp.getData());
                        getView().loadDate(resultList);
                    } else {
                        getView().initNoDataView();
                    }
                    getView().loadComplete();
                    int size = resultList.size();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call<SimpleListResp<NeighboursTalentBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // A failed call only stops the refresh indicators, so the list and any shown rows
                // stay as they were.
                getView().loadComplete();
            }
        });
    }

}
