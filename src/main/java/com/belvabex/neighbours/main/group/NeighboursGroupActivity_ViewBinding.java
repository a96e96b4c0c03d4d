/*
 * Binds and clears the activity's title bar field. The constructors look the view up by id, either
 * in the window's decor view or in a given root, and assign it. unbind sets it back to null.
 */
package com.belvabex.neighbours.main.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class NeighboursGroupActivity_ViewBinding implements Unbinder {
  private NeighboursGroupActivity target;

  @UiThread
  public NeighboursGroupActivity_ViewBinding(NeighboursGroupActivity target) {
    // Uses the window's decor view, so the activity's content must already be set or the required
    // view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighboursGroupActivity_ViewBinding(NeighboursGroupActivity target, View source) {
    this.target = target;

    target.tbNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_detail, "field 'tbNeighbourDetail'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.tbNeighbourDetail = null;
  }
}
