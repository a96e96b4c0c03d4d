/*
 * Fills the screen's view fields from a root view when constructed and nulls them again in unbind,
 * so the activity holds no views after it. The one-argument constructor searches the whole
 * window's decor view.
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

/**
 * Binds the four views of the enterprise contacts screen by id; each one is required.
 */
public class EnterpriseExternalContactsActivity_ViewBinding implements Unbinder {
  private EnterpriseExternalContactsActivity target;

  public EnterpriseExternalContactsActivity_ViewBinding(EnterpriseExternalContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseExternalContactsActivity_ViewBinding(EnterpriseExternalContactsActivity target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, ButterKnife throws, and the quoted field
    // name appears in that error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.recycleContacts = Utils.findRequiredViewAsType(source, R.id.refresh_enterprise_directory, "field 'recycleContacts'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_enterprise_directory, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The title bar's id comes from the base module's R, not this app's R.
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    EnterpriseExternalContactsActivity target = this.target;
    // A second unbind call ends here with this exception, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recycleContacts = null;
    target.refreshLayout = null;
    target.titleBar = null;
  }
}
