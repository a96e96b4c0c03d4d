/*
 * Binds PaySuccessActivity's nine view fields to views found by id in a root view and clears them
 * on unbind. Each lookup fails with its quoted field description if the id is absent or the view
 * is not of the requested class.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", Button.class);
    target.lbl_amount = Utils.findRequiredViewAsType(source, R.id.lbl_amount, "field 'lbl_amount'", TextView.class);
    target.lbl_merchantName = Utils.findRequiredViewAsType(source, R.id.lbl_merchantName, "field 'lbl_merchantName'", TextView.class);
    target.lbl_jiaoyi_desc = Utils.findRequiredViewAsType(source, R.id.lbl_jiaoyi_desc, "", TextView.class);
    target.lbl_create_time = Utils.findRequiredViewAsType(source, R.id.lbl_create_time, "field 'lbl_create_time'", TextView.class);
    // ll_detail_item is the container that showProductDetails adds product rows to, so it must be
    // bound before that method is called.
    target.ll_detail_item = Utils.findRequiredViewAsType(source, R.id.ll_detail_item, "field 'll_detail_item'", LinearLayout.class);
    // qrCode receives a fixed drawable in initData.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw rather than clear the fields again.
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.next_btn = null;
    target.lbl_amount = null;
    target.lbl_merchantName = null;
    target.lbl_jiaoyi_desc = null;
    target.lbl_create_time = null;
    target.ll_detail_item = null;
    target.qrCode = null;
  }
}
