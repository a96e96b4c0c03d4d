/*
 * Binds ThingsGoneOutRecordActivity's list, load view, refresh frame and outer layout by looking
 * each required view up under a root view, and unbind nulls those four fields.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class ThingsGoneOutRecordActivity_ViewBinding implements Unbinder {
  private ThingsGoneOutRecordActivity target;

  public ThingsGoneOutRecordActivity_ViewBinding(ThingsGoneOutRecordActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content layout
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ThingsGoneOutRecordActivity_ViewBinding(ThingsGoneOutRecordActivity target,
      View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
    // The ids come from three resource classes: the list from com.belvabex.base, the load view from
    // com.belvabex.mine and the refresh frame and layout from com.braberel.
    target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'loadView'", LoadView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.material_style_ptr_frame, "field 'refreshView'", UamaRefreshView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.all_layout, "field 'allLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ThingsGoneOutRecordActivity target = this.target;
    // Nulling target before the fields makes unbind single-use; a second call fails loudly instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadView = null;
    target.refreshView = null;
    target.allLayout = null;
  }
}
