/*
 * Fills the fragment's empty-state view, refresh list and refresh container from its inflated
 * view, and nulls them on unbind.
 */
package com.belvabex.mine.score.myscore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MyScoreListFragment_ViewBinding implements Unbinder {
  private MyScoreListFragment target;

  @UiThread
  public MyScoreListFragment_ViewBinding(MyScoreListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, and the quoted
    // field name goes into its message.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RefreshRecyclerView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreListFragment target = this.target;
    // Unbinding twice throws because the target is cleared after the first call. The views are
    // then nulled so the fragment stops holding them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.recyclerView = null;
    target.umRefreshView = null;
  }
}
