/*
 * Shows an organisation's job postings in a pull-to-refresh, paged list and lets the user edit,
 * delete, publish or withdraw each one. initialized reads orgId from the arguments, builds the
 * adapter over the shared dataList and then calls onRefresh. onRefresh resets to page 1 and bumps
 * requestSeq before calling getJobList, while scrolling to the end calls getJobList for the next
 * page. The delete and status actions confirm with a dialog, call the service, then patch dataList
 * in place and redraw. Screens opened for result with request code 1991 trigger a full refresh
 * when they finish with result code 1992.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.entity.LinkManBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 招聘信息
 */
public class JobListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rcv_resume)
    RefreshRecyclerView rcvResume;
    @BindView(R.id.swf_resume)
    SwipeRefreshLayout swfResume;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    /**
     * Next page to request. Each refresh sets it to 1 and each accepted page advances it by one,
     * so load-more asks for the page after the last one shown.
     */
    private int curPage;
    /**
     * Generation counter for refreshes. Each onRefresh increments it, and a list response whose
     * captured value no longer matches is ignored, so a slow page sent before a refresh cannot
     * append to the new list.
     */
    private int requestSeq;
    /**
     * Backing list shared with the adapter. It is changed in place (clear, addAll, remove, status
     * updates) and the adapter redrawn, so the list object itself must not be replaced.
     */
    private List<JobBean> dataList;
    ServiceService serviceService;
    /**
     * Salary labels from R.array.prise_need, looked up by JobBean.getSalary() through
     * getArrayString.
     */
    private List<ChooseItem> priseList;
    /**
     * Organisation whose jobs are listed. It is passed to every service call and to each screen
     * this fragment opens, and stays null if the fragment was created without arguments.
     */
    private String orgId;


    /**
     * Stores orgId under the key "orgId", which initialized reads back; passing it through
     * setArguments keeps it when the system recreates the fragment.
     */
    public static JobListFragment newInstance(String orgId) {
        JobListFragment fragment = new JobListFragment();
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_job_list;
    }

    @Override
    protected void initialized() {
        if (getArguments() != null) {
            orgId = getArguments().getString("orgId");
        }
        dataList = new ArrayList<>();
        serviceService = RetrofitManager.createService(ServiceService.class);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        swfResume.setOnRefreshListener(this);
        rcvResume.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        // The adapter works on dataList itself, so later changes to that list only need
        // rcvResume.notifyData() to appear.
        rcvResume.setAdapter(new RecycleCommonAdapter<JobBean>(getContext(), dataList, R.layout.company_job_list_item) {

            @Override
            public void convert(RecycleCommonViewHolder helper, JobBean item, int position) {
                // Status 0 counts as unpublished: the status text, button background, text colour
                // and button label all switch on it, and any other value shows as recruiting with
                // the off-jobs label.
                helper.setText(R.id.company_job_name, item.getJobName())
                        .setText(R.id.company_job_money, getArrayString(priseList, item.getSalary()))
                        .setText(R.id.company_job_mark, item.getRemark())
                        .setText(R.id.company_job_status, item.getStatus() == 0 ? getString(R.string.unpublished) : getString(R.string.recruiting));
                helper.getView(R.id.tv_company_job_action).setBackgroundResource(item.getStatus() == 0 ? R.drawable.main_theme_radius :
                        R.drawable.bottom_btn_2dp_666666);
                ((TextView) helper.getView(R.id.tv_company_job_action)).setTextColor(ContextCompat.getColor(mContext,
                        item.getStatus() == 0 ? R.color.font_main : R.color.font_white));
                ((TextView) helper.getView(R.id.tv_company_job_action)).setText(item.getStatus() == 0 ? getString(R.string.added_jobs) :
                        getString(R.string.off_jobs));
                helper.getView(R.id.tv_company_job_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JobListFragment.this.getContext(), AddJobInfoActivity.class);
                        intent.putExtra("PositionId", item.getId());
                        intent.putExtra("orgId", orgId);
                        // Opened for result so that a 1992 result from the edit screen reaches
                        // onActivityResult and reloads the list.
                        startActivityForResult(intent, 1991);
                    }
                });
                //删除招聘信息
                helper.getView(R.id.tv_company_job_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the row index captured when this row was bound; deleteJob
                        // removes that index locally once the server confirms.
                        deleteJob(item.getId(), position);
                    }
                });
                helper.getView(R.id.tv_company_job_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The requested status is the opposite of the current one: status 0 sends
                        // 1, and any other status sends 0.
                        showJobToUser(item, item.getStatus() == 0 ? 1 : 0);
                    }
                });
            }
        });
        // Reaching the end fetches the next page using the curPage left by the last accepted
        // response, without touching requestSeq.
        rcvResume.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getJobList();
            }
        });
        onRefresh();
    }


    @OnClick({R.id.fl_search, R.id.lv_add_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                Intent intent = new Intent(getContext(), CompanyJobListSearchActivity.class);
                intent.putExtra("orgId", orgId);
                startActivityForResult(intent, 1991);
                break;
            case R.id.lv_add_job:
                // The progress dialog is cancelled in both onSuccess and onError, so it closes
                // whichever way the request ends.
                ProgressDialogUtils.showProgress(getContext());
                AdvancedRetrofitHelper.enqueue(this, serviceService.getLinkManInfo(orgId), new SimpleRetrofitCallback<SimpleResp<LinkManBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<LinkManBean>> call, SimpleResp<LinkManBean> resp) {
                        ProgressDialogUtils.cancelProgress();
                        // With no contact data returned, no job form opens; the tip's confirm
                        // action routes to the contact edit screen with orgId instead.
                        if (resp.getData() == null) {
                            TipAlertDialog.showTip(getContext(), getString(R.string.goto_input), null, getString(R.string.company_recruit_input_tips), new SuccessListener() {
                                @Override
                                public void success() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orgId", orgId);
                                    ArouterUtils.startActivity("/uama_main/JobConnecterEditActivity", bundle);
                                }
                            });
                        } else {
                            Intent intents = new Intent(getContext(), AddJobInfoActivity.class);
                            intents.putExtra("orgId", orgId);
                            startActivityForResult(intents, 1991);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<LinkManBean>> call, String errorCode, String msg) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The reset runs inside the delayed callback, so curPage and requestSeq change only when
        // it fires. Example: requestSeq goes from 1 to 2, curPage becomes 1, and page 1 is
        // fetched.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                swfResume.setRefreshing(true);
                curPage = 1;
                requestSeq++;
                getJobList();
            }
        });
    }

    private void getJobList() {
        // Captures the generation at send time. Example: page 2 is sent with seq 1, then a refresh
        // makes requestSeq 2, so the page-2 response returns early and only the new page 1 is
        // applied.
        final int seq = requestSeq;
        AdvancedRetrofitHelper.enqueue(this, serviceService.getCompanyJobList(null, orgId, curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<JobBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<JobBean>> call, SimplePagedListResp<JobBean> resp) {
                        if (seq != requestSeq) return;
                        // A response without data or without a result list changes nothing here,
                        // and curPage is not advanced, so the next load-more asks for the same
                        // page again.
                        if (resp.getData() != null && resp.getData().getResultList() != null) {
                            // Only the first page replaces the list and later pages append.
                            // Clearing here keeps the old rows visible until new data arrives.
                            if (curPage == 1) {
                                dataList.clear();
                            }
                            // Missing paging info is read as the last page.
                            if (resp.getData().getPageResult() == null) {
                                rcvResume.setCanLoadMore(false);
                            } else {
                                rcvResume.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                            }
                            dataList.addAll(resp.getData().getResultList());
                            // Example: after page 1 is appended curPage is 2, so the next
                            // load-more asks for page 2.
                            curPage++;
                            rcvResume.notifyData();
                        }
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<JobBean>> call) {
                        swfResume.setRefreshing(false);
                        rcvResume.loadMoreComplete();
                        if (!CollectionUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_jobs);
                        } else {
                            emptyView.loadComplete();
                        }
                    }
                });
    }

    /**
     * Confirms with the user, deletes on the server, then removes row position from dataList. If
     * the user cancels or the call fails, nothing changes locally. The no-jobs view appears when
     * the last row goes.
     */
    private void deleteJob(final String positionId, final int position) {
        TipAlertDialog.showTip(getContext(), null, null, getString(R.string.sure_to_delete_job), new SuccessListener() {
            @Override
            public void success() {
                AdvancedRetrofitHelper.enqueue(this, serviceService.deleteCompanyJob(positionId), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        dataList.remove(position);
                        rcvResume.notifyData();
                        if (!CollectionUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_jobs);
                        }
                    }
                });
            }
        });
    }


    /**
     * type is the status to send; the tip is sure_to_drop_job for 0 and sure_to_up_job otherwise.
     * On success the same JobBean held in dataList gets the new status, so the redraw flips its
     * row without reloading.
     */
    private void showJobToUser(final JobBean job, final int type) {
        String tip = type == 0 ? getString(R.string.sure_to_drop_job) : getString(R.string.sure_to_up_job);
        TipAlertDialog.showTip(getContext(), null, null, tip, new SuccessListener() {
            @Override
            public void success() {
                AdvancedRetrofitHelper.enqueue(this, serviceService.updateJob(job.getId(), type), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        job.setStatus(type);
                        rcvResume.notifyData();
                    }
                });
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1991 with result 1992 reloads; any other result, including a plain back
        // press, leaves the list as it is.
        if (requestCode == 1991 && resultCode == 1992) {
            onRefresh();
        }
    }

    /**
     * Returns the label at position, or an empty string when position is past the end. Example:
     * with five labels, a salary of 7 shows as blank.
     */
    private String getArrayString(List<ChooseItem> list, int position) {
        String string = "";
        if (position < list.size()) {
            string = list.get(position).getName();
        }
        return string;
    }
}
