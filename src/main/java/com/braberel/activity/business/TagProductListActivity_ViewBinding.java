/*
 * Finds the tsv_sort_tab view, by default in the activity's decor view, and assigns it to the
 * activity's tsvSortTab field; the lookup fails if the view is missing or is not a TypeSortView.
 * unbind() clears that field and its own target, so a second call throws.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TypeSortView;

public class TagProductListActivity_ViewBinding implements Unbinder {
  private TagProductListActivity target;

  public TagProductListActivity_ViewBinding(TagProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TagProductListActivity_ViewBinding(TagProductListActivity target, View source) {
    this.target = target;

    target.tsvSortTab = Utils.findRequiredViewAsType(source, R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class);
  }

  @Override
  public void unbind() {
    TagProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsvSortTab = null;
  }
}
