/*
 * Click listener that calls refreshQRCode on the PaymentQRCodeActivity it holds, which redraws the
 * code and restarts the 60-second refresh timer.
 */
package com.selratro.qw.greencitysdk.module.paymentqrcode;

import android.view.View;

final class QRRefreshListener implements View.OnClickListener {
  private final PaymentQRCodeActivity activity;

  private QRRefreshListener(PaymentQRCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.refreshQRCode();
  }

  public static View.OnClickListener create(PaymentQRCodeActivity activity) {
    return new QRRefreshListener(activity);
  }
}
