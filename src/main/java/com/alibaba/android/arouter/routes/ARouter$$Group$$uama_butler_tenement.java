/*
 * Adds one route, "/uama_butler_tenement/TenementMonthActivity", to the map passed into loadInto
 * under the group "uama_butler_tenement". That group is separate from "uama_butlter_tenement",
 * whose three tenement screens are reached only through that other prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.bulter.tenement.view.TenementMonthActivity;

import java.util.Map;

public class ARouter$$Group$$uama_butler_tenement implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_butler_tenement/TenementMonthActivity", RouteMeta.build(RouteType.ACTIVITY, TenementMonthActivity.class, "/uama_butler_tenement/tenementmonthactivity", "uama_butler_tenement", null, -1, -2147483648));
  }
}
