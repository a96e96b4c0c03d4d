/*
 * Binds the views in RechargePhoneActivity's layout to its package-private fields through
 * butterknife's Utils.findRequiredViewAsType, and sets those fields back to null in unbind.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class RechargePhoneActivity_ViewBinding implements Unbinder {
  private RechargePhoneActivity target;

  /**
   * Each lookup fails if the id is missing or the view has a different type, and the error names
   * the field in its message.
   */
  public RechargePhoneActivity_ViewBinding(RechargePhoneActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'next_btn'", Button.class);
    target.valid_code_edit = Utils.findRequiredViewAsType(source, R.id.valid_code_edit, "field 'valid_code_edit'", EditText.class);
    target.resent_check_code = Utils.findRequiredViewAsType(source, R.id.resent_check_code, "field 'resent_check_code'", Button.class);
  }

  @Override
  public void unbind() {
    RechargePhoneActivity target = this.target;
    // unbind works only once: target is set to null first, so a second call throws. The fields are
    // then cleared so that the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.next_btn = null;
    target.valid_code_edit = null;
    target.resent_check_code = null;
  }
}
