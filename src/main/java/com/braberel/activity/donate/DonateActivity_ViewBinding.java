/*
 * Binds and releases the three view fields of DonateActivity. The one-argument constructor
 * searches the window's decor view, while the other looks up each id under the given source view
 * and fails if a view is missing or of the wrong type.
 */
package com.braberel.activity.donate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.activity.donate.view.DonateLoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class DonateActivity_ViewBinding implements Unbinder {
  private DonateActivity target;

  public DonateActivity_ViewBinding(DonateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DonateActivity_ViewBinding(DonateActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_talent, "field 'recyclerView'", RefreshRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view_talent, "field 'loadView'", DonateLoadView.class);
    target.urv_talent = Utils.findRequiredViewAsType(source, R.id.urv_talent, "field 'urv_talent'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    DonateActivity target = this.target;
    // unbind may run only once: the stored target is nulled first, so a second call throws, and
    // then the activity's view references are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadView = null;
    target.urv_talent = null;
  }
}
