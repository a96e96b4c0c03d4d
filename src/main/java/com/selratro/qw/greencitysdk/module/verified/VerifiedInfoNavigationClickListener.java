/*
 * Handles the toolbar's navigation (back arrow) click in VerifiedInfoActivity by finishing that
 * activity. It is attached in initEvents and built only through create.
 */
package com.selratro.qw.greencitysdk.module.verified;

import android.view.View;

final class VerifiedInfoNavigationClickListener implements View.OnClickListener
{
	private final VerifiedInfoActivity activity;

	private VerifiedInfoNavigationClickListener(VerifiedInfoActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(VerifiedInfoActivity activity) {
		return new VerifiedInfoNavigationClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
