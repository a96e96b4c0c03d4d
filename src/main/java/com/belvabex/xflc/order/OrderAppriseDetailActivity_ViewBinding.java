/*
 * Finds the two OrderAppriseView fields of OrderAppriseDetailActivity by id in the given source
 * view. Binding fails at that point if either view is missing or has another type.
 */
package com.belvabex.xflc.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class OrderAppriseDetailActivity_ViewBinding implements Unbinder {
  private OrderAppriseDetailActivity target;

  public OrderAppriseDetailActivity_ViewBinding(OrderAppriseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAppriseDetailActivity_ViewBinding(OrderAppriseDetailActivity target, View source) {
    this.target = target;

    target.orderAppriseViewNow = Utils.findRequiredViewAsType(source, R.id.orderAppriseView_now, "field 'orderAppriseViewNow'", OrderAppriseView.class);
    target.orderAppriseViewOld = Utils.findRequiredViewAsType(source, R.id.orderAppriseView_Old, "field 'orderAppriseViewOld'", OrderAppriseView.class);
  }

  /**
   * Can run only once. The target is nulled first, so a second call throws IllegalStateException;
   * both view fields are then cleared.
   */
  @Override
  public void unbind() {
    OrderAppriseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAppriseViewNow = null;
    target.orderAppriseViewOld = null;
  }
}
