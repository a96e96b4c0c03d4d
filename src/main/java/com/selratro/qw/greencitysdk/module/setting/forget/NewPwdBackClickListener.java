/*
 * Forwards every click to ForgetPayPwdNewPwdActivity.handleClick, passing the activity captured at
 * creation and the clicked view.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.view.View;

final class NewPwdBackClickListener implements View.OnClickListener {
  private final ForgetPayPwdNewPwdActivity activity;

  private NewPwdBackClickListener(ForgetPayPwdNewPwdActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an instance.
   */
  public static View.OnClickListener create(ForgetPayPwdNewPwdActivity activity) {
    return new NewPwdBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ForgetPayPwdNewPwdActivity.handleClick(activity, view);
  }
}
