/*
 * Connects BillFilterActivity to its layout. The constructor looks up each required view by id,
 * stores the toolbar and text views in the activity's fields, and routes nine clickable views to
 * onViewClicked through debouncing listeners. It keeps its own reference to each clickable view so
 * that unbind can detach the listeners after clearing the activity's fields. unbind may run only
 * once.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class BillFilterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets a second unbind be rejected.
   */
  private BillFilterActivity target;

  /**
   * Kept only so unbind can remove the listeners; the search and clear views have no field in the
   * activity.
   */
  private View allView;
  private View consumeView;
  private View rechargeView;
  private View withdrawView;
  private View refundView;
  private View dateView;
  private View timeView;
  private View searchView;
  private View clearView;

  public BillFilterActivity_ViewBinding(final BillFilterActivity target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the described field or method when the id is
    // missing from the inflated layout, so the layout and the activity must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View tvFilterAll = Utils.findRequiredView(source, R.id.tv_filter_all, "field 'tvFilterAll' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and reports the same description if it is
    // not.
    target.tvFilterAll = Utils.castView(tvFilterAll, R.id.tv_filter_all, "field 'tvFilterAll'", TextView.class);
    allView = tvFilterAll;
    // The debouncing listener filters repeat clicks that come in quick succession, then forwards
    // the click to onViewClicked, which chooses the action from the view id.
    tvFilterAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View tvFilterConsume = Utils.findRequiredView(source, R.id.tv_filter_consume, "field 'tvFilterConsume' and method 'onViewClicked'");
    target.tvFilterConsume = Utils.castView(tvFilterConsume, R.id.tv_filter_consume, "field 'tvFilterConsume'", TextView.class);
    consumeView = tvFilterConsume;
    tvFilterConsume.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View tvFilterRecharge = Utils.findRequiredView(source, R.id.tv_filter_recharge, "field 'tvFilterRecharge' and method 'onViewClicked'");
    target.tvFilterRecharge = Utils.castView(tvFilterRecharge, R.id.tv_filter_recharge, "field 'tvFilterRecharge'", TextView.class);
    rechargeView = tvFilterRecharge;
    tvFilterRecharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View tvFilterWithdraw = Utils.findRequiredView(source, R.id.tv_filter_withdraw, "field 'tvFilterWithDraw' and method 'onViewClicked'");
    target.tvFilterWithDraw = Utils.castView(tvFilterWithdraw, R.id.tv_filter_withdraw, "field 'tvFilterWithDraw'", TextView.class);
    withdrawView = tvFilterWithdraw;
    tvFilterWithdraw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View tvFilterRefund = Utils.findRequiredView(source, R.id.tv_filter_refund, "field 'tvFilterRefund' and method 'onViewClicked'");
    target.tvFilterRefund = Utils.castView(tvFilterRefund, R.id.tv_filter_refund, "field 'tvFilterRefund'", TextView.class);
    refundView = tvFilterRefund;
    tvFilterRefund.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View tvFilterDate = Utils.findRequiredView(source, R.id.tv_filter_date, "field 'tvFilterDate' and method 'onViewClicked'");
    target.tvFilterDate = Utils.castView(tvFilterDate, R.id.tv_filter_date, "field 'tvFilterDate'", TextView.class);
    dateView = tvFilterDate;
    tvFilterDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View tvFilterTime = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'tvFilterTime' and method 'onViewClicked'");
    target.tvFilterTime = Utils.castView(tvFilterTime, R.id.tv_filter_time, "field 'tvFilterTime'", TextView.class);
    timeView = tvFilterTime;
    tvFilterTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Search and clear have no field in the activity, so only a listener is set, and the
    // description names the method alone.
    searchView = Utils.findRequiredView(source, R.id.btn_filter_search, "method 'onViewClicked'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clearView = Utils.findRequiredView(source, R.id.tv_filter_clear, "method 'onViewClicked'");
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and then nulling target makes a second call throw instead of touching fields that
    // are already cleared.
    BillFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tvFilterAll = null;
    target.tvFilterConsume = null;
    target.tvFilterRecharge = null;
    target.tvFilterWithDraw = null;
    target.tvFilterRefund = null;
    target.tvFilterDate = null;
    target.tvFilterTime = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    allView.setOnClickListener(null);
    allView = null;
    consumeView.setOnClickListener(null);
    consumeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
