/*
 * Shows the red packet row on the order confirm page. It sets the row's label, prompt and amount
 * from the chosen pay type and the order entry's red packet status. Only the two-argument
 * constructor inflates the layout and binds the views that resetView uses.
 */
package com.braberel.activity.business.redpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.RedPacketStatus;
import com.belvabex.common.utils.ProductUtils;

public class RedPacketView extends RelativeLayout {
    /**
     * Child views bound in the two-argument constructor; with the other constructors they stay
     * null.
     */
    private TextView mRedPacketTypeView;
    private TextView mValueView;
    private TextView mLeftTxtView;
    private TextView mAutoStateTxtView;
    private LinearLayout mRedInfoLayout;
    private LinearLayout mRedPacketLayout;


    public RedPacketView(Context context) {
        super(context);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent and then added as the only child, so the layout's root view
        // sits inside this RelativeLayout.
        View view = View.inflate(context,R.layout.product_confirm_red_packet_view, null);
        mRedPacketLayout=(LinearLayout)view.findViewById(R.id.layout_red_package) ;
        mLeftTxtView=(TextView)view.findViewById(R.id.left_txt);//左边的文字
        mAutoStateTxtView=(TextView)view.findViewById(R.id.auto_state_txt);
        mRedInfoLayout=(LinearLayout)view.findViewById(R.id.layout_red_info);//中间的数据
        mRedPacketTypeView=(TextView)view.findViewById(R.id.red_packet_type);//红包类型
        mValueView=(TextView)view.findViewById(R.id.red_packet_value);//红包值
        addView(view);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /*
     * @hasPayTypeChange  是否切换了支付类型
     */
    public void resetView(boolean hasPayTypeChange, PayTypeChecked mPayTypeChecked, OrderListInfo item, boolean isAppRedPackage) {
        //仅当支付方式为1或-1时显示红包栏
        if (mPayTypeChecked.getPayStyle() == 1 || mPayTypeChecked.getPayStyle() == -1) {
            mRedPacketLayout.setVisibility(View.VISIBLE);
        } else {
            mRedPacketLayout.setVisibility(View.GONE);
        }
        //切换支付方式
        if (hasPayTypeChange) {
            // The label follows pay type 0 or 1; any other pay type keeps the previous label.
            if (mPayTypeChecked.getPayType() == 0) {
                mLeftTxtView.setText("普通红包：");
            } else if (mPayTypeChecked.getPayType() == 1) {
                mLeftTxtView.setText("组织红包：");
            }
            mRedInfoLayout.setVisibility(View.GONE);
            mAutoStateTxtView.setVisibility(View.VISIBLE);
            mAutoStateTxtView.setText(R.string.business_chose_packet);
            // A pay type change discards the entry's earlier choice: its status is reset to 0 and
            // the choose-a-packet prompt is shown.
            item.setRedPacketStatus(new RedPacketStatus(0));
        } else {
            // Status 1 means not using a packet, 2 means none can be used, and 3 means a packet is
            // chosen. Status 0, or an app-only packet, falls through to the choose prompt. Values
            // outside 0 to 3 leave the views as they were.
            if (!isAppRedPackage && item.getRedPacketStatus().getStatus() != 0) {
                if (item.getRedPacketStatus().getStatus() == 1) {//显示不使用红包
                    mAutoStateTxtView.setText(R.string.do_not_use_packet);
                    mAutoStateTxtView.setVisibility(View.VISIBLE);
                    mRedInfoLayout.setVisibility(View.GONE);
                } else if (item.getRedPacketStatus().getStatus() == 2) {
                    mAutoStateTxtView.setText(R.string.do_not_can_use_packet);
                    mAutoStateTxtView.setVisibility(View.VISIBLE);
                    mRedInfoLayout.setVisibility(View.GONE);
                } else if (item.getRedPacketStatus().getStatus() == 3) {
                    mRedInfoLayout.setVisibility(View.VISIBLE);
                    mAutoStateTxtView.setVisibility(View.GONE);
                    // The amount is formatted by ProductUtils.getPriceString and prefixed with the
                    // yuan sign.
                    mValueView.setText("¥" + ProductUtils.getPriceString(item.getRedPacketMoney()));
                    mRedPacketTypeView.setText(item.getRedPacketTypeName());
                }
            } else {
                mAutoStateTxtView.setText(R.string.business_chose_packet);
                mAutoStateTxtView.setVisibility(View.VISIBLE);
                mRedInfoLayout.setVisibility(View.GONE);
            }
        }
    }

}
