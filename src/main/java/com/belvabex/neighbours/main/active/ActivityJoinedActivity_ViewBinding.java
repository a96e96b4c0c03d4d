/*
 * Connects ActivityJoinedActivity's two annotated fields to views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view; both constructors
 * require each view to exist with the right type. unbind may run only once.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class ActivityJoinedActivity_ViewBinding implements Unbinder {
  private ActivityJoinedActivity target;

  @UiThread
  public ActivityJoinedActivity_ViewBinding(ActivityJoinedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityJoinedActivity_ViewBinding(ActivityJoinedActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or of another type, naming
    // the field in its message.
    target.joinRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_activity_joined, "field 'joinRecyclerView'", RefreshRecyclerView.class);
    target.urvActivityJoined = Utils.findRequiredViewAsType(source, R.id.urv_activity_joined, "field 'urvActivityJoined'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityJoinedActivity target = this.target;
    // A second unbind call fails here, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without references to its views after unbinding.
    target.joinRecyclerView = null;
    target.urvActivityJoined = null;
  }
}
