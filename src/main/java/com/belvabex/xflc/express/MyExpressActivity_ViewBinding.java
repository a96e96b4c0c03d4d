/*
 * Binds the tab strip and pager into MyExpressActivity's fields, looking each up as a required
 * view under the given root, and clears both on unbind.
 */
package com.belvabex.xflc.express;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class MyExpressActivity_ViewBinding implements Unbinder {
  private MyExpressActivity target;

  public MyExpressActivity_ViewBinding(MyExpressActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyExpressActivity_ViewBinding(MyExpressActivity target, View source) {
    this.target = target;

    target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyExpressActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.umTab = null;
    target.viewPager = null;
  }
}
