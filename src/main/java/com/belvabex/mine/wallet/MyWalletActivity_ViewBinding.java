/*
 * Wires the wallet screen's views into MyWalletActivity's fields and routes taps on six of them to
 * the activity's single onViewClicked(View) handler. The constructor finds each required view by
 * id in the source hierarchy, casts it to the field's type and stores it on the target. Each
 * clickable view is also kept in a field of this object so that unbind can detach its listener
 * later. unbind is meant to run once, after construction: it clears the activity's fields and
 * these references, and a second call throws.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * These six View fields exist only so that unbind can remove click listeners. moneyTv,
   * umRefreshView, lineTixian and myWallet get no listener and so have no matching field here.
   */
  private View backBtnView;

  private View safeProtocolTvView;

  private View walletChargeTvView;

  private View setPayPasswordTvView;

  private View accountSafeProtocolTvView;

  private View walletTixianView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent. A layout
    // missing any of these ids therefore breaks at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick. Passing p0
    // through lets onViewClicked tell which of the six views was tapped by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_protocol_tv, "field 'safeProtocolTv' and method 'onViewClicked'");
    target.safeProtocolTv = Utils.castView(view, R.id.safe_protocol_tv, "field 'safeProtocolTv'", TextView.class);
    safeProtocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_charge_tv, "field 'walletChargeTv' and method 'onViewClicked'");
    target.walletChargeTv = Utils.castView(view, R.id.wallet_charge_tv, "field 'walletChargeTv'", TextView.class);
    walletChargeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pay_password_tv, "field 'setPayPasswordTv' and method 'onViewClicked'");
    target.setPayPasswordTv = Utils.castView(view, R.id.set_pay_password_tv, "field 'setPayPasswordTv'", TextView.class);
    setPayPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_protocol_tv, "field 'accountSafeProtocolTv' and method 'onViewClicked'");
    target.accountSafeProtocolTv = Utils.castView(view, R.id.account_safe_protocol_tv, "field 'accountSafeProtocolTv'", TextView.class);
    accountSafeProtocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.wallet_tixian, "field 'walletTixian' and method 'onViewClicked'");
    target.walletTixian = Utils.castView(view, R.id.wallet_tixian, "field 'walletTixian'", TextView.class);
    walletTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineTixian is bound as a plain View with no cast, so any view type in the layout fits this
    // field.
    target.lineTixian = Utils.findRequiredView(source, R.id.line_tixian, "field 'lineTixian'");
    target.myWallet = Utils.findRequiredViewAsType(source, R.id.my_wallet, "field 'myWallet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Reading and then nulling target makes a second unbind throw instead of passing silently, and
    // the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.safeProtocolTv = null;
    target.moneyTv = null;
    target.walletChargeTv = null;
    target.setPayPasswordTv = null;
    target.accountSafeProtocolTv = null;
    target.umRefreshView = null;
    target.walletTixian = null;
    target.lineTixian = null;
    target.myWallet = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable through the views.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    safeProtocolTvView.setOnClickListener(null);
    safeProtocolTvView = null;
    walletChargeTvView.setOnClickListener(null);
    walletChargeTvView = null;
    setPayPasswordTvView.setOnClickListener(null);
    setPayPasswordTvView = null;
    accountSafeProtocolTvView.setOnClickListener(null);
    accountSafeProtocolTvView = null;
    walletTixianView.setOnClickListener(null);
    walletTixianView = null;
  }
}
