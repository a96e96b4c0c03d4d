/*
 * Adds the eight screens of group "guangfa_furnish" to ARouter's route table, one put per screen.
 * All are of type ACTIVITY with a null parameter-type map, priority -1 and extra Integer.MIN_VALUE
 * (-2147483648). Each key is "/guangfa_furnish/" plus the class's simple name, and the RouteMeta
 * carries the same text lower-cased together with the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wi.share.guangfa.furnish.activity.AuditActivity;
import com.wi.share.guangfa.furnish.activity.DecorationInformationActivity;
import com.wi.share.guangfa.furnish.activity.DecorationInstructionsActivity;
import com.wi.share.guangfa.furnish.activity.DecorationLogActivity;
import com.wi.share.guangfa.furnish.activity.DeductionDetailActivity;
import com.wi.share.guangfa.furnish.activity.FurnishPayActivity;
import com.wi.share.guangfa.furnish.activity.RefundDetailActivity;
import com.wi.share.guangfa.furnish.activity.RenovationProgressActivity;

import java.util.Map;

/**
 * The routes of group "guangfa_furnish", in ARouter's generated shape.
 */
public class ARouter$$Group$$guangfa_furnish implements IRouteGroup {
  /**
   * Only adds to the map it is given and keeps no state of its own, so calling it again is
   * harmless: Map.put replaces the entry under each key. The keys are all distinct, so the order
   * of the puts does not matter.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guangfa_furnish/AuditActivity", RouteMeta.build(RouteType.ACTIVITY, AuditActivity.class, "/guangfa_furnish/auditactivity", "guangfa_furnish", null, -1, -2147483648));
    atlas.put("/guangfa_furnish/DecorationInformationActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationInformationActivity.class, "/guangfa_furnish/decorationinformationactivity", "guangfa_furnish", null, -1, -2147483648));
    atlas.put("/guangfa_furnish/DecorationInstructionsActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationInstructionsActivity.class, "/guangfa_furnish/decorationinstructionsactivity", "guangfa_furnish", null, -1, -2147483648));
    atlas.put("/guangfa_furnish/DecorationLogActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationLogActivity.class, "/guangfa_furnish/decorationlogactivity", "guangfa_furnish", null, -1, -2147483648));
    atlas.put("/guangfa_furnish/DeductionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DeductionDetailActivity.class, "/guangfa_furnish/deductiondetailactivity", "guangfa_furnish", null, -1, -2147483648));
    // A route is found by its exact key: "/guangfa_furnish/FurnishPayActivity" maps to
    // FurnishPayActivity, while the lower-case "/guangfa_furnish/furnishpayactivity" is only the
    // path stored inside the RouteMeta, not a key of this map.
    atlas.put("/guangfa_furnish/FurnishPayActivity", RouteMeta.build(RouteType.ACTIVITY, FurnishPayActivity.class, "/guangfa_furnish/furnishpayactivity", "guangfa_furnish", null, -1, -2147483648));
    atlas.put("/guangfa_furnish/RefundDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RefundDetailActivity.class, "/guangfa_furnish/refunddetailactivity", "guangfa_furnish", null, -1, -2147483648));
    atlas.put("/guangfa_furnish/RenovationProgressActivity", RouteMeta.build(RouteType.ACTIVITY, RenovationProgressActivity.class, "/guangfa_furnish/renovationprogressactivity", "guangfa_furnish", null, -1, -2147483648));
  }
}
