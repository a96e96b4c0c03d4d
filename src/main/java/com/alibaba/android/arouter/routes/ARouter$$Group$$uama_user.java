/*
 * Registers the twelve activity routes of group "uama_user" with ARouter, putting one RouteMeta
 * per path into the atlas map passed to loadInto. All twelve target activities come from the user
 * view package, and ARouter$$Root$$app maps the group name to this class. Keys are the paths
 * callers navigate to, and each entry's stored path is the same key in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.user.view.ChooseCompanyActivity;
import com.belvabex.user.view.ChooseCompanySearchActivity;
import com.belvabex.user.view.ChooseFamilyActivity;
import com.belvabex.user.view.ChooseHouseAutoActivity;
import com.belvabex.user.view.ChooseHouseSearchActivity;
import com.belvabex.user.view.ChooseOrgAutoActivity;
import com.belvabex.user.view.ChooseRoleActivity;
import com.belvabex.user.view.LoginActivity;
import com.belvabex.user.view.LoginByVerifyCodeActivity;
import com.belvabex.user.view.RegisterActivity;
import com.belvabex.user.view.RegisterCompleteActivity;
import com.belvabex.user.view.SelectListPageActivity;

import java.util.Map;

/**
 * The routes of group "uama_user", in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_user implements IRouteGroup {
  /**
   * Writes without reading. No key repeats, so an empty atlas ends with twelve entries, and an
   * existing key is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uama_user/ChooseCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCompanyActivity.class, "/uama_user/choosecompanyactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/ChooseCompanySearchActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCompanySearchActivity.class, "/uama_user/choosecompanysearchactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/ChooseFamilyActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseFamilyActivity.class, "/uama_user/choosefamilyactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/ChooseHouseAutoActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseHouseAutoActivity.class, "/uama_user/choosehouseautoactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/ChooseHouseSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseHouseSearchActivity.class, "/uama_user/choosehousesearchactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/ChooseOrgAutoActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseOrgAutoActivity.class, "/uama_user/chooseorgautoactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/ChooseRoleActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseRoleActivity.class, "/uama_user/chooseroleactivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/LoginByVerifyCodeActivity", RouteMeta.build(RouteType.ACTIVITY, LoginByVerifyCodeActivity.class, "/uama_user/loginbyverifycodeactivity", "uama_user", null, -1, -2147483648));
    // The path's last segment does not match the class: "/uama_user/LoginRegisterActivity" opens
    // LoginActivity, and its stored path is "/uama_user/loginregisteractivity". Callers must use
    // this path, since no key here is named after LoginActivity.
    atlas.put("/uama_user/LoginRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/uama_user/loginregisteractivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/uama_user/registeractivity", "uama_user", null, -1, -2147483648));
    atlas.put("/uama_user/RegisterCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterCompleteActivity.class, "/uama_user/registercompleteactivity", "uama_user", null, -1, -2147483648));
    // This is the user package's SelectListPageActivity. The uama_organization group registers its
    // own class of this name under a different path.
    atlas.put("/uama_user/SelectListPageActivity", RouteMeta.build(RouteType.ACTIVITY, SelectListPageActivity.class, "/uama_user/selectlistpageactivity", "uama_user", null, -1, -2147483648));
  }
}
