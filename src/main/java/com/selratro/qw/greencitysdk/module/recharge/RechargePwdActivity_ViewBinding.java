/*
 * Binds the toolbar, labels, forgot-password link and PasswordInputView in RechargePwdActivity's
 * layout to its fields through butterknife's Utils.findRequiredViewAsType, and sets them back to
 * null in unbind.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

public class RechargePwdActivity_ViewBinding implements Unbinder {
  private RechargePwdActivity target;

  /**
   * Each lookup fails if the id is missing or the view is not of the requested type, for example
   * if piv_pay_pwd is not a PasswordInputView. The error message names the field.
   */
  public RechargePwdActivity_ViewBinding(RechargePwdActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.amout_lbl = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_amount, "field 'amout_lbl'", TextView.class);
    target.forget_pwd_link = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_forget, "field 'forget_pwd_link'", TextView.class);
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.piv_pay_pwd, "field 'passwordInputView'", PasswordInputView.class);
    target.tv_pay_pwd_from = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_from, "field 'tv_pay_pwd_from'", TextView.class);
    target.tv_pay_pwd_to = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd_to, "field 'tv_pay_pwd_to'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargePwdActivity target = this.target;
    // A second unbind throws because target has already been set to null. Clearing the fields
    // afterwards stops the activity from holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.amout_lbl = null;
    target.forget_pwd_link = null;
    target.passwordInputView = null;
    target.tv_pay_pwd_from = null;
    target.tv_pay_pwd_to = null;
  }
}
