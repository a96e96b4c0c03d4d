/*
 * Next handler for AddBankCardPhoneActivity: each click calls the activity's initLoadingDialog
 * directly and does nothing else. Instances come only from create.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class PhoneNextClickListener implements View.OnClickListener {
  private final AddBankCardPhoneActivity activity;

  private PhoneNextClickListener(AddBankCardPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.initLoadingDialog();
  }

  public static View.OnClickListener create(AddBankCardPhoneActivity activity) {
    return new PhoneNextClickListener(activity);
  }
}
