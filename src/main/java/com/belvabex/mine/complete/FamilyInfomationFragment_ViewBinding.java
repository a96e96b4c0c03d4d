/*
 * Connects FamilyInfomationFragment's recycler and refresh view fields to the views under a given
 * root, and clears them later. The constructor looks up each id in the source view and stores it
 * on the target; the lookup fails if a view is missing or has the wrong type. unbind nulls both
 * fields and drops the target, so it can succeed only once.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class FamilyInfomationFragment_ViewBinding implements Unbinder {
  private FamilyInfomationFragment target;

  @UiThread
  public FamilyInfomationFragment_ViewBinding(FamilyInfomationFragment target, View source) {
    this.target = target;

    target.rcvFamilyMembers = Utils.findRequiredViewAsType(source, R.id.rcv_family_members, "field 'rcvFamilyMembers'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInfomationFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFamilyMembers = null;
    target.uamaRefreshView = null;
  }
}
