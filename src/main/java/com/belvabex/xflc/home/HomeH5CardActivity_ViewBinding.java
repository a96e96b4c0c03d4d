/*
 * Connects each bound field of HomeH5CardActivity to its view and clears the fields again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up every
 * field by id under the given root and fails when a view is missing or has the wrong type. unbind
 * nulls all seven fields once, and a second call throws.
 */
package com.belvabex.xflc.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.base.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class HomeH5CardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private HomeH5CardActivity target;

  public HomeH5CardActivity_ViewBinding(HomeH5CardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeH5CardActivity_ViewBinding(HomeH5CardActivity target, View source) {
    this.target = target;

    // title_bar resolves through the base module's R, while the other ids use com.braberel.R,
    // matching the activity's annotations.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, com.braberel.R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, com.braberel.R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
    target.mainRefreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
    target.btnH5cardRefresh = Utils.findRequiredViewAsType(source, com.braberel.R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
    target.allLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
    target.loadingFooter = Utils.findRequiredViewAsType(source, com.braberel.R.id.loading_footer, "field 'loadingFooter'", LoadingFooter.class);
  }

  @Override
  public void unbind() {
    HomeH5CardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mWebview = null;
    target.observableScrollView = null;
    target.mainRefreshView = null;
    target.btnH5cardRefresh = null;
    target.allLayout = null;
    target.loadingFooter = null;
  }
}
