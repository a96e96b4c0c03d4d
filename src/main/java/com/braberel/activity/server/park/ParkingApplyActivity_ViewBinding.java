/*
 * Connects ParkingApplyActivity's view fields to the views in a layout hierarchy and sends clicks
 * on eleven of those views to the activity's single onViewClicked handler, following ButterKnife's
 * Unbinder contract. The constructor looks up each id under the source view, casts it to the
 * field's type and assigns it. Views that take clicks are also kept in this object's own fields.
 * unbind reverses the work: it nulls the activity's fields, detaches each stored listener and
 * drops the stored views. Because one handler serves every clickable view, the activity must tell
 * clicks apart by the view it receives.
 */
package com.braberel.activity.server.park;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;

public class ParkingApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private ParkingApplyActivity target;

  /**
   * Each of these eleven fields holds a view whose click listener this binding installed, so
   * unbind can detach it. Views that only fill an activity field and get no listener are not kept
   * here.
   */
  private View parkingUndergroundView;
  private View parkingGroundView;
  private View parkingFirstMoneyView;
  private View startTimeView;
  private View carParkingAddressView;
  private View parkProtocolPrView;
  private View parkingDecreaseView;
  private View parkingPlusView;
  private View infoView;
  private View nextView;
  private View parkProtocolView;

  /**
   * Searches the window's decor view, so the whole window hierarchy is the source. The activity's
   * content view must already be set, or the required lookups fail.
   */
  public ParkingApplyActivity_ViewBinding(ParkingApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkingApplyActivity_ViewBinding(final ParkingApplyActivity target, View source) {
    this.target = target;

    // Reused for each lookup. For a clickable view it is cast into the activity field, stored
    // locally and then given its listener.
    View view;
    // findRequiredView throws with this description string when the id is not under source, and
    // castView throws the same way when the view is not a TextView. A layout missing any of these
    // ids therefore fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_parking_no, "field 'tvParkingUnderground' and method 'onViewClicked'");
    target.tvParkingUnderground = Utils.castView(view, R.id.tv_parking_no, "field 'tvParkingUnderground'", TextView.class);
    parkingUndergroundView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until it re-enables itself on the
    // main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_area, "field 'tvParkingGround' and method 'onViewClicked'");
    target.tvParkingGround = Utils.castView(view, R.id.tv_parking_area, "field 'tvParkingGround'", TextView.class);
    parkingGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_first_money, "field 'tvParkingFirstMoney' and method 'onViewClicked'");
    target.tvParkingFirstMoney = Utils.castView(view, R.id.tv_parking_first_money, "field 'tvParkingFirstMoney'", TextView.class);
    parkingFirstMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views are bound as fields only, with no click listener, so they need no
    // entry in unbind's listener cleanup.
    target.tvParkingCount = Utils.findRequiredViewAsType(source, R.id.tv_parking_count, "field 'tvParkingCount'", TextView.class);
    target.tvMonthHint = Utils.findRequiredViewAsType(source, R.id.tv_month_hint, "field 'tvMonthHint'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.tx_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    // The start-time row is typed as a LinearLayout, so a click anywhere on the row goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.relative_start_time, "field 'relative_start_time' and method 'onViewClicked'");
    target.relative_start_time = Utils.castView(view, R.id.relative_start_time, "field 'relative_start_time'", LinearLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_car_apply = Utils.findRequiredViewAsType(source, R.id.linear_car_apply, "field 'linear_car_apply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_parking_address, "field 'tvCarParkingAddress' and method 'onViewClicked'");
    target.tvCarParkingAddress = Utils.castView(view, R.id.tv_car_parking_address, "field 'tvCarParkingAddress'", TextView.class);
    carParkingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    // These are custom view classes from this package, so the cast only succeeds if the layout
    // declares exactly these types or a subclass.
    target.parkCarNumberView = Utils.findRequiredViewAsType(source, R.id.parkCarNumberView, "field 'parkCarNumberView'", ParkCarNumberView.class);
    target.parkCarNumberAddView = Utils.findRequiredViewAsType(source, R.id.parkCarNumberAddView, "field 'parkCarNumberAddView'", ParkCarNumberAddView.class);
    view = Utils.findRequiredView(source, R.id.park_protocol_pr, "field 'park_protocol_pr' and method 'onViewClicked'");
    target.park_protocol_pr = Utils.castView(view, R.id.park_protocol_pr, "field 'park_protocol_pr'", TextView.class);
    parkProtocolPrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    // This id comes from a different module's R class than the other lookups, but it must still
    // exist in the same inflated hierarchy.
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.load_view, "field 'mLoadView'", LoadView.class);
    // From here on the views are only click targets with no activity field. The description names
    // just the method, and the view is kept only in this binding.
    view = Utils.findRequiredView(source, R.id.btn_parking_decrease, "method 'onViewClicked'");
    parkingDecreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parking_plus, "method 'onViewClicked'");
    parkingPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.park_protocol, "method 'onViewClicked'");
    parkProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled, so a repeated unbind finds null and throws instead of
    // touching cleared fields.
    ParkingApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views. Any activity code
    // that reads them after unbind sees null.
    target.tvParkingUnderground = null;
    target.tvParkingGround = null;
    target.tvParkingFirstMoney = null;
    target.tvParkingCount = null;
    target.tvMonthHint = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.relative_start_time = null;
    target.linear_car_apply = null;
    target.tvCarParkingAddress = null;
    target.tvSelectType = null;
    target.parkCarNumberView = null;
    target.parkCarNumberAddView = null;
    target.park_protocol_pr = null;
    target.mLoadLayout = null;
    target.mLoadView = null;

    // Each anonymous listener captures the activity, so removing it breaks the view-to-activity
    // reference before the stored view is dropped.
    parkingUndergroundView.setOnClickListener(null);
    parkingUndergroundView = null;
    parkingGroundView.setOnClickListener(null);
    parkingGroundView = null;
    parkingFirstMoneyView.setOnClickListener(null);
    parkingFirstMoneyView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    carParkingAddressView.setOnClickListener(null);
    carParkingAddressView = null;
    parkProtocolPrView.setOnClickListener(null);
    parkProtocolPrView = null;
    parkingDecreaseView.setOnClickListener(null);
    parkingDecreaseView = null;
    parkingPlusView.setOnClickListener(null);
    parkingPlusView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    parkProtocolView.setOnClickListener(null);
    parkProtocolView = null;
  }
}
