/*
 * Binds the three views of NewActivityFragment with ButterKnife: the constructor looks each one up
 * by id in the source view and stores it in the fragment's fields, and unbind clears those fields
 * again.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NewActivityFragment_ViewBinding implements Unbinder {
  private NewActivityFragment target;

  @UiThread
  public NewActivityFragment_ViewBinding(NewActivityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_talent, "field 'recyclerView'", RefreshRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view_talent, "field 'loadView'", LoadView.class);
    target.urvTalent = Utils.findRequiredViewAsType(source, R.id.urv_talent, "field 'urvTalent'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewActivityFragment target = this.target;
    // A second unbind is rejected with an exception; target is cleared first, so only the first
    // call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadView = null;
    target.urvTalent = null;
  }
}
