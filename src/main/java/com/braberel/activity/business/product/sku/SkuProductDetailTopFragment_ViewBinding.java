/*
 * Binds the view hierarchy of a SKU product detail top fragment into that fragment's fields, and
 * routes clicks on eight of those views to the fragment's handler methods. The constructor walks
 * the source view one resource id at a time. Each lookup is required and type-checked, and the
 * result is stored straight into the matching field of the target. Each clickable view is also
 * kept in a private field of this binding and gets a debouncing listener that forwards the clicked
 * view to onViewClickedToggle or onViewClicked. unbind reverses both steps: it nulls every target
 * field and then detaches and drops each listener. It may run only once per binding.
 */
package com.braberel.activity.business.product.sku;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.CustomDigitalClock;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;

/**
 * Unbinder is the handle through which the binding is released, so callers only ever need this
 * object's unbind method.
 */
public class SkuProductDetailTopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  private SkuProductDetailTopFragment target;

  /**
   * These eight clickable views are held here, not read back from the target, so unbind can still
   * reach them to remove listeners after the target's fields are nulled; allCommentBtnView has no
   * target field at all.
   */
  private View toggleVideoTvView;
  private View togglePictureTvView;
  private View shareBtnView;
  private View productParameterTvView;
  private View storeInfoLayoutView;
  private View customerServicePhoneBtnView;
  private View enterTheStoreBtnView;
  private View allCommentBtnView;

  /**
   * source is the root to search. A missing id or a view of the wrong type throws during lookup,
   * which aborts construction partway and leaves the target fields assigned before that point
   * already set.
   */
  public SkuProductDetailTopFragment_ViewBinding(final SkuProductDetailTopFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because each one needs both a typed field
    // on the target and the raw View for its listener.
    View view;
    target.videoPictureLayout = Utils.findRequiredViewAsType(source, R.id.video_picture_layout, "field 'videoPictureLayout'", FrameLayout.class);
    target.toggleLayout = Utils.findRequiredViewAsType(source, R.id.toggle_layout, "field 'toggleLayout'", LinearLayout.class);
    // Found and cast in two steps so the uncast View can be kept for the listener; the description
    // names both the field and the method, so a lookup error reports both uses of this id.
    view = Utils.findRequiredView(source, R.id.toggle_video_tv, "field 'toggleVideoTv' and method 'onViewClickedToggle'");
    target.toggleVideoTv = Utils.castView(view, R.id.toggle_video_tv, "field 'toggleVideoTv'", TextView.class);
    toggleVideoTvView = view;
    // The anonymous listener calls the constructor's final target parameter rather than
    // this.target, so it keeps working regardless of that field; unbind removes the listener
    // itself instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedToggle(p0);
      }
    });
    // Both toggle views call the same onViewClickedToggle, so the handler receives the clicked
    // view p0 to tell video from picture.
    view = Utils.findRequiredView(source, R.id.toggle_picture_tv, "field 'togglePictureTv' and method 'onViewClickedToggle'");
    target.togglePictureTv = Utils.castView(view, R.id.toggle_picture_tv, "field 'togglePictureTv'", TextView.class);
    togglePictureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedToggle(p0);
      }
    });
    // These views are bound for display only and get no listener.
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.groupNum = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'groupNum'", TextView.class);
    target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
    target.promotionPriceTv = Utils.findRequiredViewAsType(source, R.id.promotion_price_tv, "field 'promotionPriceTv'", TextView.class);
    target.promotionStateTv = Utils.findRequiredViewAsType(source, R.id.promotion_state_tv, "field 'promotionStateTv'", TextView.class);
    target.clockCountDown = Utils.findRequiredViewAsType(source, R.id.clock_count_down, "field 'clockCountDown'", CustomDigitalClock.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
    target.productOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.product_original_price_tv, "field 'productOriginalPriceTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.soldNumberTv = Utils.findRequiredViewAsType(source, R.id.sold_number_tv, "field 'soldNumberTv'", TextView.class);
    target.mLabelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'mLabelRecyclerView'", RecyclerView.class);
    // The share button is the first of the clickables that funnel into onViewClicked; parameter,
    // store info, customer service phone, enter store and all comments follow, all passing their
    // own view as p0.
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.limitBuyMsgTv = Utils.findRequiredViewAsType(source, R.id.limit_buy_msg_tv, "field 'limitBuyMsgTv'", TextView.class);
    target.limitBuyLayout = Utils.findRequiredViewAsType(source, R.id.limit_buy_layout, "field 'limitBuyLayout'", LinearLayout.class);
    target.postFreeKeyTv = Utils.findRequiredViewAsType(source, R.id.post_free_key_tv, "field 'postFreeKeyTv'", TextView.class);
    target.postFreeMsgTv = Utils.findRequiredViewAsType(source, R.id.post_free_msg_tv, "field 'postFreeMsgTv'", TextView.class);
    target.postFreeLayout = Utils.findRequiredViewAsType(source, R.id.post_free_layout, "field 'postFreeLayout'", LinearLayout.class);
    target.enoughGiftKeyTv = Utils.findRequiredViewAsType(source, R.id.enough_gift_key_tv, "field 'enoughGiftKeyTv'", TextView.class);
    target.enoughGiftMsgTv = Utils.findRequiredViewAsType(source, R.id.enough_gift_msg_tv, "field 'enoughGiftMsgTv'", TextView.class);
    target.enoughGiftLayout = Utils.findRequiredViewAsType(source, R.id.enough_gift_layout, "field 'enoughGiftLayout'", LinearLayout.class);
    target.supportInvoiceKeyTv = Utils.findRequiredViewAsType(source, R.id.support_invoice_key_tv, "field 'supportInvoiceKeyTv'", TextView.class);
    target.supportInvoiceTv = Utils.findRequiredViewAsType(source, R.id.support_invoice_tv, "field 'supportInvoiceTv'", TextView.class);
    target.supportInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.support_invoice_layout, "field 'supportInvoiceLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, since only View behavior is needed for this divider id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.product_parameter_tv, "field 'productParameterTv' and method 'onViewClicked'");
    target.productParameterTv = Utils.castView(view, R.id.product_parameter_tv, "field 'productParameterTv'", TextView.class);
    productParameterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole store info RelativeLayout is the click target, not a single child inside it.
    view = Utils.findRequiredView(source, R.id.store_info_layout, "field 'storeInfoLayout' and method 'onViewClicked'");
    target.storeInfoLayout = Utils.castView(view, R.id.store_info_layout, "field 'storeInfoLayout'", RelativeLayout.class);
    storeInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeCoverImg = Utils.findRequiredViewAsType(source, R.id.store_cover_img, "field 'storeCoverImg'", UamaImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.goodCommentRateTv = Utils.findRequiredViewAsType(source, R.id.good_comment_rate_tv, "field 'goodCommentRateTv'", TextView.class);
    target.storeTag1Tv = Utils.findRequiredViewAsType(source, R.id.store_tag1_tv, "field 'storeTag1Tv'", TextView.class);
    target.storeTag2Tv = Utils.findRequiredViewAsType(source, R.id.store_tag2_tv, "field 'storeTag2Tv'", TextView.class);
    target.storeTag3Tv = Utils.findRequiredViewAsType(source, R.id.store_tag3_tv, "field 'storeTag3Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_service_phone_btn, "field 'customerServicePhoneBtn' and method 'onViewClicked'");
    target.customerServicePhoneBtn = Utils.castView(view, R.id.customer_service_phone_btn, "field 'customerServicePhoneBtn'", TextView.class);
    customerServicePhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_the_store_btn, "field 'enterTheStoreBtn' and method 'onViewClicked'");
    target.enterTheStoreBtn = Utils.castView(view, R.id.enter_the_store_btn, "field 'enterTheStoreBtn'", TextView.class);
    enterTheStoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastCommentLayout = Utils.findRequiredViewAsType(source, R.id.last_comment_layout, "field 'lastCommentLayout'", LinearLayout.class);
    target.lastCommentNumTv = Utils.findRequiredViewAsType(source, R.id.last_comment_num_tv, "field 'lastCommentNumTv'", TextView.class);
    target.commentatorHeadPortraitImg = Utils.findRequiredViewAsType(source, R.id.commentator_head_portrait_img, "field 'commentatorHeadPortraitImg'", UamaImageView.class);
    target.commentatorNameTv = Utils.findRequiredViewAsType(source, R.id.commentator_name_tv, "field 'commentatorNameTv'", TextView.class);
    target.starsLayout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'starsLayout'", StarsLayout.class);
    target.commentMsgTv = Utils.findRequiredViewAsType(source, R.id.comment_msg_tv, "field 'commentMsgTv'", TextView.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    // all_comment_btn is bound only for its click, so its View lives only in allCommentBtnView and
    // the error text names only the method.
    view = Utils.findRequiredView(source, R.id.all_comment_btn, "method 'onViewClicked'");
    allCommentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up, with the target's fields first and the listeners
   * after them.
   */
  @Override
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a second call finds null
    // and throws instead of touching the views again.
    SkuProductDetailTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to this view hierarchy, so stale views
    // are not kept alive through the fragment.
    target.videoPictureLayout = null;
    target.toggleLayout = null;
    target.toggleVideoTv = null;
    target.togglePictureTv = null;
    target.promotionLayout = null;
    target.groupLayout = null;
    target.groupNum = null;
    target.groupRecyclerView = null;
    target.promotionPriceTv = null;
    target.promotionStateTv = null;
    target.clockCountDown = null;
    target.productNameTv = null;
    target.productPriceTv = null;
    target.productOriginalPriceTv = null;
    target.freightTv = null;
    target.soldNumberTv = null;
    target.mLabelRecyclerView = null;
    target.shareBtn = null;
    target.limitBuyMsgTv = null;
    target.limitBuyLayout = null;
    target.postFreeKeyTv = null;
    target.postFreeMsgTv = null;
    target.postFreeLayout = null;
    target.enoughGiftKeyTv = null;
    target.enoughGiftMsgTv = null;
    target.enoughGiftLayout = null;
    target.supportInvoiceKeyTv = null;
    target.supportInvoiceTv = null;
    target.supportInvoiceLayout = null;
    target.line = null;
    target.productParameterTv = null;
    target.storeInfoLayout = null;
    target.storeCoverImg = null;
    target.storeNameTv = null;
    target.goodCommentRateTv = null;
    target.storeTag1Tv = null;
    target.storeTag2Tv = null;
    target.storeTag3Tv = null;
    target.customerServicePhoneBtn = null;
    target.enterTheStoreBtn = null;
    target.lastCommentLayout = null;
    target.lastCommentNumTv = null;
    target.commentatorHeadPortraitImg = null;
    target.commentatorNameTv = null;
    target.starsLayout = null;
    target.commentMsgTv = null;
    target.vPager = null;

    // Each anonymous listener holds the fragment, so detaching them breaks the reference from the
    // views back to the fragment. These fields are non-null here because the constructor always
    // set all eight before returning.
    toggleVideoTvView.setOnClickListener(null);
    toggleVideoTvView = null;
    togglePictureTvView.setOnClickListener(null);
    togglePictureTvView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    productParameterTvView.setOnClickListener(null);
    productParameterTvView = null;
    storeInfoLayoutView.setOnClickListener(null);
    storeInfoLayoutView = null;
    customerServicePhoneBtnView.setOnClickListener(null);
    customerServicePhoneBtnView = null;
    enterTheStoreBtnView.setOnClickListener(null);
    enterTheStoreBtnView = null;
    allCommentBtnView.setOnClickListener(null);
    allCommentBtnView = null;
  }
}
