/*
 * Connects ChooseFamilyActivity's title bar, list and add-family view to its fields, and sends
 * debounced clicks on the add-family view to addFamily. unbind clears those fields and the
 * listener, and throws on a second call.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;

public class ChooseFamilyActivity_ViewBinding implements Unbinder {
  private ChooseFamilyActivity target;

  private View addFamilyView;

  @UiThread
  public ChooseFamilyActivity_ViewBinding(ChooseFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFamilyActivity_ViewBinding(final ChooseFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // add_family is both a field and a click target, so the view is found once and then cast to
    // FusionTextView.
    view = Utils.findRequiredView(source, R.id.add_family, "field 'add_family' and method 'addFamily'");
    target.add_family = Utils.castView(view, R.id.add_family, "field 'add_family'", FusionTextView.class);
    addFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFamily();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFamilyActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.add_family = null;

    // Detaching the listener stops the view from holding a reference to the activity after unbind.
    addFamilyView.setOnClickListener(null);
    addFamilyView = null;
  }
}
