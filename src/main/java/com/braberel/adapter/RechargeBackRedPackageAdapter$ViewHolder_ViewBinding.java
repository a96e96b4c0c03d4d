/*
 * Wires the three TextView fields of RechargeBackRedPackageAdapter.ViewHolder to views found in a
 * row layout, and clears them again in unbind. unbind can run only once, because it nulls the
 * stored target and a second call finds null and throws.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class RechargeBackRedPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeBackRedPackageAdapter.ViewHolder target;

  public RechargeBackRedPackageAdapter$ViewHolder_ViewBinding(RechargeBackRedPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not a TextView, so
    // the row layout must contain all three ids.
    target.tvRedPackageCounts = Utils.findRequiredViewAsType(source, R.id.tv_red_package_counts, "field 'tvRedPackageCounts'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeBackRedPackageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedPackageCounts = null;
    target.tvType = null;
    target.tvIntroduce = null;
  }
}
