/*
 * Connects AddWarehouseInfomationActivity's title bar, warehouse row and confirm button to the
 * layout. Clicks on the row and the button go to onViewClicked. unbind later nulls the fields and
 * detaches both click listeners.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddWarehouseInfomationActivity_ViewBinding implements Unbinder {
  private AddWarehouseInfomationActivity target;

  private View cmiWareHouseItemView;

  private View tvConfirmView;

  @UiThread
  public AddWarehouseInfomationActivity_ViewBinding(AddWarehouseInfomationActivity target) {
    // Defaults the lookup root to the window's decor view, which requires the content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWarehouseInfomationActivity_ViewBinding(final AddWarehouseInfomationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // CommonMenuItem.
    view = Utils.findRequiredView(source, R.id.cmi_ware_house_item, "field 'cmiWareHouseItem' and method 'onViewClicked'");
    target.cmiWareHouseItem = Utils.castView(view, R.id.cmi_ware_house_item, "field 'cmiWareHouseItem'", CommonMenuItem.class);
    cmiWareHouseItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWarehouseInfomationActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cmiWareHouseItem = null;
    target.tvConfirm = null;

    // Detaching the listeners drops their reference to the activity, then the stored views are
    // released.
    cmiWareHouseItemView.setOnClickListener(null);
    cmiWareHouseItemView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
