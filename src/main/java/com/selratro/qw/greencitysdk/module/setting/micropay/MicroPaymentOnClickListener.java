/*
 * Forwards clicks from a view to MicroPaymentActivity.onAmountSettingClick, passing the activity
 * it was created for and the clicked view. Instances are made only through the static create
 * factory.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.view.View;

final class MicroPaymentOnClickListener implements View.OnClickListener
{
    private final MicroPaymentActivity activity;

    private MicroPaymentOnClickListener( MicroPaymentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MicroPaymentActivity activity) {
        return new com.selratro.qw.greencitysdk.module.setting.micropay.MicroPaymentOnClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        MicroPaymentActivity.onAmountSettingClick(activity, view);
    }

}
