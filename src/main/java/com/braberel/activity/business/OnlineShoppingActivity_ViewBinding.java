/*
 * Binds an OnlineShoppingActivity's views from a view tree to its fields and sends their clicks to
 * the activity's onClick or redClick handlers. The constructor looks up each view by id, casts it
 * to the field's type, and attaches a debouncing click listener to the clickable ones. It also
 * keeps each clickable view in a private field of its own. unbind later nulls the activity's
 * fields and detaches those listeners through the kept views. The constructor must run before
 * unbind, and unbind works only once: a second call finds the target cleared and throws.
 */
package com.braberel.activity.business;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.UamaImageView;

/**
 * Holds the activity until unbind, plus one reference to each view that got a listener, so unbind
 * can detach it. Three of these views (click_layout, ll_search_btn, tv_about) have no field on the
 * activity at all.
 */
public class OnlineShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private OnlineShoppingActivity target;

  /**
   * This and the other view* fields are set only in the constructor and used only by unbind to
   * call setOnClickListener(null).
   */
  private View viewIvBack;

  private View viewIvTitleBack;

  private View viewMyPhoto;

  private View viewShopperNameTv;

  private View viewServiceStopExplain;

  private View viewInfoMask;

  private View viewShopCartView;

  private View viewIvGotoTop;

  private View viewRedLayout;

  private View viewClickLayout;

  private View viewSearchBtn;

  private View viewTvAbout;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public OnlineShoppingActivity_ViewBinding(OnlineShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source; Butter Knife's findRequiredView throws
   * IllegalStateException naming the field when one is absent.
   */
  public OnlineShoppingActivity_ViewBinding(final OnlineShoppingActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from the shared base module's R class, while every other id comes from
    // com.braberel.R. Moving the view between layouts means changing the package here too.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView; the description string is used only
    // in that error message.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Passes the clicked view on, so the single onClick handler can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, com.braberel.R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step; no listener is attached because
    // no method is bound to this id.
    target.titleBg = Utils.findRequiredViewAsType(source, com.braberel.R.id.title_bg, "field 'titleBg'", ImageView.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.my_photo, "field 'sdvShopperPortrait' and method 'onClick'");
    target.sdvShopperPortrait = Utils.castView(view, com.braberel.R.id.my_photo, "field 'sdvShopperPortrait'", UamaImageView.class);
    viewMyPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.shopper_name_tv, "field 'tvShopperName' and method 'onClick'");
    target.tvShopperName = Utils.castView(view, com.braberel.R.id.shopper_name_tv, "field 'tvShopperName'", TextView.class);
    viewShopperNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFreight = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_freight, "field 'tvFreight'", TextView.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.tx_serviceStop_explain, "field 'tvNotification' and method 'onClick'");
    target.tvNotification = Utils.castView(view, com.braberel.R.id.tx_serviceStop_explain, "field 'tvNotification'", TextView.class);
    viewServiceStopExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoContent = Utils.findRequiredViewAsType(source, com.braberel.R.id.info_content, "field 'infoContent'", TextView.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.info_mask, "field 'infoLayout' and method 'onClick'");
    target.infoLayout = Utils.castView(view, com.braberel.R.id.info_mask, "field 'infoLayout'", RelativeLayout.class);
    viewInfoMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.shop_cart_view, "field 'shoppingTrolley' and method 'onClick'");
    // ShopCartView resolves from this same package, which is why it has no import.
    target.shoppingTrolley = Utils.castView(view, com.braberel.R.id.shop_cart_view, "field 'shoppingTrolley'", ShopCartView.class);
    viewShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotShopper = Utils.findRequiredViewAsType(source, com.braberel.R.id.hot_shopper, "field 'hotShopper'", ImageView.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.iv_goto_top, "field 'ivGotoTop' and method 'onClick'");
    target.ivGotoTop = Utils.castView(view, com.braberel.R.id.iv_goto_top, "field 'ivGotoTop'", ImageView.class);
    viewIvGotoTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestdeScrollView = Utils.findRequiredViewAsType(source, com.braberel.R.id.nestdeScrollView, "field 'nestdeScrollView'", NestedScrollView.class);
    target.rlTopView = Utils.findRequiredViewAsType(source, com.braberel.R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
    target.mRedRecyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.red_recycler_view, "field 'mRedRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.red_layout, "field 'mRedLayout' and method 'redClick'");
    target.mRedLayout = Utils.castView(view, com.braberel.R.id.red_layout, "field 'mRedLayout'", RelativeLayout.class);
    viewRedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // redClick takes no argument, so the clicked view is not passed to it, unlike onClick.
        target.redClick();
      }
    });
    target.mRedLayout2 = Utils.findRequiredViewAsType(source, com.braberel.R.id.red_layout2, "field 'mRedLayout2'", RelativeLayout.class);
    // Only a click method is bound here, so the view is kept just in viewClickLayout and never
    // assigned to the activity.
    view = Utils.findRequiredView(source, com.braberel.R.id.click_layout, "method 'onClick'");
    viewClickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.ll_search_btn, "method 'onClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_about, "method 'onClick'");
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    OnlineShoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivTitleBack = null;
    target.titleBg = null;
    target.sdvShopperPortrait = null;
    target.tvShopperName = null;
    target.tvFreight = null;
    target.tvNotification = null;
    target.infoContent = null;
    target.infoLayout = null;
    target.shoppingTrolley = null;
    target.hotShopper = null;
    target.ivGotoTop = null;
    target.nestdeScrollView = null;
    target.rlTopView = null;
    target.mRedRecyclerView = null;
    target.mRedLayout = null;
    target.mRedLayout2 = null;

    // Each listener captures the final target parameter, so removing it stops a view that outlives
    // this binding from keeping the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewMyPhoto.setOnClickListener(null);
    viewMyPhoto = null;
    viewShopperNameTv.setOnClickListener(null);
    viewShopperNameTv = null;
    viewServiceStopExplain.setOnClickListener(null);
    viewServiceStopExplain = null;
    viewInfoMask.setOnClickListener(null);
    viewInfoMask = null;
    viewShopCartView.setOnClickListener(null);
    viewShopCartView = null;
    viewIvGotoTop.setOnClickListener(null);
    viewIvGotoTop = null;
    viewRedLayout.setOnClickListener(null);
    viewRedLayout = null;
    viewClickLayout.setOnClickListener(null);
    viewClickLayout = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
  }
}
