/*
 * Registers the twenty-six screens of group "uama_mine" in ARouter's route table. The destinations
 * are spread over the car, complete, party, score, tvbox and wallet sub-packages, yet each one is
 * an ACTIVITY route in this single group. Each RouteMeta holds the lower-cased path, a null
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE. The key is "/uama_mine/" plus the
 * class's simple name except for the last entry, so callers should take paths from the keys rather
 * than from class names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.mine.car.MineCarActivity;
import com.belvabex.mine.car.MineCarAddActivity;
import com.belvabex.mine.car.MineCarChoseBrandActivity;
import com.belvabex.mine.car.MineCarChoseBrandTypeActivity;
import com.belvabex.mine.car.MineCarChoseCommunityActivity;
import com.belvabex.mine.car.MineCarDetailActivity;
import com.belvabex.mine.car.MineCarSearchActivity;
import com.belvabex.mine.complete.AddCarInfomationActivity;
import com.belvabex.mine.complete.AddFamilyMembersActivity;
import com.belvabex.mine.complete.AddWarehouseInfomationActivity;
import com.belvabex.mine.complete.CompleteInfomationActivity;
import com.belvabex.mine.complete.IndustryTypeActivity;
import com.belvabex.mine.party.PartyDuesActivity;
import com.belvabex.mine.party.PartyDuesCalendarActivity;
import com.belvabex.mine.party.PartyDuesRecordActivity;
import com.belvabex.mine.party.PartyIntroActivity;
import com.belvabex.mine.party.PartyMemberInfoActivity;
import com.belvabex.mine.score.myscore.MyScoreActivity;
import com.belvabex.mine.tvbox.BindingTVBoxActivity;
import com.belvabex.mine.tvbox.MyTVBoxActivity;
import com.belvabex.mine.wallet.InputCashAccountActivity;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.belvabex.mine.wallet.RedPacketDialogActivity;
import com.belvabex.mine.wallet.ToCashActivity;
import com.belvabex.mine.wallet.ToCashPlatFormActivity;
import com.belvabex.mine.wallet.ToCashSuccessActivity;

import java.util.Map;

/**
 * The routes of group "uama_mine", in ARouter's generated shape.
 */
public class ARouter$$Group$$uama_mine implements IRouteGroup {
  /**
   * Adds twenty-six entries and reads nothing. The keys are distinct, so the order of puts is
   * irrelevant, and a repeated call replaces each entry with an equal RouteMeta. A null atlas
   * makes the first put throw NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path differ only in case: "/uama_mine/AddCarInfomationActivity" is the key
    // and "/uama_mine/addcarinfomationactivity" the RouteMeta path. A map lookup needs the first,
    // since String keys match by equals.
    atlas.put("/uama_mine/AddCarInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, AddCarInfomationActivity.class, "/uama_mine/addcarinfomationactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/AddFamilyMembersActivity", RouteMeta.build(RouteType.ACTIVITY, AddFamilyMembersActivity.class, "/uama_mine/addfamilymembersactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/AddWarehouseInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, AddWarehouseInfomationActivity.class, "/uama_mine/addwarehouseinfomationactivity", "uama_mine", null, -1, -2147483648));
    // BindingTVBoxActivity and MyTVBoxActivity come from the tvbox sub-package. Their keys keep
    // the capitals, as in "/uama_mine/MyTVBoxActivity", while the stored paths read
    // "mytvboxactivity".
    atlas.put("/uama_mine/BindingTVBoxActivity", RouteMeta.build(RouteType.ACTIVITY, BindingTVBoxActivity.class, "/uama_mine/bindingtvboxactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/CompleteInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, CompleteInfomationActivity.class, "/uama_mine/completeinfomationactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/IndustryTypeActivity", RouteMeta.build(RouteType.ACTIVITY, IndustryTypeActivity.class, "/uama_mine/industrytypeactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/InputCashAccountActivity", RouteMeta.build(RouteType.ACTIVITY, InputCashAccountActivity.class, "/uama_mine/inputcashaccountactivity", "uama_mine", null, -1, -2147483648));
    // The seven MineCar routes all point at classes of the car sub-package. Each needs its own
    // key, since a shared key would leave only the last put's RouteMeta in the map.
    atlas.put("/uama_mine/MineCarActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarActivity.class, "/uama_mine/minecaractivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarAddActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarAddActivity.class, "/uama_mine/minecaraddactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarChoseBrandActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarChoseBrandActivity.class, "/uama_mine/minecarchosebrandactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarChoseBrandTypeActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarChoseBrandTypeActivity.class, "/uama_mine/minecarchosebrandtypeactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarChoseCommunityActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarChoseCommunityActivity.class, "/uama_mine/minecarchosecommunityactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarDetailActivity.class, "/uama_mine/minecardetailactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarSearchActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarSearchActivity.class, "/uama_mine/minecarsearchactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MyScoreActivity", RouteMeta.build(RouteType.ACTIVITY, MyScoreActivity.class, "/uama_mine/myscoreactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MyTVBoxActivity", RouteMeta.build(RouteType.ACTIVITY, MyTVBoxActivity.class, "/uama_mine/mytvboxactivity", "uama_mine", null, -1, -2147483648));
    // This MyWalletActivity is the wallet-package class of this group; the purse group registers a
    // different class with the same simple name under "/guangfa_purse/MyWalletActivity".
    atlas.put("/uama_mine/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/uama_mine/mywalletactivity", "uama_mine", null, -1, -2147483648));
    // The five Party routes come from the party sub-package and, like the rest, are reached under
    // "/uama_mine/" with their exact class names.
    atlas.put("/uama_mine/PartyDuesActivity", RouteMeta.build(RouteType.ACTIVITY, PartyDuesActivity.class, "/uama_mine/partyduesactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/PartyDuesCalendarActivity", RouteMeta.build(RouteType.ACTIVITY, PartyDuesCalendarActivity.class, "/uama_mine/partyduescalendaractivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/PartyDuesRecordActivity", RouteMeta.build(RouteType.ACTIVITY, PartyDuesRecordActivity.class, "/uama_mine/partyduesrecordactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/PartyIntroActivity", RouteMeta.build(RouteType.ACTIVITY, PartyIntroActivity.class, "/uama_mine/partyintroactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/PartyMemberInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PartyMemberInfoActivity.class, "/uama_mine/partymemberinfoactivity", "uama_mine", null, -1, -2147483648));
    // RedPacketDialogActivity is still an ACTIVITY route, so ARouter starts it through an Intent
    // like the other screens here.
    atlas.put("/uama_mine/RedPacketDialogActivity", RouteMeta.build(RouteType.ACTIVITY, RedPacketDialogActivity.class, "/uama_mine/redpacketdialogactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/ToCashActivity", RouteMeta.build(RouteType.ACTIVITY, ToCashActivity.class, "/uama_mine/tocashactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/ToCashPlatFormActivity", RouteMeta.build(RouteType.ACTIVITY, ToCashPlatFormActivity.class, "/uama_mine/tocashplatformactivity", "uama_mine", null, -1, -2147483648));
    // Here the key does not follow the class name: ToCashSuccessActivity is reached as
    // "/uama_mine/ToCashSuccess", with stored path "/uama_mine/tocashsuccess". Navigating to
    // "/uama_mine/ToCashSuccessActivity" finds no entry from this file.
    atlas.put("/uama_mine/ToCashSuccess", RouteMeta.build(RouteType.ACTIVITY, ToCashSuccessActivity.class, "/uama_mine/tocashsuccess", "uama_mine", null, -1, -2147483648));
  }
}
