/*
 * Back handler for AddBankCardConfirmActivity: a click finishes that activity. Instances come only
 * from create, typed as View.OnClickListener.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class ConfirmBackClickListener implements View.OnClickListener {
  private final AddBankCardConfirmActivity activity;

  private ConfirmBackClickListener(AddBankCardConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(AddBankCardConfirmActivity activity) {
    return new ConfirmBackClickListener(activity);
  }
}
