/*
 * Handles taps on VerifiedInfoActivity's resend button. It reads the current phone text straight
 * from the activity's package-private etPhone field and passes it to requestValidCode, which
 * rejects an empty phone, sends the code and starts the countdown on success.
 */
package com.selratro.qw.greencitysdk.module.verified;

import android.view.View;

final class VerifiedInfoSendCodeClickListener implements View.OnClickListener
{
	private final VerifiedInfoActivity activity;

	private VerifiedInfoSendCodeClickListener(VerifiedInfoActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(VerifiedInfoActivity activity) {
		return new VerifiedInfoSendCodeClickListener(activity);
	}

	@Override
	public void onClick(View view) {
	    //sendValidCode request
        //then onResponse startCountDownTimer

        activity.requestValidCode(activity.etPhone.getText().toString());
	}

}
