/*
 * Toolbar back handler for BankRemoveActivity: a click finishes the activity without setting a
 * result, unlike a successful removal. It is built only through create.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class RemoveBackClickListener implements View.OnClickListener {
  private final BankRemoveActivity activity;

  private RemoveBackClickListener(BankRemoveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(BankRemoveActivity activity) {
    return new RemoveBackClickListener(activity);
  }
}
