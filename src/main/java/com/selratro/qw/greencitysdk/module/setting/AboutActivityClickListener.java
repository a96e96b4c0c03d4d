/*
 * Closes the held AboutActivity via finish on every click, ignoring the clicked view; the private
 * constructor leaves the static create factory as the only way to build one.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.view.View;

final class AboutActivityClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    private AboutActivityClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new AboutActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
