/*
 * Looks up each view the order detail screen needs under a root view, stores it in the matching
 * field of the activity, and clears those fields again on unbind. The one-argument constructor
 * uses the activity's window decor view as that root, so it can only find views once the
 * activity's content is in place. The two-argument form searches any given root. The target
 * reference is the only state: unbind uses it to refuse a second call, so each binding is cleared
 * at most once.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;

public class ServeOrderBaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ServeOrderBaseDetailActivity target;

  /**
   * The decor view holds the whole window, including the content view, so every id below is
   * searched across the entire screen.
   */
  public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view found is not of the given
   * class, and the quoted text names the field in that error. The activity therefore cannot end up
   * with a null field from this constructor.
   */
  public ServeOrderBaseDetailActivity_ViewBinding(ServeOrderBaseDetailActivity target, View source) {
    this.target = target;

    target.frameOrderStatus = Utils.findRequiredViewAsType(source, R.id.frame_order_status, "field 'frameOrderStatus'", FrameLayout.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderSubmitTime = Utils.findRequiredViewAsType(source, R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
    target.mAfterSaleStatus = Utils.findRequiredViewAsType(source, R.id.after_sale_status, "field 'mAfterSaleStatus'", TextView.class);
    target.mAfterSaleLayout = Utils.findRequiredViewAsType(source, R.id.after_sale_layout, "field 'mAfterSaleLayout'", RelativeLayout.class);
    target.frameAddress = Utils.findRequiredViewAsType(source, R.id.frame_address, "field 'frameAddress'", FrameLayout.class);
    // The money, refund, red packet and invoice rows share the custom LRTextView type, so the
    // layout must declare these ids as that class or the lookup fails.
    target.lrTotalMoney = Utils.findRequiredViewAsType(source, R.id.lr_total_money, "field 'lrTotalMoney'", LRTextView.class);
    target.lrRelMoney = Utils.findRequiredViewAsType(source, R.id.lr_rel_money, "field 'lrRelMoney'", LRTextView.class);
    target.lrPayType = Utils.findRequiredViewAsType(source, R.id.lr_pay_type, "field 'lrPayType'", LRTextView.class);
    target.lrRefund = Utils.findRequiredViewAsType(source, R.id.lr_refund, "field 'lrRefund'", LRTextView.class);
    target.lrRedPacket = Utils.findRequiredViewAsType(source, R.id.lr_red_packet, "field 'lrRedPacket'", LRTextView.class);
    target.lrInvoiceName = Utils.findRequiredViewAsType(source, R.id.lr_invoice_name, "field 'lrInvoiceName'", LRTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_account_tips = Utils.findRequiredViewAsType(source, R.id.tv_account_tips, "field 'tv_account_tips'", TextView.class);
    target.tvInputFace = Utils.findRequiredViewAsType(source, R.id.tvInputFace, "field 'tvInputFace'", TextView.class);
    target.tvCheckFace = Utils.findRequiredViewAsType(source, R.id.tvCheckFace, "field 'tvCheckFace'", TextView.class);
    target.layoutPublicTransfer = Utils.findRequiredViewAsType(source, R.id.layout_publicTransfer, "field 'layoutPublicTransfer'", LinearLayout.class);
    target.llFace = Utils.findRequiredViewAsType(source, R.id.llFace, "field 'llFace'", LinearLayout.class);
    target.frameServeDetail = Utils.findRequiredViewAsType(source, R.id.frame_serve_detail, "field 'frameServeDetail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // unbind throws at once.
    ServeOrderBaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the views once the binding is
    // released.
    target.frameOrderStatus = null;
    target.orderState = null;
    target.tvRemainTime = null;
    target.tvOrderNo = null;
    target.orderSubmitTime = null;
    target.mAfterSaleStatus = null;
    target.mAfterSaleLayout = null;
    target.frameAddress = null;
    target.lrTotalMoney = null;
    target.lrRelMoney = null;
    target.lrPayType = null;
    target.lrRefund = null;
    target.lrRedPacket = null;
    target.lrInvoiceName = null;
    target.tv_title = null;
    target.tv_account = null;
    target.tv_bank = null;
    target.tv_account_tips = null;
    target.tvInputFace = null;
    target.tvCheckFace = null;
    target.layoutPublicTransfer = null;
    target.llFace = null;
    target.frameServeDetail = null;
  }
}
