/*
 * Finds the three views MoreInfomationActivity needs and assigns them to its fields. It searches
 * either the activity window's decor view or a root view the caller passes in. unbind nulls the
 * fields again and can run only once.
 */
package com.belvabex.xflc.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

public class MoreInfomationActivity_ViewBinding implements Unbinder {
  private MoreInfomationActivity target;

  public MoreInfomationActivity_ViewBinding(MoreInfomationActivity target) {
    // Without a root view, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MoreInfomationActivity_ViewBinding(MoreInfomationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given type; the
    // quoted field name is used in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    // The load view id comes from com.belvabex.mine.R, unlike the other two ids.
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    MoreInfomationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mLoadView = null;
  }
}
