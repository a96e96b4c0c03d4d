package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wi.share.guangfa.furnish.activity.RefundDetailActivity;
import com.wi.share.guangfa.furnish.activity.RenovationProgressActivity;

import java.util.Map;

/**
 * The routes of group "guangfa_furnish", in ARouter's generated shape.
 */
public class ARouter$$Group$$guangfa_furnish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guangfa_furnish/RefundDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RefundDetailActivity.class, "/guangfa_furnish/refunddetailactivity", "guangfa_furnish", null, -1, -2147483648));
    atlas.put("/guangfa_furnish/RenovationProgressActivity", RouteMeta.build(RouteType.ACTIVITY, RenovationProgressActivity.class, "/guangfa_furnish/renovationprogressactivity", "guangfa_furnish", null, -1, -2147483648));
  }
}
