/*
 * Looks up three views by resource id under a root view, assigns them to fields of a
 * ChooseListForProjectFinancialActivity, and sets those fields back to null on unbind.
 */
package com.belvabex.allapp;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.TitleBar;

public class ChooseListForProjectFinancialActivity_ViewBinding implements Unbinder {
  private ChooseListForProjectFinancialActivity target;

  /**
   * With no root given, the activity window's decor view is used, so the lookup covers everything
   * the activity shows.
   */
  public ChooseListForProjectFinancialActivity_ViewBinding(ChooseListForProjectFinancialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseListForProjectFinancialActivity_ViewBinding(ChooseListForProjectFinancialActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.lvChoose = Utils.findRequiredViewAsType(source, R.id.lv_choose, "field 'lvChoose'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.lv_empty, "field 'emptyView'", LoadView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ChooseListForProjectFinancialActivity target = this.target;
    // The first unbind drops the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChoose = null;
    target.emptyView = null;
    target.title = null;
  }
}
