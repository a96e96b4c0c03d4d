/*
 * Calls finish on the held SetPayRePwdActivity for every click, ignoring the view passed in;
 * instances are built only through the static create factory, as the constructor is private.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.view.View;

final class SetPayRePwdClickListener implements View.OnClickListener {
    private final SetPayRePwdActivity activity;

    private SetPayRePwdClickListener(SetPayRePwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SetPayRePwdActivity activity) {
        return new SetPayRePwdClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
