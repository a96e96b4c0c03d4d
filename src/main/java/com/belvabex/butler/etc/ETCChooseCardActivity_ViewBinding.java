/*
 * Binds the RecyclerView with id recycle_view to ETCChooseCardActivity's mRecyclerView field.
 * unbind clears that field, and there are no click handlers to detach.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class ETCChooseCardActivity_ViewBinding implements Unbinder {
  private ETCChooseCardActivity target;

  @UiThread
  public ETCChooseCardActivity_ViewBinding(ETCChooseCardActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCChooseCardActivity_ViewBinding(ETCChooseCardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCChooseCardActivity target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
