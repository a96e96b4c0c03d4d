/*
 * Binds SetPayRePwdActivity's toolbar, title and password input from its layout into the
 * activity's fields. unbind nulls those fields and rejects a second call by throwing
 * IllegalStateException.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

public class SetPayRePwdActivity_ViewBinding implements Unbinder {
  private SetPayRePwdActivity target;

  public SetPayRePwdActivity_ViewBinding(SetPayRePwdActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // This screen's input is looked up under piv_reset_pwd, which differs from the first step's
    // piv_set_pwd. Each layout must keep its own id for the binding to find the view.
    target.pivSetPwd = Utils.findRequiredViewAsType(source, R.id.piv_reset_pwd, "field 'pivSetPwd'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    SetPayRePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.pivSetPwd = null;
  }
}
