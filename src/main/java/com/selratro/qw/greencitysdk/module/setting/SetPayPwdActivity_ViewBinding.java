/*
 * Binds the views of SetPayPwdActivity's layout into the activity's package-private fields. The
 * constructor looks up the toolbar, its title and the password input by id and casts each to its
 * type. unbind clears them again.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.pivSetPwd = Utils.findRequiredViewAsType(source, R.id.piv_set_pwd, "field 'pivSetPwd'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // Unbinding twice is an error; because target is nulled first, any later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.pivSetPwd = null;
  }
}
