/*
 * Next-button handler for AddBankCardConfirmActivity: a click only calls the activity's
 * initLoadingDialog, so the request logic stays inside the activity. It is built only through
 * create.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class ConfirmNextClickListener implements View.OnClickListener {
  private final AddBankCardConfirmActivity activity;

  private ConfirmNextClickListener(AddBankCardConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.initLoadingDialog();
  }

  public static View.OnClickListener create(AddBankCardConfirmActivity activity) {
    return new ConfirmNextClickListener(activity);
  }
}
