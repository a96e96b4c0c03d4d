/*
 * Forwards toolbar navigation clicks on MianMiPayPwdActivity to its static onBackClick, which
 * finishes that activity.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.view.View;

final class ToolbarBackClickListener implements View.OnClickListener{
    private final MianMiPayPwdActivity activity;

    private ToolbarBackClickListener(MianMiPayPwdActivity activity){
        this.activity = activity;
    }

    /**
     * Factory called in MianMiPayPwdActivity.initEvents for the toolbar.
     */
    public static View.OnClickListener create(MianMiPayPwdActivity activity){
        return new ToolbarBackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        MianMiPayPwdActivity.onBackClick(activity, v);
    }
}
