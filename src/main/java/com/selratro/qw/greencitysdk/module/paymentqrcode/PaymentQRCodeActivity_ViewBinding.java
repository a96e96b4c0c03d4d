/*
 * Fills PaymentQRCodeActivity's six view fields from the source view and routes tv_right clicks to
 * onViewClicked through a debouncing listener. tvRightView keeps that view so unbind can detach
 * the listener. unbind nulls the target first, so it works once and a second call throws
 * IllegalStateException.
 */
package com.selratro.qw.greencitysdk.module.paymentqrcode;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class PaymentQRCodeActivity_ViewBinding implements Unbinder {
  private PaymentQRCodeActivity target;

  /**
   * Held only so unbind can remove the click listener set on tv_right.
   */
  private View tvRightView;

  public PaymentQRCodeActivity_ViewBinding(final PaymentQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
    target.defaultCard = Utils.findRequiredViewAsType(source, R.id.defaultCard, "field 'defaultCard'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'refreshBtn'", ImageView.class);
    // Lookup and cast are split because the same untyped view is also needed for the listener and
    // for tvRightView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.qrCode = null;
    target.defaultCard = null;
    target.refreshBtn = null;
    target.tvRight = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
