/*
 * Lists the members who applied to one activity, page by page, with a pull-to-refresh container
 * and a load-more list. Refresh resets curPage to 1 and, after a short delay, fetches that page. A
 * successful fetch replaces the list on page 1, appends on later pages, sets the big title to the
 * total count and decides whether more pages may be loaded. Each finished request stops both
 * loading indicators.
 */
package com.belvabex.neighbours.main.active;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path= "/uama_neighbour/ActivityJoinedActivity")
public class ActivityJoinedActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.rcv_activity_joined)
    RefreshRecyclerView joinRecyclerView;
    @BindView(R2.id.urv_activity_joined)
    UamaRefreshView urvActivityJoined;
    private List<ActivityApplyMemberBean> applyMemberBeans;
    private NeighboursApiService apiService;
    private String activityId;
    /**
     * Uses the same extra key as the detail screen, which is the key the header's join-list click
     * writes.
     */
    public static final String ActivityId = ActivityDetailActivity.ActivityId;
    /**
     * Next page to request; set to 1 by onRefresh and raised only after a successful response.
     */
    private int curPage;

    @Override
    public int getContentLayoutId() {
        return R.layout.joined_activity;
    }

    @Override
    public String getBigTitle() {
        // The title starts empty and is set from the server's total once the first page loads.
        return "";
    }


    @Override
    protected void initialized() {
        activityId = getIntent().getStringExtra(ActivityId);
        // The listener is added before the autoRefresh call at the end of initialized.
        urvActivityJoined.addOnRefreshListener(this);
        applyMemberBeans = new ArrayList<>();
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        joinRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        joinRecyclerView.setAdapter(new RecycleCommonAdapter<ActivityApplyMemberBean>(this, applyMemberBeans, R.layout.activity_joined_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, ActivityApplyMemberBean item, int position) {
                helper.setUamaImage(R.id.uiv_activity_joined, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setText(R.id.tv_activity_joined_user, item.getUserName());
            }
        });
        joinRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses curPage, which the last success already moved to the next page.
                getData();
            }
        });
        urvActivityJoined.autoRefresh();
    }

    private void getData() {
        // Requests page curPage with 20 entries per page for this activity.
        AdvancedRetrofitHelper.enqueue(this, apiService.getApplyMemberList(activityId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ActivityApplyMemberBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ActivityApplyMemberBean>> call, SimplePagedListResp<ActivityApplyMemberBean> response) {
                super.onSuccess(call, response);
                // A response missing data or its result list changes nothing, so curPage stays put
                // and the next load asks for the same page again.
                if (response != null && response.getData() != null && response.getData().getResultList() != null) {
                    // Page 1 means a fresh load, so rows from earlier loads are dropped first.
                    if (curPage == 1) {
                        applyMemberBeans.clear();
                    }
                    applyMemberBeans.addAll(response.getData().getResultList());
                    PageResult pageResult = response.getData().getPageResult();
                    if (pageResult != null) {
                        mBigTitleContainer.setBigTitle(String.format(getString(R.string.activity_joined_list_title), String.valueOf(pageResult.getTotal())));
                        // Further pages are requested only when the server reports more; with no
                        // page info the title is cleared and paging stops.
                        joinRecyclerView.setCanLoadMore(pageResult.isHasMore());
                    } else {
                        mBigTitleContainer.setBigTitle("");
                        joinRecyclerView.setCanLoadMore(false);
                    }
                    // Advancing after the rows are added means, after page 1 loads, the next
                    // load-more asks for page 2.
                    curPage = curPage + 1;
                    joinRecyclerView.notifyData();
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ActivityApplyMemberBean>> call) {
                super.onEnd(call);
                // onEnd stops both the pull-to-refresh and load-more indicators, whichever started
                // the request.
                urvActivityJoined.refreshComplete();
                joinRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reset happens at once, before the delayed fetch, so the next request is page 1 and
        // clears the list.
        curPage = 1;
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvActivityJoined.autoRefresh();
                getData();
            }
        });
    }
}
