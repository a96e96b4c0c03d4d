/*
 * Click handler that forwards the tap to the ScanPayActivity's btnPayConfirm through performClick,
 * so that button's own listener runs as if it had been tapped.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.view.View;

final class ScanPayClickListenerOne implements View.OnClickListener {
  private final ScanPayActivity activity;

  private ScanPayClickListenerOne(ScanPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.btnPayConfirm.performClick();
  }

  public static View.OnClickListener create(ScanPayActivity activity) {
    return new ScanPayClickListenerOne(activity);
  }
}
