/*
 * Looks up MyFitmentAcitivity's tab layout and view pager under a root view, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.braberel.activity.server.fitment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class MyFitmentAcitivity_ViewBinding implements Unbinder {
  private MyFitmentAcitivity target;

  public MyFitmentAcitivity_ViewBinding(MyFitmentAcitivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyFitmentAcitivity_ViewBinding(MyFitmentAcitivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or has the
    // wrong view type.
    target.tabMyFitment = Utils.findRequiredViewAsType(source, R.id.tab_my_fitment, "field 'tabMyFitment'", UMTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyFitmentAcitivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMyFitment = null;
    target.mViewPager = null;
  }
}
