/*
 * Connects ApplyFormActivity's annotated fields to views found by id under a root view and
 * forwards bottom-button clicks to its onClick(). The constructor fills every field and installs a
 * debouncing listener, and unbind() nulls the same fields and detaches that listener.
 * productGroup, emsGroup and back are not covered here; the activity looks up the first two
 * itself.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class ApplyFormActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); setting it to null marks the bindings as cleared.
   */
  private ApplyFormActivity target;

  /**
   * Kept only so unbind() can remove the click listener it installed.
   */
  private View btnBottomView;

  public ApplyFormActivity_ViewBinding(ApplyFormActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyFormActivity_ViewBinding(final ApplyFormActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, and its description string is what the library reports if the id is
    // missing or has a different type.
    target.sdViewProductImg = Utils.findRequiredViewAsType(source, R.id.sdView_product_img, "field 'sdViewProductImg'", UamaImageView.class);
    target.orderItemName = Utils.findRequiredViewAsType(source, R.id.order_item_name, "field 'orderItemName'", TextView.class);
    target.orderItemPrice = Utils.findRequiredViewAsType(source, R.id.order_item_price, "field 'orderItemPrice'", TextView.class);
    target.orderItemCount = Utils.findRequiredViewAsType(source, R.id.order_item_count, "field 'orderItemCount'", TextView.class);
    target.orderItemSku = Utils.findRequiredViewAsType(source, R.id.order_item_sku, "field 'orderItemSku'", TextView.class);
    target.tvWaitDeal = Utils.findRequiredViewAsType(source, R.id.tv_wait_deal, "field 'tvWaitDeal'", TextView.class);
    target.btnApplyAfterSale = Utils.findRequiredViewAsType(source, R.id.btn_apply_after_sale, "field 'btnApplyAfterSale'", Button.class);
    target.gvApplyPic = Utils.findRequiredViewAsType(source, R.id.gv_apply_pic, "field 'gvApplyPic'", GridView.class);
    target.lyReasonGroup = Utils.findRequiredViewAsType(source, R.id.ly_reason_group, "field 'lyReasonGroup'", LinearLayout.class);
    // Found and cast in two steps because the raw view is also needed for the listener and for
    // btnBottomView.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvApplyFormTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_time, "field 'tvApplyFormTime'", TextView.class);
    target.tvApplyFormId = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_id, "field 'tvApplyFormId'", TextView.class);
    target.tvApplyFormApplyId = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_apply_id, "field 'tvApplyFormApplyId'", TextView.class);
    target.tvApplyFormReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_reason, "field 'tvApplyFormReason'", TextView.class);
    target.tvApplyFormReasonDetail = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_reason_detail, "field 'tvApplyFormReasonDetail'", TextView.class);
    target.tvEmsTimeItem = Utils.findRequiredViewAsType(source, R.id.tv_ems_time_item, "field 'tvEmsTimeItem'", TextView.class);
    target.tvEmsContentItem = Utils.findRequiredViewAsType(source, R.id.tv_ems_content_item, "field 'tvEmsContentItem'", TextView.class);
    target.lvApplyReason = Utils.findRequiredViewAsType(source, R.id.lv_apply_reason, "field 'lvApplyReason'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvReasonHint = Utils.findRequiredViewAsType(source, R.id.tv_reason_hint, "field 'tvReasonHint'", TextView.class);
    target.tvApplyFormReasonDetailHint = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_reason_detail_hint, "field 'tvApplyFormReasonDetailHint'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvProductsName = Utils.findRequiredViewAsType(source, R.id.tv_products_name, "field 'tvProductsName'", TextView.class);
    target.tvApplyFormTypeName = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_type_name, "field 'tvApplyFormTypeName'", TextView.class);
    target.lvTvType = Utils.findRequiredViewAsType(source, R.id.lv_tv_type, "field 'lvTvType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyFormActivity target = this.target;
    // A second unbind() fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the exception above.
    this.target = null;

    target.sdViewProductImg = null;
    target.orderItemName = null;
    target.orderItemPrice = null;
    target.orderItemCount = null;
    target.orderItemSku = null;
    target.tvWaitDeal = null;
    target.btnApplyAfterSale = null;
    target.gvApplyPic = null;
    target.lyReasonGroup = null;
    target.btnBottom = null;
    target.tvApplyFormTime = null;
    target.tvApplyFormId = null;
    target.tvApplyFormApplyId = null;
    target.tvApplyFormReason = null;
    target.tvApplyFormReasonDetail = null;
    target.tvEmsTimeItem = null;
    target.tvEmsContentItem = null;
    target.lvApplyReason = null;
    target.tvLine = null;
    target.tvReasonHint = null;
    target.tvApplyFormReasonDetailHint = null;
    target.ivArrow = null;
    target.tvProductsName = null;
    target.tvApplyFormTypeName = null;
    target.lvTvType = null;

    // The listener captures the activity, so removing it stops the button from keeping a reference
    // to it.
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
