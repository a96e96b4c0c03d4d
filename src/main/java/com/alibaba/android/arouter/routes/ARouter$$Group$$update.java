/*
 * Registers the single route of group "update" with ARouter, mapping "/update/UpdateActivity" to
 * UpdateActivity with the same argument pattern as the other route groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.dialog.UpdateActivity;

import java.util.Map;

/**
 * The routes of group "update", in ARouter's generated shape.
 */
public class ARouter$$Group$$update implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/update/UpdateActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateActivity.class, "/update/updateactivity", "update", null, -1, -2147483648));
  }
}
