/*
 * Adapts AdapterView item clicks for MicroPaymentSetActivity. It forwards the parent, item view,
 * position and id unchanged to the static onAmountItemClick, together with the activity captured
 * when create built it.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.view.View;
import android.widget.AdapterView;

final class MicroPaymentSetItemClickListener implements AdapterView.OnItemClickListener
{
	private final MicroPaymentSetActivity activity;

	private MicroPaymentSetItemClickListener(MicroPaymentSetActivity activity) {
		this.activity = activity;
	}

	public static AdapterView.OnItemClickListener create(MicroPaymentSetActivity activity) {
		return new MicroPaymentSetItemClickListener(activity);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		MicroPaymentSetActivity.onAmountItemClick(activity, parent, view, position, id);
	}

}
