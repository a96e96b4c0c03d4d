/*
 * Copies the toolbar, the title view and the password input view of the card-removal screen into
 * its fields by id, and sets them to null on unbind. Each required lookup fails fast on a missing
 * id or a mismatched type, and unbind throws if the bindings were already cleared, so a binding
 * can be unbound only once.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;

/**
 * 银行卡解绑 视图注入类
 * */
public class BankRemoveActivity_ViewBinding implements Unbinder {
  private BankRemoveActivity target;

  public BankRemoveActivity_ViewBinding(BankRemoveActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.pivRemoveCard = Utils.findRequiredViewAsType(source, R.id.piv_remove_card, "field 'pivRemoveCard'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    BankRemoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.pivRemoveCard = null;
  }
}
