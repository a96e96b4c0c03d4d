/*
 * Registers group "setting" in ARouter's route table: eight ACTIVITY routes and one PROVIDER
 * route, all with a null parameter-type map, priority -1 and extra Integer.MIN_VALUE. Keys keep
 * their case, and the stored RouteMeta path is the lower-cased copy.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.setting.SettingProviderImpl;
import com.belvabex.setting.activity.GiveOfferInfoActivity;
import com.belvabex.setting.activity.MultiLanguageActivity;
import com.belvabex.setting.activity.ScreenshotActivity;
import com.belvabex.setting.activity.SettingActivity;
import com.belvabex.setting.activity.WriteOfferActivity;
import com.belvabex.setting.activity.account.SwitchAccountActivity;
import com.belvabex.setting.activity.logoff.CancelAccountFirstActivity;
import com.belvabex.setting.activity.logoff.CancelAccountPhoneActivity;

import java.util.Map;

/**
 * The routes of group "setting", in ARouter's generated shape.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  /**
   * All nine keys are distinct, so no put overwrites another and their order is free; calling
   * again replaces each entry with an equal one.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // CancelAccountFirstActivity and CancelAccountPhoneActivity come from the logoff sub-package
    // and SwitchAccountActivity from the account sub-package. The group segment is "setting" for
    // all of them, whatever the package.
    atlas.put("/setting/CancelAccountFirstActivity", RouteMeta.build(RouteType.ACTIVITY, CancelAccountFirstActivity.class, "/setting/cancelaccountfirstactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/CancelAccountPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, CancelAccountPhoneActivity.class, "/setting/cancelaccountphoneactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/GiveOfferInfoActivity", RouteMeta.build(RouteType.ACTIVITY, GiveOfferInfoActivity.class, "/setting/giveofferinfoactivity", "setting", null, -1, -2147483648));
    // Unlike its neighbours, this is a PROVIDER route. ARouter builds one instance of
    // SettingProviderImpl, calls its init, caches it and returns it from navigation instead of
    // starting a screen, so the class must implement ARouter's IProvider. The key ends in
    // "ISettingProvider", not the class name, and callers must use it exactly.
    atlas.put("/setting/ISettingProvider", RouteMeta.build(RouteType.PROVIDER, SettingProviderImpl.class, "/setting/isettingprovider", "setting", null, -1, -2147483648));
    atlas.put("/setting/MultiLanguageActivity", RouteMeta.build(RouteType.ACTIVITY, MultiLanguageActivity.class, "/setting/multilanguageactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/ScreenshotActivity", RouteMeta.build(RouteType.ACTIVITY, ScreenshotActivity.class, "/setting/screenshotactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/settingactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/SwitchAccountActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchAccountActivity.class, "/setting/switchaccountactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/WriteOfferActivity", RouteMeta.build(RouteType.ACTIVITY, WriteOfferActivity.class, "/setting/writeofferactivity", "setting", null, -1, -2147483648));
  }
}
