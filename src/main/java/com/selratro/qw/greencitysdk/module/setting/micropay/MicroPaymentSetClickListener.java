/*
 * Routes a click to MicroPaymentSetActivity.onBackClick, handing over the activity held since
 * construction and the clicked view. create is the only public way to get an instance.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.view.View;

final class MicroPaymentSetClickListener implements View.OnClickListener
{
    private final MicroPaymentSetActivity activity;

    private MicroPaymentSetClickListener(MicroPaymentSetActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MicroPaymentSetActivity activity) {
        return new MicroPaymentSetClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        MicroPaymentSetActivity.onBackClick(activity, view);
    }

}
