/*
 * Binds the institution list screen's four views to ProjectFinancingChooseMechanismActivity's
 * fields. None of them gets a listener, so unbind only has to null the fields.
 */
package com.belvabex.allapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.belvabex.base.R;
import com.belvabex.common.view.TitleBar;

/**
 * Binds the institution list screen's views; title_bar comes from the base module's R, the rest
 * from com.braberel.R.
 */
public class ProjectFinancingChooseMechanismActivity_ViewBinding implements Unbinder {
  private ProjectFinancingChooseMechanismActivity target;

  public ProjectFinancingChooseMechanismActivity_ViewBinding(
      ProjectFinancingChooseMechanismActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectFinancingChooseMechanismActivity_ViewBinding(
      ProjectFinancingChooseMechanismActivity target, View source) {
    this.target = target;

    // The imported R is the base module's, so the other three ids are written with the fully
    // qualified com.braberel.R name. Each lookup throws if the view is missing or of the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.activityChooseMechanismRecyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.activity_choose_mechanism_recyclerView, "field 'activityChooseMechanismRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.braberel.R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.chooseMainLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.choose_main_layout, "field 'chooseMainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectFinancingChooseMechanismActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.activityChooseMechanismRecyclerView = null;
    target.emptyView = null;
    target.chooseMainLayout = null;
  }
}
