/*
 * Butter Knife view binding for MianMiPayPwdActivity. The constructor looks up the toolbar, its
 * title and the password field in the given view and writes them into the activity's fields.
 * unbind clears those fields and drops the activity reference.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

public class MianMiPayPwdActivity_ViewBinding implements Unbinder {
    private MianMiPayPwdActivity target;

    public MianMiPayPwdActivity_ViewBinding(MianMiPayPwdActivity target,View source){
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'mToolbar'",Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source,R.id.toolbar_title,"field 'toolbarTitle'",TextView.class);
        target.passwordInputView = Utils.findRequiredViewAsType(source,R.id.passwordInputView1,"field 'passwordInputView'",PasswordInputView.class);
    }

    @Override
    public void unbind() {
        MianMiPayPwdActivity target = this.target;
        // A second unbind call fails here because the first call already cleared the target
        // reference.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.toolbarTitle = null;
        target.passwordInputView = null;
    }
}
