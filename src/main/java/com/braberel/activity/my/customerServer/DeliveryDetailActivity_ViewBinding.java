/*
 * Binds the detail activity's four view fields to views found by id under a source view, and sets
 * them back to null on unbind.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyListView;

public class DeliveryDetailActivity_ViewBinding implements Unbinder {
  private DeliveryDetailActivity target;

  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target) {
    // With no source given, lookups search the activity window's decor view, that is, the whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type. The quoted text names
    // the field in that failure message.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryNo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_no, "field 'tvDeliveryNo'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  public void unbind() {
    DeliveryDetailActivity target = this.target;
    // Unbinding a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvDeliveryName = null;
    target.tvDeliveryNo = null;
    target.listview = null;
  }
}
