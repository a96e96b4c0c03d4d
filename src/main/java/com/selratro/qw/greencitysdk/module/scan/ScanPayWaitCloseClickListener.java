/*
 * Toolbar navigation handler that finishes the ScanPayWaitActivity it was created for, without
 * setting a result; `create` is the only way to get one.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.view.View;

final class ScanPayWaitCloseClickListener implements View.OnClickListener {
  private final ScanPayWaitActivity activity;

  private ScanPayWaitCloseClickListener(ScanPayWaitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(ScanPayWaitActivity activity) {
    return new ScanPayWaitCloseClickListener(activity);
  }
}
