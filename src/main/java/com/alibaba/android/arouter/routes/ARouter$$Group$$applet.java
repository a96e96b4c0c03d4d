package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.applet.steward.OneKeyStewardActivity;

import java.util.Map;

/**
 * The routes of group "applet", in ARouter's generated shape.
 */
public class ARouter$$Group$$applet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/applet/OneKeyStewardActivity", RouteMeta.build(RouteType.ACTIVITY, OneKeyStewardActivity.class, "/applet/onekeystewardactivity", "applet", null, -1, -2147483648));
  }
}
