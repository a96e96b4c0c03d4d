/*
 * Click listener that finishes the PaymentQRCodeActivity it holds on any click; the private
 * constructor leaves create as the only way to build one.
 */
package com.selratro.qw.greencitysdk.module.paymentqrcode;

import android.view.View;

final class QRBackListener implements View.OnClickListener {
  private final PaymentQRCodeActivity activity;

  private QRBackListener(PaymentQRCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(PaymentQRCodeActivity activity) {
    return new QRBackListener(activity);
  }
}
