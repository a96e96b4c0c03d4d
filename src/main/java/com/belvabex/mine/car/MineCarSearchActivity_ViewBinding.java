/*
 * Binds the search field and list of MineCarSearchActivity by id and sends clicks on the cancel
 * view to its cancel method. The one-argument constructor searches from the window's decor view.
 * unbind nulls the fields, removes the click listener, drops the cancel view and throws on a
 * second call.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;

public class MineCarSearchActivity_ViewBinding implements Unbinder {
  private MineCarSearchActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View cancelView;

  @UiThread
  public MineCarSearchActivity_ViewBinding(MineCarSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarSearchActivity_ViewBinding(final MineCarSearchActivity target, View source) {
    this.target = target;

    target.mKey = Utils.findRequiredViewAsType(source, R.id.key, "field 'mKey'", EditTextWithDel.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap calls cancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKey = null;
    target.mRecyclerView = null;

    // Removing the listener stops it from keeping a reference to the activity after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
