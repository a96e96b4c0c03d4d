/*
 * Butter Knife binding: after the superclass binds its views, it assigns the hot-service
 * RecyclerView found in the root view to the fragment.
 */
package com.belvabex.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.braberel.R;

public class ServiceStyle1Fragment_ViewBinding extends ServiceFragment_ViewBinding {
  private ServiceStyle1Fragment target;

  public ServiceStyle1Fragment_ViewBinding(ServiceStyle1Fragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerViewHotServer = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_server, "field 'recyclerViewHotServer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceStyle1Fragment target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHotServer = null;

    super.unbind();
  }
}
