/*
 * Binds the ChooseCompanyActivity list and load views by id and routes taps on the search layout
 * to clickSearchBtn, then clears all of it in unbind.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;

public class ChooseCompanyActivity_ViewBinding implements Unbinder {
  private ChooseCompanyActivity target;

  private View searchLayoutView;

  @UiThread
  public ChooseCompanyActivity_ViewBinding(ChooseCompanyActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCompanyActivity_ViewBinding(final ChooseCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'clickSearchBtn'");
    searchLayoutView = view;
    // The debouncing listener collapses rapid repeated taps into one clickSearchBtn call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanyActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadView = null;

    // Removing the listener drops its reference to the activity.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
