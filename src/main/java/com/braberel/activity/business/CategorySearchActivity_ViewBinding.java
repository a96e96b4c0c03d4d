/*
 * Binds the sort tab of CategorySearchActivity by looking it up in a root view, the window decor
 * view by default; unbind nulls that field and may run only once.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TypeSortView;

public class CategorySearchActivity_ViewBinding implements Unbinder {
  private CategorySearchActivity target;

  public CategorySearchActivity_ViewBinding(CategorySearchActivity target) {
    // Uses the activity's decor view as the root to search for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  public CategorySearchActivity_ViewBinding(CategorySearchActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not a TypeSortView; the quoted field
    // name is used in that error message.
    target.tsvSortTab = Utils.findRequiredViewAsType(source, R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class);
  }

  @Override
  public void unbind() {
    CategorySearchActivity target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsvSortTab = null;
  }
}
