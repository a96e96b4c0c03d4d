/*
 * Binds an InputCashAccountActivity to its view tree by looking up the three required views into
 * its fields. It also routes clicks on the apply button to onViewClicked through a debouncing
 * listener. unbind reverses this by clearing the fields and the click listener, and it may run
 * only once per binding.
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
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class InputCashAccountActivity_ViewBinding implements Unbinder {
  private InputCashAccountActivity target;

  /**
   * Apply button kept so unbind can detach its click listener.
   */
  private View view7f0b0987;

  @UiThread
  public InputCashAccountActivity_ViewBinding(InputCashAccountActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCashAccountActivity_ViewBinding(final InputCashAccountActivity target, View source) {
    this.target = target;

    View view;
    target.cemInputAccount = Utils.findRequiredViewAsType(source, R.id.cem_input_account, "field 'cemInputAccount'", ChooseEditMenu.class);
    target.tvToCashTip = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_tip, "field 'tvToCashTip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_input_account_apply, "method 'onViewClicked'");
    view7f0b0987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCashAccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cemInputAccount = null;
    target.tvToCashTip = null;
    target.tvTitle = null;

    view7f0b0987.setOnClickListener(null);
    view7f0b0987 = null;
  }
}
