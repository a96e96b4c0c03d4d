/*
 * Click handler that finishes the card list screen and serves as its back action. The private
 * constructor leaves create as the only way to build one.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class CardListBackClickListener implements View.OnClickListener {
  private final BankCardListActivity activity;

  private CardListBackClickListener(BankCardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  public static View.OnClickListener create(BankCardListActivity activity) {
    return new CardListBackClickListener(activity);
  }
}
