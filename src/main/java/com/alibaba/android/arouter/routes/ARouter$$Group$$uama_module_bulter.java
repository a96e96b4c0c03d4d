/*
 * Registers the eleven activity routes of group "uama_module_bulter" with ARouter: loadInto puts
 * one RouteMeta per path into the atlas map it is given, keyed by the path callers navigate to.
 * The class is reached through ARouter$$Root$$app, which maps the group name to this class. The
 * group string in every entry here must therefore match the name used there. Nothing is read, only
 * written into the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCCustomerInfoActivity;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.form.view.FreeInquiryActivity;
import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.butler.statute.StatuteActivity;
import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneSearchActivity;

import java.util.Map;

/**
 * The routes of group "uama_module_bulter", in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_module_bulter implements IRouteGroup {
  /**
   * Adds entries and never removes any. Map.put replaces a key already in the atlas, so a path
   * registered by another group with the same key would be overwritten. An empty atlas ends with
   * exactly eleven entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments are the route type, the target activity, the path stored in the meta, the
    // group name, no parameter-type map (null), priority -1 and extras -2147483648, which is
    // Integer.MIN_VALUE. The stored path is the lowercased key: "/uama_module_bulter/ETCActivity"
    // is kept as "/uama_module_bulter/etcactivity", so the two differ only in case.
    atlas.put("/uama_module_bulter/ETCActivity", RouteMeta.build(RouteType.ACTIVITY, ETCActivity.class, "/uama_module_bulter/etcactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCBranchSiteActivity", RouteMeta.build(RouteType.ACTIVITY, ETCBranchSiteActivity.class, "/uama_module_bulter/etcbranchsiteactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCChooseCardActivity", RouteMeta.build(RouteType.ACTIVITY, ETCChooseCardActivity.class, "/uama_module_bulter/etcchoosecardactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCCustomerInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ETCCustomerInfoActivity.class, "/uama_module_bulter/etccustomerinfoactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCIdentityActivity", RouteMeta.build(RouteType.ACTIVITY, ETCIdentityActivity.class, "/uama_module_bulter/etcidentityactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/FreeInquiryActivity", RouteMeta.build(RouteType.ACTIVITY, FreeInquiryActivity.class, "/uama_module_bulter/freeinquiryactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/MenuServeActivity", RouteMeta.build(RouteType.ACTIVITY, MenuServeActivity.class, "/uama_module_bulter/menuserveactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/MenuServeSecondActivity", RouteMeta.build(RouteType.ACTIVITY, MenuServeSecondActivity.class, "/uama_module_bulter/menuservesecondactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/StatuteActivity", RouteMeta.build(RouteType.ACTIVITY, StatuteActivity.class, "/uama_module_bulter/statuteactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/TelephoneActivity", RouteMeta.build(RouteType.ACTIVITY, TelephoneActivity.class, "/uama_module_bulter/telephoneactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/TelephoneSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TelephoneSearchActivity.class, "/uama_module_bulter/telephonesearchactivity", "uama_module_bulter", null, -1, -2147483648));
  }
}
