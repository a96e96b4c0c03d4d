/*
 * Connects the views of a ProductConfirmActivity layout to the activity's fields. Every view is
 * found by id under a root view and cast to its field's type. The pay layout and the server red
 * package item get debouncing listeners that call choosePayType and serverRedPackageClick. Unbind
 * reverses this by nulling the fields and detaching both listeners, and it can run once per
 * binding.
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

public class ProductConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what makes a repeated unbind throw IllegalStateException.
   */
  private ProductConfirmActivity target;

  private View payLayoutView;

  /**
   * Held only for unbind, which must reach this view to remove its listener.
   */
  private View cmiServerRedPackageView;

  public ProductConfirmActivity_ViewBinding(ProductConfirmActivity target) {
    // Looks views up under the decor view, so this must run after the layout is set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public ProductConfirmActivity_ViewBinding(final ProductConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_layout, "field 'payLayout' and method 'choosePayType'");
    target.payLayout = Utils.castView(view, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayType();
      }
    });
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payTypeView'", TextView.class);
    // The same view is both cast into the field and given a listener, so the description names the
    // field and the method for the lookup error.
    view = Utils.findRequiredView(source, R.id.cmi_server_red_package, "field 'cmiServerRedPackage' and method 'serverRedPackageClick'");
    target.cmiServerRedPackage = Utils.castView(view, R.id.cmi_server_red_package, "field 'cmiServerRedPackage'", CommonMenuItem.class);
    cmiServerRedPackageView = view;
    // The anonymous listener holds the final target; until unbind removes it, the view keeps the
    // activity alive, and debouncing ignores rapid repeat taps.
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
    // The id is taken from another module's R class, so that module's view must be inside source
    // for this required lookup to succeed.
    target.tx_name = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.tx_name,"field 'tx_name'", TextView.class);
    target.tx_phone = Utils.findRequiredViewAsType(source, R.id.tx_phone,"field 'tx_phone'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.iv_pay_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductConfirmActivity target = this.target;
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
    target.arrow = null;

    // The listeners are removed before their view references are nulled, because the calls need
    // those references and removing them frees the captured activity.
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    cmiServerRedPackageView.setOnClickListener(null);
    cmiServerRedPackageView = null;
  }
}
