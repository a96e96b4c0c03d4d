/*
 * Connects BillListActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and routes clicks on tv_right and tv_refresh to
 * onViewClicked. The two clickable views are kept here so that unbind can detach their listeners.
 * unbind then nulls the activity's view fields and drops the target.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selratro.qw.greencitysdk.R;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  private View tvRightView;
  private View refreshView;

  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    // Each findRequired call throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up at binding time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // the filter screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvBillList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rvBillList'", RecyclerView.class);
    target.srBill = Utils.findRequiredViewAsType(source, R.id.sr_bill, "field 'srBill'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tvRight = null;
    target.rvBillList = null;
    target.srBill = null;
    target.llNoData = null;
    target.llNetworkError = null;

    // The listeners are removed so these views no longer call into the activity through this
    // binding.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
