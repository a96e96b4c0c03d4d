/*
 * Binds each MyReceiverAddress to a mine_address_item row in one of two styles. Verified rows use
 * the darker color, show a check state and can be tapped to choose them. Unverified rows use the
 * lighter color, show no check and ignore taps. The header flags set by the activity's grouping
 * decide whether a row shows the verify-status text and the other-address label.
 */
package com.braberel.activity.location;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.SelectReceiverAddressEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineOrderAddressAdapter extends BaseQuickAdapter<MyReceiverAddress> {
    /**
     * Fixed at construction; a row is checked only when this equals its addrId.
     */
    String addressId;

    public MineOrderAddressAdapter(String addressId, List<MyReceiverAddress> list) {
        super(R.layout.mine_address_item, list);
        this.addressId = addressId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MyReceiverAddress item) {
        if (item.isVerifyStatus()) {
            // An isDefault of 1 wraps the address in the current-address string, which goes
            // through Html.fromHtml so markup in that resource is rendered.
            if (1 == item.getIsDefault()) {
                String address = String.format(mContext.getString(R.string.location_current_address), item.getFormatAddress());
                ((TextView) baseViewHolder.getView(R.id.address)).setText(Html.fromHtml(address));
            } else {
                ((TextView) baseViewHolder.getView(R.id.address)).setText(item.getFormatAddress());
            }
            if (null != addressId && addressId.equals(item.getAddrId())) {
                baseViewHolder.setBackgroundRes(R.id.check, R.mipmap.checkadd_icon_orange);

            } else {
                baseViewHolder.setBackgroundRes(R.id.check, R.mipmap.unchecked_icon);
            }
            // Both branches set the visibility of check, grey_tv and other_layout, so a recycled
            // row never keeps the state of its previous item.
            baseViewHolder.setVisible(R.id.other_layout, item.isShowOtherAddressView());

            final int color = Color.parseColor("#333333");
            baseViewHolder.setText(R.id.name, item.getReceiveUser()).setTextColor(R.id.name, color)
                    .setText(R.id.phone, item.getPhoneNum()).setTextColor(R.id.phone, color)
                    .setTextColor(R.id.address, color)
                    .setTextColor(R.id.other_layout, color);
            // Posts the chosen address to whoever listens for SelectReceiverAddressEvent, then
            // closes the hosting activity.
            baseViewHolder.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择地址
                    EventBus.getDefault().post(new SelectReceiverAddressEvent(item));
                    ((Activity) mContext).finish();
                }
            });
            baseViewHolder.setVisible(R.id.check, true);
            baseViewHolder.setVisible(R.id.grey_tv, false);
        } else {
            baseViewHolder.setVisible(R.id.check, false);
            baseViewHolder.setVisible(R.id.grey_tv, item.isShowVerifyStatusView());
            baseViewHolder.setVisible(R.id.other_layout, item.isShowOtherAddressView());

            // Lighter text marks rows that are still waiting for verification.
            final int color = Color.parseColor("#aaaaaa");
            baseViewHolder.setText(R.id.name, item.getReceiveUser()).setTextColor(R.id.name, color)
                    .setText(R.id.phone, item.getPhoneNum()).setTextColor(R.id.phone, color)
                    .setText(R.id.address, item.getFormatAddress()).setTextColor(R.id.address, color)
                    .setTextColor(R.id.other_layout, color);
            // A no-op listener replaces any select listener left on a recycled verified row, so
            // tapping a pending row chooses nothing.
            baseViewHolder.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //待审核
                }
            });
        }
    }
}
