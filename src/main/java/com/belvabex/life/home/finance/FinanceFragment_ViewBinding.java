/*
 * Looks up two views of FinanceFragment's layout by id and sends their clicks to onViewClicked. It
 * keeps both views so that unbind can detach them later.
 */
package com.belvabex.life.home.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.life.R;

public class FinanceFragment_ViewBinding implements Unbinder {
  private FinanceFragment target;

  private View view_knowledge;

  private View view_message;

  @UiThread
  public FinanceFragment_ViewBinding(final FinanceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so both views must exist.
    // DebouncingOnClickListener ignores a click that follows another too closely.
    view = Utils.findRequiredView(source, R.id.it_life_finance_knowledge_home, "method 'onViewClicked'");
    view_knowledge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.it_life_finance_message_home, "method 'onViewClicked'");
    view_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails at once. Clearing the listeners and references means the views no
    // longer keep the fragment reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_knowledge.setOnClickListener(null);
    view_knowledge = null;
    view_message.setOnClickListener(null);
    view_message = null;
  }
}
