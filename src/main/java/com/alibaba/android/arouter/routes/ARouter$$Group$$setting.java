package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.setting.activity.account.SwitchAccountActivity;

import java.util.Map;

/**
 * The routes of group "setting", in ARouter's generated shape.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/SwitchAccountActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchAccountActivity.class, "/setting/switchaccountactivity", "setting", null, -1, -2147483648));
  }
}
