/*
 * Connects AddBankCardConfirmActivity's six view fields to the views of its layout. The
 * constructor looks up each required view by id in source and casts it to the field's type. unbind
 * nulls those fields and clears target, so the binding works only once and a second call throws
 * IllegalStateException.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class AddBankCardConfirmActivity_ViewBinding implements Unbinder {
    private AddBankCardConfirmActivity target;

    public AddBankCardConfirmActivity_ViewBinding(AddBankCardConfirmActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or the view has another
        // type, so source must contain all six ids.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.urPhoneNo = Utils.findRequiredViewAsType(source, R.id.ur_phone_no, "field 'urPhoneNo'", TextView.class);
        target.checkCode = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCode'", EditText.class);
        target.resentCheckCode = Utils.findRequiredViewAsType(source, R.id.resent_check_code, "field 'resentCheckCode'", Button.class);
        target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
    }

    @Override
    public void unbind() {
        AddBankCardConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields is what makes a repeated unbind fail the null
        // check above.
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.urPhoneNo = null;
        target.checkCode = null;
        target.resentCheckCode = null;
        target.nextStep = null;
    }
}
