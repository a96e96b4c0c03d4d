/*
 * Butter Knife view binding for MicroPaymentActivity. The constructor finds the toolbar, title,
 * toggle, amount row, separator line, message and amount label in the given view and assigns them
 * to the activity's package-private fields. unbind sets each field to null and clears the target,
 * after which a second call throws.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.ToggleButton;

public class MicroPaymentActivity_ViewBinding implements Unbinder {
    private MicroPaymentActivity target;

    public MicroPaymentActivity_ViewBinding(MicroPaymentActivity target,View source){
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'mToolbar'",Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source,R.id.toolbar_title,"field 'toolbarTitle'",TextView.class);
        target.switch1 = Utils.findRequiredViewAsType(source,R.id.switch1,"field 'switch1'",ToggleButton.class);
        target.edu_setting = Utils.findRequiredViewAsType(source,R.id.edu_setting,"field 'edu_setting'",RelativeLayout.class);
        // The separator is kept as a plain View, so it uses the untyped lookup rather than a typed
        // one.
        target.line = Utils.findRequiredView(source, R.id.split_line,"field 'line'");
        target.message = Utils.findRequiredViewAsType(source,R.id.message,"field 'message'",TextView.class);
        // The layout id amount fills lbl_amount, while the activity's String field amount is a
        // separate value.
        target.lbl_amount = Utils.findRequiredViewAsType(source,R.id.amount,"field 'lbl_amount'",TextView.class);
    }

    @Override
    public void unbind() {
        MicroPaymentActivity target = this.target;
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.toolbarTitle = null;
        target.switch1 = null;
        target.edu_setting = null;
        target.line = null;
        target.message = null;
        target.lbl_amount = null;
    }
}
