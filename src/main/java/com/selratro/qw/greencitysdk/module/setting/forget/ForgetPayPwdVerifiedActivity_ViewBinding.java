/*
 * Binds the views of ForgetPayPwdVerifiedActivity from the given source view by resource id and
 * assigns them to its package-private fields. unbind clears those fields and must be called only
 * once.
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

public class ForgetPayPwdVerifiedActivity_ViewBinding implements Unbinder {

  private ForgetPayPwdVerifiedActivity target;

  public ForgetPayPwdVerifiedActivity_ViewBinding(ForgetPayPwdVerifiedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type. The
    // quoted field name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
    target.et_forget_verified_name = Utils.findRequiredViewAsType(source, R.id.et_forget_verified_name, "field 'et_forget_verified_name'", EditText.class);
    target.et_forget_verified_number = Utils.findRequiredViewAsType(source, R.id.et_forget_verified_number, "field 'et_forget_verified_number'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPayPwdVerifiedActivity target = this.target;
    // A second unbind call throws. The reference is nulled before the fields so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.next_step = null;
    target.et_forget_verified_name = null;
    target.et_forget_verified_number = null;
  }
}
