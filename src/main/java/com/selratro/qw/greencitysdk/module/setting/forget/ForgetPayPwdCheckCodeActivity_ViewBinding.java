/*
 * Assigns and releases the six view fields of ForgetPayPwdCheckCodeActivity, looking each up by id
 * under the source view and casting it to Toolbar, TextView, Button or EditText.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class ForgetPayPwdCheckCodeActivity_ViewBinding implements Unbinder {
    private ForgetPayPwdCheckCodeActivity  target;

    /**
     * Each findRequiredViewAsType call throws if its id is missing from the layout or the view has
     * another type, naming the field in the message, so the layout must contain all six ids.
     */
    public ForgetPayPwdCheckCodeActivity_ViewBinding(ForgetPayPwdCheckCodeActivity target, View source) {
        this.target = target;
        target.mToolbar= Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle= Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.resent_check_code=Utils.findRequiredViewAsType(source,R.id.resent_check_code,"field 'resent_check_code'",Button.class);
        target.next_step=Utils.findRequiredViewAsType(source,R.id.next_step,"field 'next_step'",Button.class);
        target.ur_phone_no=Utils.findRequiredViewAsType(source,R.id.ur_phone_no,"field 'ur_phone_no'",TextView.class);
        target.valid_code_edit=Utils.findRequiredViewAsType(source,R.id.valid_code_edit,"field 'valid_code_edit'",EditText.class);

    }


    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws IllegalStateException;
        // after unbind the activity's view fields are null and must not be touched.
        ForgetPayPwdCheckCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mToolbar=null;
        target.toolbarTitle=null;
        target.resent_check_code=null;
        target.next_step=null;
        target.ur_phone_no=null;
        target.valid_code_edit=null;
    }
}
