/*
 * Registers the three payment screens of group "PropertyPayment" in ARouter's route table. Each
 * one is keyed by its mixed-case path and described by a RouteMeta whose own path is the same
 * string in lower case. loadInto only adds entries and never reads or removes any.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welravik.property.payment.HistoricalBillingActivity;
import com.welravik.property.payment.PayResultActivity;
import com.welravik.property.payment.PropertyPaymentHomeActivity;

import java.util.Map;

/**
 * The routes of group "PropertyPayment", in ARouter's generated shape.
 */
public class ARouter$$Group$$PropertyPayment implements IRouteGroup {
  /**
   * Keys match by String.equals, so callers must use "/PropertyPayment/PayResultActivity" exactly;
   * the lower-case "/propertypayment/payresultactivity" is not a key put here.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/PropertyPayment/HistoricalBillingActivity", RouteMeta.build(RouteType.ACTIVITY, HistoricalBillingActivity.class, "/propertypayment/historicalbillingactivity", "PropertyPayment", null, -1, -2147483648));
    atlas.put("/PropertyPayment/PayResultActivity", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/propertypayment/payresultactivity", "PropertyPayment", null, -1, -2147483648));
    atlas.put("/PropertyPayment/PropertyPaymentHomeActivity", RouteMeta.build(RouteType.ACTIVITY, PropertyPaymentHomeActivity.class, "/propertypayment/propertypaymenthomeactivity", "PropertyPayment", null, -1, -2147483648));
  }
}
