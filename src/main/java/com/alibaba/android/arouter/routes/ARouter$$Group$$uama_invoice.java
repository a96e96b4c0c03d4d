/*
 * Adds three invoice Activity routes to the supplied map under the group "uama_invoice", one put
 * per screen with no branching.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.invoice.InvoiceInfoActivity;
import com.belvabex.invoice.NewInvoiceActivity;
import com.belvabex.invoice.SpecialInvoiceActivity;

import java.util.Map;

public class ARouter$$Group$$uama_invoice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's last segment is "InvInvoiceInfoActivity", not the class name InvoiceInfoActivity.
    // Navigation has to use this exact key, because a path derived from the class name would not
    // match.
    atlas.put("/uama_invoice/InvInvoiceInfoActivity", RouteMeta.build(RouteType.ACTIVITY, InvoiceInfoActivity.class, "/uama_invoice/invinvoiceinfoactivity", "uama_invoice", null, -1, -2147483648));
    atlas.put("/uama_invoice/NewInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, NewInvoiceActivity.class, "/uama_invoice/newinvoiceactivity", "uama_invoice", null, -1, -2147483648));
    atlas.put("/uama_invoice/SpecialInvoiceActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialInvoiceActivity.class, "/uama_invoice/specialinvoiceactivity", "uama_invoice", null, -1, -2147483648));
  }
}
