/*
 * Binds PayPwdActivity's toolbar, title, payee and amount labels and password input to views found
 * by id in a root view. A lookup fails with the quoted field description if a view is missing or
 * has another type, and unbind clears the fields.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  public PayPwdActivity_ViewBinding(PayPwdActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_pwd_name = Utils.findRequiredViewAsType(source, R.id.tv_pwd_name, "field 'tv_pwd_name'", TextView.class);
    target.tv_pwd_money = Utils.findRequiredViewAsType(source, R.id.tv_pwd_money, "field 'tv_pwd_money'", TextView.class);
    // PayPwdActivity.initData also looks up passwordInputView1 itself, so both this binding and
    // that lookup assign this field.
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView1, "field 'passwordInputView'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    PayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_pwd_name = null;
    target.tv_pwd_money = null;
    target.passwordInputView = null;
  }
}
