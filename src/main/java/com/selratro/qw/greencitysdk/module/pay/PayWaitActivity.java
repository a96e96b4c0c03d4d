/*
 * Payment waiting screen. initData reads the amount, brand name and card id from the launch
 * extras, then shows the amount converted from cents together with the paying account. initEvents
 * sets up a toolbar whose back arrow finishes the screen. The four view fields are assigned by
 * PayWaitActivity_ViewBinding.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;

import java.math.BigDecimal;

public class PayWaitActivity extends RxBaseActivity {

    Toolbar mToolbar;
    TextView toolbarTitle;
    TextView tv_fukuan_wait;
    TextView tv_wait_branch;

    private String amount;
    private String brandName;
    private String cardId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_wait;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getExtras() is not null-checked, so the launching intent must carry extras;
        // PaymentQRCodeActivity's consume_wait branch puts all three keys.
        amount = getIntent().getExtras().getString("amount");
        brandName = getIntent().getExtras().getString("brandName");
        // The amount is divided exactly by 100 via BigDecimal below. For example, "1250" becomes
        // "12.5" and "100" becomes "1". A null amount or a non-numeric string throws at that line.
        cardId = getIntent().getExtras().getString("cardId");
        // amount arrives in cents
        tv_fukuan_wait.setText(new BigDecimal(amount).divide(new BigDecimal(100)).toString());
        // With brand X and card 1234 this reads 当前支付账户:X(1234).
        tv_wait_branch.setText("当前支付账户:" + brandName + "(" + cardId + ")");
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("支付等待");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(PayWaitBackListener.create(this));
    }
}
