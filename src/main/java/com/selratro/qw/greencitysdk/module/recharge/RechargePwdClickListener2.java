/*
 * Empties RechargePwdActivity's passwordInputView on each click of the view; create builds
 * instances, since the constructor is private to this class.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.view.View;

final class RechargePwdClickListener2 implements View.OnClickListener {
  private final RechargePwdActivity activity;

  private RechargePwdClickListener2(RechargePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.passwordInputView.setText("");
  }

  public static View.OnClickListener create(RechargePwdActivity activity) {
    return new RechargePwdClickListener2(activity);
  }
}
