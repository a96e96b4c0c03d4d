/*
 * Butter Knife binder for the detail activity: the constructor looks up each annotated view by id
 * in the given root and assigns it to the activity's field, and unbind clears those fields again.
 * The one-argument constructor uses the window's decor view as the root, so it only finds the
 * views once the content view has been set.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.vertical.VerticalSlide;

public class SkuProductDetailActivity_ViewBinding implements Unbinder {
  private SkuProductDetailActivity target;

  public SkuProductDetailActivity_ViewBinding(SkuProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkuProductDetailActivity_ViewBinding(SkuProductDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and puts
    // the quoted field name in the error. The ids come from three R classes: title_bar from the
    // imported base module R, load_view from the mine module R, and the rest from the app's R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'loadView'", LoadView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.detail_layout, "field 'detailLayout'", FrameLayout.class);
    target.normalBuyDetailLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.normal_buy_detail_layout, "field 'normalBuyDetailLayout'", RelativeLayout.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.drag_layout, "field 'dragLayout'", VerticalSlide.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.first_layout, "field 'firstLayout'", FrameLayout.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.second_layout, "field 'secondLayout'", FrameLayout.class);
    target.productShopCardView = Utils.findRequiredViewAsType(source, com.braberel.R.id.product_shop_card_view, "field 'productShopCardView'", ProductShopCartView.class);
  }

  @Override
  public void unbind() {
    SkuProductDetailActivity target = this.target;
    // A second unbind throws instead of passing silently. Clearing target first means the binder
    // no longer holds a reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any activity code that touches these fields gets null.
    target.titleBar = null;
    target.loadView = null;
    target.detailLayout = null;
    target.normalBuyDetailLayout = null;
    target.dragLayout = null;
    target.firstLayout = null;
    target.secondLayout = null;
    target.productShopCardView = null;
  }
}
