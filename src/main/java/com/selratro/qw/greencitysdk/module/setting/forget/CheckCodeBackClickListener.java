/*
 * Forwards every click to ForgetPayPwdCheckCodeActivity.onResendClick, together with the clicked
 * view and the activity captured at creation.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.view.View;

final class CheckCodeBackClickListener implements View.OnClickListener {
  private final ForgetPayPwdCheckCodeActivity activity;

  private CheckCodeBackClickListener(ForgetPayPwdCheckCodeActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an instance.
   */
  public static View.OnClickListener create(ForgetPayPwdCheckCodeActivity activity) {
    return new CheckCodeBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ForgetPayPwdCheckCodeActivity.onResendClick(activity, view);
  }
}
