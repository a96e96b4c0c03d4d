/*
 * Clears the text of RechargePhoneActivity's valid_code_edit on each click; create is the only way
 * to build one, as the constructor is private to this class.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.view.View;

final class RechargePhoneClickListener2 implements View.OnClickListener {
  private final RechargePhoneActivity activity;

  private RechargePhoneClickListener2(RechargePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.valid_code_edit.setText("");
  }

  public static View.OnClickListener create(RechargePhoneActivity activity) {
    return new RechargePhoneClickListener2(activity);
  }
}
