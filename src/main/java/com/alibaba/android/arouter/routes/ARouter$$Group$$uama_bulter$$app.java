/*
 * Fills ARouter's route table with sixteen ACTIVITY routes of group "uama_bulter". The group
 * string in every key and RouteMeta is "uama_bulter"; the "$$app" ending of the class name appears
 * in no path, so callers never use it. Each RouteMeta carries the lower-cased path, a null
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.server.CardInfoActivity;
import com.braberel.activity.server.ChooseBranchActivity;
import com.braberel.activity.server.ChooseCardActivity;
import com.braberel.activity.server.ChooseCityActivity;
import com.braberel.activity.server.ChooseJubActivity;
import com.braberel.activity.server.CitySearchActivity;
import com.braberel.activity.server.EZRealPlayActivity;
import com.braberel.activity.server.EagleEyeApplyActivity;
import com.braberel.activity.server.EagleEyeServiceActivity;
import com.braberel.activity.server.SelectMyAddressActivity;
import com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutQrActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutRecordActivity;
import com.braberel.activity.server.submitOrder.OrderConfirmActivity;
import com.belvabex.xflc.main.tabloid.TabloidListActivity;
import java.util.Map;

/**
 * The routes of group "uama_bulter" whose classes the build compiles, in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_bulter$$app implements IRouteGroup {
  /**
   * Only adds to the given map, and the sixteen keys are distinct, so the order of the puts has no
   * effect on the result. That order puts "EZRealPlayActivity" before "EagleEyeApplyActivity"
   * because 'Z' precedes 'a' in character order. If a key is put twice into the same map, the
   * later put wins, because Map.put replaces.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This CardInfoActivity comes from the server package and differs from the purse class
    // registered as "/guangfa_purse/CardInfoActivity"; only the key's group segment tells the two
    // apart.
    atlas.put("/uama_bulter/CardInfoActivity", RouteMeta.build(RouteType.ACTIVITY, CardInfoActivity.class, "/uama_bulter/cardinfoactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ChooseBranchActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseBranchActivity.class, "/uama_bulter/choosebranchactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ChooseCardActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCardActivity.class, "/uama_bulter/choosecardactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ChooseCityActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCityActivity.class, "/uama_bulter/choosecityactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ChooseJubActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseJubActivity.class, "/uama_bulter/choosejubactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/CitySearchActivity", RouteMeta.build(RouteType.ACTIVITY, CitySearchActivity.class, "/uama_bulter/citysearchactivity", "uama_bulter", null, -1, -2147483648));
    // The key keeps the class name's capitals, "/uama_bulter/DahuaSurveillancePlayActivity", while
    // the stored path is "/uama_bulter/dahuasurveillanceplayactivity"; a lookup by key must use
    // the first form.
    atlas.put("/uama_bulter/DahuaSurveillancePlayActivity", RouteMeta.build(RouteType.ACTIVITY, DahuaSurveillancePlayActivity.class, "/uama_bulter/dahuasurveillanceplayactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/EZRealPlayActivity", RouteMeta.build(RouteType.ACTIVITY, EZRealPlayActivity.class, "/uama_bulter/ezrealplayactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/EagleEyeApplyActivity", RouteMeta.build(RouteType.ACTIVITY, EagleEyeApplyActivity.class, "/uama_bulter/eagleeyeapplyactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/EagleEyeServiceActivity", RouteMeta.build(RouteType.ACTIVITY, EagleEyeServiceActivity.class, "/uama_bulter/eagleeyeserviceactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/OrderConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, OrderConfirmActivity.class, "/uama_bulter/orderconfirmactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/SelectMyAddressActivity", RouteMeta.build(RouteType.ACTIVITY, SelectMyAddressActivity.class, "/uama_bulter/selectmyaddressactivity", "uama_bulter", null, -1, -2147483648));
    // TabloidListActivity lives outside the server package that the other destinations of this
    // group come from, yet it is still reached under the "uama_bulter" group.
    atlas.put("/uama_bulter/TabloidListActivity", RouteMeta.build(RouteType.ACTIVITY, TabloidListActivity.class, "/uama_bulter/tabloidlistactivity", "uama_bulter", null, -1, -2147483648));
    // The three ThingsGoneOut screens come from the goneout sub-package. The package depth never
    // shows in the key, which is "/uama_bulter/" plus the simple name.
    atlas.put("/uama_bulter/ThingsGoneOutActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutActivity.class, "/uama_bulter/thingsgoneoutactivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ThingsGoneOutQrActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutQrActivity.class, "/uama_bulter/thingsgoneoutqractivity", "uama_bulter", null, -1, -2147483648));
    atlas.put("/uama_bulter/ThingsGoneOutRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ThingsGoneOutRecordActivity.class, "/uama_bulter/thingsgoneoutrecordactivity", "uama_bulter", null, -1, -2147483648));
  }
}
