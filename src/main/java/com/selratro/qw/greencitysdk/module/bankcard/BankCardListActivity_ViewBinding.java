/*
 * Copies three required views from the given root view into the list screen's fields, and clears
 * them again on unbind. Each lookup goes through ButterKnife's Utils, which fails fast when the id
 * is absent or of the wrong type instead of leaving a field null.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvBanklist = Utils.findRequiredViewAsType(source, R.id.rv_banklist, "field 'rvBanklist'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardListActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvBanklist = null;
    target.toolbarTitle = null;
  }
}
