/*
 * Wraps a NewDeviceLoginActivity so the resend label can take a plain View.OnClickListener: create
 * builds the wrapper, and each click calls the static onResendClick with the stored activity and
 * the clicked view.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.view.View;

/**
 * Forwards clicks on the resend label to NewDeviceLoginActivity.onResendClick.
 */
final class NewDeviceLoginSecondListener implements View.OnClickListener {
    private final NewDeviceLoginActivity activity;

    private NewDeviceLoginSecondListener(NewDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewDeviceLoginActivity.onResendClick(activity, view);
    }

    public static View.OnClickListener create(NewDeviceLoginActivity activity) {
        return new NewDeviceLoginSecondListener(activity);
    }
}
