/*
 * Click listener that finishes the BillListActivity it holds on every click; with a private
 * constructor, other classes get one only through create.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.view.View;

final class BillListNavClickListener implements View.OnClickListener {
  private final BillListActivity activity;

  private BillListNavClickListener(BillListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }

  public static View.OnClickListener create(BillListActivity activity) {
    return new BillListNavClickListener(activity);
  }
}
