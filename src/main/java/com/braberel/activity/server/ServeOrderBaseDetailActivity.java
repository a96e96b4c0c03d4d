/*
 * Abstract base for order detail screens. `initialized` runs `init`, which asks the subclass to
 * load the order via `getOrderDetail` and builds a title bar with back and call-service actions.
 * Subclasses feed results back through `setUiData` with a `ServeOrderDetailBean`, and through
 * `setOrderMoneyData` and `setOrderStatusData` with a `ParkOrderDetailBean` that each converts
 * with `transform()`. `storePhone`, filled by `setUiData`, is the number the call-service action
 * dials. Back presses go to `doActivityBack`, and a `RESULT_OK` for request 2008 triggers
 * `refreshData`, both left to the subclass.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braberel.R;
import com.braberel.domain.ParkOrderDetailBean;
import com.braberel.domain.ServeOrderDetailBean;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.LRTextView;

public abstract class ServeOrderBaseDetailActivity extends BaseActivity {
    @BindView(R.id.frame_order_status)
    FrameLayout frameOrderStatus;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_submit_time)
    TextView orderSubmitTime;
    @BindView(R.id.frame_address)
    FrameLayout frameAddress;
    @BindView(R.id.lr_total_money)
    LRTextView lrTotalMoney;
    @BindView(R.id.lr_rel_money)
    LRTextView lrRelMoney;
    @BindView(R.id.lr_pay_type)
    LRTextView lrPayType;
    @BindView(R.id.lr_red_packet)
    LRTextView lrRedPacket;
    @BindView(R.id.lr_invoice_name)
    LRTextView lrInvoiceName;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_account_tips)
    TextView tv_account_tips;
    @BindView(R.id.layout_publicTransfer)
    LinearLayout layoutPublicTransfer;
    @BindView(R.id.frame_serve_detail)
    protected FrameLayout frameServeDetail;
    /**
     * Set only in `setUiData`; until then it is null, and `callServicePhone` ignores taps.
     */
    private String storePhone;
    private PhoneUtils phoneUtils;



    @Override
    protected int getLayoutId() {
        return R.layout.serve_order_parking_base_detail;
    }

    @Override
    protected void initialized() {
        init();
    }

    /**
     * `getOrderDetail` is started before `phoneUtils` exists, so a subclass must not rely on
     * `phoneUtils` from inside that call.
     */
    protected void init() {
        getOrderDetail();

        phoneUtils = new PhoneUtils(this);

        StyleUtil.titleBackListenerWithRightTextListener(this, getString(R.string.order_detail), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doActivityBack();
            }
        }, getString(R.string.call_service), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServicePhone();
            }
        });

    }

    protected abstract void getOrderDetail();

    protected void callServicePhone() {
        // Rapid repeated taps are dropped by the double-click guard. A null or empty store phone
        // returns without showing any call prompt.
        if (Tool.isFastDoubleClick() || TextUtils.isEmpty(storePhone)) {
            return;
        }
        phoneUtils.makeCall(getString(R.string.customer_service), storePhone, false);
    }

    protected abstract void payOrder();

    protected abstract void cancelOrder();

    /**
     * A null bean is ignored and leaves the views unchanged. Otherwise the address frame is hidden
     * every time, and the status text, invoice row and public-transfer block are refreshed from
     * the bean.
     */
    protected void setUiData(ServeOrderDetailBean serveOrderDetailBean) {
        if (serveOrderDetailBean == null) {
            return;
        }

        storePhone = serveOrderDetailBean.getStorePhone();
        setInfomationData(serveOrderDetailBean);
        frameAddress.setVisibility(View.GONE);

        setOrderInvoiceData(serveOrderDetailBean);
        setPublicTransfer(serveOrderDetailBean);
    }

    protected void setPublicTransfer(ServeOrderDetailBean serveOrderDetailBean) {
        // The transfer block is shown only when the bean carries public-transfer data. Its remark
        // line is built as HTML so a red asterisk sits between the "remark" label and the remark
        // text.
        if (serveOrderDetailBean.getPublicTransfer() != null) {
            layoutPublicTransfer.setVisibility(View.VISIBLE);
            tv_title.setText(serveOrderDetailBean.getPublicTransfer().getAccountName());
            tv_account.setText(serveOrderDetailBean.getPublicTransfer().getAccount());
            tv_bank.setText(serveOrderDetailBean.getPublicTransfer().getBank());
            tv_account_tips.setText(Html.fromHtml(getString(R.string.remark_colon) +
                    "<font color=#FF6648>*</font>" + serveOrderDetailBean.getPublicTransfer().getRemarks()));
        } else {
            layoutPublicTransfer.setVisibility(View.GONE);
        }
    }

    /**
     * The framework's default back handling is not called here, so whether the screen closes is
     * decided entirely by the subclass's `doActivityBack`.
     */
    @Override
    public void onBackPressed() {
        doActivityBack();
    }

    protected abstract void doActivityBack();

    private void setInfomationData(ServeOrderDetailBean serveOrderDetailBean) {
        orderState.setText(serveOrderDetailBean.getOrderStatusStr(mContext));
        tvRemainTime.setText(serveOrderDetailBean.getEmptyPayTime());
        tvOrderNo.setText(serveOrderDetailBean.getOrderNumber());
        orderSubmitTime.setText(serveOrderDetailBean.getSubmitOrderTime());
    }

    /**
     * Old children are removed before inflating, so repeated calls replace the address card
     * instead of stacking copies. The name, masked phone and address are filled from the bean's
     * person-address data.
     */
    private void setAddressView(ServeOrderDetailBean serveOrderDetailBean) {
        frameAddress.removeAllViews();
        View personView = getLayoutInflater().inflate(R.layout.order_user_info_view, null);
        frameAddress.addView(personView);
        ServeOrderDetailBean.PersonAddressBean personAddressBean = serveOrderDetailBean.getPersonAddressBean();
        TextView tx_consignee_name = (TextView) personView.findViewById(R.id.name);
        tx_consignee_name.setText(String.format(getString(R.string.delivery_user), personAddressBean.getConsigneePeople()));
        TextView tx_consignee_phone = (TextView) personView.findViewById(R.id.phone);
        tx_consignee_phone.setText(StringUtils.phoneAsterisk(personAddressBean.getConsigneePhone()));
        TextView tx_consignee_address = (TextView) personView.findViewById(com.lannelor.smartcommunityforlanlv.R.id.tv_address);
        tx_consignee_address.setText(String.format(getString(R.string.delivery_address), personAddressBean.getConsigneeAddress()));
    }

    /**
     * Total money always comes from the converted bean. The second row's label and amount depend
     * on the raw `payStatus`: "1" shows the actually paid amount, and any other value, including
     * null, shows the amount still due.
     */
    protected void setOrderMoneyData(ParkOrderDetailBean parkOrderDetailBean) {
        ServeOrderDetailBean serveOrderDetailBean = parkOrderDetailBean.transform();
        lrTotalMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoneyTotal()));
        if ("1".equals(parkOrderDetailBean.getPayStatus())) {//已支付
            lrRelMoney.setTvLeft(getString(R.string.actually_paid_counts));
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoneyReal()));
        } else {
            lrRelMoney.setTvLeft(getString(R.string.should_pay_money_colon));
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoney()));
        }
        lrPayType.setTvRight(OrderUtils.getOrderPayStyle(parkOrderDetailBean.getPayCategory(), parkOrderDetailBean.getMoneyType(), 2));
        // A discount of 0 shows the "unused" text. Otherwise the row shows the discount count and
        // formatted amount, for example 2 packets and a discount of 5.
        lrRedPacket.setTvRight(serveOrderDetailBean.getOrderMoneyDiscount() == 0 ? getString(R.string.unused) : String.format(getString(R.string.use_redpackage_info), serveOrderDetailBean.getDiscountNum(), MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoneyDiscount())));
    }

    private void setOrderInvoiceData(ServeOrderDetailBean serveOrderDetailBean) {
        // The invoice row appears only when `isInvoice` is exactly 1; its text is derived from the
        // invoice status and number.
        if (serveOrderDetailBean.getIsInvoice() == 1) {
            lrInvoiceName.setTvRight(Utils.getRealInvoiceInfo(serveOrderDetailBean.getInvoiceStatus(), serveOrderDetailBean.getInvoiceNumber()));
            lrInvoiceName.setVisibility(View.VISIBLE);
        } else {
            lrInvoiceName.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the status frame, then inflates the same layout in either branch so old buttons never
     * pile up. Status "1" (compared ignoring case) keeps the cancel and pay buttons: cancel first
     * asks for confirmation before calling `cancelOrder`, and pay calls `payOrder` directly. Any
     * other status hides both buttons and shows only the invoice button, subject to `isInvoice`.
     */
    public void setOrderStatusData(ParkOrderDetailBean parkOrderDetailBean) {
        ServeOrderDetailBean serveOrderDetailBean = parkOrderDetailBean.transform();
        frameOrderStatus.removeAllViews();
        if ("1".equalsIgnoreCase(serveOrderDetailBean.getOrderStatus())) {
            View statusView = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(statusView);
            statusView.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(ServeOrderBaseDetailActivity.this)
                            .content(R.string.be_sure_cancel_order_infomation).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            cancelOrder();
                        }
                    }).positiveText(R.string.common_confirm2)
                            .negativeText(mContext.getString(R.string.common_cancel))
                            .show();
                }
            });
            statusView.findViewById(R.id.tx_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder();
                }
            });
        } else {
            View statusView = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(statusView);
            View view = statusView.findViewById(R.id.btn_invoices);
            setInvoicesView(view, serveOrderDetailBean.getIsInvoice());
            // The click uses the invoice id from this call's converted bean, so a later
            // `setOrderStatusData` must re-run to pick up a new id.
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderInvoiceId", serveOrderDetailBean.getOrderInvoiceId());
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
            });
            statusView.findViewById(R.id.tx_cancel).setVisibility(View.GONE);
            statusView.findViewById(R.id.tx_pay).setVisibility(View.GONE);
        }
    }

    private void setInvoicesView(View view, int status) {
        if (status == 1) {
            view.setVisibility(View.VISIBLE);
        } else view.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass is notified first. Only request code 2008 with `RESULT_OK` reloads the
        // order; cancelled or other results are ignored.
        if (requestCode == 2008 && resultCode == RESULT_OK) {
            refreshData();
        }
    }

    protected abstract void refreshData();
}
