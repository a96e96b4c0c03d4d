package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wi.share.guangfa.purse.activity.mine.BindResultActivity;
import com.wi.share.guangfa.purse.activity.mine.CardInfoActivity;
import com.wi.share.guangfa.purse.activity.mine.VerifyPwdActivity;
import com.wi.share.guangfa.purse.activity.openaccount.WorkTypeSelectActivity;
import com.wi.share.guangfa.purse.activity.password.forget.SetTransactionPasswordActivity;

import java.util.Map;

/**
 * The routes of group "guangfa_purse", in ARouter's generated shape.
 */
public class ARouter$$Group$$guangfa_purse implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guangfa_purse/BindResultActivity", RouteMeta.build(RouteType.ACTIVITY, BindResultActivity.class, "/guangfa_purse/bindresultactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/CardInfoActivity", RouteMeta.build(RouteType.ACTIVITY, CardInfoActivity.class, "/guangfa_purse/cardinfoactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/SetTransactionPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetTransactionPasswordActivity.class, "/guangfa_purse/settransactionpasswordactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/VerifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, VerifyPwdActivity.class, "/guangfa_purse/verifypwdactivity", "guangfa_purse", null, -1, -2147483648));
    atlas.put("/guangfa_purse/WorkTypeSelectActivity", RouteMeta.build(RouteType.ACTIVITY, WorkTypeSelectActivity.class, "/guangfa_purse/worktypeselectactivity", "guangfa_purse", null, -1, -2147483648));
  }
}
