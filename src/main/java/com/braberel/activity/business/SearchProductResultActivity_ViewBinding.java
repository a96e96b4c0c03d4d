/*
 * Binds the sort tab of SearchProductResultActivity by id, using the window's decor view when only
 * the activity is given; the lookup fails if the view is missing or of another type, and unbind
 * nulls the field.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TypeSortView;

public class SearchProductResultActivity_ViewBinding implements Unbinder {
  private SearchProductResultActivity target;

  public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target,
      View source) {
    this.target = target;

    target.tsvSortTab = Utils.findRequiredViewAsType(source, R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class);
  }

  @Override
  public void unbind() {
    SearchProductResultActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsvSortTab = null;
  }
}
