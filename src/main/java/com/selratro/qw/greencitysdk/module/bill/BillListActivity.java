/*
 * Shows a paged, filterable list of bills, fetched 15 at a time from the bill service, and opens a
 * detail screen when a row is tapped. Pull-to-refresh, the refresh button and each filter result
 * all go through reloadBills, which empties billList and requests again from offset 0. Load-more
 * instead requests from the current list size and appends the results. The adapter holds the same
 * billList instance, so every change shows after notifyDataSetChanged. The filter fields set in
 * onActivityResult are read by initLoadingDialog on every request, and its callbacks switch
 * between the list, the no-data view and the network-error view.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.BillListAdapter;
import com.selratro.qw.greencitysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.greencitysdk.base.BaseObserver2;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.Bill;
import com.selratro.qw.greencitysdk.http.request.bill.BillDetailRequest;
import com.selratro.qw.greencitysdk.http.request.bill.BillListRequest;
import com.selratro.qw.greencitysdk.http.response.bill.BillDetailResponse;
import com.selratro.qw.greencitysdk.http.response.bill.BillListResponse;
import com.selratro.qw.greencitysdk.http.service.IBillService;
import com.selratro.qw.greencitysdk.utils.CacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends RxBaseActivity {

    /**
     * These view fields are filled by id in BillListActivity_ViewBinding and set back to null when
     * it unbinds.
     */
    TextView toolbarTitle;
    TextView tvRight;
    RecyclerView rvBillList;
    SmartRefreshLayout srBill;
    LinearLayout llNoData;
    LinearLayout llNetworkError;
    Toolbar mToolbar;

    /**
     * Backing list shared with the adapter; it is assigned once and afterwards only cleared or
     * appended to, so the adapter keeps rendering the same instance.
     */
    private List<Bill> billList;
    private BillListAdapter adapter;
    // 用于显示时的起始标号
    private int pageStart = 0;

    // 搜索条件
    private String cardId;
    /**
     * A search condition goes into the request only when non-empty, so null and "" both leave it
     * off.
     */
    private String startTime;
    private String endTime;
    private String tradeType;
    private String startHour;
    private String endHour;

    private Bundle filterExtras;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srBill.autoRefresh();
        srBill.setEnableAutoLoadMore(false);// 关闭自动加载更多
        srBill.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadBills();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts where the list ends: with 30 rows loaded, startNum becomes
                // "30" and the reply is appended after them. Unlike reloadBills, nothing is
                // cleared here.
                pageStart = billList.size();
                initLoadingDialog();
            }
        });

        billList = new ArrayList<>();
        adapter = new BillListAdapter(rvBillList, billList);
        rvBillList.setLayoutManager(new LinearLayoutManager(this));
        rvBillList.setHasFixedSize(true);
        rvBillList.setAdapter(adapter);
        adapter.setItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int pos, AbsRecyclerViewAdapter.ClickableViewHolder clickableViewHolder) {
                // pos indexes billList directly, and that is the list the adapter renders, so the
                // tapped row and the detail request refer to the same bill.
                final Bill bill = billList.get(pos);
                if (bill != null) {
                    showLoading();
                    // orderId is captured as final so the callback can pass it to the detail
                    // screen along with the returned detail.
                    final String orderId = bill.getOrderId();
                    // 调账单详情服务接口
                    BillDetailRequest request = new BillDetailRequest();
                    request.setPid(orderId);
                    IBillService.INSTANCE.queryBillDetail(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver2<BillDetailResponse>() {
                                @Override
                                public void onNext(BillDetailResponse response) {
                                    // The loading indicator is dismissed before the head is
                                    // checked, so it goes away on both success and failure.
                                    dismissLoading();
                                    // On success the detail goes out as a Serializable extra under
                                    // "billDetail", together with "orderId". On failure the head's
                                    // return message is toasted and the user stays on the list.
                                    if (response.getHead().isSuccessful()) {
                                        BillDetailResponse.BillDetail detail = response.getMessage();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("billDetail", detail);
                                        bundle.putString("orderId", orderId);
                                        // 跳转到详情页面
                                        navigateTo(BillDetailActivity.class, bundle);
                                    } else {
                                        showToast(response.getHead().getRetInfo());
                                    }
                                }

                                @Override
                                public void handleComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    onNetworkError2(e);
                                    e.printStackTrace();
                                }
                            });
                }
            }
        });
    }

    /**
     * Builds one page request from pageStart and the current filter fields, sends it on the io
     * scheduler and handles the reply on the main thread. It clears nothing itself, so the caller
     * decides whether the page replaces the list (reloadBills) or extends it (onLoadMore).
     */
    private void initLoadingDialog() {
        BillListRequest request = new BillListRequest();
        request.setStartNum(String.valueOf(pageStart));
        // The page size is fixed at 15. onLoadMore derives the next offset from the list size, not
        // from a page counter.
        request.setPageSize(String.valueOf(15));
        // 搜索条件
        if (!TextUtils.isEmpty(cardId)) {
            request.setCardId(cardId);
        }
        if (!TextUtils.isEmpty(startTime)) {
            request.setStartTime(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            request.setEndTime(endTime);
        }
        if (!TextUtils.isEmpty(tradeType)) {
            request.setTradeType(tradeType);
        }
        if (!TextUtils.isEmpty(startHour)) {
            request.setStartHour(startHour);
        }
        if (!TextUtils.isEmpty(endHour)) {
            request.setEndHour(endHour);
        }
        IBillService.INSTANCE.queryBill(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<BillListResponse>() {
                    @Override
                    public void onNext(BillListResponse response) {
                        dismissLoading();
                        if (response.getHead().isSuccessful()) {
                            // A null or empty page adds nothing, but the adapter is still notified
                            // and the empty state is re-checked, so an empty first page shows the
                            // no-data view.
                            List<Bill> bills = response.getMessage();
                            if (bills != null && bills.size() > 0) {
                                billList.addAll(bills);
                            }
                            adapter.notifyDataSetChanged();

                            // The views are chosen from the whole accumulated list, so an empty
                            // later page keeps the rows already shown visible.
                            if (billList != null && billList.size() > 0) {
                                srBill.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                                llNetworkError.setVisibility(View.GONE);
                            } else {
                                srBill.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                                llNetworkError.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed head leaves both the list and the view states as they were.
                            showToast(response.getHead().getRetInfo());
                        }
                        // Both finishers are called because the same callback serves refresh and
                        // load-more.
                        srBill.finishRefresh();
                        srBill.finishLoadMore();
                    }

                    @Override
                    public void handleComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onNetworkError2(e);
                        srBill.finishRefresh();
                        srBill.finishLoadMore();
                        // When rows are already shown, a network error keeps them and only
                        // onNetworkError2 runs. The error view replaces the list only when nothing
                        // has been loaded.
                        if (billList == null || billList.size() == 0) {
                            srBill.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                            llNetworkError.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void initEvents() {
        // The toolbar title reads "bill list". tvRight becomes the filter entry, handled in
        // onViewClicked.
        toolbarTitle.setText("账单列表");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(v -> finish());

        tvRight.setText("筛选");
        tvRight.setTextColor(getResources().getColor(R.color.black_80));
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Reached through the debounced click listeners that BillListActivity_ViewBinding sets on
     * tv_right and tv_refresh. tv_right opens the filter screen for a result; tv_refresh reloads
     * from the first page.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            // 跳转筛选页面
            Intent intent = new Intent(BillListActivity.this, BillFilterActivity.class);
            // onActivityResult checks this same request code before it accepts the filter result.
            startActivityForResult(intent, 0x7d1);
        } else if (view.getId() == R.id.tv_refresh) {
            reloadBills();
        }
    }

    /**
     * Resets the offset and empties the list before requesting. The adapter is notified first, so
     * the old rows are gone while the new page loads.
     */
    private void reloadBills() {
        pageStart = 0;
        billList.clear();
        adapter.notifyDataSetChanged();
        initLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the time list held by the CacheUtils singleton back to null when this screen is
        // destroyed.
        CacheUtils.getSingleton().setTimeList(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the filter request changes the conditions; otherwise the current list
        // is left alone.
        if (resultCode == RESULT_OK && requestCode == 0x7d1) {
            // 筛选页回调得到参数条件
            filterExtras = data.getExtras();
            if (filterExtras != null) {
                boolean isClear = filterExtras.getBoolean("clear", false);
                // "clear" resets the trade type, the date range and the hours.
                if (isClear) {
                    // 清空条件
                    tradeType = "";
                    // tradeType set to "" and the other fields set to null both count as empty in
                    // initLoadingDialog. cardId is not touched.
                    startTime = null;
                    endTime = null;
                    startHour = null;
                    endHour = null;
                } else {
                    tradeType = filterExtras.getString("tradeType");
                    String date = filterExtras.getString("date");
                    String start = filterExtras.getString("start");
                    String end = filterExtras.getString("end");
                    // One date is used as both start and end, so the query covers that single day,
                    // bounded by the start and end hours.
                    startTime = date;
                    startHour = start;
                    endTime = date;
                    endHour = end;
                }
            }
            // Reloads even when the result carries no extras; in that case the previous conditions
            // are sent again.
            reloadBills();
        }
    }

}
