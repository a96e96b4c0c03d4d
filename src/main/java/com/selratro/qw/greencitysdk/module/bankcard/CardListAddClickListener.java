/*
 * Click handler on the card list screen that starts BindBankCardActivity with a plain intent: it
 * carries no extras and no result is expected. It is built only through create.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.view.View;

final class CardListAddClickListener implements View.OnClickListener {
  private final BankCardListActivity activity;

  private CardListAddClickListener(BankCardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(new android.content.Intent(activity, BindBankCardActivity.class));
  }

  public static View.OnClickListener create(BankCardListActivity activity) {
    return new CardListAddClickListener(activity);
  }
}
