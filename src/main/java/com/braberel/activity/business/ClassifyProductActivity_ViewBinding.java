/*
 * Connects ClassifyProductActivity to its layout. The views found by id are assigned to its
 * annotated fields, and debounced click listeners on the search button and the back button call
 * search() and back(). The clicked views are kept so that unbind can remove their listeners.
 * unbind then clears the fields, and it can run only once.
 */
package com.braberel.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;

public class ClassifyProductActivity_ViewBinding implements Unbinder {
  private ClassifyProductActivity target;

  private View searchBtnView;
  private View backBtnView;

  public ClassifyProductActivity_ViewBinding(ClassifyProductActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyProductActivity_ViewBinding(final ClassifyProductActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception when the id is missing or the view has another
    // type. The quoted text names the field in that error.
    target.mClassItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_item_recycler_view, "field 'mClassItemRecyclerView'", RecyclerView.class);
    target.mClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'mClassRecyclerView'", RecyclerView.class);
    // The top load view id comes from the com.belvabex.mine R class, not this module's R.
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'mLoadView'", LoadView.class);
    target.mItemLoadView = Utils.findRequiredViewAsType(source, R.id.item_load_view, "field 'mItemLoadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_btn, "method 'search'");
    // The view is kept so unbind can remove the listener.
    searchBtnView = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap does not start search
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyProductActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.mClassItemRecyclerView = null;
    target.mClassRecyclerView = null;
    target.mLoadView = null;
    target.mItemLoadView = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
