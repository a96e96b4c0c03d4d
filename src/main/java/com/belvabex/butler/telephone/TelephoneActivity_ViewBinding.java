/*
 * Binds TelephoneActivity's views and its search click, and undoes both on unbind. The constructor
 * looks up the list, the load view and the search field under the given root, failing if any is
 * missing. It routes debounced clicks on the search field to goSearch. unbind nulls these
 * references and may run only once.
 */
package com.belvabex.butler.telephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.LoadView;

public class TelephoneActivity_ViewBinding implements Unbinder {
  private TelephoneActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View view2131428858;

  @UiThread
  public TelephoneActivity_ViewBinding(TelephoneActivity target) {
    // When no root is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelephoneActivity_ViewBinding(final TelephoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the string names the field in that
    // error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.search_content, "method 'goSearch'");
    view2131428858 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not start the search page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loadView = null;

    view2131428858.setOnClickListener(null);
    view2131428858 = null;
  }
}
