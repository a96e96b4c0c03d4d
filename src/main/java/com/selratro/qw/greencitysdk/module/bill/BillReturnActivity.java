/*
 * Shows the details of one transaction, taken as an MqttResponse from the "bill" intent extra,
 * with no network request. initData reads the response and calls initLoadingDialog, which fills
 * the header fields and swaps the payer and payee labels by trade name. bindProductItems then adds
 * one row per product. The remark and fee rows appear only when their values are non-empty, and
 * the return button is set to hidden.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.SoftCardProduce;
import com.selratro.qw.greencitysdk.http.response.MqttResponse;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import java.util.List;

public class BillReturnActivity extends RxBaseActivity {

    TextView toolbarTitle;
    TextView iv_detail_tradeName;
    TextView iv_detail_direction;
    TextView iv_detail_amount;
    TextView iv_detail_orderStatus;
    TextView tv_detail_name1;
    TextView tv_zd_name1;
    TextView tv_zd_zhanghu;
    TextView tv_detail_name2;
    TextView tv_zd_name2;
    TextView tv_detail_time;
    TextView tv_detail_orderNo;
    TextView tv_detail_type;
    LinearLayout ll_detail_zhanghu;
    LinearLayout ll_detail_item;
    TextView tv_zhangdan_remark;
    TextView tv_detail_fee;
    LinearLayout ll_detail_fee;
    View zhanghu_line;
    Button tuihuo_btn;
    Toolbar mToolbar;

    /**
     * Assigned in initData before either binding method runs; both of them read from it.
     */
    private MqttResponse response;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_return;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "bill" extra must be present, because every later step reads response.getContent().
        response = (MqttResponse) getIntent().getExtras().getSerializable("bill");
        initLoadingDialog();
        tuihuo_btn.setVisibility(View.GONE);
        // 备注
        String remark = response.getContent().getRemark();
        if (TextUtils.isEmpty(remark)) {
            tv_zhangdan_remark.setVisibility(View.GONE);
        } else {
            tv_zhangdan_remark.setText(remark);
            tv_zhangdan_remark.setVisibility(View.VISIBLE);
        }

        // 交易手续费
        String txnFee = response.getContent().getTxnFee();
        if (TextUtils.isEmpty(txnFee)) {
            ll_detail_fee.setVisibility(View.GONE);
        } else {
            ll_detail_fee.setVisibility(View.VISIBLE);
            // The fee is formatted by CommonUtils.formatMoney and followed by the character 元
            // (yuan).
            tv_detail_fee.setText(CommonUtils.formatMoney(txnFee) + "元");
        }
    }

    private void initLoadingDialog() {
        String tradeName = response.getContent().getTradeName();

        iv_detail_tradeName.setText(tradeName);
        iv_detail_direction.setText(response.getContent().getDirection());
        iv_detail_amount.setText(CommonUtils.formatMoney(response.getContent().getAmount()) + "元");
        iv_detail_orderStatus.setText(response.getContent().getOrderStatus());
        tv_detail_time.setText(response.getContent().getOrderTime());
        tv_detail_orderNo.setText(response.getContent().getOrderNum());
        tv_detail_type.setText(response.getContent().getPayType());

        // For collection, refund, top-up and withdrawal trades the receiving party is listed
        // first. For every other trade name the payer comes first, and the labels are swapped to
        // match.
        if (tradeName.equals("收款") || tradeName.equals("退款") || tradeName.equals("充值")
                || tradeName.equals("提现")) {
            tv_zd_name1.setText("收款方");
            tv_zd_zhanghu.setText("收款账户");
            tv_zd_name2.setText("付款方");
            tv_detail_name1.setText(response.getContent().getReceivablesName());
            tv_detail_name2.setText(response.getContent().getPaymentName());
        } else {
            tv_zd_name1.setText("付款方");
            tv_zd_zhanghu.setText("付款账户");
            tv_zd_name2.setText("收款方");
            tv_detail_name1.setText(response.getContent().getPaymentName());
            tv_detail_name2.setText(response.getContent().getReceivablesName());
        }

        bindProductItems();
    }

    private void bindProductItems() {
        List<SoftCardProduce> prds = response.getContent().getPrdtList();
        // An empty product list hides the account section and its divider line; rows are added
        // only when there is at least one product.
        if (prds.size() == 0) {
            ll_detail_zhanghu.setVisibility(View.GONE);
            zhanghu_line.setVisibility(View.GONE);
        } else {
            ll_detail_zhanghu.setVisibility(View.VISIBLE);
            zhanghu_line.setVisibility(View.VISIBLE);
            // Rows are appended to ll_detail_item without clearing it first; this method runs
            // once, from initLoadingDialog in initData.
            for (int i = 0; i < prds.size(); i++) {
                SoftCardProduce prd = prds.get(i);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                TextView titleView = new TextView(this);
                titleView.setText(prd.getPrdtTitle());
                titleView.setTextSize(16);
                titleView.setTextColor(getResources().getColor(R.color.text_09));

                TextView amountView = new TextView(this);
                // transNum is divided by 100 as a double, so "250" gives 2.5. The text is the
                // direction, a space, 2.5 and the settlement unit.
                double num = (Double.valueOf(prd.getTransNum())) / 100;
                amountView.setText(response.getContent().getDirection() + " " + num + prd.getSttlUnit());
                amountView.setTextSize(16);
                amountView.setTextColor(getResources().getColor(R.color.text_09));

                TextView spacerView = new TextView(this);
                // Weight 1 lets the empty spacer take the free width, which pushes the amount to
                // the right edge of the row.
                spacerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                linearLayout.addView(titleView);
                linearLayout.addView(spacerView);
                linearLayout.addView(amountView);
                ll_detail_item.addView(linearLayout);
            }
        }
    }

    @Override
    public void initEvents() {
        // The toolbar title reads "transaction details".
        toolbarTitle.setText("交易详情");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

}
