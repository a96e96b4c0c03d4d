/*
 * Binds three views of the notice-type list screen to the activity's fields by resource id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails at bind time if a view is missing or has the wrong type.
 */
package com.belvabex.xflc.message.notice.type;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class NoticeTypeListActivity_ViewBinding implements Unbinder {
  private NoticeTypeListActivity target;

  public NoticeTypeListActivity_ViewBinding(NoticeTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeTypeListActivity_ViewBinding(NoticeTypeListActivity target, View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_type_rv, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NoticeTypeListActivity target = this.target;
    // Unbind works only once. Nulling target first makes a second call throw instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.umRefreshView = null;
    target.noDataView = null;
  }
}
