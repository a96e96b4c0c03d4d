/*
 * Connects the comment-list fragment's three view fields to views found by id in the inflated
 * layout, and clears them again on unbind. Binding must happen before the fragment uses those
 * fields in `initialized`.
 */
package com.braberel.activity.business.product.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class ProductCommentListFragment_ViewBinding implements Unbinder {
  private ProductCommentListFragment target;

  public ProductCommentListFragment_ViewBinding(ProductCommentListFragment target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if a view is missing or has a different type, so a layout
    // without one of these ids fails here rather than later with a null field.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    ProductCommentListFragment target = this.target;
    // `unbind` may run only once. Setting `target` to null first makes a second call throw instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.recycleView = null;
    target.refreshView = null;
  }
}
