/*
 * Binds OrderAssessActivity's four @BindView fields to views looked up by id under a root view and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, and unbind may run only once.
 */
package com.braberel.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.mine.R;

import uama.hangzhou.image.widget.MyGridView;

public class OrderAssessActivity_ViewBinding implements Unbinder {
  private OrderAssessActivity target;

  public OrderAssessActivity_ViewBinding(OrderAssessActivity target) {
    // Searches the whole window, so the four ids must be present in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderAssessActivity_ViewBinding(OrderAssessActivity target, View source) {
    this.target = target;

    // load_view is resolved from the com.belvabex.mine R class imported here. The other three ids come
    // from com.braberel.R.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    // Each required lookup fails when the id is missing or the view has another type, so the
    // layout must provide all four views with these types.
    target.imgOrder = Utils.findRequiredViewAsType(source, com.braberel.R.id.img_order, "field 'imgOrder'", UamaImageView.class);
    target.layoutCommentProduct = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_comment_product, "field 'layoutCommentProduct'", LinearLayout.class);
    target.myGridView = Utils.findRequiredViewAsType(source, com.braberel.R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    OrderAssessActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views once the activity is torn down; they must not be used
    // after this.
    target.loadView = null;
    target.imgOrder = null;
    target.layoutCommentProduct = null;
    target.myGridView = null;
  }
}
