package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.life.home.blueberry.LifeBlueberryListActivity;
import com.belvabex.life.home.business.BusinessRecommendProductListActivity;
import com.belvabex.life.home.business.BusinessRecommendThemeActivity;
import com.belvabex.life.home.classroom.ClassroomListActivity;
import com.belvabex.life.home.party.PartyInfoListActivity;
import java.util.Map;

/**
 * The routes of group "uama_life" whose classes the build compiles, in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_life$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_life/BusinessRecommendProductListActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessRecommendProductListActivity.class, "/uama_life/businessrecommendproductlistactivity", "uama_life", null, -1, -2147483648));
    atlas.put("/uama_life/BusinessRecommendThemeActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessRecommendThemeActivity.class, "/uama_life/businessrecommendthemeactivity", "uama_life", null, -1, -2147483648));
    atlas.put("/uama_life/ClassroomListActivity", RouteMeta.build(RouteType.ACTIVITY, ClassroomListActivity.class, "/uama_life/classroomlistactivity", "uama_life", null, -1, -2147483648));
    atlas.put("/uama_life/LifeBlueberryListActivity", RouteMeta.build(RouteType.ACTIVITY, LifeBlueberryListActivity.class, "/uama_life/lifeblueberrylistactivity", "uama_life", null, -1, -2147483648));
    atlas.put("/uama_life/PartyInfoListActivity", RouteMeta.build(RouteType.ACTIVITY, PartyInfoListActivity.class, "/uama_life/partyinfolistactivity", "uama_life", null, -1, -2147483648));
  }
}
