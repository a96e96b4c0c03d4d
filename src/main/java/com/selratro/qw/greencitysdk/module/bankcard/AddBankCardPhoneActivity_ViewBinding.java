/*
 * Connects AddBankCardPhoneActivity's nine view fields to the views of its layout. The constructor
 * resolves each required id in source and casts the view to the field's type. It throws if an id
 * is absent or the type differs. unbind sets the same fields to null and clears target, so calling
 * it a second time throws IllegalStateException.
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

public class AddBankCardPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the check at the start of unbind relies on that.
     */
    private AddBankCardPhoneActivity target;

    public AddBankCardPhoneActivity_ViewBinding(AddBankCardPhoneActivity target, View source) {
        this.target = target;

        // Every id resolved here must exist in source, including tv_phone and et_phone, or
        // construction fails.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tv_bankCardNo, "field 'tvBankCardNo'", TextView.class);
        target.tvIssuingBank = Utils.findRequiredViewAsType(source, R.id.tv_issuingBank, "field 'tvIssuingBank'", TextView.class);
        target.tvCardHolder = Utils.findRequiredViewAsType(source, R.id.tv_cardHolder, "field 'tvCardHolder'", TextView.class);
        target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_idCardNo, "field 'tvIdCardNo'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before the field is cleared so the views can still be released after
        // this binding stops referring to the activity.
        AddBankCardPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.tvBankCardNo = null;
        target.tvIssuingBank = null;
        target.tvCardHolder = null;
        target.tvIdCardNo = null;
        target.tvPhone = null;
        target.etPhone = null;
        target.nextStep = null;
    }
}
