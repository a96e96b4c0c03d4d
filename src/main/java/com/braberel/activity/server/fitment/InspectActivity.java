/*
 * Pull to refresh restarts at page one and bumps refreshCount; scrolling to the end asks for the
 * next page. Each accepted response is appended to infos, which the adapter shows, and both
 * loading indicators are stopped on success or error.
 */
package com.braberel.activity.server.fitment;

import android.support.v7.widget.LinearLayoutManager;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.adapter.InspectLogAdapter;
import com.braberel.domain.InspectBean;
import com.braberel.net.service.FitmentService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 空房巡检记录: 分页列表(每页 20 条), 下拉刷新, 上拉加载更多.
 */
@Route(path = "/uama_main/InspectActivity")
public class InspectActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener, RefreshRecyclerView.LoadDataListener {

    private UamaRefreshView uamaRefreshView;
    private RefreshRecyclerView refreshRecyclerView;
    private final List<InspectBean> infos = new ArrayList<>();
    /**
     * Next page to fetch; advanced only by an accepted response, so a failed page is asked for
     * again next time.
     */
    private int curPage = 1;
    /**
     * Counts refreshes; a response whose request started before the latest refresh is dropped.
     */
    private int refreshCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fitment_log_fragment;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.inspect_log));
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.uamaRefreshView);
        uamaRefreshView.addOnRefreshListener(this);
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.recycle_view);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.setAdapter(new InspectLogAdapter(this, infos));
        refreshRecyclerView.setLoadDataListener(this);
        requestInspectLog();
    }

    private void requestInspectLog() {
        // Captures the count at send time for the check in onSuccess.
        final int requestRefreshCount = refreshCount;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FitmentService.class).getInspectLogList(curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<InspectBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<InspectBean>> call, SimplePagedListResp<InspectBean> result) {
                        // E.g. a load-more for page 3 is sent with count 0, then a refresh sets
                        // count 1 and page 1; when the page-3 reply arrives, 0 ≠ 1, so it is
                        // ignored instead of being added after the refreshed rows.
                        if (requestRefreshCount != refreshCount) {
                            return;
                        }
                        // Page 1 replaces the list, which covers both the first load and a
                        // refresh.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        curPage++;
                        // hasMore decides whether the list keeps offering load more.
                        refreshRecyclerView.setCanLoadMore(result.getData().getPageResult().isHasMore());
                        infos.addAll(result.getData().getResultList());
                        loadComplete();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<InspectBean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // Stops the indicators after the base callback has handled the error;
                        // curPage stays put.
                        loadComplete();
                    }
                });
    }

    private void loadComplete() {
        refreshRecyclerView.loadMoreComplete();
        refreshRecyclerView.notifyData();
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        requestInspectLog();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        refreshCount++;
        requestInspectLog();
    }
}
