/*
 * Binds six views of the payment result screen into its activity and sends clicks on both action
 * buttons to the single onClick method, which tells them apart by view id. The two button views
 * are kept in their own fields so unbind can remove their listeners after clearing the activity's
 * fields. unbind may run once; a second call throws.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class PaySucessActivity_ViewBinding implements Unbinder {
  private PaySucessActivity target;

  private View tvGotoIndexView;

  private View tvGotoMyorderView;

  /**
   * Takes the decor view as root, so the content view must already be set or the required lookups
   * throw.
   */
  public PaySucessActivity_ViewBinding(PaySucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySucessActivity_ViewBinding(final PaySucessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_goto_index, "field 'tvGotoIndex' and method 'onClick'");
    target.tvGotoIndex = Utils.castView(view, R.id.tv_goto_index, "field 'tvGotoIndex'", TextView.class);
    tvGotoIndexView = view;
    // Both buttons pass the clicked view through, and onClick's switch on getId uses it to pick
    // the route. The debouncing base ignores a second click that arrives while an earlier one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_myorder, "field 'tvGotoMyorder' and method 'onClick'");
    target.tvGotoMyorder = Utils.castView(view, R.id.tv_goto_myorder, "field 'tvGotoMyorder'", TextView.class);
    tvGotoMyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvTipVenue = Utils.findRequiredViewAsType(source, R.id.tvTipVenue, "field 'tvTipVenue'", TextView.class);
    target.mMidIcon = Utils.findRequiredViewAsType(source, R.id.mid_icon, "field 'mMidIcon'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGotoIndex = null;
    target.tvGotoMyorder = null;
    target.tvRealPay = null;
    target.tvTipVenue = null;
    target.mMidIcon = null;
    target.tvTips = null;

    tvGotoIndexView.setOnClickListener(null);
    tvGotoIndexView = null;
    tvGotoMyorderView.setOnClickListener(null);
    tvGotoMyorderView = null;
  }
}
