/*
 * Click listener that finishes the BillFilterActivity it holds on every click; with a private
 * constructor, other classes get one only through create.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.view.View;

final class BillFilterNavClickListener implements View.OnClickListener {
  private final BillFilterActivity activity;

  private BillFilterNavClickListener(BillFilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }

  public static View.OnClickListener create(BillFilterActivity activity) {
    return new BillFilterNavClickListener(activity);
  }
}
