/*
 * Binds the product cart bar's views into the fields of ProductShopCartView and sends clicks on
 * add-to-cart, buy-now and the cart layout to its onViewClicked. The constructor looks up each
 * required view by id and throws, naming the field, if a view is absent or of the wrong type.
 * unbind clears the fields and the listeners, and may run only once.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.ItemNumTextView;

public class ProductShopCartView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private ProductShopCartView target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view_add_cart_tv;
  private View view_buy_now_tv;
  private View view_shop_cart_layout;

  public ProductShopCartView_ViewBinding(ProductShopCartView target) {
    // Uses the target itself as the root to search, for when it is the inflated view.
    this(target, target);
  }

  public ProductShopCartView_ViewBinding(final ProductShopCartView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_cart_tv, "field 'addCartTv' and method 'onViewClicked'");
    target.addCartTv = Utils.castView(view, R.id.add_cart_tv, "field 'addCartTv'", TextView.class);
    view_add_cart_tv = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now_tv, "field 'buyNowTv' and method 'onViewClicked'");
    target.buyNowTv = Utils.castView(view, R.id.buy_now_tv, "field 'buyNowTv'", TextView.class);
    view_buy_now_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // productNumTv and shopCartIv are only assigned; they get no click listener.
    target.productNumTv = Utils.findRequiredViewAsType(source, R.id.product_num_tv, "field 'productNumTv'", ItemNumTextView.class);
    view = Utils.findRequiredView(source, R.id.shop_cart_layout, "field 'shopCartLayout' and method 'onViewClicked'");
    target.shopCartLayout = Utils.castView(view, R.id.shop_cart_layout, "field 'shopCartLayout'", RelativeLayout.class);
    view_shop_cart_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopCartIv = Utils.findRequiredViewAsType(source, R.id.shop_cart_iv, "field 'shopCartIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductShopCartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCartTv = null;
    target.buyNowTv = null;
    target.productNumTv = null;
    target.shopCartLayout = null;
    target.shopCartIv = null;

    // Removing the listeners drops the reference that each anonymous listener holds to the target.
    view_add_cart_tv.setOnClickListener(null);
    view_add_cart_tv = null;
    view_buy_now_tv.setOnClickListener(null);
    view_buy_now_tv = null;
    view_shop_cart_layout.setOnClickListener(null);
    view_shop_cart_layout = null;
  }
}
