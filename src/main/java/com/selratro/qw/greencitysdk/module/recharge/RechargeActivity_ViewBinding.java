/*
 * Connects RechargeActivity's view fields to the inflated layout and clears them again. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it
 * straight into the activity's package-private fields; ivEmpty and nextStep also get ButterKnife
 * debouncing click listeners that forward to onViewClicked. unbind may run only once: it drops the
 * target, nulls every field and detaches the two listeners.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as already cleared.
     */
    private RechargeActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View ivEmptyView;
    private View nextStepView;

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        // The description string names the field in ButterKnife's error when the id is missing or
        // has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvRechargeBank = Utils.findRequiredViewAsType(source, R.id.tv_recharge_bank, "field 'tvRechargeBank'", TextView.class);
        target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'onViewClicked'");
        target.ivEmpty = Utils.castView(view, R.id.iv_empty, "field 'ivEmpty'", ImageButton.class);
        ivEmptyView = view;
        // The debouncing listener drops rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
        target.tv_total_info = Utils.findRequiredViewAsType(source, R.id.tv_total_info, "field 'tv_total_info'", TextView.class);
        target.tvRechargeRealmoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_realmoney, "field 'tvRechargeRealmoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", Button.class);
        nextStepView = view;
        // setOnClickListener replaces any earlier listener on this view, so whichever of this
        // listener and the one set in initData is attached later is the one that runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlPayBank = Utils.findRequiredViewAsType(source, R.id.rl_pay_bank, "field 'rlPayBank'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second call to unbind fails the check above.
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.tvRechargeBank = null;
        target.ivBankIcon = null;
        target.ivEmpty = null;
        target.etRechargeMoney = null;
        target.tv_total_info = null;
        target.tvRechargeRealmoney = null;
        target.nextStep = null;
        target.rlPayBank = null;

        // Detaching the listeners drops their references to the activity held through target.
        ivEmptyView.setOnClickListener(null);
        ivEmptyView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
