/*
 * Binds a ChooseHouseAutoActivity to its layout. The constructor finds the title bar, recycler
 * view and choose text in the source view, stores them in the activity's fields, and attaches
 * click listeners that call OnChooseClick and clickBtn. unbind undoes this by clearing those
 * fields and detaching both listeners, and it may run only once per binding.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;

public class ChooseHouseAutoActivity_ViewBinding implements Unbinder {
  private ChooseHouseAutoActivity target;

  private View viewChoose;

  private View viewBtn;

  @UiThread
  public ChooseHouseAutoActivity_ViewBinding(ChooseHouseAutoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseHouseAutoActivity_ViewBinding(final ChooseHouseAutoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the tvChoose field and the click binding. viewChoose keeps the view
    // so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tvChoose, "field 'tvChoose' and method 'OnChooseClick'");
    target.tvChoose = Utils.castView(view, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    viewChoose = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls OnChooseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnChooseClick();
      }
    });
    // btn has no field in the activity. The view is only kept in viewBtn so unbind can reach it.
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
    ChooseHouseAutoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent, so a second unbind fails at
    // the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.tvChoose = null;

    viewChoose.setOnClickListener(null);
    viewChoose = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
