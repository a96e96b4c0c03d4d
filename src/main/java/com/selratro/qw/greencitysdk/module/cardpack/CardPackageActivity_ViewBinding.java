/*
 * Butter Knife binding for CardPackageActivity: the constructor looks up the toolbar, title,
 * right-hand button, card RecyclerView, no-data and network-error panels and refresh text under
 * source by id and assigns them to the activity's fields; unbind sets all seven back to null.
 * initData and initEvents dereference these fields without null checks, so they need this binding
 * first.
 */
package com.selratro.qw.greencitysdk.module.cardpack;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class CardPackageActivity_ViewBinding implements Unbinder {
  private CardPackageActivity target;

  public CardPackageActivity_ViewBinding(CardPackageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rvCardpackage = Utils.findRequiredViewAsType(source, R.id.rv_cardpackage, "field 'rvCardpackage'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    CardPackageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_right = null;
    target.rvCardpackage = null;
    target.llNoData = null;
    target.llNetworkError = null;
    target.tvRefresh = null;
  }
}
