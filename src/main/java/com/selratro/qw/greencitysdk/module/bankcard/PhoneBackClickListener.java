/*
 * Back handler for AddBankCardPhoneActivity: a click finishes that activity and returns to the
 * screen beneath it. It is created only through the static create factory.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class PhoneBackClickListener implements View.OnClickListener {
  private final AddBankCardPhoneActivity activity;

  private PhoneBackClickListener(AddBankCardPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(AddBankCardPhoneActivity activity) {
    return new PhoneBackClickListener(activity);
  }
}
