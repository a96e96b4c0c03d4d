/*
 * Looks up the activity's list and loading views by id and assigns them to its fields. unbind
 * later clears those fields.
 */
package com.braberel.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;

/**
 * Binds views for ProductSelfAddressActivity. The load view id comes from com.belvabex.mine.R, while
 * the recycler id comes from com.braberel.R.
 */
public class ProductSelfAddressActivity_ViewBinding implements Unbinder {
  private ProductSelfAddressActivity target;

  public ProductSelfAddressActivity_ViewBinding(ProductSelfAddressActivity target) {
    // Binds against the activity's decor view, so the lookups cover its whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ProductSelfAddressActivity_ViewBinding(ProductSelfAddressActivity target, View source) {
    this.target = target;

    // A required lookup, so a missing view or a view of the wrong type fails here when binding,
    // not later when the field is used.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    ProductSelfAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadView = null;
  }
}
