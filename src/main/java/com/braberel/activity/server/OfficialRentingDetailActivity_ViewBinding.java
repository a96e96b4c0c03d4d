/*
 * Binds the detail screen's web view, progress bar, call row and title bar into its activity, and
 * routes clicks on the call row to onViewClicked. The row view is kept in its own field so unbind
 * can detach the listener after the activity's fields are cleared.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.view.TitleBar;

public class OfficialRentingDetailActivity_ViewBinding implements Unbinder {
  private OfficialRentingDetailActivity target;

  private View lvRentingCallView;

  public OfficialRentingDetailActivity_ViewBinding(OfficialRentingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfficialRentingDetailActivity_ViewBinding(final OfficialRentingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.wvOfficialRentingDetail = Utils.findRequiredViewAsType(source, R.id.wv_official_renting_detail, "field 'wvOfficialRentingDetail'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    // The call row is found once as a plain View and then cast to LinearLayout. The same view
    // instance gets the click listener.
    view = Utils.findRequiredView(source, R.id.lv_renting_call, "field 'lvRentingCall' and method 'onViewClicked'");
    target.lvRentingCall = Utils.castView(view, R.id.lv_renting_call, "field 'lvRentingCall'", LinearLayout.class);
    lvRentingCallView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_official_detail, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    OfficialRentingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvOfficialRentingDetail = null;
    target.progressBar = null;
    target.lvRentingCall = null;
    target.titleBar = null;

    // Detaching the listener cuts the row's link to the activity through the target captured by
    // the anonymous listener.
    lvRentingCallView.setOnClickListener(null);
    lvRentingCallView = null;
  }
}
