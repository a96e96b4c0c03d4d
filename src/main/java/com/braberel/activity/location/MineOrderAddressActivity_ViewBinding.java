/*
 * Butter Knife binder that fills the activity's recycler, refresh and load view fields from the
 * view tree. Each view is required, so a missing id or a wrong type throws during binding.
 */
package com.braberel.activity.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

public class MineOrderAddressActivity_ViewBinding implements Unbinder {
  private MineOrderAddressActivity target;

  public MineOrderAddressActivity_ViewBinding(MineOrderAddressActivity target) {
    // Binding against the window's decor view lets every id in the content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderAddressActivity_ViewBinding(MineOrderAddressActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    MineOrderAddressActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mLoadView = null;
  }
}
