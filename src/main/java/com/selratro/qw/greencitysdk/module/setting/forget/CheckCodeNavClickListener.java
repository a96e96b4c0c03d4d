/*
 * Forwards every click to ForgetPayPwdCheckCodeActivity.onNextStepClick, passing the activity
 * captured at creation and the clicked view.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.view.View;

final class CheckCodeNavClickListener implements View.OnClickListener {
  private final ForgetPayPwdCheckCodeActivity activity;

  private CheckCodeNavClickListener(ForgetPayPwdCheckCodeActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an instance.
   */
  public static View.OnClickListener create(ForgetPayPwdCheckCodeActivity activity) {
    return new CheckCodeNavClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ForgetPayPwdCheckCodeActivity.onNextStepClick(activity, view);
  }
}
