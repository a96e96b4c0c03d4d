/*
 * Click listener that calls initLoadingDialog on the PaySuccessActivity it holds, whatever view
 * was clicked; instances are built through the static create factory.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.view.View;

final class PaySuccessActionListener implements View.OnClickListener {
  private final PaySuccessActivity activity;

  private PaySuccessActionListener(PaySuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {    activity.initLoadingDialog();
    
  }

  public static View.OnClickListener create(PaySuccessActivity activity) {
    return new PaySuccessActionListener(activity);
  }
}
