/*
 * Close handler for AddBankCardConfirmActivity that behaves like its back handler: a click
 * finishes the activity. It is built only through the static create factory.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class ConfirmCloseClickListener implements View.OnClickListener {
  private final AddBankCardConfirmActivity activity;

  private ConfirmCloseClickListener(AddBankCardConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(AddBankCardConfirmActivity activity) {
    return new ConfirmCloseClickListener(activity);
  }
}
