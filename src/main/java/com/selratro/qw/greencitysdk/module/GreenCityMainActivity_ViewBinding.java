/*
 * Connects GreenCityMainActivity's layout to its fields and its click handler. The constructor
 * looks up each view by id in the source view, casts it and writes it into the activity. For eight
 * clickable views it also keeps a reference and installs a debouncing listener that forwards to
 * the activity's onViewClicked. unbind reverses this by nulling every field and detaching those
 * eight listeners, and it may run only once after construction, since a second call throws.
 */
package com.selratro.qw.greencitysdk.module;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

/**
 * Binds GreenCityMainActivity's views and routes the clicks of its @OnClick ids to onViewClicked
 * (ButterKnife 8 generated shape).
 */
public class GreenCityMainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity: set in the constructor and cleared by unbind, which treats null as the
   * marker for an already released binding.
   */
  private GreenCityMainActivity target;

  /**
   * The eight clickable views are stored only so unbind can remove their listeners; this class
   * reads them nowhere else.
   */
  private View tvRightView;
  private View llScanView;
  private View llCodeView;
  private View rlRechargeView;
  private View rlTradeRecordView;
  private View rlBankCardView;
  private View rlMessageView;
  private View rlSettingView;

  /**
   * Every lookup here is required: if the layout lacks one of these ids or the view has another
   * type, ButterKnife throws during binding, so a layout change that drops an id fails at once
   * rather than later through a null field.
   */
  public GreenCityMainActivity_ViewBinding(final GreenCityMainActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: found once, cast into the activity field,
    // remembered for unbind, then given its listener.
    View view;
    // The quoted field descriptions only appear in the exception message when a lookup or cast
    // fails; they do not affect what gets bound.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once; the handler tells the eight
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound without a listener; only the eight views saved in the fields above are
    // wired to onViewClicked.
    target.tvRightCardPackage = Utils.findRequiredViewAsType(source, R.id.tv_right_cardpackage, "field 'tvRightCardPackage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
    target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandname, "field 'tvBrandName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onViewClicked'");
    target.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXykNum = Utils.findRequiredViewAsType(source, R.id.tv_xyk_num, "field 'tvXykNum'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_record, "field 'rlTradeRecord' and method 'onViewClicked'");
    target.rlTradeRecord = Utils.castView(view, R.id.rl_trade_record, "field 'rlTradeRecord'", RelativeLayout.class);
    rlTradeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rl_recharge' and method 'onViewClicked'");
    target.rl_recharge = Utils.castView(view, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    rlRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tv_cardhode_name = Utils.findRequiredViewAsType(source, R.id.tv_cardhode_name, "field 'tv_cardhode_name'", TextView.class);
    // line1 and line2 are bound as plain View, so the layout may use any view type for them.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
  }

  @Override
  public void unbind() {
    GreenCityMainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is gone; activity
    // code that reads them after unbind sees null.
    target.toolbarTitle = null;
    target.mToolbar = null;
    target.tvRight = null;
    target.tvRightCardPackage = null;
    target.llScan = null;
    target.llCode = null;
    target.tvBrandName = null;
    target.rlBankCard = null;
    target.tvXykNum = null;
    target.tvYue = null;
    target.rlMessage = null;
    target.rlTradeRecord = null;
    target.rlSetting = null;
    target.rl_recharge = null;
    target.ivCardBg = null;
    target.ivIcon = null;
    target.tv_cardhode_name = null;
    target.line1 = null;
    target.line2 = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener captures the target activity and would keep it reachable from the view.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    rlRechargeView.setOnClickListener(null);
    rlRechargeView = null;
    rlTradeRecordView.setOnClickListener(null);
    rlTradeRecordView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
