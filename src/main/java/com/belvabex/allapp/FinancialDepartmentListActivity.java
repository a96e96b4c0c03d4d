/*
 * Lists finance products for one kind of business department, with pull-to-refresh and paged
 * loading. The department title arrives in the "TITTLE" extra; it sets the title bar and chooses
 * which service list getData requests. onRefresh resets curPage to 1 and calls getData, and
 * reaching the end of the list also calls getData for the current curPage. Each successful page is
 * appended to departmentList, which the adapter shares, and tapping a row opens
 * EnterpriseFinancialDetailActivity with that row's product id.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;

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
import com.braberel.utils.DelayUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.base.AppConfig;
import com.belvabex.allapp.resp.EnterpriseFinancialListResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FinancialDepartmentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.empty_view_my_order_list)
    LoadView emptyView;
    @BindView(R.id.refresh_business_department)
    RefreshRecyclerView recycleBusinessDepartment;
    @BindView(R.id.srf_business_department)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TitleBar title;
    /**
     * Built over departmentList itself, so changes made to the list appear after notifyData.
     */
    RecycleCommonAdapter<EnterpriseFinancialListResp> departmentAdapter;
    List<EnterpriseFinancialListResp> departmentList = new ArrayList<EnterpriseFinancialListResp>();
    /**
     * A field rather than a local, so the request chosen by getData persists between calls.
     */
    Call<SimplePagedListResp<EnterpriseFinancialListResp>> call;
    private String department;
    /**
     * Next page to fetch. A refresh sets it to 1, and each success with data adds 1. For example,
     * a refresh loads page 1 and leaves 2, then a load-more fetches page 2 and leaves 3.
     */
    private int curPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_department_with_tiitle;
    }

    @Override
    protected void initialized() {

        // This title is compared with two resource strings in getData to pick the request.
        department = StringUtils.newString(getIntent().getStringExtra("TITTLE"));
        title.setTitle(department);
        refreshLayout.setOnRefreshListener(this);
        recycleBusinessDepartment.setLayoutManager(new RefreshLinearLayoutManager(FinancialDepartmentListActivity.this));
        recycleBusinessDepartment.setHasFixedSize(true);
        recycleBusinessDepartment.setItemAnimator(new DefaultItemAnimator());
        departmentAdapter = new RecycleCommonAdapter<EnterpriseFinancialListResp>(mContext, departmentList, R.layout.item_bank_loan) {
            @Override
            public void convert(RecycleCommonViewHolder helper, EnterpriseFinancialListResp item, int position) {
                setItemData(helper, item);
            }
        };
        recycleBusinessDepartment.setAdapter(departmentAdapter);
        recycleBusinessDepartment.addItemDecoration(new RecyclerDivider(mContext, 1, 1, ContextCompat.getColor(mContext, R.color.shallow_divider)));
        recycleBusinessDepartment.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load goes through the same path as a pull-to-refresh, so page 1 clears the
        // list.
        onRefresh();
    }

    private void setItemData(RecycleCommonViewHolder helper, final EnterpriseFinancialListResp item) {
        // The title line fills a format string with the item's low limit and high rate.
        helper.setText(R.id.tv_bank_name, item.getBankName())
                .setText(R.id.tv_bank_address, item.getDepartmentName())
                .setText(R.id.tv_bank_tittle, getString(R.string.financial_bank_title_high_rate_format, item.getLowLimit(), item.getHighRate()))
                .setSimpleDraweeView(R.id.sdv_icon, StringUtils.newString(item.getIcon()));
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Intent i = new Intent(FinancialDepartmentListActivity.this.mContext, EnterpriseFinancialDetailActivity.class);
                // Uses the same extra key that the detail activity reads.
                i.putExtra("manageProductId", StringUtils.newString(item.getManageProductId()));
                startActivity(i);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reset and request run later through DelayUtils rather than at once. Any exception
        // inside is printed, not thrown.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    refreshLayout.setRefreshing(true);
                    // Resetting to 1 makes the next successful response clear the list before
                    // adding to it.
                    curPage = 1;
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        EnterpriseService service = RetrofitManager.createService(EnterpriseService.class);
        // The request is chosen by matching the title against the park and other department
        // strings.
        if (department.equals(getResources().getString(R.string.park_business_department))) {
            call = service.getParkFinancialList(curPage, AppConfig.PagSize);
        } else if (department.equals(getResources().getString(R.string.other_business_department))) {
            call = service.getOtherFinancialList(curPage, AppConfig.PagSize);
        }
        // If no request has been chosen, nothing is sent, and the spinner and empty view stay
        // unchanged.
        if (call == null) return;
        AdvancedRetrofitHelper.enqueue(
                this,
                call,
                new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseFinancialListResp>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<EnterpriseFinancialListResp>> call, SimplePagedListResp<EnterpriseFinancialListResp> response) {
                        try {
                            // Both the pull spinner and the load-more footer are stopped first,
                            // whatever the data holds.
                            refreshLayout.setRefreshing(false);
                            recycleBusinessDepartment.loadMoreComplete();
                            // A response without data leaves the list and curPage unchanged, but
                            // the empty-view check below still runs.
                            if (response.getData() != null) {
                                if (curPage == 1) {
                                    departmentList.clear();
                                }
                                // A missing page result stops further loading; otherwise the
                                // server's hasMore flag decides.
                                if (response.getData().getPageResult() == null) {
                                    recycleBusinessDepartment.setCanLoadMore(false);
                                } else {
                                    recycleBusinessDepartment.setCanLoadMore(response.getData().getPageResult().isHasMore());
                                }
                                departmentList.addAll(response.getData().getResultList());
                                curPage++;
                                recycleBusinessDepartment.notifyData();
                            }
                            // The empty view depends on the whole accumulated list, not on this
                            // page.
                            if (!CollectionUtils.hasData(departmentList)) {
                                emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
                            } else {
                                emptyView.loadComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<EnterpriseFinancialListResp>> call, String errorCode, String simpleMessage) {
                        super.onError(call, errorCode, simpleMessage);
                        // On failure the list and curPage are left as they were, so the next
                        // load-more asks for the same page again.
                        try {
                            refreshLayout.setRefreshing(false);
                            recycleBusinessDepartment.loadMoreComplete();
                            if (!CollectionUtils.hasData(departmentList)) {
                                emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_department);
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
