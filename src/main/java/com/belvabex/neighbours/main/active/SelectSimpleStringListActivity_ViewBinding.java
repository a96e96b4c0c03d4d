/*
 * Binds the RecyclerView of SelectSimpleStringListActivity with ButterKnife and clears it again in
 * unbind, which may run only once.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.neighbours.R;

public class SelectSimpleStringListActivity_ViewBinding implements Unbinder {
  private SelectSimpleStringListActivity target;

  @UiThread
  public SelectSimpleStringListActivity_ViewBinding(SelectSimpleStringListActivity target) {
    // Uses the window's decor view as the root to search, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSimpleStringListActivity_ViewBinding(SelectSimpleStringListActivity target,
      View source) {
    this.target = target;

    // Throws if rcv_choose_item is missing or is not a RecyclerView.
    target.rcvChooseItem = Utils.findRequiredViewAsType(source, R.id.rcv_choose_item, "field 'rcvChooseItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSimpleStringListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvChooseItem = null;
  }
}
