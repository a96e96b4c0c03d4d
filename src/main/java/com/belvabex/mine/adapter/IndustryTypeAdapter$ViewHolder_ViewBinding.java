/*
 * Binds the three child views of an industry row holder to their fields and clears them again on
 * unbind. The constructor looks up each view by id in the row and assigns it to the holder. unbind
 * may run once, because the stored target is cleared before the fields are set to null.
 */
package com.belvabex.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.MyListView;
import com.belvabex.mine.R;

public class IndustryTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null once unbind has run.
   */
  private IndustryTypeAdapter.ViewHolder target;

  @UiThread
  public IndustryTypeAdapter$ViewHolder_ViewBinding(IndustryTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType raises an exception whose message names the field if the id is
    // missing or has another view type.
    target.tvFirstIndustry = Utils.findRequiredViewAsType(source, R.id.tv_first_industry, "field 'tvFirstIndustry'", TextView.class);
    target.listviewSecond = Utils.findRequiredViewAsType(source, R.id.listview_second, "field 'listviewSecond'", MyListView.class);
    target.lineFirst = Utils.findRequiredViewAsType(source, R.id.line_first, "field 'lineFirst'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryTypeAdapter.ViewHolder target = this.target;
    // A second unbind call reaches here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.tvFirstIndustry = null;
    target.listviewSecond = null;
    target.lineFirst = null;
  }
}
