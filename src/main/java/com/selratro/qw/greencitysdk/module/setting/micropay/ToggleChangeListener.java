/*
 * Forwards each switch change from the ToggleButton to MicroPaymentActivity.onSwitchToggled, along
 * with the activity it was created for.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import com.selratro.qw.greencitysdk.module.view.ToggleButton;

final class ToggleChangeListener implements ToggleButton.ToggleChangeListener {
    private final MicroPaymentActivity activity;

    private ToggleChangeListener(MicroPaymentActivity activity){
        this.activity = activity;
    }

    /**
     * Factory used by MicroPaymentActivity.initData, since the constructor is private.
     */
    public static ToggleButton.ToggleChangeListener create(MicroPaymentActivity activity){
        return new ToggleChangeListener(activity);
    }

    @Override
    public void onToggleChanged(boolean isEnabled) {
        MicroPaymentActivity.onSwitchToggled(activity, isEnabled);
    }
}
