/*
 * Finds the fragment's three views by id in the inflated layout, stores them in its fields, and
 * clears them again on unbind. findRequiredViewAsType throws at once if an id is missing or the
 * view has another type, and names the field in the message.
 */
package com.belvabex.xflc.message.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

public class NoticeMainFragment_ViewBinding implements Unbinder {
  private NoticeMainFragment target;

  public NoticeMainFragment_ViewBinding(NoticeMainFragment target, View source) {
    this.target = target;

    // recycle_view comes from the base module's R class, while the other two ids come from
    // com.braberel.R, matching the ids the fragment declares.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, com.braberel.R.id.no_data_view, "field 'noDataView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NoticeMainFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshView = null;
    target.noDataView = null;
  }
}
