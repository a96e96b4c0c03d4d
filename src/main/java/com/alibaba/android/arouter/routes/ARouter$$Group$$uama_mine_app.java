/*
 * Adds ten ACTIVITY routes of group "uama_mine_app" to ARouter's route table. Each is keyed by
 * "/uama_mine_app/" plus the class's simple name and described by a RouteMeta holding the
 * lower-cased path, the group name, no parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.xflc.express.MyExpressActivity;
import com.braberel.activity.location.MineAddressActivity;
import com.braberel.activity.my.treasure.MyBillActivity;
import com.braberel.activity.my.treasure.MyRedPacketActivity;
import com.braberel.activity.my.usercenter.AccountManagerActivity;
import com.braberel.activity.my.usercenter.ChangePwdActivity;
import com.braberel.activity.my.usercenter.MyExchangeActivity;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.ScoreExchangeActivity;
import com.braberel.activity.setting.InviteActivity;

import java.util.Map;

/**
 * The routes of group "uama_mine_app", in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_mine_app implements IRouteGroup {
  /**
   * Keys are distinct, so puts never overwrite each other and their order does not matter; the
   * method holds no state and only writes into atlas.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The destinations come from five packages, yet all share the group segment "uama_mine_app".
    // That segment differs from "uama_mine", whose keys are put by a separate group class, so
    // "/uama_mine_app/AccountManagerActivity" and a "/uama_mine/..." path never collide.
    atlas.put("/uama_mine_app/AccountManagerActivity", RouteMeta.build(RouteType.ACTIVITY, AccountManagerActivity.class, "/uama_mine_app/accountmanageractivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/uama_mine_app/changepwdactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/InviteActivity", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/uama_mine_app/inviteactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MineAddressActivity", RouteMeta.build(RouteType.ACTIVITY, MineAddressActivity.class, "/uama_mine_app/mineaddressactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyBillActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillActivity.class, "/uama_mine_app/mybillactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, MyExchangeActivity.class, "/uama_mine_app/myexchangeactivity", "uama_mine_app", null, -1, -2147483648));
    // MyExpressActivity comes from a different base package than the other nine destinations, yet
    // it is registered under the same group and the same key pattern.
    atlas.put("/uama_mine_app/MyExpressActivity", RouteMeta.build(RouteType.ACTIVITY, MyExpressActivity.class, "/uama_mine_app/myexpressactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyLabelExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, MyLabelExchangeActivity.class, "/uama_mine_app/mylabelexchangeactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyRedPacketActivity", RouteMeta.build(RouteType.ACTIVITY, MyRedPacketActivity.class, "/uama_mine_app/myredpacketactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/ScoreExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreExchangeActivity.class, "/uama_mine_app/scoreexchangeactivity", "uama_mine_app", null, -1, -2147483648));
  }
}
