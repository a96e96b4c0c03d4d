/*
 * Binds the password screen's two grids, confirm button and hint text to its fields and forwards
 * confirm-button clicks to its no-argument onClick; unbind releases them.
 */
package com.braberel.activity.wealth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;

public class SetPaymentPasswordActivity_ViewBinding implements Unbinder {
  private SetPaymentPasswordActivity target;

  /**
   * Holds the confirm button so unbind can still detach its listener after the target's fields
   * have been set to null.
   */
  private View view2131296607;

  public SetPaymentPasswordActivity_ViewBinding(SetPaymentPasswordActivity target) {
    // Without an explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetPaymentPasswordActivity_ViewBinding(final SetPaymentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", GridPasswordView.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", GridPasswordView.class);
    // Throws if the id is missing; the message names both the field and the click method that need
    // this view.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", FusionTextView.class);
    view2131296607 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so one tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvSetInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_set_info_hint, "field 'tvSetInfoHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPaymentPasswordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etRepeatPassword = null;
    target.btnSure = null;
    target.tvSetInfoHint = null;

    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
