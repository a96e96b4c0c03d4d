/*
 * Looks up the four views SurroundingActivity expects and assigns them to its fields. A missing or
 * wrongly typed view fails at lookup with a message naming the field. unbind sets those fields
 * back to null.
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

public class SurroundingActivity_ViewBinding implements Unbinder {
  private SurroundingActivity target;

  public SurroundingActivity_ViewBinding(SurroundingActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SurroundingActivity_ViewBinding(SurroundingActivity target, View source) {
    this.target = target;

    target.rcvSurrounding = Utils.findRequiredViewAsType(source, R.id.rcv_surrounding, "field 'rcvSurrounding'", RefreshRecyclerView.class);
    target.srlSurrounding = Utils.findRequiredViewAsType(source, R.id.srl_surrounding, "field 'srlSurrounding'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_surrounding_list, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SurroundingActivity target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSurrounding = null;
    target.srlSurrounding = null;
    target.emptyView = null;
    target.titleBar = null;
  }
}
