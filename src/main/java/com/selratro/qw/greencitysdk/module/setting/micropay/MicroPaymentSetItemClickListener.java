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
	public void onItemClick(AdapterView p1, View p2, int p3, long p4) {
		MicroPaymentSetActivity.onAmountItemClick(activity, p1, p2, p3, p4);
	}

}
