/*
 * Shows a paged, pull-to-refresh list of mentors fetched from ServiceService, twenty per request,
 * and opens the detail screen when a row is tapped. initialized sets the title and creates the
 * service, then setData wires the list, adapter and load-more listener and ends by calling
 * onRefresh. onRefresh resets curPage to 1 after a short delay and calls getData. getData's
 * callback either replaces or appends to dataList depending on that page number, advances curPage
 * and switches the empty view.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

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
import com.braberel.uamautil.arraytype.ListUtils;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.EnterpriseMentorList;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EnterpriseMentorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_enterprise_mentor)
    RefreshRecyclerView recycleEnterpriseMentor;
    @BindView(R.id.srf_enterprise_mentor)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.title_enterprise_list)
    TitleBar titleBar;
    @BindView(R.id.empty_view_mentor)
    LoadView emptyView;

    /**
     * Passed to mAdapter when it is built, and afterwards only cleared and appended to, never
     * reassigned.
     */
    List<EnterpriseMentorList> dataList = new ArrayList<>();
    /**
     * Next page number to request. onRefresh sets it to 1, and it is incremented only after a
     * successful response that carries data, so a failed load or a null data body leaves it
     * unchanged and the same page is asked for again.
     */
    private int curPage;
    RecycleCommonAdapter<EnterpriseMentorList> mAdapter;

    private ServiceService serviceService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_mentor;
    }

    @Override
    protected void initialized() {
        // The caller may pass a "title" extra; a null or empty value falls back to the string
        // resource.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.enterprise_mentor);
        }
        titleBar.setTitle(title);
        // The service must exist before setData runs, because setData ends with onRefresh, which
        // leads to getData using it.
        serviceService = RetrofitManager.createService(ServiceService.class);
        setData();
    }

    private void setData() {
        refreshLayout.setOnRefreshListener(this);
        recycleEnterpriseMentor.setLayoutManager(new RefreshLinearLayoutManager(this));
        recycleEnterpriseMentor.setHasFixedSize(true);
        recycleEnterpriseMentor.setItemAnimator(new DefaultItemAnimator());
        // convert calls trim() on name, position and company, and shows an empty string for any
        // of those that is null.
        mAdapter = new RecycleCommonAdapter<EnterpriseMentorList>(mContext, dataList, R.layout.item_enterprise_mentor) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final EnterpriseMentorList item, int position) {
                helper.setSimpleDraweeView(R.id.sdv_head_mentor, StringUtils.newString(item.photo))
                        .setText(R.id.tv_name, item.name == null ? "" : item.name.trim())
                        .setText(R.id.tv_job_tittle, item.position == null ? "" : item.position.trim())
                        .setText(R.id.tv_company_name, item.company == null ? "" : item.company.trim());
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Intent i = new Intent(mContext, EnterpriseMentorIntroduceActivity.class);
                        // The detail screen reads this "MENTOR" extra as the id of the mentor to
                        // fetch.
                        i.putExtra("MENTOR", StringUtils.newString(item.id));
                        startActivity(i);
                    }
                });
            }
        };
        // A blank view, full width and 8dp high, is set as the adapter's header to add spacing
        // above the first row.
        View v = new View(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.dp2px(mContext, 8.0F));
        v.setLayoutParams(params);
        mAdapter.setHeaderView(v);
        recycleEnterpriseMentor.setAdapter(mAdapter);
        recycleEnterpriseMentor.addItemDecoration(new RecyclerDivider(mContext, 1, 1, ContextCompat.getColor(EnterpriseMentorActivity.this, R.color.divider_line)));
        // Load-more just calls getData with the current curPage, which already points one past the
        // last page loaded.
        recycleEnterpriseMentor.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Starts the first load as soon as the list is wired up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The work runs after a 100 ms delay and turns on the refresh spinner itself, so the first
        // load shows it too. Any exception inside is printed and swallowed.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    refreshLayout.setRefreshing(true);
                    // Resetting to page 1 makes the success handler clear the old rows before
                    // adding the new ones.
                    curPage = 1;
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void getData() {
        // Requests page curPage with a page size of 20.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getMentorList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseMentorList>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<EnterpriseMentorList>> call, SimplePagedListResp<EnterpriseMentorList> resp) {
                try {
                    // Both spinners are stopped first, whatever the response holds.
                    refreshLayout.setRefreshing(false);
                    recycleEnterpriseMentor.loadMoreComplete();
                    if (resp.getData() != null) {
                        // Page 1 means a fresh refresh, so old rows are dropped; later pages
                        // append. Example: after pages 1 and 2 have loaded, curPage is 3; a swipe
                        // sets it to 1, and the next success replaces all 40 rows.
                        if (1 == curPage) {
                            dataList.clear();
                        }
                        // Missing paging info switches load-more off; otherwise hasMore decides
                        // whether reaching the end fetches again.
                        if (resp.getData().getPageResult() == null) {
                            recycleEnterpriseMentor.setCanLoadMore(false);
                        } else {
                            recycleEnterpriseMentor.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                        }
                        dataList.addAll(resp.getData().getResultList());
                        // Example: a successful page 1 leaves curPage at 2, so the next onLoadMore
                        // asks for page 2.
                        curPage++;
                        recycleEnterpriseMentor.notifyData();
                    }
                    // Checked after every success, including one with a null data body, so an
                    // empty first load shows the no-mentor image and text.
                    if (!ListUtils.hasData(dataList)) {
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_mentor);
                    } else {
                        emptyView.loadComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<EnterpriseMentorList>> call, String errorCode, String msg) {
                try {
                    refreshLayout.setRefreshing(false);
                    recycleEnterpriseMentor.loadMoreComplete();
                    if (!ListUtils.hasData(dataList)) {
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_mentor);
                    } else {
                        emptyView.loadComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
