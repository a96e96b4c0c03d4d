/*
 * Fills ProductCommentActivity's view fields and two drawables from a root view, and wires the
 * select box click to selectBox. The one-argument constructor uses the window's decor view as
 * root, so the content view must already be set. unbind clears the view fields and the click
 * listener.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

public class ProductCommentActivity_ViewBinding implements Unbinder {
  private ProductCommentActivity target;

  private View selectBoxView;

  public ProductCommentActivity_ViewBinding(ProductCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCommentActivity_ViewBinding(final ProductCommentActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails the binding; titleBar
    // resolves through com.belvabex.base.R, loadView through com.belvabex.mine.R, and the rest
    // through com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'loadView'", LoadView.class);
    target.commentInfoLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_info_layout, "field 'commentInfoLayout'", LinearLayout.class);
    target.selectBoxImg = Utils.findRequiredViewAsType(source, com.braberel.R.id.select_box_img, "field 'selectBoxImg'", ImageView.class);
    target.goodCommentRateTv = Utils.findRequiredViewAsType(source, com.braberel.R.id.good_comment_rate_tv, "field 'goodCommentRateTv'", TextView.class);
    target.umTab = Utils.findRequiredViewAsType(source, com.braberel.R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.topInfoLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.top_info_layout, "field 'topInfoLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.braberel.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The same view serves as both the field and the click source, and it is kept in selectBoxView
    // so unbind can remove the listener.
    View view = Utils.findRequiredView(source, com.braberel.R.id.select_box_layout, "field 'selectBoxLayout' and method 'selectBox'");
    target.selectBoxLayout = Utils.castView(view, com.braberel.R.id.select_box_layout, "field 'selectBoxLayout'", LinearLayout.class);
    selectBoxView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling selectBox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBox();
      }
    });

    Context context = source.getContext();
    // The drawables are loaded from the root view's context, and unbind leaves these two set.
    target.box = ContextCompat.getDrawable(context, com.braberel.R.drawable.business_uncheck_circle);
    target.boxSelect = ContextCompat.getDrawable(context, com.braberel.R.drawable.business_check_circle);
  }

  @Override
  public void unbind() {
    ProductCommentActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.loadView = null;
    target.commentInfoLayout = null;
    target.selectBoxImg = null;
    target.goodCommentRateTv = null;
    target.umTab = null;
    target.topInfoLayout = null;
    target.viewPager = null;
    target.selectBoxLayout = null;

    selectBoxView.setOnClickListener(null);
    selectBoxView = null;
  }
}
