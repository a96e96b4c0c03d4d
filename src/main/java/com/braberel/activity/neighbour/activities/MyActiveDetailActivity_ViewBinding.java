/*
 * Assigns the activity's view fields by looking up each id in a root view, and routes taps on the
 * activity name view to onViewClicked. unbind clears those fields and removes the listener.
 */
package com.braberel.activity.neighbour.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

public class MyActiveDetailActivity_ViewBinding implements Unbinder {
  private MyActiveDetailActivity target;

  private View activityNameView;

  public MyActiveDetailActivity_ViewBinding(MyActiveDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyActiveDetailActivity_ViewBinding(final MyActiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text is used in that
    // error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_apply_detail, "field 'titleBar'", TitleBar.class);
    // Looked up once as a plain View, then cast, so the same view serves as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.activity_name, "field 'activityName' and method 'onViewClicked'");
    target.activityName = Utils.castView(view, R.id.activity_name, "field 'activityName'", TextView.class);
    // Kept so unbind can detach the click listener.
    activityNameView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one burst of taps opens the
    // detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", LRTextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", LRTextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", LRTextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", LRTextView.class);
    target.uamaImageView = Utils.findRequiredViewAsType(source, R.id.uiv_activity_apply_detail, "field 'uamaImageView'", UamaImageView.class);
    target.rcvActivityUser = Utils.findRequiredViewAsType(source, R.id.rcv_activity_user, "field 'rcvActivityUser'", RecyclerView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.activity_detail_interaction_all, "field 'allView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyActiveDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.activityName = null;
    target.address = null;
    target.project = null;
    target.applyTime = null;
    target.note = null;
    target.uamaImageView = null;
    target.rcvActivityUser = null;
    target.allView = null;

    // Removing the listener drops its reference to the activity along with the view reference.
    activityNameView.setOnClickListener(null);
    activityNameView = null;
  }
}
