/*
 * Connects JobListActivity's list, refresh layout, empty view and title bar to a layout's views by
 * id, and wires the fl_search view to onViewClicked. unbind clears these again and may be called
 * only once.
 */
package com.braberel.activity.server.headhunter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class JobListActivity_ViewBinding implements Unbinder {
  private JobListActivity target;

  /**
   * Held so that unbind can remove the search view's click listener.
   */
  private View flSearchView;

  public JobListActivity_ViewBinding(JobListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public JobListActivity_ViewBinding(final JobListActivity target, View source) {
    this.target = target;

    target.rcvJob = Utils.findRequiredViewAsType(source, R.id.rcv_job, "field 'rcvJob'", RefreshRecyclerView.class);
    target.swfJob = Utils.findRequiredViewAsType(source, R.id.swf_job, "field 'swfJob'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_job_list, "field 'titleBar'", TitleBar.class);
    View view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JobListActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvJob = null;
    target.swfJob = null;
    target.emptyView = null;
    target.titleBar = null;

    // Detaches the listener so a later tap no longer reaches the activity.
    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
