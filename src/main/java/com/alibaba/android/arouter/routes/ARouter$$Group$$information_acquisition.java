/*
 * Adds the single ACTIVITY route of group "information_acquisition" to ARouter's route table. It
 * is keyed "/information_acquisition/InformationAcquisitionActivity" and stored with that path
 * lower-cased, no parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lannelor.information.ui.InformationAcquisitionActivity;

import java.util.Map;

/**
 * The routes of group "information_acquisition", in ARouter's generated shape.
 */
public class ARouter$$Group$$information_acquisition implements IRouteGroup {
  /**
   * Map.put replaces any entry already held under that key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/information_acquisition/InformationAcquisitionActivity", RouteMeta.build(RouteType.ACTIVITY, InformationAcquisitionActivity.class, "/information_acquisition/informationacquisitionactivity", "information_acquisition", null, -1, -2147483648));
  }
}
