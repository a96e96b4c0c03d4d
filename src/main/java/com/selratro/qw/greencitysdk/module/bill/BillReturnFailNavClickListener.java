/*
 * Click listener that finishes the BillReturnFailActivity it holds on any click;
 * BillReturnFailActivity hands one from create to its toolbar's navigation icon.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.view.View;

final class BillReturnFailNavClickListener implements View.OnClickListener {
  private final BillReturnFailActivity activity;

  private BillReturnFailNavClickListener(BillReturnFailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(BillReturnFailActivity activity) {
    return new BillReturnFailNavClickListener(activity);
  }
}
