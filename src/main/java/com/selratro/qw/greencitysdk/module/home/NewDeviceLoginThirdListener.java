/*
 * Bridges the next button's clicks to NewDeviceLoginActivity.onNextClick: the instance built by
 * create holds the activity, and onClick passes it on together with the view that was clicked.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.view.View;

/**
 * Forwards clicks on the next button to NewDeviceLoginActivity.onNextClick.
 */
final class NewDeviceLoginThirdListener implements View.OnClickListener {
    private final NewDeviceLoginActivity activity;

    private NewDeviceLoginThirdListener(NewDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewDeviceLoginActivity.onNextClick(activity, view);
    }

    public static View.OnClickListener create(NewDeviceLoginActivity activity) {
        return new NewDeviceLoginThirdListener(activity);
    }
}
