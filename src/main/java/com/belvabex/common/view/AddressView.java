package com.belvabex.common.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.entity.MyReceiverAddress;
import com.braberel.R;
import com.braberel.activity.location.MineOrderAddressActivity;

/**
 * Receiver-address block of the order-confirm screens: name and phone over the address, or a
 * prompt to choose one when there is none. {@link #click} opens the address list; the picked
 * address comes back through SelectReceiverAddressEvent to the screen, which hands it to the
 * {@link ProductConfirmAddressManager} that updates this view.
 */
public class AddressView extends LinearLayout implements ProductConfirmAddressManager.ProductConfirmAddressListener {

    private TextView userView;
    private TextView addressView;
    private TextView noAddressView;
    private View lineView;
    private String storeIds;
    private MyReceiverAddress address;

    public AddressView(Context context) {
        this(context, null);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = dp(15);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        userView = new TextView(context);
        userView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.addView(userView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addressView = new TextView(context);
        addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams addressParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addressParams.topMargin = dp(5);
        content.addView(addressView, addressParams);

        noAddressView = new TextView(context);
        noAddressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        noAddressView.setGravity(Gravity.CENTER_VERTICAL);
        noAddressView.setText(R.string.business_chose_address);
        content.addView(noAddressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        lineView = new View(context);
        lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_line));
        lineView.setVisibility(GONE);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        updateNoAddressView();
    }

    /** Stores the ids of the stores ordered from, used to list the addresses they deliver to. */
    public void initData(String storeIds) {
        this.storeIds = storeIds;
    }

    /** Shows or hides the divider line under the block. */
    public void setLine(boolean show) {
        lineView.setVisibility(show ? VISIBLE : GONE);
    }

    /** Opens the list of receive addresses of the stores. */
    public void click() {
        click(false);
    }

    /**
     * Opens the address list; with isOrder the user's organisation houses are listed instead of
     * the stores' receive addresses. The current address is marked as chosen.
     */
    public void click(boolean isOrder) {
        Intent intent = new Intent(getContext(), MineOrderAddressActivity.class);
        intent.putExtra("isOrder", isOrder);
        if (!TextUtils.isEmpty(storeIds)) {
            intent.putExtra("storeIds", storeIds);
        }
        if (address != null) {
            intent.putExtra("addressId", address.getAddrId());
        }
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    @Override
    public void updateAddressView(MyReceiverAddress item) {
        address = item;
        String user = (item.getReceiveUser() == null ? "" : item.getReceiveUser())
                + "  " + (item.getPhone() == null ? "" : item.getPhone());
        userView.setText(user.trim());
        userView.setVisibility(TextUtils.isEmpty(user.trim()) ? GONE : VISIBLE);
        addressView.setText(item.getFormatAddress());
        addressView.setVisibility(VISIBLE);
        noAddressView.setVisibility(GONE);
    }

    @Override
    public void updateNoAddressView() {
        address = null;
        userView.setVisibility(GONE);
        addressView.setVisibility(GONE);
        noAddressView.setVisibility(VISIBLE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
