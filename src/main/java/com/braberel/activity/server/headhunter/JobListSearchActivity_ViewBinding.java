/*
 * Binds JobListSearchActivity to its views. The one-argument constructor uses the activity
 * window's decor view as the root. The two-argument one fills the three required view fields and
 * sends clicks on the cancel view to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener, and may only be called once.
 */
package com.braberel.activity.server.headhunter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;

public class JobListSearchActivity_ViewBinding implements Unbinder {
  private JobListSearchActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View viewTvCancelSearch;

  public JobListSearchActivity_ViewBinding(JobListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobListSearchActivity_ViewBinding(final JobListSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or has the wrong type, so the activity's
    // fields are set before use.
    target.etJobSearch = Utils.findRequiredViewAsType(source, R.id.et_job_search, "field 'etJobSearch'", EditText.class);
    target.rcvJobSearch = Utils.findRequiredViewAsType(source, R.id.rcv_job_search, "field 'rcvJobSearch'", RefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onViewClicked'");
    viewTvCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JobListSearchActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etJobSearch = null;
    target.rcvJobSearch = null;
    target.emptyView = null;

    viewTvCancelSearch.setOnClickListener(null);
    viewTvCancelSearch = null;
  }
}
