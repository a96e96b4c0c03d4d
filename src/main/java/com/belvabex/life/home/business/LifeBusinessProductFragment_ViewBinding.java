/*
 * Binds the fragment's two views, looked up by id in the given view tree, to its fields, and
 * unbind() clears them. Each lookup fails at once if the id is absent or the view is not of the
 * stated type.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.life.R;

public class LifeBusinessProductFragment_ViewBinding implements Unbinder {
  private LifeBusinessProductFragment target;

  @UiThread
  public LifeBusinessProductFragment_ViewBinding(LifeBusinessProductFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.rrv_life_business_type, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeBusinessProductFragment target = this.target;
    // unbind works only once: the target is cleared first, so a second call finds null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.refreshRecyclerView = null;
  }
}
