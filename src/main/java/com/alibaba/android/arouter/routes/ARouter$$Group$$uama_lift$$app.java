package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.business.CategorySearchActivity;
import com.braberel.activity.business.ProductSearchActivity;
import com.braberel.activity.business.product.sku.ShopCartActivity;
import com.braberel.activity.business.product.sku.TestVideoActivity;
import com.braberel.activity.health.LanxiHealthActivity;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.activity.wealth.GreenTownRechargeCardActivity;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.activity.wealth.SetPaymentPasswordActivity;
import com.braberel.activity.wealth.SetPhoneKeepActivity;
import java.util.Map;

/**
 * The routes of group "uama_lift" whose classes the build compiles, in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_lift$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_lift/CategorySearchActivity", RouteMeta.build(RouteType.ACTIVITY, CategorySearchActivity.class, "/uama_lift/categorysearchactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/GreenTownRechargeCardActivity", RouteMeta.build(RouteType.ACTIVITY, GreenTownRechargeCardActivity.class, "/uama_lift/greentownrechargecardactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/LanxiHealthActivity", RouteMeta.build(RouteType.ACTIVITY, LanxiHealthActivity.class, "/uama_lift/lanxihealthactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/MyBillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillDetailActivity.class, "/uama_lift/mybilldetailactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/OrderRemarkActivity", RouteMeta.build(RouteType.ACTIVITY, OrderRemarkActivity.class, "/uama_lift/orderremarkactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/ProductSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ProductSearchActivity.class, "/uama_lift/productsearchactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/uama_lift/rechargeactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/SetPaymentPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPaymentPasswordActivity.class, "/uama_lift/setpaymentpasswordactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/SetPhoneKeepActivity", RouteMeta.build(RouteType.ACTIVITY, SetPhoneKeepActivity.class, "/uama_lift/setphonekeepactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/ShopCartActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCartActivity.class, "/uama_lift/shopcartactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/TestVideoActivity", RouteMeta.build(RouteType.ACTIVITY, TestVideoActivity.class, "/uama_lift/testvideoactivity", "uama_lift", null, -1, -2147483648));
  }
}
