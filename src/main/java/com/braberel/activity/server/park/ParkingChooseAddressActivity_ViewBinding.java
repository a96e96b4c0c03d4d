/*
 * Connects ParkingChooseAddressActivity's six view fields to the views found under a source view,
 * and clears them again in unbind. No click listeners are installed here; the activity attaches
 * its own. The title bar id comes from the imported base-module R class, while the other five ids
 * use the fully qualified application R class.
 */
package com.braberel.activity.server.park;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.JRecyclerView;
import com.belvabex.base.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TitleBar;

public class ParkingChooseAddressActivity_ViewBinding implements Unbinder {
  private ParkingChooseAddressActivity target;

  /**
   * Uses the window's decor view as the source, so the content view must be set before binding.
   */
  public ParkingChooseAddressActivity_ViewBinding(ParkingChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkingChooseAddressActivity_ViewBinding(ParkingChooseAddressActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.hint, "field 'hintLayout'", RelativeLayout.class);
    target.goLink = Utils.findRequiredViewAsType(source, com.braberel.R.id.go_link, "field 'goLink'", TextView.class);
    target.parkingNum = Utils.findRequiredViewAsType(source, com.braberel.R.id.parking_num, "field 'parkingNum'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.braberel.R.id.tx_search, "field 'etSearch'", EditTextWithDel.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.recycler_view, "field 'recyclerView'", JRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParkingChooseAddressActivity target = this.target;
    // Nulling target after this check makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.hintLayout = null;
    target.goLink = null;
    target.parkingNum = null;
    target.etSearch = null;
    target.recyclerView = null;
  }
}
