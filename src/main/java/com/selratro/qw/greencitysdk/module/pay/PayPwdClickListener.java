/*
 * Click listener that finishes the PayPwdActivity it holds on any click; the private constructor
 * means instances come only from create.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.view.View;

final class PayPwdClickListener implements View.OnClickListener {
  private final PayPwdActivity activity;

  private PayPwdClickListener(PayPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {    activity.finish();
    
  }

  public static View.OnClickListener create(PayPwdActivity activity) {
    return new PayPwdClickListener(activity);
  }
}
