/*
 * Lets the toolbar of ForgetPayPwdCheckCodeActivity take a plain listener while the handling stays
 * in the activity's static handleClick. create stores the activity, and every click passes it and
 * the clicked view along.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.view.View;

/**
 * Forwards toolbar navigation clicks to ForgetPayPwdCheckCodeActivity.handleClick.
 */
final class CheckCodeToolbarClickListener implements View.OnClickListener {
    private final ForgetPayPwdCheckCodeActivity activity;

    private CheckCodeToolbarClickListener(ForgetPayPwdCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ForgetPayPwdCheckCodeActivity.handleClick(activity, view);
    }

    public static View.OnClickListener create(ForgetPayPwdCheckCodeActivity activity) {
        return new CheckCodeToolbarClickListener(activity);
    }
}
