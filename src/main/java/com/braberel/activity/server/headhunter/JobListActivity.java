/*
 * Lists job postings page by page, with pull-to-refresh and load-more, and opens
 * JobInfoDetailActivity for a tapped posting. initialized sets up an adapter over dataList and
 * calls onRefresh. After a delay, onRefresh resets curPage to 1, bumps requestSeq and calls
 * getJobList; load-more calls getJobList for the current page. Each request remembers the
 * requestSeq it started under and drops a response whose value no longer matches, so a refresh
 * overrides requests still in flight. The subCommunityId from the intent is passed on to the
 * detail and search screens.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class JobListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rcv_job)
    RefreshRecyclerView rcvJob;
    @BindView(R.id.swf_job)
    SwipeRefreshLayout swfJob;
    ServiceService serviceService;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.title_job_list)
    TitleBar titleBar;

    /**
     * Backing list shared with the adapter. getJobList changes it and then calls
     * rcvJob.notifyData.
     */
    private List<JobBean> dataList;
    /**
     * Next page to request. It is set to 1 on refresh and advances only after a page arrives with
     * a result list.
     */
    private int curPage;
    /**
     * Incremented on each refresh, so responses tagged with an older value are ignored.
     */
    private int requestSeq;
    private List<ChooseItem> yearList;
    private List<ChooseItem> priseList;
    private List<ChooseItem> educationList;
    private String subCommunityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_list;
    }

    @Override
    protected void initialized() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the default list title.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.job_lists);
        }

        titleBar.setTitle(title);
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        // Without a subCommunityId the screen finishes.
        if (subCommunityId == null) {
            finish();
        }

        swfJob.setOnRefreshListener(this);
        rcvJob.setLayoutManager(new RefreshLinearLayoutManager(this));
        dataList = new ArrayList<>();
        serviceService = RetrofitManager.createService(ServiceService.class);
        // Lookup lists indexed by the posting codes. getArrayString reads them with an upper-bound
        // check, so codes past the end show as empty text.
        yearList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.year_need), -1);
        educationList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.education_need), -1);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        rcvJob.setAdapter(new RecycleCommonAdapter<JobBean>(this, dataList, R.layout.job_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final JobBean item, int position) {
                // Each row shows the salary name, plus the experience and education names joined
                // by a space. The reward is formatted the same way as on the detail screen.
                helper.setSimpleDraweeView(R.id.sdv_job, item.getEnterpriseLogo())
                        .setText(R.id.tv_job_name, item.getJobName())
                        .setText(R.id.tv_job_price, getArrayString(priseList, item.getSalary()))
                        .setText(R.id.tv_job_company, item.getEnterpriseName())
                        .setText(R.id.tv_job_need, StringUtils.concatString(getArrayString(yearList, item.getJobLifeRequire()), " ", getArrayString(educationList, item.getEducationRequire())))
                        .setText(R.id.tv_recommend_money, StringUtils.concatString(StringUtils.doubleToIntegerString(item.getReward()), getString(R.string.china_money_yuan)))
                        .setText(R.id.tv_recommend_time, item.getCreateTime())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // The tapped posting's id goes under JobInfoDetailActivity.ID and
                                // the sub-community id under subCommunityId, which are the keys
                                // the detail screen reads.
                                Intent intent = new Intent(JobListActivity.this, JobInfoDetailActivity.class);
                                intent.putExtra(JobInfoDetailActivity.ID, item.getId());
                                intent.putExtra("subCommunityId", subCommunityId);
                                JobListActivity.this.startActivity(intent);
                            }
                        });
            }
        });

        rcvJob.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more does not change requestSeq, so it runs under the sequence of the
                // current refresh.
                getJobList();
            }
        });

        // Loads the first page as soon as the screen is set up.
        onRefresh();
    }

    @OnClick(R.id.fl_search)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("subCommunityId", subCommunityId);
        // The search screen is opened by its route path and receives only subCommunityId.
        ArouterUtils.startActivity("/uama_main/JobListSearchActivity", bundle);
    }


    @Override
    public void onRefresh() {
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                swfJob.setRefreshing(true);
                curPage = 1;
                requestSeq++;
                getJobList();
            }
        });
    }

    private void getJobList() {
        // Captured when the request is sent. For example, if a load-more starts while requestSeq
        // is 3 and the user refreshes to 4 before it returns, its callback sees 3 != 4 and exits
        // without touching the list.
        final int seq = requestSeq;
        // Requests page curPage, with a page size of 20, for the current organisation.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getUserJobList(null, curPage, 20, DataConstants.getOrgId()), new SimpleRetrofitCallback<SimplePagedListResp<JobBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<JobBean>> call, SimplePagedListResp<JobBean> response) {
                if (seq != requestSeq) return;
                swfJob.setRefreshing(false);
                rcvJob.loadMoreComplete();
                if (response.getData() != null && response.getData().getResultList() != null) {
                    // Only a first-page response replaces the list; later pages are appended.
                    if (curPage == 1) dataList.clear();
                    // A response without page info is treated as having no more pages.
                    if (response.getData().getPageResult() == null) {
                        rcvJob.setCanLoadMore(false);
                    } else {
                        rcvJob.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    dataList.addAll(response.getData().getResultList());
                    // The page advances only here. A failed response, or one without a result
                    // list, leaves it unchanged, so the next load-more asks for the same page.
                    curPage++;
                    rcvJob.notifyData();
                }

                // The empty state appears whenever the list is still empty after the response,
                // including when the response had no result list.
                if (!CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_jobs);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<JobBean>> call, String errorCode, String errorMessage) {
                if (seq != requestSeq) return;
                swfJob.setRefreshing(false);
                rcvJob.loadMoreComplete();
                // On failure the rows already loaded stay, and the no-data view appears only if
                // there are none.
                if (!CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_jobs);
                } else {
                    emptyView.loadComplete();
                }
            }
        });

    }

    /**
     * Returns the name at the given index, or an empty string when the index is at or past the
     * end. For example, code 7 with a 5-entry list gives empty text.
     */
    private String getArrayString(List<ChooseItem> list, int postion) {
        if (postion < list.size()) {
            return list.get(postion).getName();
        }
        return "";
    }
}
