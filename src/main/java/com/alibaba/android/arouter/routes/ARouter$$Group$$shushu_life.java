/*
 * Adds three ACTIVITY routes of group "shushu_life" to ARouter's route table, each with its
 * lower-cased path, no parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.xflc.address.SelectLocationActivity;
import com.braberel.activity.business.RecommendShopActivity;
import com.braberel.activity.location.MyAddressSelectWindow;

import java.util.Map;

/**
 * The routes of group "shushu_life", in ARouter's generated shape.
 */
public class ARouter$$Group$$shushu_life implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // MyAddressSelectWindow is registered as ACTIVITY like the others, so ARouter starts it with
    // an Intent. The three destinations come from two different base packages yet share this
    // group.
    atlas.put("/shushu_life/MyAddressSelectWindow", RouteMeta.build(RouteType.ACTIVITY, MyAddressSelectWindow.class, "/shushu_life/myaddressselectwindow", "shushu_life", null, -1, -2147483648));
    atlas.put("/shushu_life/RecommendShopActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendShopActivity.class, "/shushu_life/recommendshopactivity", "shushu_life", null, -1, -2147483648));
    atlas.put("/shushu_life/SelectLocationActivity", RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity.class, "/shushu_life/selectlocationactivity", "shushu_life", null, -1, -2147483648));
  }
}
