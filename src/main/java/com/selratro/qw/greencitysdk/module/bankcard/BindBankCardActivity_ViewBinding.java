/*
 * Binds the card-binding screen's toolbar, title, next button and three input fields by id, and
 * routes clicks on the next button to onViewClicked. unbind sets every field to null and removes
 * the click listener; a second unbind throws.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  /**
   * Kept only so that unbind can remove the listener, which holds a reference to target.
   */
  private View nextStepView;

  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is looked up once and cast separately, because it serves both as the nextStep field
    // and as the click source.
    View view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", Button.class);
    nextStepView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
    // duplicate verification requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etCardHolder = Utils.findRequiredViewAsType(source, R.id.et_cardHolder, "field 'etCardHolder'", EditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_idCardNo, "field 'etIdCardNo'", EditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.et_bankCardNo, "field 'etBankCardNo'", EditText.class);
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.nextStep = null;
    target.etCardHolder = null;
    target.etIdCardNo = null;
    target.etBankCardNo = null;

    // Without this, a later click would still reach onViewClicked on a target whose fields are now
    // null.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
