/*
 * Shows the result screen after an order is paid or submitted and sends the user onward. Four
 * boolean extras pick the kind of order, and an optional amount extra picks between paid and
 * submitted wording. initialized applies these to texts and icons. onClick reads the same flags to
 * choose a route for each of the two buttons and then finishes. The flags are applied
 * independently in initialized but checked as a priority chain in onClick.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.NoticeCheckUtil;

/**
 * 支付成功后跳转的界面
 */
public class PaySucessActivity extends BaseActivity {
    public static String REAL_PAY = "REAL_PAY";
    @BindView(R.id.tv_goto_index)
    TextView tvGotoIndex;
    @BindView(R.id.tv_goto_myorder)
    TextView tvGotoMyorder;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.mid_icon)
    ImageView mMidIcon;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * 是否是预订支付成功
     */
    boolean isReservationOrder = false;
    /**
     * 是否是停车支付成功
     */
    boolean isParkOrder = false;
    /**
     * 是否是派对支付成功
     */
    boolean isPartyOrder = false;
    /**
     * 是否是缴费支付成功
     */
    boolean isPaymentOrder = false;
    /**
     * This amount is shown after the currency sign. Null or empty switches the screen to the
     * submitted-not-paid wording.
     */
    String realPayMoney;
    @BindView(R.id.tvTipVenue)
    TextView tvTipVenue;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_sucess_layout;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initialized() {
        isReservationOrder = getIntent().getBooleanExtra("isReservationOrder",
                false);
        isParkOrder = getIntent().getBooleanExtra("isParkOrder", false);
        isPaymentOrder = getIntent().getBooleanExtra("isPaymentOrder", false);
        isPartyOrder = getIntent().getBooleanExtra("isPartyOrder", false);
        realPayMoney = getIntent().getStringExtra(REAL_PAY);

        // With no amount, such as a confirmed booking, the amount line is hidden. With "25.00" the
        // line reads the paid-amount label followed by ¥25.00.
        if (TextUtils.isEmpty(realPayMoney)) {
            StyleUtil.customStyleWithHome(this, getString(R.string.submit_success));
            tvRealPay.setVisibility(View.GONE);
            tvTips.setText(R.string.your_order_confirm_success);
        } else {
            StyleUtil.customStyleWithHome(this, getString(R.string.checkout_counter_pay_success));
            tvRealPay.setText(getString(R.string.actually_paid_counts) + "¥" + realPayMoney);
            tvRealPay.setVisibility(View.VISIBLE);
            tvTips.setText(R.string.pay_success);
        }
        // Each flag block below only overrides what it sets, so a later block wins where blocks
        // overlap. A party order replaces the tip text chosen above in either branch.
        if (isPartyOrder) {
            tvGotoIndex.setText("回首页");
            tvGotoIndex.setBackgroundResource(R.drawable.common_party_180dp);
            tvGotoIndex.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            tvGotoMyorder.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            tvGotoMyorder.setBackgroundResource(R.drawable.common_party_180dp);
            tvGotoMyorder.setText("回应用");
            mMidIcon.setBackgroundResource(R.mipmap.icon_party_pay_success);
            tvTips.setText("付款成功");
        }
        if (isParkOrder) {
            tvGotoIndex.setText(R.string.apply_continue);// 继续申请
            tvGotoMyorder.setText(R.string.goto_index);// 回到首页
        }
        if (isReservationOrder) {
            tvGotoIndex.setText(R.string.reserve_continue);// 继续预订
            tvGotoMyorder.setText(R.string.goto_index);// 回到首页
            tvTipVenue.setVisibility(View.VISIBLE);
        }
        if (isPaymentOrder) {
            tvGotoIndex.setText(R.string.business_back_main_page);// 回到首页
            tvGotoMyorder.setText(R.string.payment_history);// 缴费记录
        }
        NoticeCheckUtil.check(this, 4);
    }


    /**
     * Left empty so the system back action does nothing, and the screen is left through its
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.tv_goto_index, R.id.tv_goto_myorder})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goto_index:
                // Reservation is tested before park and payment, so if several flags are set the
                // first match decides the route. A party order falls to the last branch and goes
                // to the main screen's tab 1, like a plain order.
                if (isReservationOrder) {
                    ArouterUtils.startActivity("/uama_main/MeetRoomSearchActivity");
                } else if (isParkOrder) {
                    ArouterUtils.startActivity("/uama_main/ParkingCardActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if (isPaymentOrder) {
                    goPayment(false);
                } else {
                    //支付完成返回首页
                    LotuseeAndUmengUtils.onEvent(this, "PaymentSuccess_BackHome_Click");
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", 1);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                }
                finish();
                break;
            case R.id.tv_goto_myorder:
                // For this button a party order reaches its own empty branch, so the finish below
                // only closes the screen.
                if (isReservationOrder || isParkOrder) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", 1);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                } else if (isPaymentOrder) {
                    goPayment(true);
                } else if (isPartyOrder) {
                    // 派对订单只关闭当前页面
                } else {
                    LotuseeAndUmengUtils.onEvent(this, "PaymentSuccess_BackOrderlist_Click");
                    ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                }
                finish();
                break;
        }
    }

    /**
     * goOrder is true from the second button and false from the first. SINGLE_TOP with CLEAR_TOP
     * reuses an existing web screen in the task and drops activities above it, instead of stacking
     * a new one.
     */
    private void goPayment(boolean goOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("goOrder", goOrder);
        bundle.putBoolean("isPayment", true);
        ArouterUtils.startActivity(this, "/uama_main/SSWebView", bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
