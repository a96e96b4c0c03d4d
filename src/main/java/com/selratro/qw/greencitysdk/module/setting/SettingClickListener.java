/*
 * Closes the held SettingActivity via finish on every click, ignoring the clicked view; the
 * private constructor leaves the static create factory as the sole way to build one.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    private SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SettingActivity activity) {
        return new SettingClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
