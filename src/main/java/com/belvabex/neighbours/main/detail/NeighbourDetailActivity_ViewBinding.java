/*
 * Binds the neighbour detail screen. Six required views are stored in the activity's fields, and
 * the praise and comment rows each get a debounced listener that calls onViewClicked with the
 * tapped view. unbind must run exactly once: afterwards the fields are null and both rows have no
 * listener, and a second call throws.
 */
package com.belvabex.neighbours.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighbourDetailActivity_ViewBinding implements Unbinder {
  private NeighbourDetailActivity target;

  /**
   * The praise row, held only so that unbind can detach its listener.
   */
  private View view2131297000;

  /**
   * The comment row, held for the same reason.
   */
  private View view2131297001;

  @UiThread
  public NeighbourDetailActivity_ViewBinding(NeighbourDetailActivity target) {
    // Uses the decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourDetailActivity_ViewBinding(final NeighbourDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type stops binding with an exception that names the field.
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.neighbour_detail_comment_recycler, "field 'commentRecycler'", RefreshRecyclerView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_neighbour_detail_prise, "field 'ivPrise'", ImageView.class);
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.neighbour_detail_like_anim, "field 'like_anim_view'", ImageView.class);
    target.uivNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_detail, "field 'uivNeighbourDetail'", UamaRefreshView.class);
    target.tbNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_detail_title, "field 'tbNeighbourDetail'", TitleBar.class);
    target.tvNeighbourDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_detail_comment, "field 'tvNeighbourDetailComment'", TextView.class);
    // These rows are bound only for clicks; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_neighbour_detail_prise, "method 'onViewClicked'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows share one handler, which must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_neighbour_detail_comment, "method 'onViewClicked'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of touching
    // the activity again.
    this.target = null;

    target.commentRecycler = null;
    target.ivPrise = null;
    target.like_anim_view = null;
    target.uivNeighbourDetail = null;
    target.tbNeighbourDetail = null;
    target.tvNeighbourDetailComment = null;

    // Each listener is removed before its reference is dropped, because after the reference is
    // nulled the view can no longer be reached.
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
  }
}
