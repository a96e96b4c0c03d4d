/*
 * Shows one tab of the user's orders as a paged, pull-to-refresh list: either ordinary orders
 * filtered by a status code, or after-sale requests when the type argument is 100. newInstance
 * stores the type, onCreate reads it back, and onCreateView builds the list and its adapters once.
 * Pull-to-refresh, load-more and the order detail event all go through requestData, with curPage
 * as the shared cursor: it is reset to 1 for a fresh load and advanced after each successful page.
 * Row buttons open detail, review, checkout or delivery screens, and most of them record the
 * tapped row in currentPosition for paySuccess.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.my.customerServer.DeliveryDetailActivity;
import com.braberel.activity.my.customerServer.DeliveryListActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.adapter.MyOrderAdapter;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.PayInfoResp;
import com.braberel.net.service.AfterSalesService;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Acts as the list's load-more listener, the refresh view's listener and the adapter's row-button
 * listener, so all three kinds of callback reach the same instance and share curPage, infos and
 * currentPosition.
 */
public class MyOrderFragment extends BaseFragment
        implements RefreshRecyclerView.LoadDataListener,
        UamaRefreshView.OnRefreshListener,
        MyOrderAdapter.OnItemViewClickListener {
    /**
     * Tab selector read from the arguments. It stays -1 when no arguments are set, and -1 falls
     * through every status branch, so ordinary orders are requested with an empty status filter.
     */
    private int type = -1;
    View rootView;
    private LoadView loadView;
    private RefreshRecyclerView refreshRecyclerView;
    private MyOrderAdapter adapter;
    /**
     * Ordinary orders shown by MyOrderAdapter, which receives this list at creation. Afterwards
     * the list is only cleared and appended to, never reassigned.
     */
    private List<ServerOrderInfo> infos;
    /**
     * Next page to request, starting at 1. refresh and onRefresh reset it to 1, and loadComplete
     * increments it only after a successful page, so a failed request leaves it unchanged and the
     * next load asks for the same page again.
     */
    private int curPage = 1;
    UamaRefreshView uamaRefreshView;
    /**
     * Rows for after-sale mode, read by the inline adapter and its click handler by position.
     */
    List<AfterSaleLists> afterSaleLists;
    /**
     * Type value that switches the fragment into after-sale mode. That mode uses a different
     * empty-state tip, an inline row adapter over afterSaleLists and the after-sale request.
     */
    public static final int afterType = 100;
    /**
     * Index into infos of the last row tapped through itemClick, orderAssessClick or
     * orderPayClick; paySuccess reads the order at this index. It starts at -1.
     */
    int currentPosition = -1;
    OrderService apiService;
    /**
     * Order id from the last delivery button tap, passed straight to logisticsList.
     */
    String logistOrderId = "";

    /**
     * Stores the type in the arguments under "type", where onCreate reads it back; for example,
     * newInstance(100) yields the after-sale list.
     */
    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment newFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, which registers again whenever a view is
        // created or reused while not registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
        // One service instance is reused for the order list, pay info and logistics calls.
        apiService = RetrofitManager.createService(OrderService.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and then reused across onCreateView calls. Because of this, the
        // lists and the adapter are set up only once for the life of the fragment. The event
        // registration is renewed on each call because onDestroyView removes it.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.my_order_list_new_loadmore, container, false);
            EventBus.getDefault().register(this);
            infos = new ArrayList<>();
            afterSaleLists = new ArrayList<>();
            adapter = new MyOrderAdapter(mActivity, infos);
            initRefresh();
            loadView = (LoadView) rootView.findViewById(R.id.loadView);
            // After-sale mode shows only a tip when empty. Other modes add a button that opens the
            // main activity with TAB_SELECT set to 2.
            if (type == afterType) {
                loadView.setNoDataTip(getString(R.string.you_have_not_this_orders));
            } else {
                loadView.showNoneTextBtn(getString(R.string.goto_shopping), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("TAB_SELECT", 2);
                        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                    }
                });
            }
            refreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recycler_view);
            RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(getContext());
            refreshRecyclerView.setLayoutManager(manager);

            if (type == afterType) {
                // After-sale rows are bound by this inline adapter over afterSaleLists. The
                // MyOrderAdapter built above is created in every mode but attached only in the
                // else branch.
                refreshRecyclerView.setAdapter(new RecycleCommonAdapter<AfterSaleLists>(mActivity, afterSaleLists, R.layout.item_after_sale) {
                    @Override
                    public void convert(RecycleCommonViewHolder helper, AfterSaleLists item, int position) {
                        helper.setText(R.id.order_submit_time, item.getIntime());
                        helper.setText(R.id.tv_order_no, item.getOrderSerialNumber());
                        helper.setText(R.id.tv_apply_number, item.getSerialNumber());
                        helper.setText(R.id.tv_state, Utils.getAfterSaleBtnText(item.getStage()));
                        TextView tvServiceName = helper.getView(R.id.tv_service_name);
                        LinearLayout layoutService = helper.getView(R.id.layout_service);
                        TextView tvProducts = helper.getView(R.id.tv_products);
                        LinearLayout layoutProducts = helper.getView(R.id.layout_products);
                        // Type 1 rows show the store name in the service layout, and any other
                        // type shows the product list text. Both visibilities are set on each bind
                        // because row views are reused.
                        if (item.getType() == 1) {
                            layoutProducts.setVisibility(View.GONE);
                            layoutService.setVisibility(View.VISIBLE);
                            tvServiceName.setText(item.getStoreName());
                        } else {
                            layoutProducts.setVisibility(View.VISIBLE);
                            layoutService.setVisibility(View.GONE);
                            tvProducts.setText(item.getProductList());
                        }
                        helper.getConvertView().setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Returns early if the list is empty when the tap arrives, for
                                // example after a first-page reload cleared it, before indexing
                                // with the bound position.
                                if (afterSaleLists.size() == 0) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // Passes the order service id as customerId, together with the
                                // whole row object.
                                bundle.putString("customerId", afterSaleLists.get(position).getOrderServiceId());
                                bundle.putSerializable("afterSaleInfo", afterSaleLists.get(position));
                                ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                            }
                        });
                    }
                });
            } else {
                refreshRecyclerView.setAdapter(adapter);
            }

            // Scrolling to the end calls onLoadMore, which requests the page held in curPage.
            refreshRecyclerView.setLoadDataListener(this);

        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Must run after rootView is inflated, because it looks up the refresh view there. It
     * registers this fragment as the refresh listener before asking the view to refresh
     * automatically.
     */
    private void initRefresh() {
        uamaRefreshView = rootView.findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
    }

    /**
     * Picks the request by type and uses the current curPage, so callers set curPage first:
     * refresh and onRefresh set it to 1, while onLoadMore keeps the value that loadComplete
     * advanced.
     */
    public void requestData() {
        if (type == afterType) {
            requestAfterSaleInfos();
        } else {
            getNomalOrderList();
        }
    }

    /**
     * 售后列表
     */
    private void requestAfterSaleInfos() {
        // Requests 20 rows per page.
        AfterSalesService service = RetrofitManager.createService(AfterSalesService.class);
        AdvancedRetrofitHelper.enqueue(this, service.afterSalesList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<AfterSaleLists>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<AfterSaleLists>> call, SimplePagedListResp<AfterSaleLists> resp) {
                super.onSuccess(call, resp);
                uamaRefreshView.refreshComplete();
                // The server's hasMore flag decides whether load-more stays enabled.
                refreshRecyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                // Page 1 replaces the list and later pages append to it. After page 1 succeeds
                // curPage becomes 2, so the next load-more appends page 2.
                if (curPage == 1) {
                    afterSaleLists.clear();
                }
                afterSaleLists.addAll(resp.getData().getResultList());
                // Switches the load view between content and its no-data state depending on the
                // accumulated list.
                if (CollectionUtils.hasData(afterSaleLists)) {
                    loadView.loadComplete();
                } else {
                    loadView.loadCompleteNoDataAttr();
                }
                loadComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<AfterSaleLists>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                uamaRefreshView.refreshComplete();
                refreshRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * 普通订单
     */
    private void getNomalOrderList() {
        // Maps the tab type to the status filter: 1 sends "0", 2 sends "6", 3 sends "2", 4 sends
        // "3". Any other type, including 0 or -1, sends an empty string.
        String orderStatus = "";
        if (type == 1) {
            orderStatus = "0";
        } else if (type == 2) {
            orderStatus = "6";
        } else if (type == 3) {
            orderStatus = "2";
        } else if (type == 4) {
            orderStatus = "3";
        }
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyOrderList(curPage, 20, orderStatus), new SimpleRetrofitCallback<SimplePagedListResp<ServerOrderInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ServerOrderInfo>> call, SimplePagedListResp<ServerOrderInfo> resp) {
                super.onSuccess(call, resp);
                uamaRefreshView.refreshComplete();
                // When page data is missing, it stops after ending the spinner and leaves the
                // list, curPage and the load-more state untouched.
                if (resp.getData() == null || resp.getData().getPageResult() == null) return;
                refreshRecyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                if (curPage == 1) {
                    infos.clear();
                }
                infos.addAll(resp.getData().getResultList());
                if (CollectionUtils.hasData(infos)) {
                    loadView.loadComplete();
                } else {
                    loadView.loadCompleteNoDataAttr();
                }
                loadComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<ServerOrderInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                uamaRefreshView.refreshComplete();
                refreshRecyclerView.loadMoreComplete();
            }
        });

    }

    /**
     * Advances to the next page, redraws and ends the load-more spinner. Only the two success
     * handlers call it, after the list has been updated.
     */
    private void loadComplete() {
        curPage++;
        refreshRecyclerView.notifyData();
        refreshRecyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        this.requestData();
    }

    public void refresh() {
        curPage = 1;
        this.requestData();
    }

    /**
     * Adapter row callbacks are connected while the fragment is resumed and removed in onStop, so
     * taps arriving after stop do not reach this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.registClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null)
            adapter.removeClickListener();
    }

    /**
     * Records the position, opens the order detail by orderId and logs an analytics event with the
     * id, number and status text.
     */
    @Override
    public void itemClick(int position) {
        this.currentPosition = position;
        ServerOrderInfo info = infos.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("orderId", info.getOrderId());
        ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
        LotuseeAndUmengUtils.onV40MapEvent(mActivity, "mine_my_order_item_click", "orderId", info.getOrderId(), "orderNo", info.getOrderNumber(), "orderState", Utils.getStatus(info.getOrderStatus(), info.getOrderBusinessType()));
    }

    @Override
    public void deliveryButtonClick(int position) {
        // Drops fast repeated taps before any network call. Unlike the other row buttons, this one
        // does not update currentPosition.
        if (Tool.isFastDoubleClick()) return;
        ServerOrderInfo info = infos.get(position);
        logistOrderId = info.getOrderId();
        logisticsList(logistOrderId);
        LotuseeAndUmengUtils.onV40MapEvent(mActivity, "mine_my_order_express_click", "orderId", info.getOrderId(), "orderNo", info.getOrderNumber(), "orderState", Utils.getStatus(info.getOrderStatus(), info.getOrderBusinessType()));
    }

    @Override
    public void orderAssessClick(int position) {
        this.currentPosition = position;
        ServerOrderInfo info = infos.get(position);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putInt("from", 0);
        ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
        LotuseeAndUmengUtils.onV40MapEvent(mActivity, "mine_my_order_apprise_click", "orderId", info.getOrderId(), "orderNo", info.getOrderNumber(), "orderState", Utils.getStatus(info.getOrderStatus(), info.getOrderBusinessType()));
    }

    @Override
    public void orderPayClick(int position) {
        this.currentPosition = position;

        // The tapped order is captured here and reused in the callback, so a refresh of infos
        // before the response arrives does not change which order is paid.
        final ServerOrderInfo clickedInfo = infos.get(position);
        // Asks for pay info using the order id and its business type converted to a string.
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderPayInfo(infos.get(position).getOrderId(), infos.get(position).getOrderBusinessType() + ""), new SimpleRetrofitCallback<SimpleResp<PayInfoResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayInfoResp>> call, SimpleResp<PayInfoResp> result) {
                super.onSuccess(call, result);
                // Without data, no checkout screen is opened.
                if (result.getData() == null) {
                    return;
                }

                ServerOrderInfo orderInfo = clickedInfo;
                PayInfo payInfo = new PayInfo();
                payInfo.setOrderId(orderInfo.getOrderId());
                payInfo.setReferTime(orderInfo.getReferTime());
                payInfo.setOrderMoney(orderInfo.getOrderMoney());
                payInfo.setPayType(result.getData().getPayType());

                // Business type 5 is sent to the checkout as "groupOrder" and any other type as
                // "product".
                String payBusiness = orderInfo.getOrderBusinessType() == 5 ? "groupOrder" : "product";
                Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(payInfo.getOrderId(), payBusiness, orderInfo.getPayCategory() + "", orderInfo.getOrderMoneyTotal() + "", payInfo.getPayType(), true, false);
                // Checkout starts for a result on the host activity with request code 1001.
                ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                        bundle, mActivity, 1001);
            }

            @Override
            public void onError(Call<SimpleResp<PayInfoResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                // Only the message code compared here reloads the first page; other errors are
                // left to the base callback.
                if ("40080014".equals(baseResp.getMsgCode())) {
                    onRefresh();
                }
            }
        });
        // The analytics event is logged at tap time, before the pay info response arrives.
        LotuseeAndUmengUtils.onV40MapEvent(mActivity, "mine_my_order_paybutton_click", "orderId", infos.get(position).getOrderId(), "orderNo", infos.get(position).getOrderNumber());
    }

    /**
     * Shows a progress dialog, fetches the order's shipments and picks a screen by their count.
     * More than one opens the delivery list with the whole list. Exactly one opens the delivery
     * detail when it has both an express mark and a number; otherwise the collecting_delivery
     * toast is shown.
     */
    private void logisticsList(String orderId) {
        ProgressDialogUtils.showProgress(mActivity);
        AdvancedRetrofitHelper.enqueue(this, apiService.logisticsList(orderId), new SimpleRetrofitCallback<SimpleListResp<LogisticsListInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<LogisticsListInfo>> call, SimpleListResp<LogisticsListInfo> result) {
                super.onSuccess(call, result);
                ProgressDialogUtils.cancelProgress();
                List<LogisticsListInfo> logistInfos = result.getData();
                if (CollectionUtils.hasData(logistInfos)) {
                    if (logistInfos.size() > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("logistInfos", (Serializable) logistInfos);
                        qStartActivity(DeliveryListActivity.class, bundle);
                    } else if (logistInfos.size() == 1) {
                        // A single shipment missing its mark or number shows the toast and
                        // returns, which also skips the refreshComplete call below.
                        if (TextUtils.isEmpty(logistInfos.get(0).getExpMark()) || TextUtils.isEmpty(logistInfos.get(0).getExpNo())) {
                            ToastUtil.show(mActivity, getString(R.string.collecting_delivery));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The detail screen receives the firm code, express number, order id and
                        // product name of the single shipment.
                        bundle.putString("expCode", logistInfos.get(0).getExpFirmCode());
                        bundle.putString("expNum", logistInfos.get(0).getExpNo());
                        bundle.putString("orderId", logistInfos.get(0).getOrderId());
                        bundle.putString("productName", logistInfos.get(0).getProductName());
                        qStartActivity(DeliveryDetailActivity.class, bundle);
                    } else {
                        ToastUtil.show(mActivity, getString(R.string.collecting_delivery));
                    }
                }
                uamaRefreshView.refreshComplete();
            }

            @Override
            public void onError(Call<SimpleListResp<LogisticsListInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                ProgressDialogUtils.cancelProgress();
                uamaRefreshView.refreshComplete();
            }
        });
    }

    /**
     * Pull-to-refresh entry point; it resets to page 1 like refresh().
     */
    @Override
    public void onRefresh() {
        curPage = 1;
        requestData();
    }

    /**
     * Runs on the main thread. Any MyOrderDetailEvent reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventUtils.MyOrderDetailEvent event) {
        this.onRefresh();
    }

    /**
     * Reads the order at currentPosition, so it depends on a row tap having set it. Orders with
     * isGrant 1 open the share screen for request code 1002, with the order and its custom name;
     * other orders open the pay-success screen with the order money.
     */
    public void paySuccess() {
        if (infos.get(currentPosition).getIsGrant() == 1) {
            Bundle bundle=new Bundle();
            bundle.putSerializable("serverOrderInfo", infos.get(currentPosition));
            bundle.putInt("type", 0);
            bundle.putString("subjectName", infos.get(currentPosition).getCustomName());
            ArouterUtils.startActivityForResult("/uama_main/GiveShareActivity",bundle,getActivity(),1002);
        } else {
            Bundle bundle=new Bundle();
            bundle.putString(PaySucessActivity.REAL_PAY, infos.get(currentPosition).getOrderMoney());
            ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
        }
    }

}
