/*
 * Used as the toolbar navigation listener; each click calls
 * ForgetPayPwdVerifiedActivity.onBackClick, which finishes that activity.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.view.View;

final class VerifiedBackClickListener implements View.OnClickListener {
  private final ForgetPayPwdVerifiedActivity activity;

  private VerifiedBackClickListener(ForgetPayPwdVerifiedActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an instance.
   */
  public static View.OnClickListener create(ForgetPayPwdVerifiedActivity activity) {
    return new VerifiedBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    ForgetPayPwdVerifiedActivity.onBackClick(activity, view);
  }
}
