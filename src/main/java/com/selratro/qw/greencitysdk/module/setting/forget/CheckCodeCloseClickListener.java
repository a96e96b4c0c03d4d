/*
 * Forwards every click to ForgetPayPwdCheckCodeActivity.handleClick, passing the activity it was
 * created with and the view that was clicked.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.view.View;

final class CheckCodeCloseClickListener implements View.OnClickListener {
  private final ForgetPayPwdCheckCodeActivity activity;

  private CheckCodeCloseClickListener(ForgetPayPwdCheckCodeActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an instance.
   */
  public static View.OnClickListener create(ForgetPayPwdCheckCodeActivity activity) {
    return new CheckCodeCloseClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ForgetPayPwdCheckCodeActivity.handleClick(activity, view);
  }
}
