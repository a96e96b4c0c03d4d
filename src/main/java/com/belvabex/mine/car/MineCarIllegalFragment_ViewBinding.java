/*
 * Connects the four view fields of MineCarIllegalFragment to views inside an inflated layout and
 * later releases them. The constructor looks up each id in source and assigns the result to the
 * target. unbind clears its target reference first and then nulls the fields, so a second call
 * fails.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineCarIllegalFragment_ViewBinding implements Unbinder {
  private MineCarIllegalFragment target;

  @UiThread
  public MineCarIllegalFragment_ViewBinding(MineCarIllegalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mUamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mUamaRefreshView'", UamaRefreshView.class);
    target.noDataLayout_ = Utils.findRequiredViewAsType(source, R.id.no_data_view_, "field 'noDataLayout_'", RelativeLayout.class);
    target.spaceTxt = Utils.findRequiredViewAsType(source, R.id.space_txt, "field 'spaceTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarIllegalFragment target = this.target;
    // Because this.target is cleared just below, a repeated unbind reaches this check with null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mUamaRefreshView = null;
    target.noDataLayout_ = null;
    target.spaceTxt = null;
  }
}
