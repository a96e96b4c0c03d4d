/*
 * Shows a paged list of invoices, either the user's own or, when the "orgInvoice" extra is true,
 * those of the organisation given by the "orgId" extra. Pull-to-refresh calls onRefresh and
 * scrolling to the end calls onLoadMore. Both end in getInvoiceData, which requests page curPage
 * with 20 items. A successful response replaces or extends the shared infos list, then
 * loadComplete advances curPage and redraws. The adapter reads infos directly, so every change to
 * that list has to be followed by notifyData for rows to update.
 */
package com.belvabex.xflc.order.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.api.ApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Implements both paging callbacks itself, so refresh and load-more share one request path and one
 * page counter.
 */
public class MineInvoiceActivity extends BaseActivity implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener {
    /**
     * Backing list for the adapter; it is reassigned once in initialized before the adapter is
     * built, so the adapter holds that instance and later code only clears or appends to it.
     */
    private List<LifeOrderInvoice> infos = new ArrayList<>();
    private RefreshRecyclerView recyclerView;
    private RecycleCommonAdapter adapter;
    /**
     * Next page to request, 1-based; set to 1 by onRefresh and raised by one only after a page
     * arrives with data in loadComplete.
     */
    private int curPage = 1;
    private LoadView emptyView;
    /**
     * Read once from the intent; picks the title bar, the endpoint and the empty-state view used
     * for the rest of the activity's life.
     */
    private boolean isOrgInvoice;
    private ApiService apiService;
    private UamaRefreshView uamaRefreshView;
    /**
     * Only assigned in organisation mode, where it is sent with every list request.
     */
    private String orgId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mine_invoice;
    }

    @Override
    protected void initialized() {
        Bundle mBundle = getIntent().getExtras();
        // A missing extra falls back to false, which gives the personal invoice list.
        isOrgInvoice = mBundle.getBoolean("orgInvoice", false);
        apiService = RetrofitManager.createService(ApiService.class);
        // Personal mode puts an invoice-rule link on the right of the title bar; tapping it opens
        // the shared web page activity with the rule title and the protocol URL.
        if (!isOrgInvoice) {
            StyleUtil.customStyleWithRightText(this, getString(R.string.mine_my_invoice), getString(R.string.invoice_rule), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.invoice_rule));
                    bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.INVOICE_PEOTOCOL, null));
                    ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
                }
            });
        }else {
            // Organisation mode keeps the orgId for getMyOrgInvoiceList and shows an empty
            // right-hand text with no click listener.
            orgId = mBundle.getString("orgId");
            StyleUtil.customStyleWithRightText(this, getString(R.string.org_ticket), "", null);
        }
        initRefresh();
        infos = new ArrayList<>();
        recyclerView = (RefreshRecyclerView) this.findViewById(R.id.scroll);
        emptyView = (LoadView) findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(mContext));

        // 设置适配器
        adapter = new RecycleCommonAdapter<LifeOrderInvoice>(mContext, infos, R.layout.item_my_invoice) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final LifeOrderInvoice item, int position) {
                helper.setText(R.id.tv_order_no, item.getSerialNumber());
                helper.setText(R.id.tv_invoice_title, item.getInvoiceTitle());
                final TextView tvDownload = (TextView) helper.getView(R.id.tv_download);
                final LinearLayout layoutOrderDetail = (LinearLayout)helper.getView(R.id.layout_order_detail);
                // Download is shown only for status "1" when the material is not "2" (compared
                // ignoring case); for example status "1" with material "2" hides it.
                tvDownload.setVisibility("1".equals(item.getInvoiceStatus()) && !"2".equalsIgnoreCase(item.getInvoiceMaterial()) ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tv_invoice_money, "¥ " + item.getInvoiceMoney());
                helper.setText(R.id.tv_invoice_type, Utils.getInvoiceType(mContext, item.getInvoiceType(), item.getInvoiceMaterial()));
                // Type "3" hides download even when the check above showed it; "1", "2" and any
                // other value leave the earlier result unchanged.
                switch (item.getInvoiceType()) {
                    case "1":
                    case "2":
                        break;

                    case "3":
                        tvDownload.setVisibility(View.GONE);
                        break;
                }
                helper.setText(R.id.tv_invoice_time, item.getIntime());
                helper.setText(R.id.tv_invoice_status, LifeOrderInvoice.getOrderInvoiceStatus(mContext, item.getInvoiceStatus()));
                helper.setTextColor(mContext,R.id.tv_invoice_status,LifeOrderInvoice.getOrderInvoiceStatusColor(item.getInvoiceStatus()));
                // Listeners are set again on every bind so a recycled row acts on the item it
                // shows now; an empty PDF URL makes the tap do nothing, otherwise the URL is
                // handed to ACTION_VIEW.
                tvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(item.getInvoicePdfUrl())) {
                            return;
                        }
                        Uri uri = Uri.parse(item.getInvoicePdfUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                // Chooses the order detail screen by business type: "5" and "6" pass the id under
                // "OrderId", "7" opens a web view with the item's H5 URL, and every other type
                // passes it under lowercase "orderId".
                layoutOrderDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        if (item.getBusinessType().equals("5")) {   //会议
                            bundle.putString("OrderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/MeetOrderDetailActivity", bundle);
                        } else if (item.getBusinessType().equals("6")) {    //停车
                            bundle.putString("OrderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/ParkOrderDetailActivity", bundle);
                        } else if (item.getBusinessType().equals("7")) {
                            bundle.putString("subUrl", item.getOrderDetailH5Url());
                            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                        }else{
                            bundle.putString("orderId", item.getOrderId());
                            ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
                        }
                    }
                });
                // Tapping the rest of the row opens the invoice amount screen for this invoice id.
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderInvoiceId", item.getOrderInvoiceId());
                        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Scrolling to the end calls back onLoadMore on this activity.
        recyclerView.setLoadDataListener(this);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
    }

    /**
     * 获取发票数据
     */
    private void getInvoiceData() {
        // Captures the page this request is for; a response whose page no longer equals curPage is
        // dropped. For example, with page 3 in flight a refresh sets curPage to 1, so the late
        // page-3 reply is ignored instead of being appended.
        final int page = curPage;
        if (!isOrgInvoice) {
            // Personal invoices, 20 per page.
            AdvancedRetrofitHelper.enqueue(this,
                    apiService.getMyOrderInvoiceList(curPage, 20),
                    new SimpleRetrofitCallback<SimplePagedListResp<LifeOrderInvoice>>() {
                        @Override
                        public void onSuccess(Call<SimplePagedListResp<LifeOrderInvoice>> call, SimplePagedListResp<LifeOrderInvoice> response) {
                            super.onSuccess(call, response);
                            if (page != curPage) {
                                return;
                            }
                            // The refresh indicator is stopped before the payload check, so it
                            // stops even when data is missing.
                            uamaRefreshView.refreshComplete();
                            // With no data or no page result, nothing else changes: the list,
                            // curPage and the load-more state stay as they were.
                            if (response.getData() != null && response.getData().getPageResult() != null) {
                                // The server's hasMore flag switches load-more on or off for the
                                // next scroll.
                                recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                                // Page 1 replaces the list and later pages append, e.g. 20 rows
                                // after page 1 become 40 after page 2.
                                if (curPage == 1) {
                                    infos.clear();
                                }
                                infos.addAll(response.getData().getResultList());

                                // The empty state is decided on the merged list, so an empty later
                                // page does not hide rows already shown.
                                if (CollectionUtils.hasData(infos)) {
                                    emptyView.loadComplete();
                                } else {
                                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, mContext.getResources().getString(R.string.no_data_tips));
                                }
                                loadComplete();
                            }
                        }

                        @Override
                        public void onError(Call<SimplePagedListResp<LifeOrderInvoice>> call, BaseResp baseResp) {
                            // A failed request stops both indicators but does not call
                            // loadComplete, so curPage stays and the next attempt asks for the
                            // same page.
                            super.onError(call, baseResp);
                            uamaRefreshView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    });
        } else {
            // Organisation variant: same flow as above, with orgId added to the request.
            AdvancedRetrofitHelper.enqueue(this,
                    apiService.getMyOrgInvoiceList(orgId, curPage, 20),
                    new SimpleRetrofitCallback<SimplePagedListResp<LifeOrderInvoice>>() {
                        @Override
                        public void onSuccess(Call<SimplePagedListResp<LifeOrderInvoice>> call, SimplePagedListResp<LifeOrderInvoice> response) {
                            super.onSuccess(call, response);
                            if (page != curPage) {
                                return;
                            }
                            uamaRefreshView.refreshComplete();
                            if (response.getData() != null && response.getData().getPageResult() != null) {
                                recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                                if (curPage == 1) {
                                    infos.clear();
                                }
                                infos.addAll(response.getData().getResultList());

                                if (CollectionUtils.hasData(infos)) {
                                    emptyView.loadComplete();
                                } else {
                                    // The organisation list uses the view's attribute-based empty
                                    // state instead of the image and text used for personal
                                    // invoices.
                                    emptyView.loadCompleteNoDataAttr();
                                }
                                loadComplete();
                            }
                        }

                        @Override
                        public void onError(Call<SimplePagedListResp<LifeOrderInvoice>> call, BaseResp baseResp) {
                            super.onError(call, baseResp);
                            uamaRefreshView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    });
        }
    }

    /**
     * Runs only after a page with data was merged; raising curPage here makes the next onLoadMore
     * ask for the following page, e.g. 1 becomes 2.
     */
    private void loadComplete() {
        curPage++;
        recyclerView.notifyData();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        getInvoiceData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear the list, and any in-flight later page is then
        // dropped by the page check.
        curPage = 1;
        getInvoiceData();
    }
}
