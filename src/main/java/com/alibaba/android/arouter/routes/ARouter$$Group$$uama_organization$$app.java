/*
 * Registers the fourteen activity routes of group "uama_organization" with ARouter, writing one
 * RouteMeta per path into the atlas map passed to loadInto. ARouter$$Root$$app maps the group name
 * "uama_organization" to this class. The class name carries an extra "$$app" suffix, so the link
 * between group and class is that map entry, not the name. The activities come from three
 * packages: framework, mine and party.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.organization.framework.OrgWaitVerifyActivity;
import com.belvabex.organization.mine.MineOrganizationActivity;
import com.belvabex.organization.mine.OrgAddressActivity;
import com.belvabex.organization.mine.OrgChooseHouseActivity;
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.organization.mine.OrgInfoStepFirstActivity;
import com.belvabex.organization.mine.OrgInfoStepNextActivity;
import com.belvabex.organization.mine.OrgSearchActivity;
import com.belvabex.organization.mine.OrgTypeActivity;
import com.belvabex.organization.party.PartyCompleteActivity;
import com.belvabex.organization.party.PartyDefaultActivity;
import com.belvabex.organization.party.PartyOrgSearchActivity;
import com.belvabex.organization.party.SelectListPageActivity;
import java.util.Map;

/**
 * The routes of group "uama_organization" whose classes the build compiles, in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_organization$$app implements IRouteGroup {
  /**
   * Only puts into the caller's map. Each key is written once, so a map that starts empty ends
   * with fourteen entries, and a key already present is overwritten by put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has the same shape: ACTIVITY type, the target class, the key lowercased as the
    // stored path, the group name, no parameter types, priority -1 and extras Integer.MIN_VALUE.
    // Keys run in alphabetical order of the path.
    atlas.put("/uama_organization/MineOrganizationActivity", RouteMeta.build(RouteType.ACTIVITY, MineOrganizationActivity.class, "/uama_organization/mineorganizationactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgAddressActivity", RouteMeta.build(RouteType.ACTIVITY, OrgAddressActivity.class, "/uama_organization/orgaddressactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgChooseHouseActivity", RouteMeta.build(RouteType.ACTIVITY, OrgChooseHouseActivity.class, "/uama_organization/orgchoosehouseactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgChooseHouseSingleActivity", RouteMeta.build(RouteType.ACTIVITY, OrgChooseHouseSingleActivity.class, "/uama_organization/orgchoosehousesingleactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgChooseProjectActivity", RouteMeta.build(RouteType.ACTIVITY, OrgChooseProjectActivity.class, "/uama_organization/orgchooseprojectactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgInfoStepFirstActivity", RouteMeta.build(RouteType.ACTIVITY, OrgInfoStepFirstActivity.class, "/uama_organization/orginfostepfirstactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgInfoStepNextActivity", RouteMeta.build(RouteType.ACTIVITY, OrgInfoStepNextActivity.class, "/uama_organization/orginfostepnextactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgSearchActivity", RouteMeta.build(RouteType.ACTIVITY, OrgSearchActivity.class, "/uama_organization/orgsearchactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgTypeActivity", RouteMeta.build(RouteType.ACTIVITY, OrgTypeActivity.class, "/uama_organization/orgtypeactivity", "uama_organization", null, -1, -2147483648));
    // OrgWaitVerifyActivity is the one activity here from the framework package. It sits at its
    // key's alphabetical place, after the mine package's routes and before the party ones.
    atlas.put("/uama_organization/OrgWaitVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, OrgWaitVerifyActivity.class, "/uama_organization/orgwaitverifyactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/PartyCompleteActivity", RouteMeta.build(RouteType.ACTIVITY, PartyCompleteActivity.class, "/uama_organization/partycompleteactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/PartyDefaultActivity", RouteMeta.build(RouteType.ACTIVITY, PartyDefaultActivity.class, "/uama_organization/partydefaultactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/PartyOrgSearchActivity", RouteMeta.build(RouteType.ACTIVITY, PartyOrgSearchActivity.class, "/uama_organization/partyorgsearchactivity", "uama_organization", null, -1, -2147483648));
    // This SelectListPageActivity is the party package's class. The uama_user group registers a
    // different class with the same simple name under its own path, so the two keys do not
    // collide.
    atlas.put("/uama_organization/SelectListPageActivity", RouteMeta.build(RouteType.ACTIVITY, SelectListPageActivity.class, "/uama_organization/selectlistpageactivity", "uama_organization", null, -1, -2147483648));
  }
}
