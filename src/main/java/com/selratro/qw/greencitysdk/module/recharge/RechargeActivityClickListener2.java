/*
 * Passes each click to RechargeActivity.onViewClicked along with the clicked view, leaving the
 * choice of action to the activity; the private constructor makes create the only way to build
 * one.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.view.View;

final class RechargeActivityClickListener2 implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeActivityClickListener2(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onViewClicked(view);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeActivityClickListener2(activity);
  }
}
