/*
 * Puts three tenement Activity routes into the supplied map under the group
 * "uama_butlter_tenement". Their classes share a package with TenementMonthActivity, but the group
 * string is spelled differently from "uama_butler_tenement". A path built with one prefix
 * therefore never finds routes registered under the other.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.bulter.tenement.view.TenementBillDetailActivity;
import com.belvabex.bulter.tenement.view.TenementRecordActivity;
import com.belvabex.bulter.tenement.view.TenementYearActivity;

import java.util.Map;

public class ARouter$$Group$$uama_butlter_tenement implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's prefix, the stored path's prefix and the group argument all read
    // "uama_butlter_tenement". Changing one of them without the others leaves the entry out of
    // step with its group.
    atlas.put("/uama_butlter_tenement/TenementBillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TenementBillDetailActivity.class, "/uama_butlter_tenement/tenementbilldetailactivity", "uama_butlter_tenement", null, -1, -2147483648));
    atlas.put("/uama_butlter_tenement/TenementRecordActivity", RouteMeta.build(RouteType.ACTIVITY, TenementRecordActivity.class, "/uama_butlter_tenement/tenementrecordactivity", "uama_butlter_tenement", null, -1, -2147483648));
    atlas.put("/uama_butlter_tenement/TenementYearActivity", RouteMeta.build(RouteType.ACTIVITY, TenementYearActivity.class, "/uama_butlter_tenement/tenementyearactivity", "uama_butlter_tenement", null, -1, -2147483648));
  }
}
