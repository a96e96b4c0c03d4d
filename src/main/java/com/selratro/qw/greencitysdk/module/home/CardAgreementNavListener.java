/*
 * Adapts a static handler to View.OnClickListener: create wraps the activity, and each click calls
 * CardAgreementActivity.onNavigationClick with that activity and the clicked view. The private
 * constructor leaves create as the only way to build one.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.view.View;

/**
 * Forwards toolbar navigation clicks to CardAgreementActivity.onNavigationClick.
 */
final class CardAgreementNavListener implements View.OnClickListener {
    private final CardAgreementActivity activity;

    private CardAgreementNavListener(CardAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CardAgreementActivity.onNavigationClick(activity, view);
    }

    public static View.OnClickListener create(CardAgreementActivity activity) {
        return new CardAgreementNavListener(activity);
    }
}
