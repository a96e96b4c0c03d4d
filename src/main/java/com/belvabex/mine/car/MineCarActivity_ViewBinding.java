/*
 * Connects MineCarActivity's annotated fields and add-car click handler to views in its layout.
 * The constructor looks up each required view by id, assigns it to the activity's field and wires
 * add_car through a debouncing click listener to addCar; unbind reverses this by nulling those
 * fields and detaching the listener.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineCarActivity_ViewBinding implements Unbinder {
  private MineCarActivity target;

  private View addCarView;

  @UiThread
  public MineCarActivity_ViewBinding(MineCarActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarActivity_ViewBinding(final MineCarActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mUamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mUamaRefreshView'", UamaRefreshView.class);
    target.noDataLayout_ = Utils.findRequiredViewAsType(source, R.id.no_data_layout_, "field 'noDataLayout_'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mUamaRefreshView = null;
    target.noDataLayout_ = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    addCarView.setOnClickListener(null);
    addCarView = null;
  }
}
