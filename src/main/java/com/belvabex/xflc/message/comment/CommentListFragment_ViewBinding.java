/*
 * ButterKnife binder for CommentListFragment. The constructor looks up the empty view, list and
 * refresh layout in the source view and assigns them to the fragment's fields. The lookup fails if
 * an id is missing or has the wrong view type, and unbind sets the fields back to null.
 */
package com.belvabex.xflc.message.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    // A second unbind throws, since the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.refreshRecyclerView = null;
    target.refreshView = null;
  }
}
