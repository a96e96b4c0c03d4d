/*
 * Click handler that finishes the ScanPayActivity it was created for; `create` is the only way to
 * get one, since the constructor is private.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.view.View;

final class ScanPayClickListenerThree implements View.OnClickListener {
  private final ScanPayActivity activity;

  private ScanPayClickListenerThree(ScanPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(ScanPayActivity activity) {
    return new ScanPayClickListenerThree(activity);
  }
}
