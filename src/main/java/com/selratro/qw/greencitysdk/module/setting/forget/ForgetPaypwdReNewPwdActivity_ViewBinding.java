/*
 * Binds the toolbar, its title and the password input of ForgetPaypwdReNewPwdActivity from the
 * source view by resource id. unbind clears those fields and may be called only once.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

public class ForgetPaypwdReNewPwdActivity_ViewBinding implements Unbinder {

  private ForgetPaypwdReNewPwdActivity target;

  public ForgetPaypwdReNewPwdActivity_ViewBinding(ForgetPaypwdReNewPwdActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The password field is bound from the id passwordInputView1. The lookup fails if that view is
    // missing or is not a PasswordInputView.
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView1, "field 'passwordInputView'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    ForgetPaypwdReNewPwdActivity target = this.target;
    // A second unbind call throws. The target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.passwordInputView = null;
  }
}
