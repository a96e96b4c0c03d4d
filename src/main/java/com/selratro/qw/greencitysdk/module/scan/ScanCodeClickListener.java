/*
 * Click handler that closes the scan-code screen by finishing the ScanCodeActivity it was built
 * for; `create` is the only way to get one, since the constructor is private.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.view.View;

final class ScanCodeClickListener implements View.OnClickListener {
  private final ScanCodeActivity activity;

  private ScanCodeClickListener(ScanCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(ScanCodeActivity activity) {
    return new ScanCodeClickListener(activity);
  }
}
