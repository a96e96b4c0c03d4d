/*
 * Binds VerifiedInfoActivity's views: the constructor finds each required view in source by id,
 * casts it and writes it into the activity's package-private fields. It also wires the next-step
 * button to onViewClicked through a DebouncingOnClickListener. Utils.findRequiredView and
 * findRequiredViewAsType throw when a view is missing or has the wrong type, and the quoted field
 * description names the culprit in the message. unbind reverses every assignment and the listener,
 * and may run only once.
 */
package com.selratro.qw.greencitysdk.module.verified;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class VerifiedInfoActivity_ViewBinding implements Unbinder {
  private VerifiedInfoActivity target;

  /**
   * Kept separately so unbind can still reach the button to remove its listener after the target's
   * nextStep field has been nulled.
   */
  private View nextStepView;

  public VerifiedInfoActivity_ViewBinding(final VerifiedInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", Button.class);
    nextStepView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run. A fast double tap therefore yields one onViewClicked call and not two request chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etCardHolder = Utils.findRequiredViewAsType(source, R.id.et_cardHolder, "field 'etCardHolder'", EditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_idCardNo, "field 'etIdCardNo'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.checkCode = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCode'", EditText.class);
    target.resentCheckCode = Utils.findRequiredViewAsType(source, R.id.resent_check_code, "field 'resentCheckCode'", Button.class);
  }

  @Override
  public void unbind() {
    VerifiedInfoActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.nextStep = null;
    target.etCardHolder = null;
    target.etIdCardNo = null;
    target.etPhone = null;
    target.checkCode = null;
    target.resentCheckCode = null;

    // Uses the saved view reference because target.nextStep was nulled above.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
