/*
 * Fetches the whole topic list in one unpaged call and pushes it to the view. A non-empty response
 * replaces resultList's contents, an empty one shows the no-data view, and both success and error
 * end with loadComplete so the indicators stop.
 */
package com.belvabex.neighbours.main.topic.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.utils.ListUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighborsTopicPresenter extends NeighboursTopicContract.Presenter {

    /**
     * The same list object goes to loadDate every time; it is cleared and refilled, never
     * replaced.
     */
    List<NeighboursTopicBean> resultList = new ArrayList<>();

    NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);

    @Inject
    public NeighborsTopicPresenter() {
    }

    @Override
    public void request() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getTopicList(), new SimpleRetrofitCallback<SimpleListResp<NeighboursTopicBean>>() {

            @Override
            public void onSuccess(Call<SimpleListResp<NeighboursTopicBean>> call, SimpleListResp<NeighboursTopicBean> response) {
                super.onSuccess(call, response);
                try{
                    // An empty result leaves the previous rows in resultList untouched and only
                    // switches to the no-data view.
                    if (ListUtils.isNotEmpty(response.getData())) {
                        resultList.clear();
                        resultList.addAll(response.getData());
                        getView().loadDate(resultList);
                    } else
                        getView().initNoDataView();
                    getView().loadComplete();
                }catch (Exception e) {
                    // An exception while updating the view is printed and dropped, and
                    // loadComplete is then skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<NeighboursTopicBean>> call, String code, String message) {
                super.onError(call, code, message);
                getView().loadComplete();
            }
        });
    }
}
