/*
 * Fills ARouter's route table with the fourteen screens of group "applet". Every entry is an
 * ACTIVITY route with a null parameter-type map, priority -1 and extra -2147483648, which is
 * Integer.MIN_VALUE. The key keeps the class name's case, while the RouteMeta's path is its
 * lower-cased copy. The group string passed to each RouteMeta is "applet", the same as the key's
 * first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.applet.borrow.BorrowRecordListActivity;
import com.belvabex.applet.borrow.BorrowToolsActivity;
import com.belvabex.applet.borrow.BorrowToolsQrActivity;
import com.belvabex.applet.door.BleDoorOpenActivity;
import com.belvabex.applet.face.FaceImageCropActivity;
import com.belvabex.applet.face.FacePassageActivity;
import com.belvabex.applet.face.FacePassageFailActivity;
import com.belvabex.applet.face.FacePassageMidActivity;
import com.belvabex.applet.face.FacePassagePassActivity;
import com.belvabex.applet.remote_door.RemoteDoorOpenActivity;
import com.belvabex.applet.steward.OneKeyStewardActivity;
import com.belvabex.applet.visitor.BuildQRCodeActivity;
import com.belvabex.applet.visitor.MyPassActivity;
import com.belvabex.applet.visitor.PassCheckActivity;

import java.util.Map;

/**
 * The routes of group "applet", in ARouter's generated shape.
 */
public class ARouter$$Group$$applet implements IRouteGroup {
  /**
   * Each put adds or replaces one entry. The fourteen keys differ, so no entry here overwrites
   * another, and the alphabetical order of the calls has no effect on the result. A second call
   * just replaces every entry with an equal new RouteMeta. If atlas is null, the first put throws
   * NullPointerException and nothing is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The ACTIVITY type makes ARouter start the class with an Intent, so each destination must be
    // an Activity declared in the app manifest; for example, navigating to
    // "/applet/BleDoorOpenActivity" opens BleDoorOpenActivity.
    atlas.put("/applet/BleDoorOpenActivity", RouteMeta.build(RouteType.ACTIVITY, BleDoorOpenActivity.class, "/applet/bledooropenactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/BorrowRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, BorrowRecordListActivity.class, "/applet/borrowrecordlistactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/BorrowToolsActivity", RouteMeta.build(RouteType.ACTIVITY, BorrowToolsActivity.class, "/applet/borrowtoolsactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/BorrowToolsQrActivity", RouteMeta.build(RouteType.ACTIVITY, BorrowToolsQrActivity.class, "/applet/borrowtoolsqractivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/BuildQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, BuildQRCodeActivity.class, "/applet/buildqrcodeactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/FaceImageCropActivity", RouteMeta.build(RouteType.ACTIVITY, FaceImageCropActivity.class, "/applet/faceimagecropactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/FacePassageActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassageActivity.class, "/applet/facepassageactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/FacePassageFailActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassageFailActivity.class, "/applet/facepassagefailactivity", "applet", null, -1, -2147483648));
    // FacePassageMidActivity is also the destination of "/face/FaceActivity" in group "face", so
    // two paths in two groups open the same class.
    atlas.put("/applet/FacePassageMidActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassageMidActivity.class, "/applet/facepassagemidactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/FacePassagePassActivity", RouteMeta.build(RouteType.ACTIVITY, FacePassagePassActivity.class, "/applet/facepassagepassactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/MyPassActivity", RouteMeta.build(RouteType.ACTIVITY, MyPassActivity.class, "/applet/mypassactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/OneKeyStewardActivity", RouteMeta.build(RouteType.ACTIVITY, OneKeyStewardActivity.class, "/applet/onekeystewardactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/PassCheckActivity", RouteMeta.build(RouteType.ACTIVITY, PassCheckActivity.class, "/applet/passcheckactivity", "applet", null, -1, -2147483648));
    atlas.put("/applet/RemoteDoorOpenActivity", RouteMeta.build(RouteType.ACTIVITY, RemoteDoorOpenActivity.class, "/applet/remotedooropenactivity", "applet", null, -1, -2147483648));
  }
}
