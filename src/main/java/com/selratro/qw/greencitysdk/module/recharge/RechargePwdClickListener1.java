/*
 * Finishes the RechargePwdActivity it was created for whenever the view is clicked; instances come
 * from create because the constructor is private.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.view.View;

final class RechargePwdClickListener1 implements View.OnClickListener {
  private final RechargePwdActivity activity;

  private RechargePwdClickListener1(RechargePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(RechargePwdActivity activity) {
    return new RechargePwdClickListener1(activity);
  }
}
