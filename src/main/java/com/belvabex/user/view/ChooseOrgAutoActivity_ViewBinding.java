/*
 * Binds a ChooseOrgAutoActivity to its layout. It fills the title bar and recycler view fields,
 * and sends taps on the button to clickBtn through a debouncing listener. unbind clears the
 * fields, detaches the listener and throws if the binding was already released.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;

public class ChooseOrgAutoActivity_ViewBinding implements Unbinder {
  private ChooseOrgAutoActivity target;

  private View viewBtn;

  @UiThread
  public ChooseOrgAutoActivity_ViewBinding(ChooseOrgAutoActivity target) {
    // The decor view is the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOrgAutoActivity_ViewBinding(final ChooseOrgAutoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The button is bound only for its click. viewBtn keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'clickBtn'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOrgAutoActivity target = this.target;
    // Guards against a second release; target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;

    // Without this, the button would keep a listener that calls clickBtn on a torn-down activity.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
