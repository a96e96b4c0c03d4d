/*
 * Assigns ChangePayPwdActivity's eight view fields from its layout by id: the toolbar, the title,
 * the three password views, two tip texts and the next button. unbind nulls them all again. The
 * activity's initData and initEvents dereference these fields, so this binding must run first.
 * unbind may run only once.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

public class ChangePayPwdActivity_ViewBinding implements Unbinder {
  private ChangePayPwdActivity target;

  public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target, View source) {
    this.target = target;

    target.mToolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The ids with no suffix, suffix 1 and suffix 2 map to the old, new and confirm password
    // stages that the activity's watchers drive in that order.
    target.piView = Utils.findRequiredViewAsType(source,
        R.id.piv_smart_update_pay_pwd, "field 'piView'", PasswordInputView.class);
    target.piView1 = Utils.findRequiredViewAsType(source,
        R.id.piv_smart_update_pay_pwd1, "field 'piView1'", PasswordInputView.class);
    target.piView2 = Utils.findRequiredViewAsType(source,
        R.id.piv_smart_update_pay_pwd2, "field 'piView2'", PasswordInputView.class);
    target.tvTip = Utils.findRequiredViewAsType(source,
        R.id.tv_smart_update_pay_pwd_tip, "field 'tvTip'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source,
        R.id.tv_smart_update_pay_pwd_tip2, "field 'tvBottomTip'", TextView.class);
    // This is the same id that ChangePayPwdActivity.onClick compares against, so updatePayPwd is
    // reached only through this bound button.
    target.btnNext = Utils.findRequiredViewAsType(source,
        R.id.btn_smart_update_pay_pwd_next, "field 'btnNext'", Button.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source,
        R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePayPwdActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.piView = null;
    target.piView1 = null;
    target.piView2 = null;
    target.tvTip = null;
    target.tvBottomTip = null;
    target.btnNext = null;
    target.toolbarTitle = null;
  }
}
