package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.business.CategorySearchActivity;
import com.braberel.activity.business.ProductSearchActivity;
import com.braberel.activity.business.product.sku.TestVideoActivity;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.activity.wealth.MyBillDetailActivity;
import java.util.Map;

/**
 * The routes of group "uama_lift" whose classes the build compiles, in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_lift$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_lift/CategorySearchActivity", RouteMeta.build(RouteType.ACTIVITY, CategorySearchActivity.class, "/uama_lift/categorysearchactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/MyBillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillDetailActivity.class, "/uama_lift/mybilldetailactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/OrderRemarkActivity", RouteMeta.build(RouteType.ACTIVITY, OrderRemarkActivity.class, "/uama_lift/orderremarkactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/ProductSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ProductSearchActivity.class, "/uama_lift/productsearchactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/TestVideoActivity", RouteMeta.build(RouteType.ACTIVITY, TestVideoActivity.class, "/uama_lift/testvideoactivity", "uama_lift", null, -1, -2147483648));
  }
}
