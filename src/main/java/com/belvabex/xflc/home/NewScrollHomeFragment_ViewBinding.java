/*
 * Connects a NewScrollHomeFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each id under the given root view and stores typed references on the
 * fragment's fields. It also routes taps on four views to the fragment's onViewClicked. Those four
 * clickable views are kept here as well, because unbind must detach their listeners. The
 * constructor must run before the fragment uses those fields, and unbind may succeed only once per
 * binding.
 */
package com.belvabex.xflc.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class NewScrollHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks a binding that was already
   * released, and unbind uses that to reject a second call.
   */
  private NewScrollHomeFragment target;

  /**
   * These four fields hold the clickable views so that unbind can take their listeners off.
   * tx_main_search has no fragment field, so its field here is the only reference to it.
   */
  private View btnH5cardRefreshView;

  private View txUnReadView;

  private View cardUnReadView;

  private View txMainSearchView;

  /**
   * Each lookup throws if the id is missing under source or the view has another type, and the
   * quoted text names the field or method in that error. So source must contain every id used
   * here.
   */
  public NewScrollHomeFragment_ViewBinding(NewScrollHomeFragment target, View source) {
    this.target = target;

    target.mainRefreshView = Utils.findRequiredViewAsType(source, R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner_main, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerViewHotServer = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_server, "field 'recyclerViewHotServer'", RecyclerView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
    // One lookup serves both the Button field and the click handler.
    View view = Utils.findRequiredView(source, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh' and method 'onViewClicked'");
    target.btnH5cardRefresh = Utils.castView(view, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
    btnH5cardRefreshView = view;
    // The debouncing listener drops further taps until the main thread re-enables it. It then
    // passes the tapped view to onViewClicked, which must tell the four views apart by that
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingFooter = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingFooter'", LoadingFooter.class);
    target.scPreloadingIndex = Utils.findRequiredViewAsType(source, R.id.sc_preloading_index, "field 'scPreloadingIndex'", NestedScrollView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
    target.frame_banner = Utils.findRequiredViewAsType(source, R.id.frame_banner, "field 'frame_banner'", FrameLayout.class);
    target.img_place = Utils.findRequiredViewAsType(source, R.id.img_place, "field 'img_place'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tx_un_read, "field 'tx_un_read' and method 'onViewClicked'");
    target.tx_un_read = Utils.castView(view, R.id.tx_un_read, "field 'tx_un_read'", TextView.class);
    txUnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // card_un_read is stored as a plain View, so no cast is done and any view type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.card_un_read, "field 'card_un_read' and method 'onViewClicked'");
    target.card_un_read = view;
    cardUnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_card_unread = Utils.findRequiredViewAsType(source, R.id.layout_card_unread, "field 'layout_card_unread'", LinearLayout.class);
    // The search view gets only a click handler and no fragment field.
    view = Utils.findRequiredView(source, R.id.tx_main_search, "method 'onViewClicked'");
    txMainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewScrollHomeFragment target = this.target;
    // The local copy lets this.target be cleared before the fields are, so any repeated call
    // reaches the exception instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding the old view tree after its view
    // is gone. Any later use of these fields then sees null.
    target.mainRefreshView = null;
    target.convenientBanner = null;
    target.recyclerViewHotServer = null;
    target.mWebview = null;
    target.btnH5cardRefresh = null;
    target.loadingFooter = null;
    target.scPreloadingIndex = null;
    target.observableScrollView = null;
    target.frame_banner = null;
    target.img_place = null;
    target.tx_un_read = null;
    target.card_un_read = null;
    target.layout_card_unread = null;

    // Removing the listeners drops the inner classes that reference the fragment, so the views no
    // longer lead back to it.
    btnH5cardRefreshView.setOnClickListener(null);
    btnH5cardRefreshView = null;
    txUnReadView.setOnClickListener(null);
    txUnReadView = null;
    cardUnReadView.setOnClickListener(null);
    cardUnReadView = null;
    txMainSearchView.setOnClickListener(null);
    txMainSearchView = null;
  }
}
