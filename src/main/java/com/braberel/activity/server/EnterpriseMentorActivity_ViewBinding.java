/*
 * Connects EnterpriseMentorActivity's four view fields to the views found by id in a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as the source. Each lookup is required, so a missing view or one of the wrong type fails
 * when binding.
 */
package com.braberel.activity.server;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class EnterpriseMentorActivity_ViewBinding implements Unbinder {
  private EnterpriseMentorActivity target;

  public EnterpriseMentorActivity_ViewBinding(EnterpriseMentorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseMentorActivity_ViewBinding(EnterpriseMentorActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_mentor, "field 'emptyView'", LoadView.class);
    target.recycleEnterpriseMentor = Utils.findRequiredViewAsType(source, R.id.refresh_enterprise_mentor, "field 'recycleEnterpriseMentor'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_enterprise_mentor, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_enterprise_list, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    EnterpriseMentorActivity target = this.target;
    // unbind may run only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recycleEnterpriseMentor = null;
    target.refreshLayout = null;
    target.titleBar = null;
  }
}
