/*
 * Click listener that forwards each click, together with the activity it was created for, to
 * CardPackageActivity.onNavigationClick. Instances come only from create.
 */
package com.selratro.qw.greencitysdk.module.cardpack;

import android.view.View;

final class CardPackageBackListener implements View.OnClickListener {
  private final CardPackageActivity activity;

  private CardPackageBackListener(CardPackageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    CardPackageActivity.onNavigationClick(activity, view);
  }

  public static View.OnClickListener create(CardPackageActivity activity) {
    return new CardPackageBackListener(activity);
  }
}
