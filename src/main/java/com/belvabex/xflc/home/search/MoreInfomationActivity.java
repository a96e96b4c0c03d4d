/*
 * Shows every knowledge article found for the keyword passed in the "key" intent extra, 20 per
 * page, using InfoDataAdapter. The first load and pull-to-refresh request page 1 and replace the
 * rows. The adapter's load-more requests curPage and appends the rows. curPage advances only on
 * success, and a failed load-more stops further paging. An empty or failed refresh shows the
 * no-data view.
 */
package com.belvabex.xflc.home.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.mine.R;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MoreInfomationActivity extends BaseActivity {

    @BindView(com.braberel.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(com.braberel.R.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(R.id.load_view)
    LoadView mLoadView;
    InfoDataAdapter mAdapter;

    String key;
    /**
     * Next page for load-more. After each successful request it becomes the requested page plus
     * one: a refresh loads page 1 and sets it to 2, and the next load-more loads page 2 and sets
     * it to 3.
     */
    private int curPage = 1;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.more_info_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(com.braberel.R.string.more_information_title));
        // The same key drives both the request and the highlighting in the adapter.
        key = getIntent().getStringExtra("key");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InfoDataAdapter(new ArrayList<RuleBean>(), key);
        mRecyclerView.setAdapter(mAdapter);

        // The first load is started before the refresh and load-more listeners are attached.
        loadData(true);

        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        // The threshold of 20 matches the 20 items requested per page.
        mAdapter.openLoadMore(20, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        });
    }

    private void loadData(final boolean isRefresh) {
        int page = curPage;
        if (isRefresh) {
            page = 1;
        }
        // A final copy for the callback, so curPage is advanced from the page actually requested
        // even if another call changed curPage meanwhile.
        final int requestPage = page;
        // Shows the spinner only: autoRefresh() would also tell the refresh listener, loadData(true).
        mRefreshView.setRefreshing(true);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(MainFramentService.class).searchKnowledge(key, requestPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<RuleBean>> call, SimplePagedListResp<RuleBean> result) {
                        super.onSuccess(call, result);
                        mRefreshView.setRefreshing(false);
                        // Advances even when the page comes back empty or without data.
                        curPage = requestPage + 1;
                        if (result != null && result.getData() != null
                                && result.getData().getResultList() != null) {
                            List<RuleBean> list = result.getData().getResultList();
                            if (isRefresh) {
                                mAdapter.setNewData(list);
                                // An empty first page clears the rows and shows the no-data view,
                                // then returns before loadComplete would hide it.
                                if (list.size() == 0){
                                    mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view);
                                    return;
                                }
                            } else {
                                // A missing page result is treated as no more pages.
                                boolean hasMore = result.getData().getPageResult() != null ? result.getData().getPageResult().isHasMore() : false;
                                mAdapter.notifyDataChangedAfterLoadMore(list, hasMore);
                            }
                            mLoadView.loadComplete();
                        } else if (isRefresh) {
                            mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view);
                        } else {
                            // Ends load-more with nothing appended.
                            mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<RuleBean>(), false);
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<RuleBean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        if (mRefreshView != null){
                            mRefreshView.setRefreshing(false);
                        }

                        // curPage is not advanced on error. A failed load-more ends paging with no
                        // rows added, while a failed refresh shows the no-data view.
                        if (!isRefresh) {
                            mAdapter.notifyDataChangedAfterLoadMore(new ArrayList<RuleBean>(), false);
                        } else if (mLoadView != null){
                            mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view);
                        }
                    }
                });
    }

}
