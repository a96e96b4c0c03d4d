/*
 * Binds ToCashActivity's views with ButterKnife. The constructor finds each required view under a
 * root view, assigns it to the activity's field and sends clicks on the platform chooser, the
 * withdraw-all button and the submit button to onViewClicked. unbind reverses all of this and can
 * run only once.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;

public class ToCashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private ToCashActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View cemChoosePlatformView;
  private View tvToCashAllView;
  private View tvToCashSubmitView;

  @UiThread
  public ToCashActivity_ViewBinding(ToCashActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToCashActivity_ViewBinding(final ToCashActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is missing from the layout. The view is then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.cem_choose_platform, "field 'cemChoosePlatform' and method 'onViewClicked'");
    target.cemChoosePlatform = Utils.castView(view, R.id.cem_choose_platform, "field 'cemChoosePlatform'", ChooseEditMenu.class);
    cemChoosePlatformView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not send two
    // clicks to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToCashTip = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_tip, "field 'tvToCashTip'", TextView.class);
    target.edit_input_money = Utils.findRequiredViewAsType(source, R.id.edit_input_money, "field 'edit_input_money'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_to_cash_all, "field 'tvToCashAll' and method 'onViewClicked'");
    target.tvToCashAll = Utils.castView(view, R.id.tv_to_cash_all, "field 'tvToCashAll'", TextView.class);
    tvToCashAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_cash_submit, "field 'tvToCashSubmit' and method 'onViewClicked'");
    target.tvToCashSubmit = Utils.castView(view, R.id.tv_to_cash_submit, "field 'tvToCashSubmit'", TextView.class);
    tvToCashSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToCashMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_money_tip, "field 'tvToCashMoneyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToCashActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cemChoosePlatform = null;
    target.tvToCashTip = null;
    target.edit_input_money = null;
    target.tvToCashAll = null;
    target.tvToCashSubmit = null;
    target.tvToCashMoneyTip = null;

    // Removing the listeners drops the views' references to the activity.
    cemChoosePlatformView.setOnClickListener(null);
    cemChoosePlatformView = null;
    tvToCashAllView.setOnClickListener(null);
    tvToCashAllView = null;
    tvToCashSubmitView.setOnClickListener(null);
    tvToCashSubmitView = null;
  }
}
