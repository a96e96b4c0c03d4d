/*
 * Searches job postings by keyword and shows the results as a paged list. A search starts only
 * from the keyboard's search action, which resets curPage to 1 and stores the typed text in key.
 * Load-more reuses that stored key, so editing the box without searching again does not change the
 * query. Each page request goes through search, whose callbacks replace or extend dataList and
 * choose the empty view. Tapping a result opens its detail screen with the job id and the
 * subCommunityId this activity was started with.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.braberel.utils.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StatusBarCompat;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class JobListSearchActivity extends BaseActivity{
    @BindView(R.id.et_job_search)
    EditText etJobSearch;
    @BindView(R.id.rcv_job_search)
    RefreshRecyclerView rcvJobSearch;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    /**
     * Next page to fetch: 1 for a new search, advanced after each accepted page.
     */
    private int curPage;
    /**
     * Query from the last search action; while it is null or empty, search() sends nothing.
     */
    private String key;
    private List<JobBean> dataList;
    /**
     * Label lists looked up directly by JobBean's numeric fields: jobLifeRequire into yearList,
     * educationRequire into educationList, and salary into priseList.
     */
    private List<ChooseItem> yearList;

    private List<ChooseItem> educationList;

    private List<ChooseItem> priseList;
    private ServiceService serviceService;
    /**
     * Read from the launching intent and only forwarded to the detail screen; it is null when the
     * extra is absent.
     */
    private String subCommunityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_list_search;
    }

    @Override
    protected void initialized() {
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.search_gray));
        dataList = new ArrayList<>();
        yearList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.year_need), -1);
        educationList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.education_need), -1);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        rcvJobSearch.setLayoutManager(new RefreshLinearLayoutManager(this));
        serviceService = RetrofitManager.createService(ServiceService.class);
        rcvJobSearch.setAdapter(new RecycleCommonAdapter<JobBean>(this, dataList, R.layout.job_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, JobBean item, int position) {
                // Each numeric field is used directly as a list index, so it must be a valid index
                // into its label list.
                helper.setSimpleDraweeView(R.id.sdv_job, item.getEnterpriseLogo())
                        .setText(R.id.tv_job_name, item.getJobName())
                        .setText(R.id.tv_job_price, priseList.get(item.getSalary()).getName())
                        .setText(R.id.tv_job_company, item.getEnterpriseName())
                        .setText(R.id.tv_job_need, yearList.get(item.getJobLifeRequire()).getName() + " "
                                + educationList.get(item.getEducationRequire()).getName())
                        .setText(R.id.tv_recommend_money, StringUtils.doubleToIntegerString(item.getReward()) + getString(R.string.china_money_yuan))
                        .setText(R.id.tv_recommend_time, item.getCreateTime())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Intent intent = new Intent(JobListSearchActivity.this, JobInfoDetailActivity.class);
                                intent.putExtra("ID", item.getId());
                                intent.putExtra("subCommunityId", subCommunityId);
                                startActivity(intent);
                            }
                        });
            }
        });
        etJobSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; returning false lets the editor's default
                // handling of the action continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resetting to 1 before search() makes the response replace the old results
                    // instead of appending.
                    curPage = 1;
                    key = etJobSearch.getText().toString();
                    search();
                }
                return false;
            }
        });
        rcvJobSearch.addItemDecoration(new RecyclerDivider(this, 1, 2,
                ContextCompat.getColor(this, R.color.gray_background)));
        rcvJobSearch.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Uses the stored key and the current curPage, so it continues the last submitted
                // query.
                search();
            }
        });
    }



    private void search() {
        // An empty or never-set key sends no request, so load-more before the first search does
        // nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Shown for every page, including load-more pages, and cancelled in both callbacks.
        ProgressDialogUtils.showProgress(JobListSearchActivity.this);
        // The query is scoped by DataConstants.getOrgId(), not by any intent extra.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getUserJobList(key, curPage, 20, DataConstants.getOrgId()), new SimpleRetrofitCallback<SimplePagedListResp<JobBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<JobBean>> call, SimplePagedListResp<JobBean> resp) {
                ProgressDialogUtils.cancelProgress();
                rcvJobSearch.loadMoreComplete();
                // With no data or no list, curPage stays the same, so the next load-more retries
                // that page; the empty view is still updated below.
                if (resp.getData() != null && resp.getData().getResultList() != null) {
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    // Missing paging info is treated as the last page.
                    if (resp.getData().getPageResult() == null) {
                        rcvJobSearch.setCanLoadMore(false);
                    } else {
                        rcvJobSearch.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    }
                    dataList.addAll(resp.getData().getResultList());
                    curPage++;
                    rcvJobSearch.notifyData();
                }
                if (!CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<JobBean>> call, String errorCode, String msg) {
                ProgressDialogUtils.cancelProgress();
                rcvJobSearch.loadMoreComplete();
                if (!CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                } else {
                    emptyView.loadComplete();
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel_search)
    public void onViewClicked() {
        onBackPressed();
    }


}
