/*
 * Routes a click to MicroPaymentActivity.onBackClick with the stored activity and the clicked
 * view. The private constructor leaves the static create factory as the only way to build one.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.view.View;

final class MicroPaymentSecondaryClickListener implements View.OnClickListener
{
	private final MicroPaymentActivity activity;

	private MicroPaymentSecondaryClickListener(MicroPaymentActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(MicroPaymentActivity activity) {
		return new MicroPaymentSecondaryClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		MicroPaymentActivity.onBackClick(activity, view);
	}

}
