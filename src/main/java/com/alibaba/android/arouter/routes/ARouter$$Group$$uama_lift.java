/*
 * Registers thirteen Activity routes under "uama_lift" by writing them into the map given to
 * loadInto. The single method makes thirteen independent put calls in key order. Each has type
 * ACTIVITY, a mixed-case key, the same path lower-cased, the group literal, and identical null and
 * int arguments. Nothing is read back from the map or checked. Because lookups match the key
 * string, callers must use the key as written even where it differs from the class name, as the
 * Lanxi entry does.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.business.CategorySearchActivity;
import com.braberel.activity.business.ProductSearchActivity;
import com.braberel.activity.business.product.sku.ShopCartActivity;
import com.braberel.activity.business.product.sku.TestVideoActivity;
import com.braberel.activity.health.LanXiScanActivity;
import com.braberel.activity.health.LanxiHealthActivity;
import com.braberel.activity.server.CanUseRedPackActivity;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.activity.wealth.GreenTownRechargeCardActivity;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.activity.wealth.SetPaymentPasswordActivity;
import com.braberel.activity.wealth.SetPhoneKeepActivity;

import java.util.Map;

/**
 * The "uama_lift" group collects routes from the com.braberel business, health, server and wealth
 * packages. The group name is unrelated to the package.
 */
public class ARouter$$Group$$uama_lift implements IRouteGroup {
  /**
   * loadInto writes into the caller's map and keeps nothing itself, so the map's owner controls
   * when the entries appear and whether they are kept. An unmodifiable map would make the first
   * put throw UnsupportedOperationException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_lift/CanUseRedPackActivity", RouteMeta.build(RouteType.ACTIVITY, CanUseRedPackActivity.class, "/uama_lift/canuseredpackactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/CategorySearchActivity", RouteMeta.build(RouteType.ACTIVITY, CategorySearchActivity.class, "/uama_lift/categorysearchactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/GreenTownRechargeCardActivity", RouteMeta.build(RouteType.ACTIVITY, GreenTownRechargeCardActivity.class, "/uama_lift/greentownrechargecardactivity", "uama_lift", null, -1, -2147483648));
    // The key ends in "LanxiCaptureActivity" but the destination class is LanXiScanActivity, so a
    // route built from the class name would not find this entry. The stored path,
    // "/uama_lift/lanxicaptureactivity", follows the key, not the class.
    atlas.put("/uama_lift/LanxiCaptureActivity", RouteMeta.build(RouteType.ACTIVITY, LanXiScanActivity.class, "/uama_lift/lanxicaptureactivity", "uama_lift", null, -1, -2147483648));
    // This key spells "Lanxi" exactly as the class name does, while the class on the line above
    // spells it "LanXi". Keys are case-sensitive, so "/uama_lift/LanXiHealthActivity" would not
    // match.
    atlas.put("/uama_lift/LanxiHealthActivity", RouteMeta.build(RouteType.ACTIVITY, LanxiHealthActivity.class, "/uama_lift/lanxihealthactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/MyBillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillDetailActivity.class, "/uama_lift/mybilldetailactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/OrderRemarkActivity", RouteMeta.build(RouteType.ACTIVITY, OrderRemarkActivity.class, "/uama_lift/orderremarkactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/ProductSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ProductSearchActivity.class, "/uama_lift/productsearchactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/uama_lift/rechargeactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/SetPaymentPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPaymentPasswordActivity.class, "/uama_lift/setpaymentpasswordactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/SetPhoneKeepActivity", RouteMeta.build(RouteType.ACTIVITY, SetPhoneKeepActivity.class, "/uama_lift/setphonekeepactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/ShopCartActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCartActivity.class, "/uama_lift/shopcartactivity", "uama_lift", null, -1, -2147483648));
    // The thirteen keys in this method are all distinct, so an empty map holds thirteen entries
    // after the call. A map that already held some of these keys gains fewer new entries, since
    // Map.put replaces existing values.
    atlas.put("/uama_lift/TestVideoActivity", RouteMeta.build(RouteType.ACTIVITY, TestVideoActivity.class, "/uama_lift/testvideoactivity", "uama_lift", null, -1, -2147483648));
  }
}
