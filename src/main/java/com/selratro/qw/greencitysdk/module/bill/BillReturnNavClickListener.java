/*
 * Click listener that finishes the BillReturnActivity it holds on every click; with a private
 * constructor, other classes get one only through create.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.view.View;

final class BillReturnNavClickListener implements View.OnClickListener {
  private final BillReturnActivity activity;

  private BillReturnNavClickListener(BillReturnActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }

  public static View.OnClickListener create(BillReturnActivity activity) {
    return new BillReturnNavClickListener(activity);
  }
}
