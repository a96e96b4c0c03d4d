/*
 * Turns a click into a programmatic click on RechargePhoneActivity's next_btn, so whatever
 * listener that button has runs; built through create, since the constructor is private.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.view.View;

final class RechargePhoneClickListener1 implements View.OnClickListener {
  private final RechargePhoneActivity activity;

  private RechargePhoneClickListener1(RechargePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.next_btn.performClick();
  }

  public static View.OnClickListener create(RechargePhoneActivity activity) {
    return new RechargePhoneClickListener1(activity);
  }
}
