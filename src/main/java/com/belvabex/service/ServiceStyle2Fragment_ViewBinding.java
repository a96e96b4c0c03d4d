/*
 * Butter Knife binding for the two-pane fragment: after the superclass binds its views, it assigns
 * the left list and right grid RecyclerViews from the root view by id. unbind nulls both fields
 * and then the superclass bindings, and a second unbind throws because the target is already
 * cleared.
 */
package com.belvabex.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.braberel.R;

public class ServiceStyle2Fragment_ViewBinding extends ServiceFragment_ViewBinding {
  private ServiceStyle2Fragment target;

  public ServiceStyle2Fragment_ViewBinding(ServiceStyle2Fragment target, View source) {
    super(target, source);
    this.target = target;

    target.mHotServerLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHotServerLeftRecyclerView, "field 'mHotServerLeftRecyclerView'", RecyclerView.class);
    target.mHotServerRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHotServerRightRecyclerView, "field 'mHotServerRightRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceStyle2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotServerLeftRecyclerView = null;
    target.mHotServerRightRecyclerView = null;

    super.unbind();
  }
}
