/*
 * Finds the list activity's empty view, refreshing list, swipe layout and title bar by id under a
 * root view and stores them in the activity's fields. The one-argument constructor uses the window
 * decor view as the root. No click handlers are wired here. unbind nulls the four fields and
 * throws IllegalStateException if called a second time.
 */
package com.belvabex.allapp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class FinancialDepartmentListActivity_ViewBinding implements Unbinder {
  private FinancialDepartmentListActivity target;

  public FinancialDepartmentListActivity_ViewBinding(FinancialDepartmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinancialDepartmentListActivity_ViewBinding(FinancialDepartmentListActivity target,
      View source) {
    this.target = target;

    // Each lookup needs a view with that id and type under source; the quoted text names the field
    // if it is missing.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_my_order_list, "field 'emptyView'", LoadView.class);
    target.recycleBusinessDepartment = Utils.findRequiredViewAsType(source, R.id.refresh_business_department, "field 'recycleBusinessDepartment'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_business_department, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    FinancialDepartmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.emptyView = null;
    target.recycleBusinessDepartment = null;
    target.refreshLayout = null;
    target.title = null;
  }
}
