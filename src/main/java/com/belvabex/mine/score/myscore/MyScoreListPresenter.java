/*
 * Loads pages of score records for a filter and hands the results to the view. A first-page call
 * shows the spinner and takes its page number from getPage(true), while a follow-up call uses
 * getPage(false). The response's current page, not isFirst, decides whether rows are replaced or
 * appended. onEnd hides the spinner after each request.
 */
package com.belvabex.mine.score.myscore;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MineMyScoreInfo;

import javax.inject.Inject;

import retrofit2.Call;

public class MyScoreListPresenter extends MyScoreListContract.Presenter {

    private ApiService apiService;

    @Inject
    public MyScoreListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getMyScoreInfo(String filter, final boolean isFirst) {
        if (isFirst) {
            getView().showLoading();
        }
        AdvancedRetrofitHelper.enqueue(this, apiService.myScore(filter, getPage(isFirst), PAGE_SIZE), new SimpleRetrofitCallback<SimplePagedListResp<MineMyScoreInfo>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<MineMyScoreInfo>> call, SimplePagedListResp<MineMyScoreInfo> simplePagedListResp) {
                // When data is null, neither the view nor the paging state changes, though onEnd
                // still hides the spinner.
                if (simplePagedListResp.getData() != null) {
                    if (simplePagedListResp.getData().getPageResult() != null) {
                        getView().setCanLoadMore(simplePagedListResp.getData().getPageResult().isHasMore());
                        // Example: curPage 1 with 0 items calls showNoData, and with 5 items calls
                        // setData. curPage 2 calls addData even with a null list, which addData
                        // ignores.
                        if (simplePagedListResp.getData().getPageResult().getCurPage() == 1) {
                            if (simplePagedListResp.getData().getResultList() == null || simplePagedListResp.getData().getResultList().size() < 1) {
                                getView().showNoData();
                            } else {
                                getView().setData(simplePagedListResp.getData().getResultList());
                            }
                        } else {
                            getView().addData(simplePagedListResp.getData().getResultList());
                        }
                    }
                    // Runs after the view update, and also when pageResult is null.
                    if (isFirst) {
                        refreshTransaction();
                    } else {
                        nextTransaction();
                    }
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<MineMyScoreInfo>> call, String errorCode, String msg) {
                // A failed first-page load shows the empty state. A failed next-page load keeps
                // the rows already shown.
                if (isFirst) {
                    getView().showNoData();
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<MineMyScoreInfo>> call) {
                getView().hideLoading();
            }
        });
    }
}
