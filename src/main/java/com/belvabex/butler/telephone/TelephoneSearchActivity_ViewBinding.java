/*
 * Wires a TelephoneSearchActivity to its layout: the constructor looks up the list, search box,
 * clear button and load view by id and stores them in the activity's fields, then attaches tap
 * handlers that call clear() and cancel() on the activity. The two clickable views are also kept
 * here so unbind() can detach their listeners. unbind() must run exactly once, after the views are
 * no longer used, and it clears every reference that the constructor set.
 */
package com.belvabex.butler.telephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.LoadView;

public class TelephoneSearchActivity_ViewBinding implements Unbinder {
  private TelephoneSearchActivity target;

  private View mClearView;
  private View mCancelView;

  @UiThread
  public TelephoneSearchActivity_ViewBinding(TelephoneSearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelephoneSearchActivity_ViewBinding(final TelephoneSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text only names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClearBtn' and method 'clear'");
    target.mClearBtn = Utils.castView(view, R.id.clear, "field 'mClearBtn'", ImageView.class);
    mClearView = view;
    // Debounced, so rapid repeated taps do not call clear() several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneSearchActivity target = this.target;
    // A second call to unbind() fails here instead of nulling references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchContent = null;
    target.mClearBtn = null;
    target.mLoadView = null;

    mClearView.setOnClickListener(null);
    mClearView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
