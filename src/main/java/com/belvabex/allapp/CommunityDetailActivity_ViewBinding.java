/*
 * Connects a CommunityDetailActivity to its layout. The constructor looks up eight views into the
 * activity's fields and routes clicks on the call and route buttons to onViewClicked. It keeps
 * those two buttons here so unbind can detach their listeners. unbind clears the fields and
 * listeners, and it can only run once.
 */
package com.belvabex.allapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  /**
   * Kept only here, not on the activity, so unbind can remove the listener set on it.
   */
  private View viewMakeCall;

  private View viewGoWay;

  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // The window's decor view serves as the root, so the lookup spans everything the activity
    // shows.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.communityDetailName = Utils.findRequiredViewAsType(source, R.id.community_detail_name, "field 'communityDetailName'", TextView.class);
    target.communityDetailPhone = Utils.findRequiredViewAsType(source, R.id.community_detail_phone, "field 'communityDetailPhone'", TextView.class);
    target.communityDetailAddress = Utils.findRequiredViewAsType(source, R.id.community_detail_address, "field 'communityDetailAddress'", TextView.class);
    target.communityDetailContent = Utils.findRequiredViewAsType(source, R.id.community_detail_content, "field 'communityDetailContent'", BridgeWebView.class);
    target.communityDetailPic = Utils.findRequiredViewAsType(source, R.id.community_detail_pic, "field 'communityDetailPic'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.bannerNumberIndicator = Utils.findRequiredViewAsType(source, R.id.banner_number_indicator, "field 'bannerNumberIndicator'", BannerNumberIndicator.class);
    viewMakeCall = Utils.findRequiredView(source, R.id.community_detail_makeCall, "method 'onViewClicked'");
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    viewMakeCall.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    viewGoWay = Utils.findRequiredView(source, R.id.community_detail_goWay, "method 'onViewClicked'");
    viewGoWay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // The target is dropped on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityDetailName = null;
    target.communityDetailPhone = null;
    target.communityDetailAddress = null;
    target.communityDetailContent = null;
    target.communityDetailPic = null;
    target.titleBar = null;
    target.convenientBanner = null;
    target.bannerNumberIndicator = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // anonymous listeners, which capture the activity.
    viewMakeCall.setOnClickListener(null);
    viewMakeCall = null;
    viewGoWay.setOnClickListener(null);
    viewGoWay = null;
  }
}
