/*
 * Looks up the four views of an EnterpriseDirectoryActivity by id into its fields, using the
 * window's decor view as the root by default. unbind sets those fields back to null.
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

public class EnterpriseDirectoryActivity_ViewBinding implements Unbinder {
  private EnterpriseDirectoryActivity target;

  public EnterpriseDirectoryActivity_ViewBinding(EnterpriseDirectoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseDirectoryActivity_ViewBinding(EnterpriseDirectoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.recycleEnterpriseDirectory = Utils.findRequiredViewAsType(source, R.id.refresh_enterprise_directory, "field 'recycleEnterpriseDirectory'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_enterprise_directory, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    EnterpriseDirectoryActivity target = this.target;
    // The target is cleared on the first call, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recycleEnterpriseDirectory = null;
    target.refreshLayout = null;
    target.titleBar = null;
  }
}
