/*
 * Resolves three views into the activity's fields, then gives the join and comment buttons one
 * debounced listener each, both forwarding to the same onViewClicked(View). unbind nulls the
 * fields and detaches the listeners, and must be called only once.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

/**
 * ButterKnife binding of ActivityDetailActivity (its @BindView fields and the @OnClick of the join and
 * comment buttons), as the annotation processor writes it.
 */
public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  /**
   * The button views are held here because the activity has no fields for them, and unbind needs
   * them to remove the listeners.
   */
  private View view_join;

  private View view_comment;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Uses the decor view as the root, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.urvActivityDetail = Utils.findRequiredViewAsType(source, R.id.urv_activity_detail, "field 'urvActivityDetail'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.activity_detail_join, "method 'onViewClicked'");
    view_join = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked has to tell join from comment by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_comment, "method 'onViewClicked'");
    view_comment = view;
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
    ActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call hits the check above instead of nulling the activity's
    // fields again.
    this.target = null;

    target.recyclerView = null;
    target.title_bar = null;
    target.urvActivityDetail = null;

    view_join.setOnClickListener(null);
    view_join = null;
    view_comment.setOnClickListener(null);
    view_comment = null;
  }
}
