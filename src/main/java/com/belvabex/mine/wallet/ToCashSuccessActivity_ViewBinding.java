/*
 * Binds ToCashSuccessActivity's title bar and its two result text views with ButterKnife, and
 * sends clicks on the complete button to the no-argument onViewClicked. unbind clears the fields
 * and the listener and throws if it is called a second time.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class ToCashSuccessActivity_ViewBinding implements Unbinder {
  private ToCashSuccessActivity target;

  /**
   * The complete button has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View tvToCashSuccessCompleteView;

  @UiThread
  public ToCashSuccessActivity_ViewBinding(ToCashSuccessActivity target) {
    // Searches from the window's decor view, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToCashSuccessActivity_ViewBinding(final ToCashSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tbToCashSuccess = Utils.findRequiredViewAsType(source, R.id.tb_to_cash_success, "field 'tbToCashSuccess'", TitleBar.class);
    target.tvToCashSuccessAccount = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_success_account, "field 'tvToCashSuccessAccount'", TextView.class);
    target.tvToCashSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_success_money, "field 'tvToCashSuccessMoney'", TextView.class);
    // Only the click method needs this view, so it is looked up but never assigned to a field on
    // the target.
    view = Utils.findRequiredView(source, R.id.tv_to_cash_success_complete, "method 'onViewClicked'");
    tvToCashSuccessCompleteView = view;
    // The debouncing listener drops rapid repeat taps, so close is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToCashSuccessActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here rather than touch cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToCashSuccess = null;
    target.tvToCashSuccessAccount = null;
    target.tvToCashSuccessMoney = null;

    // Detaching the listener drops the button's reference to the activity.
    tvToCashSuccessCompleteView.setOnClickListener(null);
    tvToCashSuccessCompleteView = null;
  }
}
