/*
 * Forwards next-step clicks on VerifiledPhoneActivity to initLoadingDialog, which checks the
 * entered code locally and starts the server check. The activity installs it in initData through
 * create.
 */
package com.selratro.qw.greencitysdk.module.verified;

import android.view.View;

final class VerifiledPhoneNextClickListener implements View.OnClickListener
{
	private final VerifiledPhoneActivity activity;

	private VerifiledPhoneNextClickListener(VerifiledPhoneActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(VerifiledPhoneActivity activity) {
		return new VerifiledPhoneNextClickListener(activity);
	}

	@Override
	public void onClick(View view) {
        activity.initLoadingDialog();
	}

}
