/*
 * Attaches the fragment's list, refresh layout and loading view by resource ID and detaches them
 * again. The IDs come from three different R classes.
 */
package com.belvabex.xflc.express;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;

public class MyExpressFragment_ViewBinding implements Unbinder {
  private MyExpressFragment target;

  public MyExpressFragment_ViewBinding(MyExpressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, so a layout without
    // these IDs fails here instead of later.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, com.braberel.R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    MyExpressFragment target = this.target;
    // A second unbind is rejected because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released while the fragment object lives on.
    target.recycleView = null;
    target.swipeRefresh = null;
    target.loadView = null;
  }
}
