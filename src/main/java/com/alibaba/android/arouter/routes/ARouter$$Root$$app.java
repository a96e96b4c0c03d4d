/*
 * Lists the app's twenty-four route groups for ARouter: loadInto maps each group name to the class
 * that registers that group's routes. ARouter looks up a path's group in this map and calls the
 * group class's loadInto only when routes of that group are first needed. A group missing here
 * cannot be navigated to, even if its class exists.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the app, in ARouter's generated shape.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("PropertyPayment", ARouter$$Group$$PropertyPayment.class);
    routes.put("applet", ARouter$$Group$$applet.class);
    routes.put("face", ARouter$$Group$$face.class);
    routes.put("guangfa_furnish", ARouter$$Group$$guangfa_furnish.class);
    routes.put("guangfa_purse", ARouter$$Group$$guangfa_purse.class);
    routes.put("information_acquisition", ARouter$$Group$$information_acquisition.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("shushu_life", ARouter$$Group$$shushu_life.class);
    routes.put("uama_bulter", ARouter$$Group$$uama_bulter$$app.class);
    routes.put("uama_butler_tenement", ARouter$$Group$$uama_butler_tenement.class);
    // "uama_butler_tenement" above and "uama_butlter_tenement" here are two distinct keys with two
    // distinct classes, as are "uama_neighbour" and "uama_neighbours". A path must spell its group
    // exactly as one of them.
    routes.put("uama_butlter_tenement", ARouter$$Group$$uama_butlter_tenement.class);
    routes.put("uama_common", ARouter$$Group$$uama_common.class);
    routes.put("uama_invoice", ARouter$$Group$$uama_invoice.class);
    routes.put("uama_life", ARouter$$Group$$uama_life.class);
    routes.put("uama_lift", ARouter$$Group$$uama_lift.class);
    routes.put("uama_main", ARouter$$Group$$uama_main.class);
    routes.put("uama_mine", ARouter$$Group$$uama_mine.class);
    routes.put("uama_mine_app", ARouter$$Group$$uama_mine_app.class);
    routes.put("uama_module_bulter", ARouter$$Group$$uama_module_bulter.class);
    routes.put("uama_neighbour", ARouter$$Group$$uama_neighbour.class);
    routes.put("uama_neighbours", ARouter$$Group$$uama_neighbours.class);
    routes.put("uama_organization", ARouter$$Group$$uama_organization$$app.class);
    routes.put("uama_user", ARouter$$Group$$uama_user.class);
    routes.put("update", ARouter$$Group$$update.class);
  }
}
