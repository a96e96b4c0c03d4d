/*
 * Calls finish on the held SetPayPwdActivity for every click, whatever view was clicked; the
 * private constructor makes the static create factory the only way to get one.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.view.View;

final class SetPayPwdClickListener implements View.OnClickListener {
    private final SetPayPwdActivity activity;

    private SetPayPwdClickListener(SetPayPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SetPayPwdActivity activity) {
        return new SetPayPwdClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
