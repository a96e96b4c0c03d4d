/*
 * Click listener that finishes the PayWaitActivity it holds on any click; the private constructor
 * leaves create as the only way to build one.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.view.View;

final class PayWaitBackListener implements View.OnClickListener {
  private final PayWaitActivity activity;

  private PayWaitBackListener(PayWaitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {    activity.finish();
    
  }

  public static View.OnClickListener create(PayWaitActivity activity) {
    return new PayWaitBackListener(activity);
  }
}
