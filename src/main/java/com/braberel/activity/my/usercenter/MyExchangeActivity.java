/*
 * Shows the detail of one points-exchange order. The order id from the launching intent is sent to
 * HouseService.orderDetail, and the returned ExchangePro is kept in a field and written into the
 * views looked up in setupViews. The response's product fields are copied into a one-element item
 * list, so MyExchangeItemAdapter can render it as a list. The numeric order status sets both the
 * status text and which time and feedback rows stay visible. The user's name and masked phone come
 * from DataConstants and do not depend on the request.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyExchangeItemAdapter;
import com.braberel.domain.ExchangePro;
import com.braberel.domain.ExchangeProItem;
import com.braberel.domain.resp.ExchangeProResp;
import com.braberel.net.service.HouseService;
import com.braberel.utils.Utility;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyExchangeActivity extends BaseActivity {
    MyExchangeItemAdapter adapter;
    TextView order_submit_time, order_state, orderNoTv, order_consume_score, exchange_name,
            recieve_time, deal_time, tv_response, feedback_title;
    LinearLayout order_feedback, ll_recieve_time, ll_deal_time;
    ListView lv_order_item;
    TitleBar titleBar;

    /**
     * Order id read from the intent extras; requestOrder sends nothing when it is empty.
     */
    String orderId;
    /**
     * Response payload, set in the request callback and read by updateView and changeWithState; it
     * stays null until a response with data arrives.
     */
    ExchangePro exchangePro;
    private TextView tvAddress;
    private TextView name;
    private TextView phone;


    @Override
    protected int getLayoutId() {
        return R.layout.my_exchange;
    }

    @Override
    protected void setupViews() {
        titleBar = (TitleBar) findViewById(com.belvabex.base.R.id.title_bar);
        titleBar.customStyleWithLeft(this, getString(R.string.intergral_order));
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        tvAddress = (TextView) findViewById(com.lannelor.smartcommunityforlanlv.R.id.tv_address);
        exchange_name = (TextView) findViewById(R.id.exchange_name);
        order_state = (TextView) findViewById(R.id.order_state);
        orderNoTv = (TextView) findViewById(R.id.order_no);
        order_submit_time = (TextView) findViewById(R.id.order_submit_time);
        order_consume_score = (TextView) findViewById(R.id.order_consume_score);
        lv_order_item = (ListView) findViewById(R.id.lv_order_item);
        order_feedback = (LinearLayout) findViewById(R.id.order_feedback);
        ll_recieve_time = (LinearLayout) findViewById(R.id.ll_recieve_time);
        ll_deal_time = (LinearLayout) findViewById(R.id.ll_deal_time);
        recieve_time = (TextView) findViewById(R.id.recieve_time);
        deal_time = (TextView) findViewById(R.id.deal_time);
        tv_response = (TextView) findViewById(R.id.tv_response);
        feedback_title = (TextView) findViewById(R.id.feedback_title);

        // The extra is read with getSerializable and cast, so the caller must store a String under
        // "orderId". The request starts only after every view is looked up, because its callback
        // writes straight into those views.
        orderId = (String) getIntent().getExtras().getSerializable("orderId");
        requestOrder();
    }

    private void requestOrder() {
        if (orderId.isEmpty()) return;
        HouseService service = RetrofitManager.createService(HouseService.class);
        AdvancedRetrofitHelper.enqueue(this, service.orderDetail(orderId), new SimpleRetrofitCallback<ExchangeProResp>() {
            @Override
            public void onSuccess(Call<ExchangeProResp> call, ExchangeProResp result) {
                // getData may be null; the wrapping below and updateView both check for that and
                // leave the screen unfilled.
                exchangePro = result.getData();

                // 订单数据排列
                if (null != exchangePro) {
                    // 商品条目
                    List<ExchangeProItem> orderItem = new ArrayList<ExchangeProItem>();
                    // The response describes a single product, so its booked number, name, id,
                    // required score and picture go into one ExchangeProItem. That item is stored
                    // back as the order's item list, which gives the list adapter exactly one row.
                    ExchangeProItem item = new ExchangeProItem();
                    item.setBookedNumber(exchangePro.getBookedNumber());
                    item.setName(exchangePro.getName());
                    item.setProductId(exchangePro.getProductId());
                    item.setRequiredScore(exchangePro.getRequiredScore());
                    item.setPicurl(exchangePro.getPicurl());
                    orderItem.add(item);
                    exchangePro.setOrderItem(orderItem);
                }


                updateView();
            }

            // Errors and completion get no handling here; after a failure the views keep what the
            // layout defines.
            @Override
            public void onError(Call<ExchangeProResp> call, String code, String msg) {

            }

            @Override
            public void onEnd(Call<ExchangeProResp> call) {

            }
        });
    }

    @Override
    protected void initialized() {
        // These come from the stored current user rather than the order response, so they show
        // even when the order request fails.
        name.setText(String.format(getString(R.string.delivery_user), DataConstants.getCurrentUser().getUserName()));
        phone.setText(DataConstants.getUserInvisPhone());
    }

    private void updateView() {
        if (null != exchangePro) {
            feedback_title.setText(R.string.exchange_feedback);
            tvAddress.setText(String.format(getString(R.string.delivery_address), exchangePro.getContactAddress()));
            adapter = new MyExchangeItemAdapter(this, exchangePro.getOrderItem());
            lv_order_item.setAdapter(adapter);
            Utility.setListViewHeightBasedOnChildren(lv_order_item);
            order_submit_time.setText(exchangePro.getSubmitDateTime());
            // The total score is concatenated with the R.string.intergral text; a total of 200
            // shows as "200" followed by that text.
            order_consume_score.setText(exchangePro.getRequiredTotalScore() + mContext.getString(R.string.intergral));
            // The same status value sets both the label and the row visibility below, so the two
            // stay consistent.
            order_state.setText(getState(exchangePro.getOrderStatus()));
            orderNoTv.setText(exchangePro.getOrderCode());
            changeWithState(exchangePro.getOrderStatus());
        }
    }

    /**
     * Maps status 1, 2 and 3 to their status strings. Any other value, such as 0 or 4, yields an
     * empty string, so the status view is blanked rather than throwing.
     */
    private String getState(int state) {
        switch (state) {
            case 1:
                return getString(R.string.order_status_wait_accept);
            case 2:
                return getString(R.string.order_status_has_get);
            case 3:
                return getString(R.string.order_status_deal);

        }
        return "";
    }

    /**
     * Status 1 leaves the rows as the layout defines them. Status 2 hides the feedback block and
     * the deal-time row, then fills the receive time and response text. Status 3 hides only the
     * feedback block and fills the receive time, deal time and response. Any other value changes
     * nothing.
     */
    private void changeWithState(int state) {
        switch (state) {
            case 1:
                break;
            case 2:
                order_feedback.setVisibility(View.GONE);
                ll_deal_time.setVisibility(View.GONE);
                recieve_time.setText(exchangePro.getAcceptDateTime());
                tv_response.setText(exchangePro.getFeedback());
                break;
            case 3:
                order_feedback.setVisibility(View.GONE);
                recieve_time.setText(exchangePro.getAcceptDateTime());
                deal_time.setText(exchangePro.getProcessDateTime());
                tv_response.setText(exchangePro.getFeedback());
                break;
        }
    }

}
