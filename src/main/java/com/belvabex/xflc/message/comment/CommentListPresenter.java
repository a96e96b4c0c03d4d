/*
 * Loads the user's comment notifications page by page and checks a neighbour post before opening
 * it. requestList sends getCommentList with the page from getPage(isFirst) and PAGE_SIZE from the
 * base class. On success, handleData decides which view callback receives the items, then
 * refreshTransaction or nextTransaction runs depending on isFirst. Errors are shown as a toast,
 * and onEnd hides the spinner whether the call succeeded or failed.
 */
package com.belvabex.xflc.message.comment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.CommentListItem;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * 社区评论Presenter
 */

public class CommentListPresenter extends CommentListContract.Presenter {
    private MessageApiService apiService;

    @Inject
    public CommentListPresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestList(final boolean isFirst) {
        // Only a first-page load shows the refresh spinner; load-more relies on the list's own
        // footer, though onEnd calls hideLoading in both cases.
        if (isFirst) {
            getView().showLoading();
        }
        AdvancedRetrofitHelper.enqueue(getView(),
                apiService.getCommentList(getPage(isFirst), PAGE_SIZE),
                new SimpleRetrofitCallback<SimplePagedListResp<CommentListItem>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<CommentListItem>> call, SimplePagedListResp<CommentListItem> resp) {
                        super.onSuccess(call, resp);
                        // A response without data skips handleData, but the page transaction below
                        // still runs.
                        if (resp.getData() != null) {
                            handleData(resp.getData().getResultList(), resp.getData().getPageResult());
                        }
                        if (isFirst) {
                            refreshTransaction();
                        } else {
                            nextTransaction();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<CommentListItem>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        getView().showMessage(msg);
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<CommentListItem>> call) {
                        super.onEnd(call);
                        getView().hideLoading();
                    }

                    @Override
                    public void onCanceled() {
                        super.onCanceled();

                    }
                });
    }

    /**
     * Nothing happens when pageResultBean is null. On page 1, an empty or null list leads to
     * showNoData and anything else to setData; later pages always go to addData. For example,
     * curPage 2 with hasMore false calls setCanLoadMore(false) and then appends that page.
     */
    @Override
    protected void handleData(List<CommentListItem> list, PageResult pageResultBean) {
        if (pageResultBean != null) {
            getView().setCanLoadMore(pageResultBean.isHasMore());
            if (pageResultBean.getCurPage() == 1) {
                if (list == null || list.size() < 1) {
                    getView().showNoData();
                } else {
                    getView().setData(list);
                }
            } else {
                getView().addData(list);
            }
        }
    }

    /**
     * Uses NeighboursApiService from RetrofitManager rather than the injected message service. The
     * response body is not used: a non-null data is only the signal to navigate. When resp or data
     * is null nothing opens, and onEnd still hides the spinner.
     */
    @Override
    protected void getNeighbourDetail(final String neighbourId) {
        getView().showLoading();
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(NeighboursApiService.class)
                .getNeighbourDetail(neighbourId), new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                getView().goNeighbourDetail(neighbourId);

            }

            @Override
            public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                getView().showMessage(msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                getView().hideLoading();
            }
        });
    }


}
