/*
 * Loads FocusBean pages of size 20 through LifeService and keeps every loaded page in
 * focusBeanList. A first-page request clears that list before adding results; a later page appends
 * to it. After each successful page the whole list and a has-more flag go to the view, and the
 * request's end callback tells the view to stop its indicators.
 */
package com.belvabex.xflc.main.tabloid;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class TabloidListPresenter extends TabloidListContract.Presenter {
    /**
     * Created once per presenter at field initialization, so all page requests share this service.
     */
    LifeService lifeService = RetrofitManager.createService(LifeService.class);
    /**
     * Accumulates all loaded pages; the view receives this whole list, not only the latest page.
     */
    private List<FocusBean> focusBeanList;

    @Inject
    public TabloidListPresenter() {
        focusBeanList = new ArrayList<>();
    }


    @Override
    public void geData(final boolean isFirstPage) {
        // getPage(isFirstPage) from BasePagePresenter picks the page number; 20 is the page size.
        AdvancedRetrofitHelper.enqueue(mContext, lifeService.getTabloidList(getPage(isFirstPage), 20), new SimpleRetrofitCallback<SimplePagedListResp<FocusBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<FocusBean>> call, SimplePagedListResp<FocusBean> response) {

                // A missing response, data or result list returns without changing the list or the
                // load-more flag.
                if (response == null || response.getData() == null || response.getData().getResultList() == null) {
                    return;
                }
                // The first page clears and refills the list, then calls refreshTransaction; later
                // pages append and call nextTransaction.
                if (isFirstPage) {
                    focusBeanList.clear();
                    focusBeanList.addAll(response.getData().getResultList());
                    refreshTransaction();
                } else {
                    focusBeanList.addAll(response.getData().getResultList());
                    nextTransaction();
                }
                getView().setTabloidData(focusBeanList);
                // Load-more stays enabled only when pageResult is present and reports more pages;
                // a missing pageResult disables it.
                getView().setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<FocusBean>> call) {
                // super.onEnd runs before the view is told to stop its refresh and load-more
                // indicators.
                super.onEnd(call);
                getView().onEnd();
            }
        });
    }

    @Override
    protected void cancelCalls() {

    }
}
