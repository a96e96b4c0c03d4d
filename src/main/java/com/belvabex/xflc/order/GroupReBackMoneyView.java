/*
 * Shows an order's refund details: amount, refund number, payment style and refund progress. The
 * constructors inflate the layout and cache four text views. setOrderUserInfo then fills them from
 * the order and its refund info, turning the status code into text through getStatusStr.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.OrderUtils;
import com.belvabex.common.utils.AppUtils;

public class GroupReBackMoneyView extends LinearLayout {
    private TextView tv_reback_money;
    private TextView tv_reback_no;
    private TextView tv_reback_style;
    private TextView tv_reback_schedule;
    Context context;

    public GroupReBackMoneyView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GroupReBackMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(context).inflate(R.layout.order_reback_money_layout, this, false);
        tv_reback_money = (TextView) root.findViewById(R.id.tv_reback_money);
        tv_reback_no = (TextView) root.findViewById(R.id.tv_reback_no);
        tv_reback_style = (TextView) root.findViewById(R.id.tv_reback_style);
        tv_reback_schedule = (TextView) root.findViewById(R.id.tv_reback_schedule);
        addView(root);
    }

    public void setOrderUserInfo(final ServerOrderInfo serverOrderInfo) {
        // The order must carry refund info, because it is read here without a check; the amount is
        // prefixed with the ¥ sign.
        tv_reback_money.setText("¥" + serverOrderInfo.getRefundInfo().getMoneyReal());
        tv_reback_no.setText(serverOrderInfo.getRefundInfo().getRefundNumber());
        tv_reback_style.setText(OrderUtils.getOrderPayStyle(serverOrderInfo.getPayCategory(),serverOrderInfo.getMoneyType(),2));
        tv_reback_schedule.setText(getStatusStr(serverOrderInfo.getRefundInfo().getStatus()));
    }

    /**
     * Maps the refund status codes "0" to "3" to the to-refund, in-progress, refunded and failed
     * strings. Any other value, null included, gives an empty string, since equals is called on
     * the literal.
     */
    public String getStatusStr(String status) {
        if ("0".equals(status)) {
            return AppUtils.getAppContext().getString(R.string.to_refund);
        } else if ("1".equals(status)) {
            return AppUtils.getAppContext().getString(R.string.refund_in_progress);
        } else if ("2".equals(status)) {
            return AppUtils.getAppContext().getString(R.string.refunded);
        } else if ("3".equals(status)) {
            return AppUtils.getAppContext().getString(R.string.refund_failed);
        }
        return "";
    }

}
