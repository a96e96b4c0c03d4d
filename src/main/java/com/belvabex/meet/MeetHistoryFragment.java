/*
 * Shows a paged, pull-to-refresh list of reservation orders fetched through Retrofit, where each
 * row shows a status label, an after-sale label, an image and a non-scrolling inner list of
 * schedule slots. Every fetch goes through loadData: the first load, pull-to-refresh and EventBus
 * refreshes reset curPage to 1, while load-more asks for curPage + 1. The page number the server
 * returns becomes the new curPage, and page 1 replaces the contents of the shared meetHistories
 * list. Tapping a row opens the detail screen, and the pay button opens checkout. onActivityResult
 * matches each result by its request code and either reloads the list or leaves for another
 * screen.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.Constants.CheckoutCounterActivityResult;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.meet.base.TownBaseFragment;
import com.belvabex.meet.bean.MeetHistoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MeetHistoryFragment extends TownBaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * The adapter is built over this same list, so loadData clears and appends to it in place and
     * then notifies the adapter. Item clicks also index into it by adapter position.
     */
    private List<MeetHistoryBean> meetHistories;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Holds the last page number the server reported, starting at 1. Load-more requests curPage +
     * 1, and every refresh first resets it to 1.
     */
    private int curPage = 1;

    /**
     * Holds the amount of the order most recently sent to checkout, as text, so that a RESULT_OK
     * for request 1001 can pass it to the success screen.
     */
    String getOrderMoney;

    /**
     * Stores the canUse flag in the fragment arguments, so it is kept when the system recreates
     * the fragment.
     */
    public static MeetHistoryFragment getInstance(boolean isCanUse) {
        MeetHistoryFragment historyFragment = new MeetHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canUse", isCanUse);
        historyFragment.setArguments(bundle);
        return historyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meet_history_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so refreshData is only delivered
        // while the bound views exist.
        EventBus.getDefault().register(this);

        meetHistories = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        baseQuickAdapter = new BaseQuickAdapter<MeetHistoryBean>(R.layout.meet_history_item2, meetHistories) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final MeetHistoryBean meetHistoryBean) {
                int grayColor = Color.parseColor("#aaaaaa");
                int redColor = Color.parseColor("#ff6648");

                boolean isNeedPay = meetHistoryBean.isNeedPay();
                // Visibility is set in both directions because rows are recycled and may have
                // shown another order's pay panel.
                baseViewHolder.setVisible(R.id.relative_pay, isNeedPay);
                baseViewHolder.setOnClickListener(R.id.tx_pay, view -> goPay(meetHistoryBean));
                //恢复数据
                baseViewHolder.setVisible(R.id.after_sale_view, false);
                // Both labels are reset to gray before the branches below, because only some
                // branches set red. Without this, a recycled row could keep a red label from an
                // earlier order.
                baseViewHolder.setTextColor(R.id.tx_empty_time, grayColor);
                baseViewHolder.setTextColor(R.id.after_sale_txt, grayColor);

                    // Statuses 1 and 4 get red labels, 2 gets the completed label, and 3 and 5
                    // share the closed label.
                    if (meetHistoryBean.getStatus() == 1) {
                        baseViewHolder.setTextColor(R.id.tx_empty_time, redColor);
                        baseViewHolder.setText(R.id.tx_empty_time, "待付款");
                    } else if (meetHistoryBean.getStatus() == 2) {
                        baseViewHolder.setText(R.id.tx_empty_time, "已完成");
                    } else if (meetHistoryBean.getStatus() == 3 || meetHistoryBean.getStatus() == 5) {
                        baseViewHolder.setText(R.id.tx_empty_time, "已关闭");
                    } else if (meetHistoryBean.getStatus() == 4) {
                        baseViewHolder.setTextColor(R.id.tx_empty_time, redColor);
                        baseViewHolder.setText(R.id.tx_empty_time, "待接收");
                    }
                    // 是否售后
                    if (meetHistoryBean.getAftersaleStatus() == 1) {
                        // Only after-sale statuses 1, 2 and 3 show the after-sale view, and only 1
                        // is red. Any other value leaves it hidden by the reset above.
                        baseViewHolder.setVisible(R.id.after_sale_view, true);
                        baseViewHolder.setTextColor(R.id.after_sale_txt, redColor);
                        baseViewHolder.setText(R.id.after_sale_txt, "售后中");
                    } else if (meetHistoryBean.getAftersaleStatus() == 2) {
                        baseViewHolder.setVisible(R.id.after_sale_view, true);
                        baseViewHolder.setText(R.id.after_sale_txt, "完成退款");
                    } else if (meetHistoryBean.getAftersaleStatus() == 3) {
                        baseViewHolder.setVisible(R.id.after_sale_view, true);
                        baseViewHolder.setText(R.id.after_sale_txt, "售后关闭");
                    }

                //图片
                UamaImageView mImage = baseViewHolder.getView(R.id.image);
                // With an empty URL the image view is cleared, so a recycled row does not keep
                // the previous order's picture.
                if (!TextUtils.isEmpty(meetHistoryBean.getPicUrl()))
                    mImage.setImage(meetHistoryBean.getPicUrl());
                else
                    mImage.setImageDrawable(null);

                // The setters return the holder, so the order number, address, request time and
                // place name are set in one chain.
                baseViewHolder.setText(R.id.tx_order_num, meetHistoryBean.getOrderNum())
                        .setText(R.id.address_view, meetHistoryBean.getAddress())
                        .setText(R.id.order_time_view, meetHistoryBean.getReferTime())
                        .setText(R.id.room_view, meetHistoryBean.getPlaceName());//订单请求时间

                // The inner list's id comes from another module's R class, not from
                // com.braberel.R.
                RecyclerView mRecyclerView = baseViewHolder.getView(com.belvabex.base.R.id.recycle_view);

                // Vertical scrolling is turned off so drags go to the outer list instead of the
                // inner one.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A fresh inner adapter is built on every bind over this order's schedule list, so
                // a recycled row never shows another order's slots.
                BaseQuickAdapter<MeetHistoryBean.ScheduleListBean> mAdapter = new BaseQuickAdapter<MeetHistoryBean.ScheduleListBean>(R.layout.meet_history_item2_item, meetHistoryBean.getScheduleList()) {

                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, MeetHistoryBean.ScheduleListBean item) {
                        baseViewHolder.setText(R.id.tx_time, item.getStrDateTime())
                                .setText(R.id.tx_en_time, item.getStrTimeStatus());

                        // A closed order grays both texts. Otherwise, an order that still needs
                        // payment hides the slot status. Any other order shows it in dark text
                        // when timeStatus is 1 and in gray when it is not.
                        if (meetHistoryBean.isClose()) {
                            baseViewHolder.setTextColor(R.id.tx_en_time, grayColor);
                            baseViewHolder.setTextColor(R.id.tx_time, grayColor);
                        } else {
                            if (!meetHistoryBean.isNeedPay()) {
                                if (item.getTimeStatus() == 1) {
                                    baseViewHolder.setTextColor(R.id.tx_en_time, Color.parseColor("#333333"));
                                } else {
                                    baseViewHolder.setTextColor(R.id.tx_en_time, grayColor);
                                }
                                baseViewHolder.setVisible(R.id.tx_en_time, true);
                            } else {
                                baseViewHolder.setVisible(R.id.tx_en_time, false);
                            }
                        }
                    }
                };
                mRecyclerView.setAdapter(mAdapter);
            }
        };
        recycleView.setAdapter(baseQuickAdapter);
        // Turns on load-more at the end of the list. The listener below then requests the next
        // page.
        baseQuickAdapter.openLoadMore(20, true);
        baseQuickAdapter.setLoadingView(getLoadMoreBootView(mContext));
        baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(true);
            }
        });
        recycleView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(getContext(), 8)));
        // The full-screen loading state is shown only before the first fetch. Later reloads show
        // the swipe spinner instead.
        loadView.loading();
        loadData(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page first makes loadData request page 1, and its success handler
                // then replaces the list instead of appending to it.
                curPage = 1;
                loadData(false);
            }
        });

        baseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The position i indexes meetHistories directly, which matches because the adapter
                // renders that list.
                goToDetail(meetHistories.get(i));
            }
        });
        return view;
    }

    private void goToDetail(MeetHistoryBean meetHistoryBean) {
        Intent intent = new Intent(getContext(), MeetOrderDetailActivity.class);
        intent.putExtra("OrderId", meetHistoryBean.getOrderId());
        intent.putExtra("bean", meetHistoryBean);
        // The request code 191 is checked in onActivityResult together with result code 107.
        startActivityForResult(intent, 191);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the view calls below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MeetEvent.RefreshData refreshData) {
        // The spinner is shown by hand because this refresh is not started by a swipe gesture.
        swipeRefresh.setRefreshing(true);
        curPage = 1;
        loadData(false);
    }

    private void goPay(MeetHistoryBean meetHistoryBean) {
        // The order amount is turned into a string with + "" because the checkout bundle takes it
        // as text.
        Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(meetHistoryBean.getOrderId(),
                "reservation", meetHistoryBean.getPayCategory(), meetHistoryBean.getOrderMoney() + "",
                meetHistoryBean.getPayType(), false, true);
        // Uses request code 1001, which onActivityResult checks to handle the payment outcome.
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, (Activity) mContext, 1001);
        // Saved here because the result intent is not read for the amount on success.
        getOrderMoney = meetHistoryBean.getOrderMoney() + "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that finishes with 107 triggers a full reload from page 1 with the
        // spinner shown.
        if (requestCode == 191 &&
                resultCode == 107) {
            curPage = 1;
            swipeRefresh.setRefreshing(true);
            loadData(false);
        }

        if (requestCode == 1001) {
            switch (resultCode) {
                // Both "pay later" and payment success leave this flow and finish the host
                // activity.
                case CheckoutCounterActivityResult.RESULT_PAY_LATER:
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    getActivity().finish();
                    break;
                case CheckoutCounterActivityResult.RESULT_PAY_FAILED:
                    // When no intent comes back, no dialog is shown and the list stays as it is.
                    if (data != null) {
                        showPayExceptionDialog(mContext, data.getStringExtra("errorMessage"));
                    }
                    break;
                case Activity.RESULT_OK:
                    Bundle bundle = new Bundle();
                    bundle.putString(PaySucessActivity.REAL_PAY, getOrderMoney);
                    bundle.putBoolean("isReservationOrder", true);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Both buttons cast context to Activity and finish it, so callers must pass an Activity.
     */
    public void showPayExceptionDialog(final Context context, String msg) {
        DialogBuilder.showDialog(context, getString(R.string.tips), msg, getString(R.string.business_back_main_page),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArouterUtils.startActivity("/uama_main/MainActivity");
                        ((Activity) context).finish();
                    }
                }, getString(R.string.my_order), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // These flags are passed with the order-list route before the current
                        // activity finishes.
                        ArouterUtils.startActivity("/uama_main/MyOrderActivity",
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ((Activity) context).finish();
                    }
                }, false);
    }

    private void loadData(final boolean isLoadMore) {
        // For example, with curPage 3, load-more requests page 4, while a refresh has already set
        // curPage to 1 and requests page 1.
        int getPageIndex = isLoadMore ? curPage + 1 : curPage;
        Map<String, String> paramsPager = MeetConstants.getPagerParams(getPageIndex);

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getMeetHistory(paramsPager), new SimpleRetrofitCallback<SimplePagedListResp<MeetHistoryBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MeetHistoryBean>> call, SimplePagedListResp<MeetHistoryBean> result) {
                super.onSuccess(call, result);
                loadView.loadComplete();
                swipeRefresh.setRefreshing(false);
                // Missing data or paging info ends load-more and keeps the current rows. Returning
                // here also leaves curPage unchanged.
                if (result.getData() == null || result.getData().getPageResult() == null || result.getData().getResultList() == null) {
                    baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                    return;
                }

                PageResult resultPageResult = result.getData().getPageResult();
                // The server's page number is trusted over the requested one. If it answers 4, the
                // next load-more asks for 5.
                curPage = resultPageResult.getCurPage();
                // Only page 1 clears the list, so a refresh replaces the rows while later pages
                // are appended.
                if (curPage == 1) {
                    meetHistories.clear();
                }
                meetHistories.addAll(result.getData().getResultList());
                // isHasMore decides whether load-more stays active at the end of the list.
                baseQuickAdapter.notifyDataChangedAfterLoadMore(resultPageResult.isHasMore());
                // The no-data view appears only when the list is empty after this page is merged.
                if (meetHistories.size() == 0) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                }

            }

            @Override
            public void onError(Call<SimplePagedListResp<MeetHistoryBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                loadView.loadComplete();
                swipeRefresh.setRefreshing(false);
                // On error, load-more is closed, loaded rows are kept, the empty state is shown
                // only when no rows exist, and the server message is toasted.
                baseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                if (meetHistories.size() == 0) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_record);
                }
                ToastUtil.show(mContext, msg);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
