/*
 * ButterKnife binding for the fragment above. The constructor finds the list and refresh views in
 * the inflated layout and assigns them to the fragment's fields, and unbind sets both fields to
 * null. unbind may run only once, because it clears target and a second call throws. Views that
 * initViews finds by hand are not handled here.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class OnlineShoppingAboutCommentBulterFragment_ViewBinding implements Unbinder {
  private OnlineShoppingAboutCommentBulterFragment target;

  public OnlineShoppingAboutCommentBulterFragment_ViewBinding(
      OnlineShoppingAboutCommentBulterFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.refresh_layout, "field 'refreshLayout'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    OnlineShoppingAboutCommentBulterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
