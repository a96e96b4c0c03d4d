/*
 * Runs a paged keyword search over one enterprise's job posts and lists each hit with its name,
 * pay level, remark and publish status. A search starts when the keyboard's search action is
 * pressed: the page is reset to 1 and the typed keyword is frozen into key. Further pages are
 * fetched whenever the list asks for more, each using that key and the advancing curPage. Tapping
 * edit on a hit opens AddJobInfoActivity for that job and enterprise, and when that screen reports
 * a save, the search is rerun from page 1.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Searches the job posts of the enterprise ("orgId") from its recruitment screen; a post found
 * opens for editing, and a saved edit (result 1992) is handed back so the job list reloads.
 */
public class CompanyJobListSearchActivity extends BaseActivity {

    private EditText etJobSearch;
    private RefreshRecyclerView rcvJobSearch;
    private LoadView emptyView;
    /**
     * The adapter's backing list. It is changed in place and the view is told to redraw, so it
     * must remain the same instance.
     */
    private final List<JobBean> dataList = new ArrayList<>();
    /**
     * Pay-level names from the prise_need array. A job's salary value is used as an index into
     * this list.
     */
    private List<ChooseItem> priseList;
    private ServiceService serviceService;
    private String orgId;
    /**
     * The keyword of the current search, fixed when the search action is pressed. Paging keeps
     * using it even if the text in the field changes later.
     */
    private String key;
    /**
     * The next page to request, starting at 1. Each successful response with results adds one.
     */
    private int curPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_list_search;
    }

    @Override
    protected void initialized() {
        orgId = getIntent().getStringExtra("orgId");
        serviceService = RetrofitManager.createService(ServiceService.class);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        etJobSearch = findViewById(R.id.et_job_search);
        rcvJobSearch = findViewById(R.id.rcv_job_search);
        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.tv_cancel_search).setOnClickListener(v -> onBackPressed());
        rcvJobSearch.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvJobSearch.setAdapter(new RecycleCommonAdapter<JobBean>(this, dataList, R.layout.company_job_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, JobBean item, int position) {
                // A salary index at or past the end of priseList shows an empty pay. Status 0
                // reads as unpublished and any other value as recruiting. For example, with three
                // pay names, salary 2 shows the third name and salary 3 shows nothing.
                helper.setText(R.id.company_job_name, item.getJobName())
                        .setText(R.id.company_job_money, item.getSalary() < priseList.size() ? priseList.get(item.getSalary()).getName() : "")
                        .setText(R.id.company_job_mark, item.getRemark())
                        .setText(R.id.company_job_status, item.getStatus() == 0 ? getString(R.string.unpublished) : getString(R.string.recruiting));
                helper.getView(R.id.tv_company_job_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CompanyJobListSearchActivity.this, AddJobInfoActivity.class);
                        intent.putExtra("PositionId", item.getId());
                        intent.putExtra("orgId", orgId);
                        // Request code 1991 is checked in onActivityResult so the results can be
                        // refreshed after an edit.
                        startActivityForResult(intent, 1991);
                    }
                });
            }
        });
        rcvJobSearch.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Continues with the stored key and curPage, so it fetches the page after the last
                // one that succeeded.
                search();
            }
        });
        etJobSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                curPage = 1;
                key = etJobSearch.getText().toString();
                search();
            }
            // Returning false leaves the editor's own handling of the action in place.
            return false;
        });
    }

    private void search() {
        // No request is sent for a missing or empty keyword, so the list and the empty view stay
        // as they were.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ProgressDialogUtils.showProgress(this);
        // Each page holds up to 20 jobs.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getCompanyJobList(key, orgId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<JobBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<JobBean>> call, SimplePagedListResp<JobBean> resp) {
                if (resp.getData() != null && resp.getData().getResultList() != null) {
                    // A first page replaces the old results and later pages append. For example,
                    // the second load after a new search requests curPage 2 and adds its jobs
                    // after the first 20.
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    // Load-more stays on only while the server reports more pages; a missing page
                    // result counts as no more.
                    rcvJobSearch.setCanLoadMore(resp.getData().getPageResult() != null && resp.getData().getPageResult().isHasMore());
                    dataList.addAll(resp.getData().getResultList());
                    curPage++;
                    rcvJobSearch.notifyData();
                }
            }

            // Runs after both success and failure: it closes the progress dialog, ends any
            // load-more spinner, and shows the no-data view only when the list holds no job at
            // all.
            @Override
            public void onEnd(Call<SimplePagedListResp<JobBean>> call) {
                ProgressDialogUtils.cancelProgress();
                rcvJobSearch.loadMoreComplete();
                if (CollectionUtils.hasData(dataList)) {
                    emptyView.loadComplete();
                } else {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1991 && resultCode == 1992) {
            // Passes 1992 up to the caller so its job list reloads too, then reruns the same
            // keyword from page 1.
            setResult(1992);
            curPage = 1;
            search();
        }
    }
}
