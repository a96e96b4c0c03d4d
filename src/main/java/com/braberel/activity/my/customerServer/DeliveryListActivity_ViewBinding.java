/*
 * Binds the list activity's RecyclerView field by id, and clears it again on unbind.
 */
package com.braberel.activity.my.customerServer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class DeliveryListActivity_ViewBinding implements Unbinder {
  private DeliveryListActivity target;

  public DeliveryListActivity_ViewBinding(DeliveryListActivity target) {
    // Without an explicit source, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryListActivity_ViewBinding(DeliveryListActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeliveryListActivity target = this.target;
    // A repeated unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
