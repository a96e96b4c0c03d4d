/*
 * A LinearLayout that inflates the order payment layout and fills it from one ServerOrderInfo.
 * Both constructors run init, which finds every child view once and keeps it in a field. After
 * construction, setOrderPayData builds the order amount text from the total, the fee and the
 * delivery type, with a points prefix for point orders. It then sets the discount row, the amount
 * due or paid, the pay style, the invoice row and the public-transfer account block. setTextColor
 * recolors only the amount, pay-style and discount text views.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.ProductUtils;

public class OrderPayView extends LinearLayout {

    private LinearLayout layout_pack_counts;
    private TextView title_order_money;
    private TextView order_money;
    private TextView real_or_has_pay;
    private TextView real_money;
    private TextView title_pay_style;
    private TextView pay_style;
    private TextView title_pack_counts;
    private TextView pack_counts;
    private LinearLayout layoutInvoiceInfo;
    private TextView tvInvoiceInfo;
    private LinearLayout layoutPublicTransfer;
    /**
     * Kept from the constructor for inflating the layout and resolving string resources in
     * setOrderPayData.
     */
    Context context;
    private TextView tv_title;
    private TextView tv_account;
    private TextView tv_bank;
    private TextView tv_account_tips;

    public OrderPayView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrderPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with attachToRoot false and then added with addView at the end, so the layout's
        // root becomes the single child of this view; without that addView nothing would be shown.
        View view = LayoutInflater.from(context).inflate(R.layout.order_pay_layout, this, false);
        layout_pack_counts = (LinearLayout) view.findViewById(R.id.layout_pack_counts);
        title_order_money = (TextView) view.findViewById(R.id.title_order_money);
        order_money = (TextView) view.findViewById(R.id.order_money);
        real_or_has_pay = (TextView) view.findViewById(R.id.real_or_has_pay);
        real_money = (TextView) view.findViewById(R.id.real_money);
        title_pay_style = (TextView) view.findViewById(R.id.title_pay_style);
        pay_style = (TextView) view.findViewById(R.id.pay_style);
        title_pack_counts = (TextView) view.findViewById(R.id.title_pack_counts);
        pack_counts = (TextView) view.findViewById(R.id.pack_counts);
        tvInvoiceInfo = (TextView) view.findViewById(R.id.tv_invoice_info);
        layoutInvoiceInfo = (LinearLayout) view.findViewById(R.id.layout_invoice_info);
        layoutPublicTransfer=(LinearLayout)view.findViewById(R.id.layout_publicTransfer);
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        tv_account=(TextView)view.findViewById(R.id.tv_account);
        tv_bank=(TextView) view.findViewById(R.id.tv_bank);
        tv_account_tips=(TextView)view.findViewById(R.id.tv_account_tips);
        addView(view);
    }

    /**
     * orderInfo must be non-null. Each branch below sets both the text and the visibility of its
     * row, so calling this again with another order fully replaces the previous state.
     */
    public void setOrderPayData(ServerOrderInfo orderInfo) {
        // 总金额
        String orderMoneyTotal = Utils.parseOrderToZero(orderInfo.getOrderMoneyTotal());
        // 订单金额
        String orderAccount;
        // 邮费
        if (StringUtils.stringToDouble(orderInfo.getOrderMoneyExpenses()) > 0) {
            // A fee counts only when its parsed value is above zero. Delivery type "2" labels it a
            // service fee; any other type labels it a shipping fee.
            String orderMoneyExpenses = ProductUtils.getPriceString(orderInfo.getOrderMoneyExpenses());
            // 服务费
            if ("2".equals(orderInfo.getDeliveryType())) {
                orderAccount = context.getString(R.string.order_amount_with_service_fee_format, orderMoneyTotal, orderMoneyExpenses);
            } else {
                orderAccount = context.getString(R.string.order_amount_with_shipping_fee_format, orderMoneyTotal, orderMoneyExpenses);
            }
            // 无邮费
        } else if ("1".equals(orderInfo.getDeliveryType())) {
            // With no positive fee, type "1" and type "2" each get their own no-fee wording, and
            // any other type shows the bare total.
            orderAccount = context.getString(R.string.order_amount_no_shipping_fee_format, orderMoneyTotal);
        } else if ("2".equals(orderInfo.getDeliveryType())) { // 服务费
            orderAccount = context.getString(R.string.order_amount_no_service_fee_format, orderMoneyTotal);
        } else {
            orderAccount = context.getString(R.string.order_amount_with_nothing_format, orderMoneyTotal);
        }

        // Order type 2 puts the point count before the amount text; for example, 100 points and
        // amount text A give "100积分+A".
        int orderNewType = orderInfo.getOrderNewType();
        int pointPrice = orderInfo.getPointPrice();// 积分个数
        if (orderNewType == 2) {// 积分商品
            String pointPriceStr = String.format("%s积分+%s", pointPrice, orderAccount);
            order_money.setText(pointPriceStr);
        } else {
            order_money.setText(orderAccount);
        }

        // The discount row is visible only when at least one discount was used; otherwise its text
        // is reset and the row is hidden.
        if (orderInfo.getDiscountNum() > 0) {
            pack_counts.setText(context.getString(R.string.order_discount_usage_format, orderInfo.getDiscountNum(), orderInfo.getOrderMoneyDiscount()));
            layout_pack_counts.setVisibility(View.VISIBLE);
        } else {
            pack_counts.setText(R.string.unused);
            layout_pack_counts.setVisibility(View.GONE);
        }
        // Only isPay 0 counts as unpaid and shows orderMoney as the amount due; any other value
        // shows orderMoneyReal as the amount actually paid, both after a ¥ sign.
        if (orderInfo.getIsPay() == 0) { //未付款
            real_or_has_pay.setText(R.string.should_pay_money_colon);
            real_money.setText("\u00a5" + Utils.parseOrderToZero(orderInfo.getOrderMoney()));
        } else { //已付款
            real_or_has_pay.setText(R.string.actually_paid_counts);
            real_money.setText("\u00a5" + Utils.parseOrderToZero(orderInfo.getOrderMoneyReal()));
        }
        // The pay style text comes from OrderUtils, built from the pay category and the money
        // type.
        pay_style.setText(OrderUtils.getOrderPayStyle(orderInfo.getPayCategory(), orderInfo.getMoneyType(), 2));

        // The invoice row is shown only when isInvoice is exactly 1, with text built from the
        // invoice status and number.
        if (orderInfo.getIsInvoice() == 1) {
            tvInvoiceInfo.setText(Utils.getRealInvoiceInfo(orderInfo.getInvoiceStatus(), orderInfo.getInvoiceNumber()));
            layoutInvoiceInfo.setVisibility(View.VISIBLE);
        } else {
            layoutInvoiceInfo.setVisibility(View.GONE);
        }

        // The transfer block appears only when the order carries public transfer data. The remark
        // line is parsed as HTML, so the red asterisk between the label and the remarks renders as
        // colored text.
        if(orderInfo.getPublicTransfer()!=null){
            layoutPublicTransfer.setVisibility(View.VISIBLE);
            tv_title.setText(orderInfo.getPublicTransfer().getAccountName());
            tv_account.setText(orderInfo.getPublicTransfer().getAccount());
            tv_bank.setText(orderInfo.getPublicTransfer().getBank());
            tv_account_tips.setText(Html.fromHtml(getContext().getString(R.string.business_remark)+"：<font color=#FF6648>*</font>"+orderInfo.getPublicTransfer().getRemarks()));
        }else {
            layoutPublicTransfer.setVisibility(View.GONE);
        }

    }

    /**
     * The invoice and public-transfer views are left out and keep their layout colors.
     */
    public void setTextColor(int color) {
        title_order_money.setTextColor(color);
        order_money.setTextColor(color);
        real_or_has_pay.setTextColor(color);
        real_money.setTextColor(color);
        title_pay_style.setTextColor(color);
        pay_style.setTextColor(color);
        title_pack_counts.setTextColor(color);
        pack_counts.setTextColor(color);
    }

}
