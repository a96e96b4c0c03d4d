/*
 * Binds a ChooseHouseSearchActivity to its layout. It fills the load view, recycler view and
 * search field of the activity, and routes clicks on the cancel text to cancel. unbind clears
 * those fields, detaches the listener and throws if it is called a second time.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;

public class ChooseHouseSearchActivity_ViewBinding implements Unbinder {
  private ChooseHouseSearchActivity target;

  private View viewCancel;

  @UiThread
  public ChooseHouseSearchActivity_ViewBinding(ChooseHouseSearchActivity target) {
    // Looks up views from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseHouseSearchActivity_ViewBinding(final ChooseHouseSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_comm, "field 'mEditText'", EditText.class);
    // The cancel text has no field in the activity. viewCancel holds it only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    viewCancel = view;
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
    ChooseHouseSearchActivity target = this.target;
    // A binding can be released once; a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.mRecyclerView = null;
    target.mEditText = null;

    // Detaching the listener stops a late click from calling cancel after the activity has let go
    // of its views.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
