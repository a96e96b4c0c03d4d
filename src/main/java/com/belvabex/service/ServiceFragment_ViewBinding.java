/*
 * Connects ServiceFragment's @BindView fields to the views under a given root view and releases
 * them again. The constructor looks up each of the twelve ids and assigns the cast view to the
 * matching field, and unbind sets the same twelve fields to null. ButterKnife.bind in the
 * fragment's onCreateView creates this object, and the fragment's onDestroyView calls unbind.
 */
package com.belvabex.service;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, and the
    // quoted field name appears in that error, so the layout must contain all twelve views.
    target.serviceSearchBar = Utils.findRequiredViewAsType(source, R.id.service_search_bar, "field 'serviceSearchBar'", TextView.class);
    target.rlLifeHomeCart = Utils.findRequiredViewAsType(source, R.id.rl_life_home_cart, "field 'rlLifeHomeCart'", RelativeLayout.class);
    target.linearCard = Utils.findRequiredViewAsType(source, R.id.linear_card, "field 'linearCard'", LinearLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
    target.loadingFooter = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingFooter'", LoadingFooter.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
    target.mainRefreshView = Utils.findRequiredViewAsType(source, R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
    target.scPreloadingIndex = Utils.findRequiredViewAsType(source, R.id.sc_preloading_index, "field 'scPreloadingIndex'", NestedScrollView.class);
    target.tvLifeHomeCartNum = Utils.findRequiredViewAsType(source, R.id.tv_life_home_cart_num, "field 'tvLifeHomeCartNum'", TextView.class);
    target.btnH5cardRefresh = Utils.findRequiredViewAsType(source, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
    target.serviceTitleLayout = Utils.findRequiredViewAsType(source, R.id.service_title_layout, "field 'serviceTitleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference means this object no longer holds the fragment.
    this.target = null;

    // From here on, fragment code that is still running, such as network callbacks, sees null
    // views.
    target.serviceSearchBar = null;
    target.rlLifeHomeCart = null;
    target.linearCard = null;
    target.cardLayout = null;
    target.mWebview = null;
    target.loadingFooter = null;
    target.observableScrollView = null;
    target.mainRefreshView = null;
    target.scPreloadingIndex = null;
    target.tvLifeHomeCartNum = null;
    target.btnH5cardRefresh = null;
    target.serviceTitleLayout = null;
  }
}
