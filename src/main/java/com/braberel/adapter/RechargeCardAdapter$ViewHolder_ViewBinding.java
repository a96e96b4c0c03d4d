/*
 * Wires RechargeCardAdapter.ViewHolder's two TextViews and its root LinearLayout to views in a
 * row, and nulls them in unbind. A second unbind throws, because the first one clears the stored
 * target.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class RechargeCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeCardAdapter.ViewHolder target;

  public RechargeCardAdapter$ViewHolder_ViewBinding(RechargeCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDenomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination, "field 'tvDenomination'", TextView.class);
    target.tvGiveRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_give_red_package, "field 'tvGiveRedPackage'", TextView.class);
    // The view with id root_view must be a LinearLayout, or this lookup throws.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDenomination = null;
    target.tvGiveRedPackage = null;
    target.rootView = null;
  }
}
