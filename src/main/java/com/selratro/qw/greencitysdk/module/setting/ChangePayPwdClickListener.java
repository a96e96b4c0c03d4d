/*
 * Closes the held ChangePayPwdActivity via finish on every click, ignoring the clicked view;
 * instances come only from the static create factory because the constructor is private.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.view.View;

final class ChangePayPwdClickListener implements View.OnClickListener {
    private final ChangePayPwdActivity activity;

    private ChangePayPwdClickListener(ChangePayPwdActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChangePayPwdActivity activity) {
        return new ChangePayPwdClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
