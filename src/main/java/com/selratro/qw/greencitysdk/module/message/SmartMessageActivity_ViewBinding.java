/*
 * Binds SmartMessageActivity's five view fields to views found by id in a given root view, and
 * clears them again on unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which fails
 * with the quoted field description if the id is missing or the view has another type.
 */
package com.selratro.qw.greencitysdk.module.message;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selratro.qw.greencitysdk.R;

public class SmartMessageActivity_ViewBinding implements Unbinder {
  private SmartMessageActivity target;

  public SmartMessageActivity_ViewBinding(SmartMessageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.srMessage = Utils.findRequiredViewAsType(source, R.id.sr_message, "field 'srMessage'", SmartRefreshLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmartMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind call hits the check
    // above and throws instead of clearing twice.
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.srMessage = null;
    target.rvMessage = null;
    target.llNoData = null;
  }
}
