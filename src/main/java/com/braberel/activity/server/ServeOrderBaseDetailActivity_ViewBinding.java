/*
 * Binds the 17 view fields of the order detail base screen to views looked up by id, and clears
 * them again on `unbind`. Because the activity class is abstract, the target passed in is always a
 * concrete subclass instance, whose content layout must contain every one of these ids.
 * `findRequiredViewAsType` fails the bind when an id is missing or its view has another type, so a
 * layout lacking any of them cannot be used with this base class. `unbind` nulls the stored target
 * first, so a second call throws `IllegalStateException`.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;

public class ServeOrderBaseDetailActivity_ViewBinding implements Unbinder {
  private ServeOrderBaseDetailActivity target;

  /**
   * Looks views up from the window decor view, which requires the content view to be set before
   * construction.
   */
  public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id below; each field is assigned in turn, so a
   * failure part-way leaves earlier fields already set.
   */
  public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target,
      View source) {
    this.target = target;

    target.frameOrderStatus = Utils.findRequiredViewAsType(source, R.id.frame_order_status, "field 'frameOrderStatus'", FrameLayout.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderSubmitTime = Utils.findRequiredViewAsType(source, R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
    target.frameAddress = Utils.findRequiredViewAsType(source, R.id.frame_address, "field 'frameAddress'", FrameLayout.class);
    target.lrTotalMoney = Utils.findRequiredViewAsType(source, R.id.lr_total_money, "field 'lrTotalMoney'", LRTextView.class);
    target.lrRelMoney = Utils.findRequiredViewAsType(source, R.id.lr_rel_money, "field 'lrRelMoney'", LRTextView.class);
    target.lrPayType = Utils.findRequiredViewAsType(source, R.id.lr_pay_type, "field 'lrPayType'", LRTextView.class);
    target.lrRedPacket = Utils.findRequiredViewAsType(source, R.id.lr_red_packet, "field 'lrRedPacket'", LRTextView.class);
    target.lrInvoiceName = Utils.findRequiredViewAsType(source, R.id.lr_invoice_name, "field 'lrInvoiceName'", LRTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_account_tips = Utils.findRequiredViewAsType(source, R.id.tv_account_tips, "field 'tv_account_tips'", TextView.class);
    target.layoutPublicTransfer = Utils.findRequiredViewAsType(source, R.id.layout_publicTransfer, "field 'layoutPublicTransfer'", LinearLayout.class);
    target.frameServeDetail = Utils.findRequiredViewAsType(source, R.id.frame_serve_detail, "field 'frameServeDetail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ServeOrderBaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no references to views after unbinding;
    // code running after this point must not touch these fields.
    target.frameOrderStatus = null;
    target.orderState = null;
    target.tvRemainTime = null;
    target.tvOrderNo = null;
    target.orderSubmitTime = null;
    target.frameAddress = null;
    target.lrTotalMoney = null;
    target.lrRelMoney = null;
    target.lrPayType = null;
    target.lrRedPacket = null;
    target.lrInvoiceName = null;
    target.tv_title = null;
    target.tv_account = null;
    target.tv_bank = null;
    target.tv_account_tips = null;
    target.layoutPublicTransfer = null;
    target.frameServeDetail = null;
  }
}
