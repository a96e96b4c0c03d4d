/*
 * Presenter for the notice-type screen. It loads paged notice lists from two endpoints, clears all
 * notices of a type, fetches a notice's detail and reports a read count. It sends each result back
 * to the view from getView(). Both list requests share handleData. Page 1 replaces the list or
 * shows the empty state, and later pages append. A loading indicator is shown before a request and
 * hidden in onEnd. Paging state is advanced through the inherited getPage, refreshTransaction and
 * nextTransaction.
 */
package com.belvabex.xflc.message.notice.type;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.PageResultBean;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListBean;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NoticeTypePresenter extends NoticeTypeContract.Presenter {

    /**
     * Injected service used by every request except requestNoticeUnRead, which builds its own
     * service per call.
     */
    private MessageApiService apiService;

    @Inject
    public NoticeTypePresenter(MessageApiService service)
    {
        apiService = service;
    }

    /**
     * When isFirst is true the request starts from the page getPage(true) chooses and shows the
     * loading view. Next-page loads show no indicator. After handleData updates the view,
     * refreshTransaction or nextTransaction runs according to the same isFirst flag.
     */
    @Override
    protected void requestList(String noticeType,final boolean isFirst) {
        if (isFirst)
        {
            getView().showLoading();
        }
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getNoticeList(noticeType,getPage(isFirst),PAGE_SIZE), new SimpleRetrofitCallback<SimpleResp<NoticeListBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeListBean>> call, SimpleResp<NoticeListBean> noticeListBeanSimpleResp) {
                // With a null payload the view gets no data and neither transaction method runs.
                // onEnd still hides the loading view.
                if (noticeListBeanSimpleResp.getData()!=null) {
                    handleData(noticeListBeanSimpleResp.getData().getResultListX(),noticeListBeanSimpleResp.getData().getPageResult());
                    if (isFirst)
                    {
                        refreshTransaction();
                    }else
                    {
                        nextTransaction();
                    }

                }
            }

            @Override
            public void onError(Call<SimpleResp<NoticeListBean>> call, String errorCode, String msg) {
                getView().showErrorMessage(msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeListBean>> call) {
                // Runs after success or error and hides loading even for next-page requests that
                // never showed it.
                getView().hideLoading();
            }
        });
    }

    /**
     * Does nothing when pageResult is null, so the load-more flag is not touched either. Example:
     * curPage 1 with null or zero items gives showNoData, curPage 1 with 3 items gives setData,
     * and curPage 2 gives addData with the list as received, even if it is null or empty.
     */
    @Override
    protected void handleData(List<NoticeListItem> data, PageResultBean pageResult) {
        if (pageResult != null)
        {
            getView().setCanLoadMore(pageResult.isHasMore());
            if (pageResult.getCurPage() == 1) {
                if (data==null || data.size() < 1) {
                    getView().showNoData();
                } else {
                    getView().setData(data);
                }
            } else {
                getView().addData(data);
            }
        }
    }

    /**
     * Only a payload of true clears the view. false or null leaves the list as it is, though
     * loading is still hidden in onEnd.
     */
    @Override
    protected void requestCleanNotice(String noticeType) {
        getView().showLoading();
        AdvancedRetrofitHelper.enqueue(getView(), apiService.clearNotice(noticeType), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> booleanSimpleResp) {
                if (booleanSimpleResp.getData()!=null && booleanSimpleResp.getData())
                {
                    getView().cleanNotice();
                }
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String error, String msg) {
                getView().showErrorMessage(msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                getView().hideLoading();
            }
        });
    }

    /**
     * The view's handleNoticeDetail receives getData() as returned, with no null check here. The
     * third argument 0 is passed through to the service as is.
     */
    @Override
    protected void requestNoticeDetail(String noticeId, String noticeType) {
        getView().showLoading();
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getNoticeDetail(noticeId,noticeType,0), new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> noticeDetailSimpleResp) {
                super.onSuccess(call, noticeDetailSimpleResp);
                getView().handleNoticeDetail(noticeDetailSimpleResp.getData());
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                getView().showErrorMessage(msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                super.onEnd(call);
                getView().hideLoading();
            }
        });
    }

    /**
     * A call whose result is never shown: each callback only defers to super, and there is no
     * loading indicator, so the view is unchanged whether the call succeeds or fails.
     */
    @Override
    protected void addNoticeRedCount(String id, int type) {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.addNoticeReadCount(id, type), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }

    /**
     * Same paging flow as requestList, but it calls getPropertyNoticeList on a service created by
     * RetrofitManager for this call. It also enqueues against mContext instead of the view.
     */
    @Override
    protected void requestNoticeUnRead(String noticeType, final boolean isFirst) {
        if (isFirst)
        {
            getView().showLoading();
        }
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(MessageApiService.class).getPropertyNoticeList(noticeType,getPage(isFirst),PAGE_SIZE), new SimpleRetrofitCallback<SimpleResp<NoticeListBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeListBean>> call, SimpleResp<NoticeListBean> noticeListBeanSimpleResp) {
                super.onSuccess(call, noticeListBeanSimpleResp);
                if (noticeListBeanSimpleResp.getData()!=null)
                {
                    handleData(noticeListBeanSimpleResp.getData().getResultListX(),noticeListBeanSimpleResp.getData().getPageResult());
                    if (isFirst)
                    {
                        refreshTransaction();
                    }else
                    {
                        nextTransaction();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<NoticeListBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                getView().showErrorMessage(msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeListBean>> call) {
                super.onEnd(call);
                getView().hideLoading();

            }
        });
    }
}
