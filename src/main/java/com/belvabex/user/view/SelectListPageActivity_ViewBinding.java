/*
 * Binds the RecyclerView with id select_list into SelectListPageActivity.selectList and releases
 * it in unbind.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class SelectListPageActivity_ViewBinding implements Unbinder {
  private SelectListPageActivity target;

  @UiThread
  public SelectListPageActivity_ViewBinding(SelectListPageActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectListPageActivity_ViewBinding(SelectListPageActivity target, View source) {
    this.target = target;

    // Throws if select_list is missing or not a RecyclerView.
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectListPageActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectList = null;
  }
}
