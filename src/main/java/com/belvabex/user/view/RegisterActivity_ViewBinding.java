/*
 * Puts RegisterActivity's views into the activity's fields and routes taps on five views to its
 * onViewClicked: the send-code button, the agreement text, the password eye, the save button and
 * the title bar's back arrow. onViewClicked tells them apart by view id. findRequiredView fails
 * during binding when the layout lacks one of these ids, so a renamed id shows up at once instead
 * of as a later null. unbind clears the fields and listeners and may be called once only.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewSendVerification;

  private View viewPasswordSee;

  private View viewAgreement;

  private View viewRegisterSave;

  private View viewTitleBarBack;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears only in the exception message
    // when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tx_send_verification, "field 'txSendVerification' and method 'onViewClicked'");
    // castView checks the view already found against TextView, so the field and the listener share
    // one lookup.
    target.txSendVerification = Utils.castView(view, R.id.tx_send_verification, "field 'txSendVerification'", TextView.class);
    viewSendVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_agreement, "field 'tx_agreement' and method 'onViewClicked'");
    target.tx_agreement = Utils.castView(view, R.id.tx_agreement, "field 'tx_agreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get fields only and no listener. findRequiredViewAsType finds and casts in
    // one step.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.user_register_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.user_register_name, "field 'editName'", EditTextWithDel.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'editCode'", EditTextWithDel.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'editPassword'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
    target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
    viewPasswordSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save and back have no field on the activity. Their views are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.user_register_save, "method 'onViewClicked'");
    viewRegisterSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared at once, so a second unbind reaches the
    // null check and throws.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views, so they can be freed with
    // the window.
    target.txSendVerification = null;
    target.tx_agreement = null;
    target.cbAgreement = null;
    target.editName = null;
    target.editCode = null;
    target.editPassword = null;
    target.imgPasswordSee = null;

    viewSendVerification.setOnClickListener(null);
    viewSendVerification = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPasswordSee.setOnClickListener(null);
    viewPasswordSee = null;
    viewRegisterSave.setOnClickListener(null);
    viewRegisterSave = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
