/*
 * Shows a paged list of the user's parking purchase records, filtered by the canUse argument, and
 * lets each row open its detail screen, edit its plates or go to checkout. onCreateView binds the
 * views, builds the adapter over parkHistoryBeanList and fetches the first page, and loadData
 * appends or replaces pages through getParkList. Pull-to-refresh, a cancelled order reported by
 * the detail screen and a saved plate edit all go through refreshData, which restarts at page 1
 * and bumps loadGeneration. goPay records the amount of the order sent to checkout, and paySuccess
 * later reloads the list and opens the payment-success screen with that amount.
 */
package com.braberel.activity.server.park;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.ParkHistoryBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ParkHistoryFragment extends BaseFragment {
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place to
     * keep the adapter in step; item clicks index it by adapter position.
     */
    private List<ParkHistoryBean> parkHistoryBeanList;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Decides the applicationStatus sent with each request: "1" when true, "3" when false.
     */
    private boolean isCanUse;
    private String subCommunityId;

    /**
     * One-based number of the next page to request; refreshData resets it to 1 and it advances
     * only after a page that carried a result list.
     */
    private int curPage = 1;
    /**
     * The same value is sent as the request page size and given to openLoadMore.
     */
    private static final int pageSize = 20;
    // Bumped by refreshData so responses to requests sent before it are ignored.
    private int loadGeneration;

    /**
     * Request code for EditeParkingNumberActivity; onActivityResult refreshes when it returns
     * RESULT_OK.
     */
    public static final int request_code_edite_nomber = 1000;
    public static final int request_code_pay = 1001;


    /**
     * Keeps both values in the fragment arguments under "canUse" and "subCommunityId", the keys
     * onCreateView reads back, so they survive fragment re-creation.
     */
    public static ParkHistoryFragment getInstance(boolean isCanUse, String subCommunityId) {
        ParkHistoryFragment meetHistoryFragment = new ParkHistoryFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("canUse", isCanUse);
        arguments.putString("subCommunityId", subCommunityId);
        meetHistoryFragment.setArguments(arguments);
        return meetHistoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meet_history_fragment, container, false);
        ButterKnife.bind(this, view);
        // Relies on the fragment having been made through getInstance, since getArguments is
        // otherwise null here.
        isCanUse = getArguments().getBoolean("canUse");
        subCommunityId = getArguments().getString("subCommunityId");
        if (savedInstanceState != null) {
            // Restores the checkout amount so a paySuccess call after re-creation still reports
            // the right money.
            payOrderMoney = savedInstanceState.getString("payOrderMoney");
        }

        parkHistoryBeanList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        baseQuickAdapter = new BaseQuickAdapter<ParkHistoryBean>(R.layout.park_history_item, parkHistoryBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, final ParkHistoryBean item) {
                TextView tvEditCarNumber = helper.getView(R.id.tv_edit_car_number);
                TextView tvPay = helper.getView(R.id.tv_pay);
                TextView tvStatus = helper.getView(R.id.tv_en_time);
                TextView tvParkingAddress = helper.getView(R.id.tv_parking_address);
                TextView tvUnitPriceNum = helper.getView(R.id.tv_unit_price_num);
                TextView tvContinueTime = helper.getView(R.id.tv_continue_time);
                TextView tvCarNum = helper.getView(R.id.tv_car_num);
                TextView tvOrderNum = helper.getView(R.id.tv_order_num);
                tvParkingAddress.setText(item.getRoomNumName());
                tvOrderNum.setText(item.getSerialNumber());
                // use_time is filled with the start and end times, each parsed and reformatted as
                // yyyy-MM-dd.
                StringBuilder continueTime = new StringBuilder(String.format(getString(R.string.use_time),
                        DateUtils.getDateToString(DateUtils.getStringToDate(item.getStartTime()), "yyyy-MM-dd"),
                        DateUtils.getDateToString(DateUtils.getStringToDate(item.getEndTime()), "yyyy-MM-dd")));

                tvContinueTime.setText(continueTime);

                // Plates are joined with "、", so ["A1", "B2"] shows as "A1、B2".
                tvCarNum.setText(TextUtils.join("、", item.getCarLicenceList()));
                // The price is built from price, unit and count: price 100, suitType 1 and count 3
                // give "100" plus the per-month text plus "    ×3". A suitType other than 1 or 2
                // gets no unit text.
                StringBuilder unitPriceNum = new StringBuilder();
                unitPriceNum.append(item.getPurchasePrice());
                if (item.getSuitType() == 1) {
                    unitPriceNum.append(getString(R.string.price_per_month));
                } else if (item.getSuitType() == 2) {
                    unitPriceNum.append(getString(R.string.price_per_year));
                }
                unitPriceNum.append("    ×").append(item.getPurchaseCount());

                tvUnitPriceNum.setText(unitPriceNum.toString());

                String tag = item.getTimeTag();
                tvStatus.setText(tag);
                if (item.getStatus() == 1) {
                    tvPay.setVisibility(View.VISIBLE);
                } else {
                    tvPay.setVisibility(View.GONE);
                }
                tvStatus.setText(item.getTimeTag());
                // A record whose applicationStatus is not 1 is greyed out and loses both the pay
                // area and the edit button.
                if (item.getApplicationStatus() != 1) {

                    tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    tvParkingAddress.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    tvContinueTime.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    tvCarNum.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    tvUnitPriceNum.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    helper.setVisible(R.id.relative_pay, false);
                    tvEditCarNumber.setVisibility(View.GONE);
                } else {
                    // A time tag equal to the "normal" string stays grey; any other tag is drawn
                    // in the money colour.
                    if (getString(R.string.normal).equals(item.getTimeTag())) {
                        tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_font_gray));
                    } else
                        tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));

                    tvEditCarNumber.setVisibility(item.getStatus() == 1 ? View.GONE : View.VISIBLE);
                    tvParkingAddress.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
                    tvContinueTime.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
                    tvCarNum.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
                    tvUnitPriceNum.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
                    helper.setVisible(R.id.relative_pay, true);

                }
                // Listeners are set again on every bind because row views are recycled, and each
                // closure captures the item of this bind.
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goPay(item);
                    }
                });
                tvEditCarNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent toEditNumber = new Intent(getContext(), EditeParkingNumberActivity.class);
                        toEditNumber.putExtra("id", item.getId());
                        // The cast needs the plate list to really be Serializable at runtime, or a
                        // ClassCastException is thrown here.
                        toEditNumber.putExtra("carLicenceList", (Serializable) item.getCarLicenceList());
                        startActivityForResult(toEditNumber, request_code_edite_nomber);

                    }
                });
            }
        };
        recycleView.setAdapter(baseQuickAdapter);
        // Load-more is switched on with the same page size that loadData sends.
        baseQuickAdapter.openLoadMore(pageSize, true);
        baseQuickAdapter.setLoadingView(getLoadMoreBootView(mActivity));
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        });
        recycleView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(mActivity, 8)));
        // The full-screen loading state shows until the first response, whichever callback it
        // reaches.
        loadView.loading();
        loadData();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The detail screen is started with request code 191; if it finishes with result 107,
        // onActivityResult reloads the list.
        baseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), ParkOrderDetailActivity.class);
                intent.putExtra("OrderId", parkHistoryBeanList.get(position).getId());
                intent.putExtra("payInfo", parkHistoryBeanList.get(position).getPayType());
                ParkHistoryFragment.this.startActivityForResult(intent, 191);
            }
        });
        return view;
    }

    /**
     * Remembers the item sent to checkout. It is null until goPay runs; its order money is kept in
     * payOrderMoney, which survives fragment re-creation, for paySuccess to report.
     */
    ParkHistoryBean parkHistoryBeanPay;
    private String payOrderMoney;

    /**
     * Keeps payOrderMoney across re-creation; onCreateView reads it back under the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("payOrderMoney", payOrderMoney);
    }

    /**
     * Stores the item and its money before leaving for checkout, so the amount is still known when
     * paySuccess runs. The id, payCategory and orderMoney are passed as strings, and the "" +
     * concatenation turns a null into the text "null".
     */
    private void goPay(ParkHistoryBean item) {
        parkHistoryBeanPay = item;
        payOrderMoney = item.getOrderMoney();
        Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(
                String.valueOf(item.getId())
                , "carParking"
                , "" + item.getPayCategory()
                , "" + item.getOrderMoney()
                , item.getPayType(), true, true);
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, mActivity, request_code_pay);
    }

    /**
     * Requests page curPage for the current filter and sub-community; the callbacks update the
     * list only if no refresh has happened since the request was sent.
     */
    private void loadData() {
        HashMap<String, String> req = new HashMap<>();
        req.put("curPage", "" + curPage);
        req.put("pageSize", String.valueOf(pageSize));
        req.put("applicationStatus", isCanUse ? "1" : "3");
        req.put("subCommunityId", subCommunityId);
        // Snapshot of the generation at send time. Example: page 3 is in flight, the user pulls to
        // refresh, loadGeneration goes from 0 to 1, and the page 3 reply is dropped rather than
        // appended after the new page 1.
        final int requestGeneration = loadGeneration;
        AdvancedRetrofitHelper
                .enqueue(this,
                        RetrofitManager.createService(ServiceService.class).getParkList(req),
                        new SimpleRetrofitCallback<SimplePagedListResp<ParkHistoryBean>>() {
                            @Override

                            public void onSuccess(Call<SimplePagedListResp<ParkHistoryBean>> call, SimplePagedListResp<ParkHistoryBean> result) {
                                super.onSuccess(call, result);
                                if (requestGeneration != loadGeneration) {
                                    return;
                                }
                                loadView.loadComplete();
                                swipeRefresh.setRefreshing(false);
                                result.getData();
                                if (result.getData() != null && result.getData().getResultList() != null) {
                                    // The first page replaces the list instead of extending it.
                                    // Clearing here, not in refreshData, keeps the old rows on
                                    // screen until new data arrives.
                                    if (curPage == 1) {
                                        parkHistoryBeanList.clear();
                                    }
                                    parkHistoryBeanList.addAll(result.getData().getResultList());
                                    // The server's hasMore flag tells the adapter whether to keep
                                    // offering load-more.
                                    baseQuickAdapter.notifyDataChangedAfterLoadMore(result.getData().getPageResult().isHasMore());
                                    curPage++;
                                    if (parkHistoryBeanList.size() == 0)
                                        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                                } else {
                                    if (parkHistoryBeanList.size() == 0)
                                        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                                    baseQuickAdapter.notifyDataChangedAfterLoadMore(false);

                                }
                            }

                            // On failure curPage is left as it was, the spinners stop, load-more
                            // is stopped, the placeholder shows if the list is empty and the
                            // server message is toasted.
                            @Override
                            public void onError(Call<SimplePagedListResp<ParkHistoryBean>> call, BaseResp baseResp) {
                                super.onError(call, baseResp);
                                if (requestGeneration != loadGeneration) {
                                    return;
                                }
                                loadView.loadComplete();
                                swipeRefresh.setRefreshing(false);
                                baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                                if (parkHistoryBeanList.size() == 0)
                                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                                ToastUtil.show(mActivity, baseResp.getMsg());

                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 107 is the result the detail screen returns after its order was cancelled there.
        if (requestCode == 191 && resultCode == 107) {
            swipeRefresh.setRefreshing(true);
            refreshData();
        } else if (requestCode == request_code_edite_nomber && resultCode == Activity.RESULT_OK) {
            swipeRefresh.setRefreshing(true);
            refreshData();
        }
    }

    /**
     * The generation is bumped before the request, so every reply to an earlier request is
     * ignored.
     */
    public void refreshData() {
        loadGeneration++;
        curPage = 1;
        loadData();
    }

    /**
     * Reloads the list from page 1 and opens the success screen with the amount recorded by goPay
     * or restored from saved state.
     */
    public void paySuccess() {
        swipeRefresh.setRefreshing(true);
        refreshData();
        Bundle toPaySuccessBundle = new Bundle();
        toPaySuccessBundle.putString(PaySucessActivity.REAL_PAY, payOrderMoney);
        toPaySuccessBundle.putBoolean("isParkOrder", true);
        ArouterUtils.startActivity("/uama_main/PaySucessActivity", toPaySuccessBundle);
    }
}
