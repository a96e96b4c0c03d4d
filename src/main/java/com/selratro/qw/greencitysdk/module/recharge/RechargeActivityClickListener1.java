/*
 * Forwards every click on a view to RechargeActivity.onViewClicked with that view, so the activity
 * chooses the action; instances come only from create, as the constructor is private.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.view.View;

final class RechargeActivityClickListener1 implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeActivityClickListener1(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onViewClicked(view);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeActivityClickListener1(activity);
  }
}
