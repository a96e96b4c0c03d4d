/*
 * Back-arrow handler for the card-binding screen's toolbar: a click finishes that activity. It is
 * built only through create, which hides the private constructor behind the View.OnClickListener
 * type.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class BindBackClickListener implements View.OnClickListener {
  private final BindBankCardActivity activity;

  private BindBackClickListener(BindBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(BindBankCardActivity activity) {
    return new BindBackClickListener(activity);
  }
}
