/*
 * Connects IndustryTypeActivity's title bar and list fields to views in its layout and clears them
 * again; unbind may run once only, and a second call throws IllegalStateException.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class IndustryTypeActivity_ViewBinding implements Unbinder {
  private IndustryTypeActivity target;

  @UiThread
  public IndustryTypeActivity_ViewBinding(IndustryTypeActivity target) {
    // Uses the window's decor view as the root, so both ids must exist in the activity's content;
    // a missing or wrongly typed view makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryTypeActivity_ViewBinding(IndustryTypeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.listviewIndustry = Utils.findRequiredViewAsType(source, R.id.listview_industry, "field 'listviewIndustry'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listviewIndustry = null;
  }
}
