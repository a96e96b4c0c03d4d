/*
 * Binds the five layout views that MenuServeActivity marks with BindView by looking up each id
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root, so the content layout must already be set.
 */
package com.belvabex.butler.form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.butler.form.widget.RepairView;
import com.belvabex.common.view.AddressView;

public class MenuServeActivity_ViewBinding implements Unbinder {
  private MenuServeActivity target;

  @UiThread
  public MenuServeActivity_ViewBinding(MenuServeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuServeActivity_ViewBinding(MenuServeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.txIntro = Utils.findRequiredViewAsType(source, R.id.tx_intro, "field 'txIntro'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
    target.repairView = Utils.findRequiredViewAsType(source, R.id.repairView, "field 'repairView'", RepairView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", AddressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is nulled here, and afterwards all five bound fields
    // of the activity are null.
    MenuServeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txIntro = null;
    target.recycleView = null;
    target.mainView = null;
    target.repairView = null;
    target.mAddressView = null;
  }
}
