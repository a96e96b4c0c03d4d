/*
 * Shows a paged list of enterprise loan products for one business department, named by the
 * "TITTLE" extra, and opens a product's detail screen on tap. initialized wires both
 * swipe-to-refresh and load-more to getData, then starts a first refresh. onRefresh resets curPage
 * to 1. getData picks the park or the other lending endpoint by comparing the department title
 * with two string resources. A reply is used only if it belongs to the page still current: page 1
 * replaces the list, later pages append, and the empty view depends on whether any rows remain.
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
import com.braberel.view.recyclerview.RecyclerDivider;
import com.belvabex.allapp.base.AppConfig;
import com.belvabex.allapp.resp.EnterpriseLendListResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LendDepartmentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.empty_view_my_order_list)
    LoadView emptyView;
    @BindView(R.id.refresh_business_department)
    RefreshRecyclerView recycleBusinessDepartment;

    @BindView(R.id.srf_business_department)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TitleBar title;
    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only after a page with
     * a non-null result list is added, so a failed request asks for the same page again.
     */
    private int curPage;
    private String department;
    List<EnterpriseLendListResp> departmentList = new ArrayList<>();
    RecycleCommonAdapter<EnterpriseLendListResp> departmentAdapter;
    Call<SimplePagedListResp<EnterpriseLendListResp>> call;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_department_with_tiitle;
    }

    @Override
    protected void initialized() {
        // The title also selects which endpoint getData calls, so it must equal one of the two
        // department string resources exactly.
        department = StringUtils.newString(getIntent().getStringExtra("TITTLE"));
        title.setTitle(department);
        refreshLayout.setOnRefreshListener(this);
        recycleBusinessDepartment.setLayoutManager(new RefreshLinearLayoutManager(this));
        recycleBusinessDepartment.setHasFixedSize(true);
        recycleBusinessDepartment.setItemAnimator(new DefaultItemAnimator());
        departmentAdapter = new RecycleCommonAdapter<EnterpriseLendListResp>(mContext, departmentList, R.layout.item_bank_loan) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final EnterpriseLendListResp item, int position) {
                setItemData(helper,item);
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
        onRefresh();
    }

    /**
     * Fills one item_bank_loan row with the bank name, the department name, a line built from
     * lowLimit and lowRate through financial_bank_title_low_rate_format, and the icon. Tapping the
     * row opens BankLendDetailActivity with lendProductId as a string extra.
     */
    private void setItemData(RecycleCommonViewHolder helper,final EnterpriseLendListResp item){
        helper.setText(R.id.tv_bank_name,item.bankName)//设置银行名称
                .setText(R.id.tv_bank_address,item.departmentName)//设置银行部门
                .setText(R.id.tv_bank_tittle,getString(R.string.financial_bank_title_low_rate_format,item.lowLimit,item.lowRate))
                .setSimpleDraweeView(R.id.sdv_icon, StringUtils.newString(item.icon));
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                Intent i=new Intent(mContext,BankLendDetailActivity.class);
                i.putExtra("lendProductId", StringUtils.newString(item.lendProductId));
                startActivity(i);
            }
        });
    }
    @Override
    public void onRefresh() {
        // Runs after the delay given to DelayUtils. An exception here is printed rather than
        // thrown.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    refreshLayout.setRefreshing(true);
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
        // Chooses the endpoint by the department title; a title matching neither resource leaves
        // call as it was.
        if (department.equals(getResources().getString(R.string.park_business_department))){ //园区贷
            call= service.getParkLendList(curPage, AppConfig.PagSize);
        }else if(department.equals(getResources().getString(R.string.other_business_department))){//其它
            call= service.getOtherLendList(curPage, AppConfig.PagSize);
        }
        // On a first load with an unmatched title, call is still null and no request is sent.
        if(call==null)
            return;
        // Captures the page this request asks for. Example: pages 1 and 2 are loaded, so curPage
        // is 3, and a load-more for page 3 is in flight when the user pulls to refresh and curPage
        // becomes 1. The page 3 reply then fails the check below and is ignored, so it cannot
        // append to the refreshed list.
        final int requestPage = curPage;
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseLendListResp>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<EnterpriseLendListResp>> call, SimplePagedListResp<EnterpriseLendListResp> resp) {
                if (requestPage != curPage) {
                    return;
                }
                try {
                    refreshLayout.setRefreshing(false);
                    recycleBusinessDepartment.loadMoreComplete();
                    // A null result list leaves the list and curPage untouched, but the empty view
                    // below is still updated.
                    if (resp.getData().getResultList() != null) {
                        if (curPage == 1) {
                            departmentList.clear();
                        }
                        if (resp.getData().getPageResult() == null) {
                            recycleBusinessDepartment.setCanLoadMore(false);
                        } else {
                            recycleBusinessDepartment.setCanLoadMore(resp.getData().getPageResult()
                                    .isHasMore());
                        }
                        departmentList.addAll(resp.getData().getResultList());
                        curPage++;
                        recycleBusinessDepartment.notifyData();
                    }
                    // The empty view reflects the whole accumulated list, not just this page, so
                    // an empty later page keeps earlier rows visible.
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
            public void onError(Call<SimplePagedListResp<EnterpriseLendListResp>> call, String errorCode, String msg) {
                // On error only the loading indicators and the empty view change; the list and
                // curPage stay as they were, so the next load-more asks for the same page.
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
