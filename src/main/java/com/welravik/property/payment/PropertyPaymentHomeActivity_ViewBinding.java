/*
 * Binds the payment home screen's views into PropertyPaymentHomeActivity fields with ButterKnife
 * and routes three clicks to its handlers. The constructor must run after the activity's layout is
 * set, since it looks up every view in that hierarchy. unbind reverses it: it nulls the activity's
 * fields and detaches the three listeners whose views it kept.
 */
package com.welravik.property.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PropertyPaymentHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private PropertyPaymentHomeActivity target;

  /**
   * Kept so unbind can remove the click listener from each clickable view after the activity's
   * fields are nulled.
   */
  private View tvPayView;
  private View llChangeView;
  private View llSelectAllView;

  @UiThread
  public PropertyPaymentHomeActivity_ViewBinding(PropertyPaymentHomeActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPaymentHomeActivity_ViewBinding(final PropertyPaymentHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given type.
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tvHouseName, "field 'tvHouseName'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onPayClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // Debounced so a fast double tap does not start onPayClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvCheckedCount = Utils.findRequiredViewAsType(source, R.id.tvCheckedCount, "field 'tvCheckedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llChange, "field 'llChange' and method 'onChangeAddressClick'");
    target.llChange = Utils.castView(view, R.id.llChange, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectAll, "field 'llSelectAll' and method 'onSelectClicked'");
    target.llSelectAll = Utils.castView(view, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClicked();
      }
    });
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.ivAll, "field 'ivAll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPaymentHomeActivity target = this.target;
    // A second unbind fails here instead of clearing again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseName = null;
    target.ivLocation = null;
    target.tvAddress = null;
    target.tvPay = null;
    target.tvTotal = null;
    target.tvCheckedCount = null;
    target.llChange = null;
    target.llSelectAll = null;
    target.ivAll = null;

    // Removing the listeners drops the reference to the activity that the views held through the
    // anonymous listener classes.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
  }
}
