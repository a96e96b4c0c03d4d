/*
 * Binds RechargeActivity's views by id and sends taps on the confirm and recharge-card views to
 * its onClick through debouncing listeners. unbind clears the fields and listeners, and a second
 * call throws.
 */
package com.braberel.activity.wealth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewTvOk;

  private View viewTvRechargeCard;

  /**
   * Uses the window's decor view as the root to search for views.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.gvCardCounts = Utils.findRequiredViewAsType(source, R.id.gv_card_counts, "field 'gvCardCounts'", MyGridView.class);
    // One lookup serves both the tvOk field and its click listener, and the view is kept so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_card, "field 'tvRechargeCard' and method 'onClick'");
    target.tvRechargeCard = Utils.castView(view, R.id.tv_recharge_card, "field 'tvRechargeCard'", TextView.class);
    viewTvRechargeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRechargeCounts = Utils.findRequiredViewAsType(source, R.id.et_recharge_counts, "field 'etRechargeCounts'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.inputTipTv = Utils.findRequiredViewAsType(source, R.id.input_tip_tv, "field 'inputTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCardCounts = null;
    target.tvOk = null;
    target.tvRechargeCard = null;
    target.etRechargeCounts = null;
    target.tvTips = null;
    target.inputTipTv = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvRechargeCard.setOnClickListener(null);
    viewTvRechargeCard = null;
  }
}
