/*
 * Binds the toolbar, its title TextView and the PasswordInputView with id passwordInputView1 into
 * ForgetPayPwdNewPwdActivity, and unbind clears all three.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

public class ForgetPayPwdNewPwdActivity_ViewBinding implements Unbinder {
    private ForgetPayPwdNewPwdActivity target;

    /**
     * A missing id or mismatched view type makes findRequiredViewAsType throw, with the quoted
     * field name in the message.
     */
    public ForgetPayPwdNewPwdActivity_ViewBinding(ForgetPayPwdNewPwdActivity target, View source) {
        this.target = target;
        target.mToolbar= Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle= Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.passwordInputView= Utils.findRequiredViewAsType(source, R.id.passwordInputView1, "field 'passwordInputView'", PasswordInputView.class);

    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw IllegalStateException instead of
        // clearing the fields twice.
        ForgetPayPwdNewPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mToolbar=null;
        target.toolbarTitle=null;
        target.passwordInputView=null;

    }
}
