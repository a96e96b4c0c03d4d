/*
 * Loads a post's detail and its comments over Retrofit and forwards each result to the view. It
 * also sends like and unlike requests. getContent chains into getComment(true) on success, so
 * comments are only requested after the detail has arrived. If the detail fails, the hosting
 * activity closes after a delay. commentList is shared by every comment callback and grows page by
 * page until a refresh clears it. Paging state moves on through refreshTransaction or
 * nextTransaction, which run only after a successful page, so a failed request leaves it where it
 * was.
 */
package com.belvabex.neighbours.main.detail.presenter;

import android.app.Activity;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.detail.contract.NeighbourDetailContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighbourDetailPresenter extends NeighbourDetailContract.Presenter {

    /**
     * Built once when the presenter is constructed and reused for every request below.
     */
    private NeighboursApiService neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);

    @Inject
    public NeighbourDetailPresenter() {
    }

    /**
     * Accumulates every loaded comment page. The same list instance is handed to the view on each
     * update.
     */
    private List<NeighbourComment> commentList = new ArrayList<>();


    @Override
    public void getContent(final String neighbourId) {
        AdvancedRetrofitHelper.enqueue(
                mContext, neighboursApiService.getNeighbourDetail(neighbourId), new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> response) {
                        // If the response or its data is null, nothing is shown, comments are not
                        // requested and onEnd is not called from this path.
                        if (response != null && response.getData() != null) {
                            getView().setSubTopicType(response.getData().getSubTopicType());
                            getView().setContentData(response.getData());
                            // The like state comes from the same detail response, so the view's
                            // like button matches the content just set.
                            getView().setPriseStatus(response.getData().getIsPraised());
                            // Comments start from the first page only once the detail is known to
                            // exist.
                            getComment(true, neighbourId);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // After 2000 ms the screen is finished, provided mContext is still set.
                        // mContext is cast to Activity, so the presenter must be attached with an
                        // Activity context.
                        DelayUtils.doAfterDelay(2000, new DelayUtils.DelayDoListener() {
                            @Override
                            public void doAction() {
                                if (mContext != null) {
                                    ((Activity) mContext).finish();
                                }
                            }
                        });
                        // Runs at once, before the delayed finish, so indicators stop while the
                        // error is visible.
                        getView().onEnd();
                    }
                });
    }

    @Override
    public void getComment(final boolean isRefresh, String neighbourId) {
        // Page size is fixed at 20. getPage(isRefresh) supplies the page number that matches a
        // refresh or a next-page load.
        AdvancedRetrofitHelper.enqueue(
                mContext, neighboursApiService.getNeighbourCommentList(neighbourId, getPage(isRefresh), 20), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourComment>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourComment>> call, SimplePagedListResp<NeighbourComment> response) {
                        // A null result list leaves the view unchanged, though the onEnd callback
                        // below still stops the indicators.
                        if (response != null && response.getData() != null && response.getData().getResultList() != null) {
                            if (isRefresh) {
                                // Clearing before adding makes a refresh replace old comments
                                // instead of appending a duplicate first page.
                                commentList.clear();
                                commentList.addAll(response.getData().getResultList());
                                refreshTransaction();
                            } else {
                                commentList.addAll(response.getData().getResultList());
                                nextTransaction();
                            }
                            getView().setCommentData(commentList);
                            // Load more stays enabled only when pageResult is present and hasMore
                            // is true. A missing pageResult disables it.
                            getView().setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourComment>> call, String errorCode, String msg) {
                        // Failure only ends the loading state. The comments already shown and the
                        // paging state are left unchanged.
                        getView().onEnd();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<NeighbourComment>> call) {
                        // Runs when the request finishes, so indicators stop after a success as
                        // well as after an error.
                        getView().onEnd();
                    }
                });
    }

    @Override
    public void prise(String bizId, String bizType) {
        AdvancedRetrofitHelper.enqueue(
                mContext, neighboursApiService.prise(bizId, bizType), new SimpleRetrofitCallback<BaseResp>(){
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // The view is told only on success. The view updates its own like display
                        // from this callback.
                        getView().priseSuccess();
                    }
                });
    }

    @Override
    public void cancelPrise(String bizId, String bizType) {
        AdvancedRetrofitHelper.enqueue(
                mContext, neighboursApiService.cancelPrise(bizId), new SimpleRetrofitCallback<BaseResp>(){
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        getView().cancelPriseSuccess();
                    }
                });
    }
}
