/*
 * Shows one seckill or group-buy session: a product list loaded for the session's tab id and a
 * countdown to the session's start or end. newInstance stores the tab bean and an optional product
 * id as arguments; onCreateView looks up the views and then calls init, which reads those
 * arguments, sets up the list, starts the product request and, when needed, the timer. When the
 * timer finishes it asks the host activity to refresh. onDestroyView cancels the timer.
 */
package com.braberel.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.adapter.SeckillRecyclerAdapter;
import com.braberel.domain.SeckillItemBean;
import com.braberel.domain.SeckillTabBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.service.SeckillService;
import com.braberel.utils.EmptyViewUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.ArouterUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The host activity must implement Listener, which onAttach checks.
 */
public class SeckillAndGroupBuyFragment extends BaseFragment {
    private LinearLayoutManager layoutManager;

    /**
     * Host activity, cast once in onAttach.
     */
    private Listener listener;

    /**
     * Inflated in init; the adapter shows it only when a product response comes back empty.
     */
    private View emptyView;

    /**
     * The keys "bean" and "productId" must match the ones init reads back from getArguments().
     */
    public static SeckillAndGroupBuyFragment newInstance(SeckillTabBean bean, String productId) {
        SeckillAndGroupBuyFragment fragment = new SeckillAndGroupBuyFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any host that does not implement Listener fails immediately with a
        // RuntimeException.
        if (activity instanceof Listener) {
            listener = (Listener) activity;
        } else {
            throw new RuntimeException("activity" + " must implement " + "Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_seckill_groupbuy, container, false);

        timerNameView = (TextView) view.findViewById(R.id.timer_name);
        countDownDayLayout = (LinearLayout) view.findViewById(R.id.count_down_day_layout);
        countDownDayView = (TextView) view.findViewById(R.id.count_down_day);
        countDownHourView = (TextView) view.findViewById(R.id.count_down_hour);
        countDownMinuteView = (TextView) view.findViewById(R.id.count_down_minute);
        countDownSecondView = (TextView) view.findViewById(R.id.count_down_second);
        tvSpaceMinute = (TextView) view.findViewById(R.id.tv_space_minute);
        tvSpaceDay = (TextView) view.findViewById(R.id.tv_space_day);
        tvSpaceSecond = (TextView) view.findViewById(R.id.tv_space_second);


        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // init must run after all the view lookups, because it writes text and colors into those
        // views.
        init();
        return view;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的日期转换为毫秒，解析失败时返回 0
     */
    public static long Date2ms(String  _data ){
        // The pattern is parsed in the device's default time zone, and any parse failure is
        // swallowed so the method returns 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(_data);
            return date.getTime();
        } catch (Exception e) {}
        return 0L;
    }

    /**
     * Created in init only for status "1" or "2" with time remaining; onDestroyView cancels it and
     * sets it to null.
     */
    CountDownTimer countDownTimer;
    LinearLayout countDownDayLayout;
    TextView countDownDayView, countDownHourView, countDownMinuteView, countDownSecondView, timerNameView, tvSpaceMinute, tvSpaceDay, tvSpaceSecond;
    RecyclerView recyclerView;
    SeckillRecyclerAdapter adapter;

    /**
     * When set, the product with this id is moved to the top of the loaded list.
     */
    private String productId;

    private void init() {
        SeckillTabBean bean = getArguments().getParcelable("bean");
        productId = getArguments().getString("productId");
        // Without a bean, nothing is set up: no adapter, no request and no timer.
        if (bean == null) {
            return;
        }
        layoutManager = new LinearLayoutManager(MainApp.getInstance());
        recyclerView.setLayoutManager(layoutManager);
        String status = bean.getStatus();
        adapter = new SeckillRecyclerAdapter(bean.getStartClock(), status);
        // The recycler view is passed as parent only for layout params; the view is not attached
        // here.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, recyclerView, false);
        EmptyViewUtils.setIconAndHint(emptyView, R.mipmap.no_data_view, R.string.merchandise_in_preparation_plz_wait);
        recyclerView.setAdapter(adapter);

        // The request is sent before the status check, so products load even when no countdown is
        // shown.
        getData(bean.getId());

        // Milliseconds from now until the target time; it stays 0 for any status other than "1" or
        // "2".
        long timerStart = 0L;
        long current = new Date().getTime();
        // Status "1" counts down to the start time in the normal font color, and "2" counts down
        // to the end time in the money color.
        if ("1".equals(status)) {
            timerNameView.setText(R.string.this_session_begin);
            tvSpaceSecond.setTextColor(ContextCompat.getColor(mActivity, R.color.common_font_normal));
            tvSpaceMinute.setTextColor(ContextCompat.getColor(mActivity,R.color.common_font_normal));
            tvSpaceDay.setTextColor(ContextCompat.getColor(mActivity,R.color.common_font_normal));
            countDownDayView.setTextColor(ContextCompat.getColor(mActivity,R.color.common_font_normal));
            countDownHourView.setTextColor(ContextCompat.getColor(mActivity,R.color.common_font_normal));
            countDownMinuteView.setTextColor(ContextCompat.getColor(mActivity,R.color.common_font_normal));
            countDownSecondView.setTextColor(ContextCompat.getColor(mActivity,R.color.common_font_normal));
            timerStart = Date2ms(bean.getStartTime()) - current;
        } else if ("2".equals(status)) {
            timerNameView.setText(R.string.this_session_end);
            tvSpaceSecond.setTextColor(ContextCompat.getColor(mActivity, R.color.common_color_money));
            tvSpaceMinute.setTextColor(ContextCompat.getColor(mActivity,R.color.common_color_money));
            tvSpaceDay.setTextColor(ContextCompat.getColor(mActivity,R.color.common_color_money));
            countDownDayView.setTextColor(ContextCompat.getColor(mActivity,R.color.common_color_money));
            countDownHourView.setTextColor(ContextCompat.getColor(mActivity,R.color.common_color_money));
            countDownMinuteView.setTextColor(ContextCompat.getColor(mActivity,R.color.common_color_money));
            countDownSecondView.setTextColor(ContextCompat.getColor(mActivity,R.color.common_color_money));
            timerStart = Date2ms(bean.getEndTime()) - current;
        } else {
            timerNameView.setText("");
            return;
        }
        // A target time already in the past, or a failed parse (0 minus now), gives a non-positive
        // value, so no timer is started.
        if (timerStart <= 0) {
            return;
        }
        //剩余时间（毫秒）、间隔

        countDownTimer = new CountDownTimer(timerStart, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Truncated to whole seconds; e.g. 90061000 ms gives leave 90061, then second 1,
                // minute 1501 % 60 = 1, hours 25 % 24 = 1, day 1.
                long leave = millisUntilFinished / 1000;
                long second = 0, minute = 0, hours = 0, day = 0;
                // At 59 s or less every unit except seconds stays 0, and the seconds value is
                // leave itself.
                if (leave > 59) {
                    second = leave % 60;
                    minute = leave / 60;
                    if (minute > 59) {
                        minute = minute % 60;
                        hours = leave / 60 / 60;
                        if (hours > 23) {
                            hours = hours % 24;
                            day = leave / 60 / 60 / 24;
                            // The day field is shown only while at least 24 hours remain.
                            countDownDayLayout.setVisibility(View.VISIBLE);
                        } else {
                            countDownDayLayout.setVisibility(View.GONE);
                        }
                    } else {
                        countDownDayLayout.setVisibility(View.GONE);
                    }
                } else {
                    second = leave;
                    countDownDayLayout.setVisibility(View.GONE);
                }
                //更新时间
                countDownDayView.setText(String.format("%02d", day));
                countDownHourView.setText(String.format("%02d", hours));
                countDownMinuteView.setText(String.format("%02d", minute));
                countDownSecondView.setText(String.format("%02d", second));

            }

            @Override
            public void onFinish() {
                countDownHourView.setText("00");
                countDownMinuteView.setText("00");
                countDownSecondView.setText("00");
                try {
                    ((SeckillAndGroupbuyActivity) getActivity()).autoRefresh();
                } catch (NullPointerException e) {

                }

            }
        };
        countDownTimer.start();

    }

    /**
     * Requests the products of one session, sending the tab id as discountGroupId.
     */
    private void getData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("discountGroupId", id);
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(SeckillService.class).getSeckillProducts(map),
                new SimpleRetrofitCallback<SimpleListResp<SeckillItemBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<SeckillItemBean>> call, SimpleListResp<SeckillItemBean> response) {
                        super.onSuccess(call, response);
                        // Canceled calls and a missing list view are ignored, so a late response
                        // never touches views.
                        if (call.isCanceled()) {
                            return;
                        }
                        if (recyclerView == null) {
                            return;
                        }

                        List<SeckillItemBean> data = response.getData();
                        // Only the first match is moved, keeping the order of the rest; e.g.
                        // productId "B" turns [A, B, C] into [B, A, C]; a blank productId leaves
                        // the list as is.
                        if (data.size() != 0) {
                            adapter.setEmptyView(null);
                            for (int i = 0; i < data.size(); i++) {
                                if (!TextUtils.isEmpty(productId) && productId.equals(data.get(i).getProductId())) {
                                    SeckillItemBean item = data.get(i);
                                    data.remove(i);
                                    data.add(0, item);
                                    break;
                                }
                            }
                        } else {
                            adapter.setEmptyView(emptyView);
                        }

                        // Replaces the adapter's list, and the click listener is set again on each
                        // response.
                        adapter.setNewData(data);
                        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                LotuseeAndUmengUtils.onEvent(getActivity(), "MiaoTuan_GoodsDetail_Click");
                                Bundle bundle = new Bundle();
                                // Positions index the same reordered list that was handed to the
                                // adapter, so a click opens that product's detail page.
                                bundle.putString("productId", data.get(position).getProductId());
                                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                            }
                        });

                    }

                    @Override
                    public void onError(Call<SimpleListResp<SeckillItemBean>> call, String errorCode, String msg) {
                        // Errors only go to the superclass callback.
                        super.onError(call, errorCode, msg);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks from writing to views that are being destroyed.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The activity shows the message only when the fragment passed in is the page currently shown.
     */
    public interface Listener {
        void showErrorInfo(SeckillAndGroupBuyFragment seckillAndGroupBuyFragment, String msg);
    }
}
