/*
 * Click handler for the pay-confirm button that reopens the activity's password dialog through
 * inputPwdController.showDialog, which also empties earlier digits first.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.view.View;

final class ScanPayWaitShowPwdClickListener implements View.OnClickListener {
  private final ScanPayWaitActivity activity;

  private ScanPayWaitShowPwdClickListener(ScanPayWaitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.inputPwdController.showDialog();
  }

  public static View.OnClickListener create(ScanPayWaitActivity activity) {
    return new ScanPayWaitShowPwdClickListener(activity);
  }
}
