/*
 * Binds SurroundingDetailActivity's five views and sends clicks on the call bar to onViewClicked.
 * The call-bar view is also kept in lvRentingCallView so unbind can remove its listener after
 * clearing the activity's fields. As with any unbinder here, unbind works only once, and a second
 * call throws IllegalStateException.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.view.TitleBar;

public class SurroundingDetailActivity_ViewBinding implements Unbinder {
  private SurroundingDetailActivity target;

  /**
   * Same view as target.lvRentingCall. It is kept here because unbind sets the activity's field to
   * null before removing the listener.
   */
  private View lvRentingCallView;

  public SurroundingDetailActivity_ViewBinding(SurroundingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurroundingDetailActivity_ViewBinding(final SurroundingDetailActivity target,
                                               View source) {
    this.target = target;

    target.wvOfficialRentingDetail = Utils.findRequiredViewAsType(source, R.id.wv_official_renting_detail, "field 'wvOfficialRentingDetail'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    // The view is found once and then cast, so the same instance serves both the field and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.lv_renting_call, "field 'lvRentingCall' and method 'onViewClicked'");
    target.lvRentingCall = Utils.castView(view, R.id.lv_renting_call, "field 'lvRentingCall'", LinearLayout.class);
    lvRentingCallView = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a fast
    // double tap starts only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_official_detail, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SurroundingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvOfficialRentingDetail = null;
    target.progressBar = null;
    target.lvRentingCall = null;
    target.tvBottom = null;
    target.titleBar = null;

    // The listener holds a reference to target, so removing it drops the last link from the view
    // back to the activity.
    lvRentingCallView.setOnClickListener(null);
    lvRentingCallView = null;
  }
}
