/*
 * Fills and clears the three view fields of a ServiceAreaAdapter row holder. The constructor looks
 * each view up by id in the inflated row and casts it to its declared type, and unbind drops the
 * holder reference and nulls those fields.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.CommonDividerView;
import com.belvabex.common.view.MyListView;

public class ServiceAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceAreaAdapter.ViewHolder target;

  public ServiceAreaAdapter$ViewHolder_ViewBinding(ServiceAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.listviewCityArea = Utils.findRequiredViewAsType(source, R.id.listview_city_area, "field 'listviewCityArea'", MyListView.class);
    target.lineCityProvince = Utils.findRequiredViewAsType(source, R.id.line_city_province, "field 'lineCityProvince'", CommonDividerView.class);
  }

  @Override
  public void unbind() {
    ServiceAreaAdapter.ViewHolder target = this.target;
    // A second unbind call finds the reference already cleared and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvince = null;
    target.listviewCityArea = null;
    target.lineCityProvince = null;
  }
}
