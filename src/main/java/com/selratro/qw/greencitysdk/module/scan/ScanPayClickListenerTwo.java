/*
 * Click handler that empties the ScanPayActivity's et_pay_money field by setting its text to an
 * empty string; `create` is the only way to get one.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.view.View;

final class ScanPayClickListenerTwo implements View.OnClickListener {
  private final ScanPayActivity activity;

  private ScanPayClickListenerTwo(ScanPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.et_pay_money.setText("");
  }

  public static View.OnClickListener create(ScanPayActivity activity) {
    return new ScanPayClickListenerTwo(activity);
  }
}
