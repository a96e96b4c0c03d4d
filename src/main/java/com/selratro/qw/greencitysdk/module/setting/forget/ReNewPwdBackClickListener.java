/*
 * Used as the toolbar navigation listener; each click calls
 * ForgetPaypwdReNewPwdActivity.onBackClick, which finishes that activity.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.view.View;

final class ReNewPwdBackClickListener implements View.OnClickListener {
  private final ForgetPaypwdReNewPwdActivity activity;

  private ReNewPwdBackClickListener(ForgetPaypwdReNewPwdActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an instance.
   */
  public static View.OnClickListener create(ForgetPaypwdReNewPwdActivity activity) {
    return new ReNewPwdBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ForgetPaypwdReNewPwdActivity.onBackClick(activity, view);
  }
}
