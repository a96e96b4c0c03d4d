/*
 * Binds the member RecyclerView of GroupBookingMembersActivity by id, throwing if the layout lacks
 * it, and clears that field on unbind. The single-argument constructor searches the activity's
 * decor view, and unbind throws if called twice because the target is nulled first.
 */
package com.belvabex.xflc.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class GroupBookingMembersActivity_ViewBinding implements Unbinder {
  private GroupBookingMembersActivity target;

  public GroupBookingMembersActivity_ViewBinding(GroupBookingMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBookingMembersActivity_ViewBinding(GroupBookingMembersActivity target, View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_members, "field 'refreshRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupBookingMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
  }
}
