/*
 * Binds RechargeSuccessActivity's view fields to views in its layout and releases them on unbind,
 * in the ButterKnife Unbinder style. The constructor looks up each id in the source view and
 * assigns it to the matching field; unbind nulls the same fields so the activity no longer holds
 * its views. Field names and ids here must stay in step with the activity's fields and the layout.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeSuccessActivity target;

  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.iv_detail_pic = Utils.findRequiredViewAsType(source, R.id.iv_detail_pic, "field 'iv_detail_pic'", ImageView.class);
    target.iv_detail_tradeName = Utils.findRequiredViewAsType(source, R.id.iv_detail_tradeName, "field 'iv_detail_tradeName'", TextView.class);
    target.iv_detail_direction = Utils.findRequiredViewAsType(source, R.id.iv_detail_direction, "field 'iv_detail_direction'", TextView.class);
    target.iv_detail_amount = Utils.findRequiredViewAsType(source, R.id.iv_detail_amount, "field 'iv_detail_amount'", TextView.class);
    target.tv_detail_name1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name1, "field 'tv_detail_name1'", TextView.class);
    target.tv_detail_name2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name2, "field 'tv_detail_name2'", TextView.class);
    target.tv_detail_item = Utils.findRequiredViewAsType(source, R.id.tv_detail_item, "field 'tv_detail_item'", TextView.class);
    target.btn_pay_comfirm = Utils.findRequiredViewAsType(source, R.id.btn_pay_comfirm, "field 'btn_pay_comfirm'", Button.class);
  }

  @Override
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means the binding itself stops referencing the activity before its
    // fields are nulled.
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.iv_detail_pic = null;
    target.iv_detail_tradeName = null;
    target.iv_detail_direction = null;
    target.iv_detail_amount = null;
    target.tv_detail_name1 = null;
    target.tv_detail_name2 = null;
    target.tv_detail_item = null;
    target.btn_pay_comfirm = null;
  }
}
