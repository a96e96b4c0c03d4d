/*
 * Shows the result of a successful payment from the extras PayPwdActivity sends. The amount,
 * merchant, brand and order time go into labels, and one row per purchased product is built in
 * code. Pressing the back key calls initLoadingDialog, which posts an EventBus TextValue and
 * finishes the activity.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.SoftCardProduce;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends RxBaseActivity {


    Toolbar mToolbar;
    TextView toolbarTitle;
    Button next_btn;
    TextView lbl_amount;//交易金额
    TextView lbl_merchantName;//商户名称
    TextView lbl_jiaoyi_desc;//交易品名
    TextView lbl_create_time;//创建时间
    LinearLayout ll_detail_item;//商品详细
    ImageView qrCode;
    /**
     * Filled in initData from the "softCardProduce" extra; it must be non-null before
     * showProductDetails iterates over it.
     */
    private SoftCardProduce[] products;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lbl_amount.setText(CommonUtils.formatMoney(getIntent().getStringExtra("amount")));
        lbl_merchantName.setText(getIntent().getStringExtra("merchantName"));
        lbl_jiaoyi_desc.setText(getIntent().getStringExtra("brandName"));
        lbl_create_time.setText(getIntent().getStringExtra("orderTime"));
        // The array comes back through CommonUtils.getObjectArray, the counterpart of
        // sendObjectArray in PayPwdActivity.
        products = (SoftCardProduce[]) CommonUtils.getObjectArray(getIntent().getExtras(), "softCardProduce");
        showProductDetails();
        qrCode.setImageDrawable(getResources().getDrawable(R.drawable.ic_fukaun));
        next_btn.setOnClickListener(PaySuccessBackListener.create(this));

    }

    /**
     * Posts the same TextValue event type that PayPwdActivity posts on success, then closes this
     * screen.
     */
    final void initLoadingDialog() {

        EventBus.getDefault().post(new TextValue(""));
        PaySuccessActivity.this.finish();
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(PaySuccessActionListener.create(this));
    }

    /**
     * Adds a right-aligned horizontal row to ll_detail_item for each product, holding its title
     * and a trade line in 14sp text in the text_06 color.
     */
    private void showProductDetails() {

        for (SoftCardProduce p : products) {
            LinearLayout layout = new LinearLayout(PaySuccessActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            layout.setGravity(Gravity.RIGHT);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            TextView dTitle = new TextView(PaySuccessActivity.this);
            dTitle.setText(p.getPrdtTitle());
            dTitle.setTextSize(14);
            dTitle.setTextColor(this.getResources().getColor(R.color.text_06));
            TextView dTrade = new TextView(PaySuccessActivity.this);
            dTrade.setTextSize(14);
            dTrade.setTextColor(this.getResources().getColor(R.color.text_06));
            // Settlement unit "3" also appends the formatted trade amount after the quantity and
            // unit; any other value shows only quantity and unit. getSttlUnit() must be non-null
            // because equals is called on it.
            if (p.getSttlUnit().equals("3")) {
                dTrade.setText(":" + CommonUtils.formatMoney(p.getTransNum()) + p.getUnit() + ""
                        + CommonUtils.formatMoney(p.getTransAmount()) + "");
            } else {
                dTrade.setText(":" + CommonUtils.formatMoney(p.getTransNum()) + p.getUnit());
            }

            layout.addView(dTitle);
            layout.addView(dTrade);
            ll_detail_item.addView(layout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and super.onKeyDown is skipped, so the event is posted
        // before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initLoadingDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
