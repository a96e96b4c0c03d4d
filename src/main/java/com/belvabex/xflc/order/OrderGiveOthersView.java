/*
 * Renders the gift-transfer status of an order: a state label, the recipient's nickname and pickup
 * time, a tip line and an action link. setGiveOrderInfo first makes the tip area visible. It then
 * picks texts, visibilities and the link's click handler from the giving status, "1" to "5",
 * combined with the expiry flag and the after-sales flag. Finally it colors the state label by
 * comparing its displayed text with string resources. The link opens GiveShareActivity or
 * ReceiverAddressActivity through ArouterUtils with the order attached, or shows a toast while the
 * order is in after-sales. Child views are looked up only in the two-argument constructor.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.ArouterUtils;

public class OrderGiveOthersView extends LinearLayout {
    TextView give_state;
    TextView giveWXNike;
    TextView give_get_time;
    TextView tv_give_tips;
    TextView tvEditeAddress;
    LinearLayout layout_wx_nikename;
    LinearLayout layoutGiveTips;
    Context context;

    public OrderGiveOthersView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflates the gift-info layout, caches its children and adds it as this view's child;
     * setGiveOrderInfo depends on these fields being set.
     */
    public OrderGiveOthersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_give_info, this, false);
        give_state = view.findViewById(R.id.give_state);
        giveWXNike = view.findViewById(R.id.wx_nike);
        give_get_time = view.findViewById(R.id.give_get_time);
        tv_give_tips = view.findViewById(R.id.tv_give_tips);
        tvEditeAddress = view.findViewById(R.id.tv_edite_address);
        layout_wx_nikename = view.findViewById(R.id.layout_wx_nikename);
        layoutGiveTips = view.findViewById(R.id.layout_give_tips);
        addView(view);
    }

    /**
     * orderInfo must be non-null. An empty giving status returns right after the tip area is made
     * visible, leaving every other view as it was. A status outside "1" to "5" matches no case, so
     * only the coloring step runs, against whatever label is already shown.
     */
    public void setGiveOrderInfo(final ServerOrderInfo orderInfo) {
        // Both are reset to visible first because several branches below hide them, and the view
        // may be rebound with a different order.
        layoutGiveTips.setVisibility(View.VISIBLE);
        tv_give_tips.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(orderInfo.getGivingStatus())) {
            return;
        }
        switch (orderInfo.getGivingStatus()) {
            case "1":// 待领取
                layout_wx_nikename.setVisibility(View.GONE);
                // A grantTimeoutStatus of 0 is the not-expired case; any nonzero value takes the
                // expired branch.
                if (orderInfo.getGrantTimeoutStatus() == 0) {// 未过期
                    give_state.setText(R.string.to_receive);
                    tv_give_tips.setText(R.string.gift_not_received_for_now);
                    tvEditeAddress.setText(R.string.transfer_to_others);
                    if (orderInfo.getIsAftersalesIng() == 0) {// 不在售后中，则提示展示
                        // The tip icon is found through findViewById on every call instead of
                        // being cached like the other children.
                        findViewById(R.id.iv_give_tips).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.iv_give_tips).setVisibility(View.GONE);
                    }
                } else {// 已过期
                    give_state.setText(R.string.lost_efficacy);
                    tv_give_tips.setText(R.string.other_side_not_receive_order_in_24_hours);
                    tvEditeAddress.setText(R.string.modify_address);
                    if (orderInfo.getIsAftersalesIng() == 0) {// 不在售后中，则提示展示
                        findViewById(R.id.iv_give_tips).setVisibility(View.VISIBLE);
                        layoutGiveTips.setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.iv_give_tips).setVisibility(View.GONE);
                        layoutGiveTips.setVisibility(View.GONE);
                    }
                }
                //转送 / 修改地址
                tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps reported by Tool.isFastDoubleClick are dropped before any
                        // navigation or tracking.
                        if (Tool.isFastDoubleClick()) return;
                        if (orderInfo.getGrantTimeoutStatus() == 0) {// 未过期
                            if (orderInfo.getIsAftersalesIng() == 0) {// 不在售后中
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serverOrderInfo", orderInfo);
                                // The type 0 and the custom name are passed only on the transfer
                                // path; the address screen receives just the serialized order.
                                bundle.putInt("type", 0);
                                bundle.putString("subjectName", orderInfo.getCustomName());
                                ArouterUtils.startActivity("/uama_main/GiveShareActivity", bundle);
                            } else {
                                ToastUtil.show(context, R.string.order_in_after_sales_proccess_no_transfer_allowed);
                            }
                        } else {// 已过期
                            if (orderInfo.getIsAftersalesIng() == 0) {// 不在售后中
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serverOrderInfo", orderInfo);
                                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
                            } else {
                                ToastUtil.show(context, R.string.order_in_after_sales_proccess_no_transfer_allowed);
                            }
                        }
                        // The analytics event runs after either branch, so it is recorded even
                        // when only the after-sales toast was shown.
                        LotuseeAndUmengUtils.onV40MapEvent(context, "mine_my_order_detail_give_others_click", "orderId", orderInfo.getOrderId(),
                                "orderNo", orderInfo.getOrderNumber(), "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                    }
                });
                break;
            case "2":// 已领取
                layout_wx_nikename.setVisibility(View.VISIBLE);
                giveWXNike.setText(orderInfo.getNickname());
                give_get_time.setText(orderInfo.getDoneGetTime());
                // A received, unexpired gift hides the whole tip area, while the nickname and
                // pickup time set above stay visible.
                if (orderInfo.getGrantTimeoutStatus() == 0) {// 未过期
                    give_state.setText(R.string.received);
                    tv_give_tips.setVisibility(View.GONE);
                    findViewById(R.id.iv_give_tips).setVisibility(View.GONE);
                    layoutGiveTips.setVisibility(View.GONE);
                } else {// 已过期
                    give_state.setText(R.string.lost_efficacy);
                    tv_give_tips.setText(R.string.other_side_not_receive_order_in_24_hours);
                    tvEditeAddress.setText(R.string.modify_address);
                    // In the expired case the link's behavior depends only on the after-sales
                    // flag: outside after-sales it opens the address screen, otherwise each tap
                    // only shows the toast.
                    if (orderInfo.getIsAftersalesIng() == 0) {// 不在售后中
                        tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) return;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serverOrderInfo", orderInfo);
                                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
                            }
                        });
                    } else {
                        findViewById(R.id.iv_give_tips).setVisibility(View.GONE);
                        layoutGiveTips.setVisibility(View.GONE);
                        tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) return;
                                ToastUtil.show(context, R.string.order_in_after_sales_proccess_no_transfer_allowed);
                            }
                        });
                    }
                }
                break;
            case "3":
                // Status "3" changes views only when the gift has not expired; when it has
                // expired, nothing in the switch runs for it.
                if (orderInfo.getGrantTimeoutStatus() == 0) {// 未过期，已领取
                    give_state.setText(R.string.received);
                    layout_wx_nikename.setVisibility(View.VISIBLE);
                    giveWXNike.setText(orderInfo.getNickname());
                    give_get_time.setText(orderInfo.getDoneGetTime());
                    tv_give_tips.setVisibility(View.GONE);
                    findViewById(R.id.iv_give_tips).setVisibility(View.GONE);
                    layoutGiveTips.setVisibility(View.GONE);
                }
                break;
            // Statuses "4" and "5" clear the click listener, so a listener left from an earlier bind
            // cannot fire.
            case "4":// 未填写收货地址，已失效
                tvEditeAddress.setOnClickListener(null);
                layout_wx_nikename.setVisibility(View.GONE);
                give_state.setText(R.string.lost_efficacy);
                tv_give_tips.setText(R.string.other_size_shipping_address_unfilled_in_48_hours);
                break;
            case "5":// 已失效
                tvEditeAddress.setOnClickListener(null);
                give_state.setText(R.string.lost_efficacy);
                layout_wx_nikename.setVisibility(View.VISIBLE);
                giveWXNike.setText(orderInfo.getNickname());
                give_get_time.setText(orderInfo.getDoneGetTime());
                tv_give_tips.setText(R.string.other_size_shipping_address_unfilled_in_48_hours);
                break;
        }
        // Coloring is keyed on the label text, not on the status. For example, status "4" sets
        // lost_efficacy, so the label turns gray and the tip takes the money color. A label
        // matching none of the three strings keeps its previous colors.
        if (context.getString(R.string.received).equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_blue));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
        } else if (context.getString(R.string.lost_efficacy).equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
        } else if (context.getString(R.string.to_receive).equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
        }

    }
}
