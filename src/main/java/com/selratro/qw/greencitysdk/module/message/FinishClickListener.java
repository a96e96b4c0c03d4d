/*
 * Finishes the given SmartMessageActivity when the clicked view fires; create() is the only way to
 * build one, because the constructor is private.
 */
package com.selratro.qw.greencitysdk.module.message;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
  private final SmartMessageActivity activity;

  private FinishClickListener(SmartMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }

  public static View.OnClickListener create(SmartMessageActivity activity) {
    return new FinishClickListener(activity);
  }
}
