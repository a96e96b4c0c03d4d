/*
 * A LinearLayout that shows the user's name, phone and address for an order. The layout is
 * inflated once in init. setOrderUserInfo copies the three fields from a ServerOrderInfo into it,
 * and the phone passes through StringUtils.getUserInvisPhone before it is shown.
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
import com.braberel.utils.StringUtils;

public class OrderUserInfoView extends LinearLayout {
    private TextView name;
    private TextView phone;
    private TextView address;
    Context context;

    public OrderUserInfoView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrderUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated detached and then added, so the layout root becomes this view's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.order_user_info_view, this, false);
        name = (TextView) view.findViewById(R.id.name);
        phone = (TextView) view.findViewById(R.id.phone);
        // The address view's id comes from a different package's R class than the name and phone
        // ids.
        address = (TextView) view.findViewById(com.lannelor.smartcommunityforlanlv.R.id.tv_address);
        addView(view);
    }

    /**
     * orderInfo must be non-null; each call overwrites all three text views.
     */
    public void setOrderUserInfo(ServerOrderInfo orderInfo) {
        name.setText(orderInfo.getUserName());
        phone.setText(StringUtils.getUserInvisPhone(orderInfo.getUserPhone()));
        address.setText(orderInfo.getUserAddress());
    }
}
