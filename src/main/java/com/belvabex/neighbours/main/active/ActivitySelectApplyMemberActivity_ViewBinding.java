/*
 * Wires the activity's four ButterKnife-annotated view fields to views in its layout and clears
 * them again. The one-argument constructor uses the window's decor view as the root; the other
 * looks up each id under the given root, casts it to the field's type and uses the quoted field
 * name in its error. Unbind nulls the target first, so it can run once; a second call throws
 * IllegalStateException.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class ActivitySelectApplyMemberActivity_ViewBinding implements Unbinder {
  private ActivitySelectApplyMemberActivity target;

  @UiThread
  public ActivitySelectApplyMemberActivity_ViewBinding(ActivitySelectApplyMemberActivity target) {
    // Delegates with the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectApplyMemberActivity_ViewBinding(ActivitySelectApplyMemberActivity target,
      View source) {
    this.target = target;

    target.rcvActivitySubmitOne = Utils.findRequiredViewAsType(source, R.id.rcv_activity_submit_one, "field 'rcvActivitySubmitOne'", RecyclerView.class);
    target.tvActivityOneAdd = Utils.findRequiredViewAsType(source, R.id.tv_activity_one_add, "field 'tvActivityOneAdd'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_select_member_detail, "field 'titleBar'", TitleBar.class);
    target.scrSelectApplyMember = Utils.findRequiredViewAsType(source, R.id.scr_select_apply_member, "field 'scrSelectApplyMember'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectApplyMemberActivity target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind.
    target.rcvActivitySubmitOne = null;
    target.tvActivityOneAdd = null;
    target.titleBar = null;
    target.scrSelectApplyMember = null;
  }
}
