/*
 * Connects BillReturnActivity to its layout by looking up every detail view by id and storing it
 * in the activity's fields; unbind later clears those same fields. No click listeners are set
 * here. The only interaction is the toolbar navigation that the activity sets up itself, and the
 * activity hides the return button bound here.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class BillReturnActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind so that a repeated unbind can be
   * detected.
   */
  private BillReturnActivity target;

  public BillReturnActivity_ViewBinding(BillReturnActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, and the message
    // names the field. A mismatch between the layout and these fields therefore fails during
    // binding, not at first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.iv_detail_tradeName = Utils.findRequiredViewAsType(source, R.id.iv_detail_tradeName, "field 'iv_detail_tradeName'", TextView.class);
    target.iv_detail_direction = Utils.findRequiredViewAsType(source, R.id.iv_detail_direction, "field 'iv_detail_direction'", TextView.class);
    target.iv_detail_amount = Utils.findRequiredViewAsType(source, R.id.iv_detail_amount, "field 'iv_detail_amount'", TextView.class);
    target.iv_detail_orderStatus = Utils.findRequiredViewAsType(source, R.id.iv_detail_orderStatus, "field 'iv_detail_orderStatus'", TextView.class);
    target.tv_detail_name1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name1, "field 'tv_detail_name1'", TextView.class);
    target.tv_zd_name1 = Utils.findRequiredViewAsType(source, R.id.tv_zd_name1, "field 'tv_zd_name1'", TextView.class);
    target.tv_zd_zhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zd_zhanghu, "field 'tv_zd_zhanghu'", TextView.class);
    target.tv_detail_name2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name2, "field 'tv_detail_name2'", TextView.class);
    target.tv_zd_name2 = Utils.findRequiredViewAsType(source, R.id.tv_zd_name2, "field 'tv_zd_name2'", TextView.class);
    target.tv_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tv_detail_time'", TextView.class);
    target.tv_detail_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_orderNo, "field 'tv_detail_orderNo'", TextView.class);
    target.tv_detail_type = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'tv_detail_type'", TextView.class);
    target.ll_detail_zhanghu = Utils.findRequiredViewAsType(source, R.id.ll_detail_zhanghu, "field 'll_detail_zhanghu'", LinearLayout.class);
    target.ll_detail_item = Utils.findRequiredViewAsType(source, R.id.ll_detail_item, "field 'll_detail_item'", LinearLayout.class);
    target.tv_zhangdan_remark = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_remark, "field 'tv_zhangdan_remark'", TextView.class);
    target.tv_detail_fee = Utils.findRequiredViewAsType(source, R.id.tv_detail_fee, "field 'tv_detail_fee'", TextView.class);
    target.ll_detail_fee = Utils.findRequiredViewAsType(source, R.id.ll_detail_fee, "field 'll_detail_fee'", LinearLayout.class);
    // zhanghu_line is bound as a plain View, since the activity only toggles its visibility.
    target.zhanghu_line = Utils.findRequiredView(source, R.id.zhanghu_line, "field 'zhanghu_line'");
    target.tuihuo_btn = Utils.findRequiredViewAsType(source, R.id.tuihuo_btn, "field 'tuihuo_btn'", Button.class);
  }

  @Override
  public void unbind() {
    BillReturnActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, so the activity must not touch
    // these views after unbinding.
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.iv_detail_tradeName = null;
    target.iv_detail_direction = null;
    target.iv_detail_amount = null;
    target.iv_detail_orderStatus = null;
    target.tv_detail_name1 = null;
    target.tv_zd_name1 = null;
    target.tv_zd_zhanghu = null;
    target.tv_detail_name2 = null;
    target.tv_zd_name2 = null;
    target.tv_detail_time = null;
    target.tv_detail_orderNo = null;
    target.tv_detail_type = null;
    target.ll_detail_zhanghu = null;
    target.ll_detail_item = null;
    target.tv_zhangdan_remark = null;
    target.tv_detail_fee = null;
    target.ll_detail_fee = null;
    target.zhanghu_line = null;
    target.tuihuo_btn = null;
  }
}
