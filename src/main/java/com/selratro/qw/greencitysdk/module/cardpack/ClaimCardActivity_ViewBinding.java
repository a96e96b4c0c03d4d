/*
 * Binds ClaimCardActivity's seven view fields to views found by id in a source view, and clears
 * them again on unbind.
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

public class ClaimCardActivity_ViewBinding implements Unbinder {
  private ClaimCardActivity target;

  public ClaimCardActivity_ViewBinding(ClaimCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the source or its view has another
    // type. The quoted field name is used in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rvClaimCard = Utils.findRequiredViewAsType(source, R.id.rv_claim_card, "field 'rvClaimCard'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    ClaimCardActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_right = null;
    target.rvClaimCard = null;
    target.llNoData = null;
    target.llNetworkError = null;
    target.tvRefresh = null;
  }
}
