/*
 * Registers group "guangfa_purse" in ARouter's route table as twenty-one ACTIVITY routes. Their
 * classes come from several sub-packages (drawing, mine, openaccount, password, predeposit), yet
 * all share one group. Each RouteMeta gets the lower-cased path, the group name, no parameter-type
 * map, priority -1 and extra -2147483648 (Integer.MIN_VALUE). The method only writes into the map
 * it is handed; ARouter later looks up a navigation path in that map and starts the mapped
 * Activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wi.share.guangfa.purse.activity.FaceRecognitionActivity;
import com.wi.share.guangfa.purse.activity.MyWalletActivity;
import com.wi.share.guangfa.purse.activity.SetUpPaymentPasswordActivity;
import com.wi.share.guangfa.purse.activity.drawing.DealResultActivity;
import com.wi.share.guangfa.purse.activity.drawing.DrawingActivity;
import com.wi.share.guangfa.purse.activity.mine.BindCardActivity;
import com.wi.share.guangfa.purse.activity.mine.BindResultActivity;
import com.wi.share.guangfa.purse.activity.mine.CardInfoActivity;
import com.wi.share.guangfa.purse.activity.mine.MyCardActivity;
import com.wi.share.guangfa.purse.activity.mine.VerifyPwdActivity;
import com.wi.share.guangfa.purse.activity.openaccount.Open3CardActivity;
import com.wi.share.guangfa.purse.activity.openaccount.OpenAccountPrivacyActivity;
import com.wi.share.guangfa.purse.activity.openaccount.OpenEAccountActivity;
import com.wi.share.guangfa.purse.activity.openaccount.OpenElectronicPurseActivity;
import com.wi.share.guangfa.purse.activity.openaccount.WorkTypeSelectActivity;
import com.wi.share.guangfa.purse.activity.password.PasswordActivity;
import com.wi.share.guangfa.purse.activity.password.forget.ForgetPasswordActivity;
import com.wi.share.guangfa.purse.activity.password.forget.SetTransactionPasswordActivity;
import com.wi.share.guangfa.purse.activity.predeposit.MyPreDepositActivity;
import com.wi.share.guangfa.purse.activity.predeposit.OpenPreDepositPaymentActivity;
import com.wi.share.guangfa.purse.activity.predeposit.PreDepositedActivity;

import java.util.Map;

/**
 * The routes of group "guangfa_purse", in ARouter's generated shape.
 */
public class ARouter$$Group$$guangfa_purse implements IRouteGroup {
  /**
   * There are twenty-one distinct keys, so each put lands in its own slot, and a repeat call only
   * replaces each entry with an equal one. The package of a class has no part in its key:
   * ForgetPasswordActivity lives two packages down but is reached as
   * "/guangfa_purse/ForgetPasswordActivity". A null atlas makes the first put throw before
   * anything is stored.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are built as "/" + group + "/" + simple class name: BindCardActivity gives
    // "/guangfa_purse/BindCardActivity", and the RouteMeta path is that string lower-cased,
    // "/guangfa_purse/bindcardactivity".
    atlas.put("/guangfa_purse/BindCardActivity", RouteMeta.build(RouteType.ACTIVITY, BindCardActivity.class, "/guangfa_purse/bindcardactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/BindResultActivity", RouteMeta.build(RouteType.ACTIVITY, BindResultActivity.class, "/guangfa_purse/bindresultactivity", "guangfa_purse", null, -1, -2147483648));
    // This CardInfoActivity is the purse's class from the mine package. A different
    // CardInfoActivity is registered as "/uama_bulter/CardInfoActivity", and only the group
    // segment of the key keeps the two apart.
    atlas.put("/guangfa_purse/CardInfoActivity", RouteMeta.build(RouteType.ACTIVITY, CardInfoActivity.class, "/guangfa_purse/cardinfoactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/DealResultActivity", RouteMeta.build(RouteType.ACTIVITY, DealResultActivity.class, "/guangfa_purse/dealresultactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/DrawingActivity", RouteMeta.build(RouteType.ACTIVITY, DrawingActivity.class, "/guangfa_purse/drawingactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/FaceRecognitionActivity", RouteMeta.build(RouteType.ACTIVITY, FaceRecognitionActivity.class, "/guangfa_purse/facerecognitionactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/guangfa_purse/forgetpasswordactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/MyCardActivity", RouteMeta.build(RouteType.ACTIVITY, MyCardActivity.class, "/guangfa_purse/mycardactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/MyPreDepositActivity", RouteMeta.build(RouteType.ACTIVITY, MyPreDepositActivity.class, "/guangfa_purse/mypredepositactivity", "guangfa_purse", null, -1, -2147483648));
    // MyWalletActivity is imported from the purse package. The uama_mine group registers another
    // class with the same simple name under "/uama_mine/MyWalletActivity", so a caller picks the
    // wallet by the group segment of the path.
    atlas.put("/guangfa_purse/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/guangfa_purse/mywalletactivity", "guangfa_purse", null, -1, -2147483648));
    // Digits pass through unchanged: the key is "/guangfa_purse/Open3CardActivity" and
    // lower-casing gives "/guangfa_purse/open3cardactivity".
    atlas.put("/guangfa_purse/Open3CardActivity", RouteMeta.build(RouteType.ACTIVITY, Open3CardActivity.class, "/guangfa_purse/open3cardactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/OpenAccountPrivacyActivity", RouteMeta.build(RouteType.ACTIVITY, OpenAccountPrivacyActivity.class, "/guangfa_purse/openaccountprivacyactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/OpenEAccountActivity", RouteMeta.build(RouteType.ACTIVITY, OpenEAccountActivity.class, "/guangfa_purse/openeaccountactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/OpenElectronicPurseActivity", RouteMeta.build(RouteType.ACTIVITY, OpenElectronicPurseActivity.class, "/guangfa_purse/openelectronicpurseactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/OpenPreDepositPaymentActivity", RouteMeta.build(RouteType.ACTIVITY, OpenPreDepositPaymentActivity.class, "/guangfa_purse/openpredepositpaymentactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/PasswordActivity", RouteMeta.build(RouteType.ACTIVITY, PasswordActivity.class, "/guangfa_purse/passwordactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/PreDepositedActivity", RouteMeta.build(RouteType.ACTIVITY, PreDepositedActivity.class, "/guangfa_purse/predepositedactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/SetTransactionPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetTransactionPasswordActivity.class, "/guangfa_purse/settransactionpasswordactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/SetUpPaymentPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetUpPaymentPasswordActivity.class, "/guangfa_purse/setuppaymentpasswordactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/VerifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, VerifyPwdActivity.class, "/guangfa_purse/verifypwdactivity", "guangfa_purse", null, -1, -2147483648));
    // Any new screen of this group needs its own put with a key not used above, since a repeated
    // key would silently replace the earlier RouteMeta.
    atlas.put("/guangfa_purse/WorkTypeSelectActivity", RouteMeta.build(RouteType.ACTIVITY, WorkTypeSelectActivity.class, "/guangfa_purse/worktypeselectactivity", "guangfa_purse", null, -1, -2147483648));
  }
}
