/*
 * Wires a shopping cart screen's views to its fields by id, and routes clicks on three of them to
 * the screen's onClick handlers. References to the three clickable views are kept so unbind() can
 * detach their listeners as well as null every field.
 */
package com.braberel.activity.business.product.sku;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaRefreshView;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  /**
   * Held so unbind() can remove the click listeners set in the constructor.
   */
  private View rlChooseAllView;
  private View tvSubmitView;
  private View tvCartGoShoppingView;

  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // Lookups start from the whole window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    target.lvShopCartMain = Utils.findRequiredViewAsType(source, R.id.lv_shop_cart_main, "field 'lvShopCartMain'", RecyclerView.class);
    target.cbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'cbChooseAll'", ImageView.class);
    // For a clickable view, the view is found first and then cast to the field type, so one lookup
    // serves both the field and the listener.
    View view = Utils.findRequiredView(source, R.id.rl_choose_all_bottom_group, "field 'rlChooseAll' and method 'onClick'");
    target.rlChooseAll = Utils.castView(view, R.id.rl_choose_all_bottom_group, "field 'rlChooseAll'", RelativeLayout.class);
    rlChooseAllView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, then passes the tapped view to onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvAllFrightPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_fright_price, "field 'tvAllFrightPrice'", TextView.class);
    target.lvShopCartLose = Utils.findRequiredViewAsType(source, R.id.lv_shop_lose_main, "field 'lvShopCartLose'", ListView.class);
    target.rlAllMoneyGroup = Utils.findRequiredViewAsType(source, R.id.rl_all_money_group, "field 'rlAllMoneyGroup'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_go_shopping, "field 'tvCartGoShopping' and method 'onClick'");
    target.tvCartGoShopping = Utils.castView(view, R.id.tv_cart_go_shopping, "field 'tvCartGoShopping'", TextView.class);
    tvCartGoShoppingView = view;
    // The go-shopping button calls the no-argument onClick(), so its handler is not told which
    // view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlNoCartGroup = Utils.findRequiredViewAsType(source, R.id.rl_no_cart_group, "field 'rlNoCartGroup'", RelativeLayout.class);
    target.shopCartRefreshView = Utils.findRequiredViewAsType(source, R.id.shop_cart_refresh_view, "field 'shopCartRefreshView'", UamaRefreshView.class);
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRightTv = null;
    target.lvShopCartMain = null;
    target.cbChooseAll = null;
    target.rlChooseAll = null;
    target.tvSubmit = null;
    target.tvAllPrice = null;
    target.tvAllFrightPrice = null;
    target.lvShopCartLose = null;
    target.rlAllMoneyGroup = null;
    target.tvCartGoShopping = null;
    target.rlNoCartGroup = null;
    target.shopCartRefreshView = null;

    // Listeners are removed after the fields are cleared. The stored view references make this
    // possible even though the fields are already null.
    rlChooseAllView.setOnClickListener(null);
    rlChooseAllView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCartGoShoppingView.setOnClickListener(null);
    tvCartGoShoppingView = null;
  }
}
