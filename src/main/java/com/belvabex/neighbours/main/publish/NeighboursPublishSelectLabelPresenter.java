/*
 * Requests the labels a post can be published under and passes the response data to the attached
 * view's setLabel. The call is queued through AdvancedRetrofitHelper with the presenter's
 * mContext. Only onSuccess is overridden, so on failure this class tells the view nothing.
 */
package com.belvabex.neighbours.main.publish;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Loads the labels a neighbour post can be published under and hands them to the screen.
 */
public class NeighboursPublishSelectLabelPresenter extends NeighboursPublishSelectLabelContract.Presenter {

    /**
     * Created once for each presenter, when the instance is built.
     */
    private NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);

    @Inject
    public NeighboursPublishSelectLabelPresenter() {
    }

    @Override
    public void getLabelList() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getNeighbourPublishLabel(),
                new SimpleRetrofitCallback<SimpleResp<NeighbourLabel>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<NeighbourLabel>> call, SimpleResp<NeighbourLabel> response) {
                        super.onSuccess(call, response);
                        // the view may be gone when the answer comes
                        if (response != null && isViewAttached()) {
                            // getData() is handed on as it is, even when it is null.
                            getView().setLabel(response.getData());
                        }
                    }
                });
    }
}
