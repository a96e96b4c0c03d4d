/*
 * Connects the activity's `recycle_view` field to the `RecyclerView` found in its window decor
 * view. `unbind` nulls both that field and the stored target. A second `unbind` therefore finds no
 * target and throws `IllegalStateException`.
 */
package com.braberel.activity.server;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;

public class SelectMyAddressActivity_ViewBinding implements Unbinder {
  private SelectMyAddressActivity target;

  public SelectMyAddressActivity_ViewBinding(SelectMyAddressActivity target) {
    // Uses the whole window decor view as the lookup root, so the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMyAddressActivity_ViewBinding(SelectMyAddressActivity target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
