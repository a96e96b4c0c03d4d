/*
 * Binds LendDepartmentListActivity's four view fields by resource id and clears them again. The
 * one-argument constructor searches the window's decor view and the two-argument one searches any
 * given root. Each lookup fails with the field name in its message if the view is missing or of
 * the wrong type. unbind nulls the stored target first, so a second call throws
 * IllegalStateException.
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

public class LendDepartmentListActivity_ViewBinding implements Unbinder {
	private LendDepartmentListActivity target;

	public LendDepartmentListActivity_ViewBinding(LendDepartmentListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public LendDepartmentListActivity_ViewBinding(LendDepartmentListActivity target, View source) {
		this.target = target;

		target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_my_order_list, "field 'emptyView'", LoadView.class);
		target.recycleBusinessDepartment = Utils.findRequiredViewAsType(source, R.id.refresh_business_department, "field 'recycleBusinessDepartment'", RefreshRecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_business_department, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
	}

	@Override
	public void unbind() {
		LendDepartmentListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.emptyView = null;
		target.recycleBusinessDepartment = null;
		target.refreshLayout = null;
		target.title = null;
	}
}
