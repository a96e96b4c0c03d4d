/*
 * Generated ButterKnife binding that finds the list view and continue button by id, assigns them
 * to the activity's fields, and clears them on unbind.
 */
package com.braberel.activity.server.submitOrder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class ServiceAreaActivity_ViewBinding implements Unbinder {
  private ServiceAreaActivity target;

  public ServiceAreaActivity_ViewBinding(ServiceAreaActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAreaActivity_ViewBinding(ServiceAreaActivity target, View source) {
    this.target = target;

    target.listviewProvinceArea = Utils.findRequiredViewAsType(source, R.id.listview_province_area, "field 'listviewProvinceArea'", ListView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceAreaActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewProvinceArea = null;
    target.tvContinue = null;
  }
}
