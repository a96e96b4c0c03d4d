/*
 * Connects ScanPayActivity's view fields to its layout. The constructor looks up each view by id
 * in source and assigns it to the activity. unbind later sets every field back to null and drops
 * the target.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class ScanPayActivity_ViewBinding implements Unbinder {
  private ScanPayActivity target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails here with the field
   * name in the message.
   */
  public ScanPayActivity_ViewBinding(ScanPayActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnPayConfirm = Utils.findRequiredViewAsType(source, R.id.btn_pay_confirm, "field 'btnPayConfirm'", Button.class);
    target.tv_mer_name = Utils.findRequiredViewAsType(source, R.id.tv_mer_name, "field 'tv_mer_name'", TextView.class);
    target.et_pay_money = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'et_pay_money'", EditText.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_pay_account = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tv_pay_account'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanPayActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.btnPayConfirm = null;
    target.tv_mer_name = null;
    target.et_pay_money = null;
    target.iv_empty = null;
    target.tv_pay_account = null;
  }
}
