/*
 * Wires the brand screen's views and its two search clicks to the activity. The constructor finds
 * each required view by id under the given root and stores it in the activity's field, failing at
 * once if one is missing. unbind undoes all of it and may run only once.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineCarChoseBrandActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private MineCarChoseBrandActivity target;

  /**
   * Kept so unbind can detach the listener it attached to this view.
   */
  private View searchBtnView;
  private View searchContentView;

  @UiThread
  public MineCarChoseBrandActivity_ViewBinding(MineCarChoseBrandActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarChoseBrandActivity_ViewBinding(final MineCarChoseBrandActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_btn, "method 'searchBtn'");
    searchBtnView = view;
    // Debounced, so a quick double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtn();
      }
    });
    // A second view calls the same method, so tapping either one starts the search.
    view = Utils.findRequiredView(source, R.id.search_content, "method 'searchBtn'");
    searchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarChoseBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchContentView.setOnClickListener(null);
    searchContentView = null;
  }
}
