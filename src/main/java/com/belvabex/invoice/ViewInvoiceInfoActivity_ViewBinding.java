/*
 * Butter Knife binding for ViewInvoiceInfoActivity; it fills the two view fields when constructed
 * and clears them again in unbind.
 */
package com.belvabex.invoice;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.TitleBar;

/**
 * Binds the title bar and container views of ViewInvoiceInfoActivity; titleBar comes from the base
 * module's R and container from com.braberel.R.
 */
public class ViewInvoiceInfoActivity_ViewBinding implements Unbinder {
  private ViewInvoiceInfoActivity target;

  public ViewInvoiceInfoActivity_ViewBinding(ViewInvoiceInfoActivity target) {
    // Uses the window's decor view as the root, so both ids are searched in the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ViewInvoiceInfoActivity_ViewBinding(ViewInvoiceInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.container = Utils.findRequiredViewAsType(source, com.braberel.R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ViewInvoiceInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.container = null;
  }
}
