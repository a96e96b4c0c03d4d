/*
 * Connects JobListFragment to its inflated layout. The constructor looks up three required views
 * into the fragment's fields and sends clicks on the search and add-job views to onViewClicked
 * through debouncing listeners. unbind reverses this exactly once, nulling the fields and
 * detaching both listeners.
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

public class JobListFragment_ViewBinding implements Unbinder {
  private JobListFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View viewFlSearch;
  private View viewLvAddJob;

  public JobListFragment_ViewBinding(final JobListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or has a different type, so
    // the fragment can rely on these fields being set.
    target.rcvResume = Utils.findRequiredViewAsType(source, R.id.rcv_resume, "field 'rcvResume'", RefreshRecyclerView.class);
    target.swfResume = Utils.findRequiredViewAsType(source, R.id.swf_resume, "field 'swfResume'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    viewFlSearch = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not start
    // the add-job request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_add_job, "method 'onViewClicked'");
    viewLvAddJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvResume = null;
    target.swfResume = null;
    target.emptyView = null;

    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;
    viewLvAddJob.setOnClickListener(null);
    viewLvAddJob = null;
  }
}
