/*
 * Looks up the activity's four bound views by id in a root view and assigns them to its fields,
 * then nulls them again on unbind. The single-argument constructor uses the window's decor view as
 * the root.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

public class RecommendShopActivity_ViewBinding implements Unbinder {
  private RecommendShopActivity target;

  public RecommendShopActivity_ViewBinding(RecommendShopActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendShopActivity_ViewBinding(RecommendShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, with the message naming
    // the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_select_member_detail, "field 'titleBar'", TitleBar.class);
    target.rcvRecommendShop = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_shop, "field 'rcvRecommendShop'", RefreshRecyclerView.class);
    target.swfRecommend = Utils.findRequiredViewAsType(source, R.id.swf_recommend, "field 'swfRecommend'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    RecommendShopActivity target = this.target;
    // Because the target is nulled below, calling unbind a second time throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvRecommendShop = null;
    target.swfRecommend = null;
    target.loadView = null;
  }
}
