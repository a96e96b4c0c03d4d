/*
 * Click listener that finishes the BillDetailActivity it holds on every click; with a private
 * constructor, other classes get one only through create.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.view.View;

final class BillDetailNavClickListener implements View.OnClickListener {
  private final BillDetailActivity activity;

  private BillDetailNavClickListener(BillDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }

  public static View.OnClickListener create(BillDetailActivity activity) {
    return new BillDetailNavClickListener(activity);
  }
}
