/*
 * Loads an activity's detail through the Retrofit service, then its comments 20 at a time, keeping
 * a running comment list and paging info that later add and delete calls adjust. Content must
 * arrive first, because a successful getContent starts a refresh from the first page of comments.
 * Each comment response either replaces or extends commentList, then reports the total and whether
 * more pages exist. Deleting asks for confirmation, calls the shared delete helper and on success
 * lowers the total, while adding only raises it.
 */
package com.belvabex.neighbours.main.active.presenter;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.active.contract.ActiveDetailContract;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * 活动详情P
 *
 */
public class ActiveDetailPresenter extends ActiveDetailContract.Presenter {
    private NeighboursApiService neighboursApiService;

    @Inject
    public ActiveDetailPresenter() {
        neighboursApiService = RetrofitManager.createService(NeighboursApiService.class);
    }

    /**
     * Paging info from the latest comment response. It stays null until one succeeds, and while
     * null the totals fall back to the list size.
     */
    private PageResult pageInfoBean;
    private ActivityBean activityBean;
    /**
     * Comments from every loaded page in order; only a refresh clears it.
     */
    private List<NeighbourComment> commentList = new ArrayList<>();

    @Override
    public void getContent(final String activityId) {
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getActivityDetail(activityId),
                new SimpleRetrofitCallback<SimpleResp<ActivityBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ActivityBean>> call, SimpleResp<ActivityBean> result) {
                        // A missing body or missing data ends the call quietly, with no view
                        // update and no comment load.
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        activityBean = result.getData();
                        getView().setContentData(result.getData());
                        // Comments are fetched only after the detail loads, and always as a
                        // refresh, so the list restarts from the first page.
                        getComment(true, activityId);
                    }

                    @Override
                    public void onError(Call<SimpleResp<ActivityBean>> call, String errorCode, String msgInfo) {
                        super.onError(call, errorCode, msgInfo);
                        getView().onEnd();
                    }
                });
    }

    @Override
    public void getComment(final boolean isRefresh, String nid) {
        // The page number comes from the base presenter's getPage for this refresh flag, and each
        // request asks for 20 comments.
        AdvancedRetrofitHelper.enqueue(mContext, neighboursApiService.getNeighbourCommentList(nid, getPage(isRefresh), 20),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourComment>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourComment>> call, SimplePagedListResp<NeighbourComment> result) {
                        if (result == null || result.getData() == null || result.getData().getResultList() == null) {
                            return;
                        }
                        pageInfoBean = result.getData().getPageResult();
                        // A refresh replaces the list, so 40 loaded comments become the first 20
                        // again. A next page appends instead, taking 20 to 40.
                        if (isRefresh) {
                            commentList.clear();
                            commentList.addAll(result.getData().getResultList());
                            refreshTransaction();
                        } else {
                            commentList.addAll(result.getData().getResultList());
                            nextTransaction();
                        }
                        // With a page-info total of 45 and 20 comments loaded, the view gets the
                        // 20 comments and 45. Without page info it gets 20 as the total.
                        getView().setCommentData(commentList, pageInfoBean != null ? pageInfoBean.getTotal() : commentList.size());
                        getView().setCanLoadMore(pageInfoBean != null && pageInfoBean.isHasMore());
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourComment>> call, String code, String msg) {
                        getView().onEnd();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<NeighbourComment>> call) {
                        getView().onEnd();
                    }
                });
    }

    @Override
    public void delete(final String messageId, final int position) {
        // The delete request runs only after the user confirms in the tip dialog.
        TipAlertDialog.showTip(mContext, null, null, mContext.getString(R.string.activity_delete_comment_tip),
                new SuccessListener() {
                    @Override
                    public void success() {
                        NeighbourDetailUtils.delComment(mContext, messageId, new SuccessListener() {
                            @Override
                            public void success() {
                                // commentList is not changed here; only the position and the new
                                // total reach the view. With 8 comments loaded and no page info,
                                // the view gets 7.
                                if (pageInfoBean == null) {
                                    getView().deleteCommentSuccess(position, commentList.size() - 1);
                                    return;
                                }
                                // The stored total is decremented so later adds and deletes build
                                // on it, so 45 becomes 44.
                                pageInfoBean.setTotal(pageInfoBean.getTotal() - 1);
                                getView().deleteCommentSuccess(position, pageInfoBean.getTotal());
                            }
                        });
                    }
                });
    }

    @Override
    public void addComment(NeighbourComment neighbourComment) {
        // Without page info, the new count is the loaded size plus one, so 3 gives 4. The comment
        // is not put into commentList here.
        if (pageInfoBean == null) {
            getView().addComment(neighbourComment, commentList.size() + 1);
            return;
        }
        pageInfoBean.setTotal(pageInfoBean.getTotal() + 1);
        getView().addComment(neighbourComment, pageInfoBean.getTotal());
    }

    @Override
    public void shareActive(Context mActivity) {

    }
}
