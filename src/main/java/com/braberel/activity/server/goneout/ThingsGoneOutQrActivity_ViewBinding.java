/*
 * Binds the two text views of ThingsGoneOutQrActivity: the constructors look each one up by id
 * under a root view and store it in the activity's fields, and unbind clears them again.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class ThingsGoneOutQrActivity_ViewBinding implements Unbinder {
  private ThingsGoneOutQrActivity target;

  public ThingsGoneOutQrActivity_ViewBinding(ThingsGoneOutQrActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThingsGoneOutQrActivity_ViewBinding(ThingsGoneOutQrActivity target, View source) {
    this.target = target;

    target.tvThingsName = Utils.findRequiredViewAsType(source, R.id.tv_things_name, "field 'tvThingsName'", TextView.class);
    target.tvRoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_rood_number, "field 'tvRoodNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ThingsGoneOutQrActivity target = this.target;
    // Clearing target first makes unbind single-use; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThingsName = null;
    target.tvRoodNumber = null;
  }
}
