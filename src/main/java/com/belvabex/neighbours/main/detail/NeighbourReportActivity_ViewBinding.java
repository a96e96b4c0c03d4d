/*
 * Looks up the five views of NeighbourReportActivity by id and assigns them to its fields, then
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type. unbind drops the target
 * reference before nulling the fields, so calling it a second time throws.
 */
package com.belvabex.neighbours.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class NeighbourReportActivity_ViewBinding implements Unbinder {
  private NeighbourReportActivity target;

  @UiThread
  public NeighbourReportActivity_ViewBinding(NeighbourReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourReportActivity_ViewBinding(NeighbourReportActivity target, View source) {
    this.target = target;

    target.tbNeighbourReport = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_report, "field 'tbNeighbourReport'", TitleBar.class);
    target.tvNeighbourReport = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_report, "field 'tvNeighbourReport'", TextView.class);
    target.tvNeighbourContent = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_content, "field 'tvNeighbourContent'", TextView.class);
    target.rcvNeighbourReport = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_report, "field 'rcvNeighbourReport'", RecyclerView.class);
    target.tvNeighbourSubmit = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_submit, "field 'tvNeighbourSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourReportActivity target = this.target;
    // The target reference becomes null after the first unbind, and this check is what turns a
    // repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNeighbourReport = null;
    target.tvNeighbourReport = null;
    target.tvNeighbourContent = null;
    target.rcvNeighbourReport = null;
    target.tvNeighbourSubmit = null;
  }
}
