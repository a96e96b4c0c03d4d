/*
 * Binds the views of a ProductConfirmActivityNew layout to the activity's fields, and sends taps
 * on two of them to the activity's methods. The constructor finds each view by id under a root
 * view and casts it to the field's type. It attaches debouncing click listeners to the pay layout
 * and the server red package item. The binding keeps the target and both clickable views so that
 * unbind can null the fields and detach the listeners, and unbind may run only once.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.CommonMenuItem;

public class ProductConfirmActivityNew_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings are gone, and any later unbind call
   * throws.
   */
  private ProductConfirmActivityNew target;

  /**
   * Kept only so that unbind can remove this view's click listener, which holds the activity.
   */
  private View payLayoutView;

  private View cmiServerRedPackageView;

  public ProductConfirmActivityNew_ViewBinding(ProductConfirmActivityNew target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ProductConfirmActivityNew_ViewBinding(final ProductConfirmActivityNew target, View source) {
    this.target = target;

    View view;
    // The description text only ends up in the exception thrown when source has no view with this
    // id, or, at the cast, when the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.pay_layout, "field 'payLayout' and method 'choosePayType'");
    target.payLayout = Utils.castView(view, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    payLayoutView = view;
    // The listener captures target, so this view keeps the activity reachable until unbind
    // detaches it; debouncing drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayType();
      }
    });
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payTypeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cmi_server_red_package, "field 'cmiServerRedPackage' and method 'serverRedPackageClick'");
    target.cmiServerRedPackage = Utils.castView(view, R.id.cmi_server_red_package, "field 'cmiServerRedPackage'", CommonMenuItem.class);
    cmiServerRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverRedPackageClick();
      }
    });
    target.universalRedEnvelope = Utils.findRequiredViewAsType(source, R.id.universal_red_envelope, "field 'universalRedEnvelope'", CommonMenuItem.class);
    target.payAccountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'payAccountView'", PayAccountView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", ScrollView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", AddressView.class);
    target.layout_user_payment = Utils.findRequiredView(source, R.id.layout_user_payment, "field 'layout_user_payment'");
    // This id and the tv_address id come from other modules' R classes, so their views must also
    // sit under source, or binding throws.
    target.tx_name = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.tx_name,"field 'tx_name'", TextView.class);
    target.tx_phone = Utils.findRequiredViewAsType(source, R.id.tx_phone,"field 'tx_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, com.lannelor.smartcommunityforlanlv.R.id.tv_address, "field 'tv_address'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.iv_pay_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductConfirmActivityNew target = this.target;
    // Clearing target before anything else is what makes a second call fail here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLayout = null;
    target.payTypeView = null;
    target.cmiServerRedPackage = null;
    target.universalRedEnvelope = null;
    target.payAccountView = null;
    target.mScrollView = null;
    target.mAddressView = null;
    target.layout_user_payment=null;
    target.tx_name=null;
    target.tx_phone=null;
    target.tv_address =null;
    target.arrow = null;

    // Detaching the listeners releases the activity they captured; the stored views are nulled
    // only after this, because the calls still need them.
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    cmiServerRedPackageView.setOnClickListener(null);
    cmiServerRedPackageView = null;
  }
}
