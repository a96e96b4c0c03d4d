/*
 * Fills six view fields of NewDeviceLoginActivity from the given source view and clears them again
 * in unbind. No listeners are installed here, so unbind only has to null fields.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

/**
 * Binds NewDeviceLoginActivity's toolbar, the line naming the phone the code went to, the code
 * field, the resend label and the next button. The clicks are set by the screen itself.
 */
public class NewDeviceLoginActivity_ViewBinding implements Unbinder {
  private NewDeviceLoginActivity target;

  /**
   * A layout missing any of these six ids, or holding one with the wrong view type, makes the
   * constructor throw, with the quoted field name in the message, before the activity can use a
   * partly bound screen.
   */
  public NewDeviceLoginActivity_ViewBinding(NewDeviceLoginActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_code_phone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'tv_code_phone'", TextView.class);
    target.et_user_sms = Utils.findRequiredViewAsType(source, R.id.et_user_sms, "field 'et_user_sms'", EditText.class);
    target.tv_sms_resend = Utils.findRequiredViewAsType(source, R.id.tv_sms_resend, "field 'tv_sms_resend'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    NewDeviceLoginActivity target = this.target;
    // A null target marks the binding as already released, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_code_phone = null;
    target.et_user_sms = null;
    target.tv_sms_resend = null;
    target.btn_next = null;
  }
}
