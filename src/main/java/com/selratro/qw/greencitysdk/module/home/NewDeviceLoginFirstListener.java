/*
 * Holds one NewDeviceLoginActivity, which can only be supplied through create. Each click passes
 * that activity and the clicked view to the static NewDeviceLoginActivity.onNavigationClick, and
 * the class keeps no other state.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.view.View;

/**
 * Forwards toolbar navigation clicks to NewDeviceLoginActivity.onNavigationClick (leaves the SDK).
 */
final class NewDeviceLoginFirstListener implements View.OnClickListener {
    private final NewDeviceLoginActivity activity;

    private NewDeviceLoginFirstListener(NewDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewDeviceLoginActivity.onNavigationClick(activity, view);
    }

    public static View.OnClickListener create(NewDeviceLoginActivity activity) {
        return new NewDeviceLoginFirstListener(activity);
    }
}
