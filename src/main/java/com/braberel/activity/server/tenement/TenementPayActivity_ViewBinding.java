/*
 * Finds TenementPayActivity's views under a root view, assigns them to the activity's ten fields,
 * and wires two debounced clicks. The balance row calls clickBalance with no argument, and the pay
 * button calls onClick with the tapped view. Every lookup is required, so a missing id or a wrong
 * view type throws during construction. unbind clears all ten fields, removes both listeners, and
 * can run only once.
 */
package com.braberel.activity.server.tenement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.switch_button.SwitchButton;
import com.braberel.R;

public class TenementPayActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, so a second unbind finds null and throws.
   */
  private TenementPayActivity target;

  /**
   * Held so unbind can detach the balance row's listener.
   */
  private View viewLlBalance;

  /**
   * The pay button has no activity field, so this is the only reference that lets unbind remove
   * its listener.
   */
  private View viewTxSurePay;

  public TenementPayActivity_ViewBinding(TenementPayActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TenementPayActivity_ViewBinding(final TenementPayActivity target, View source) {
    this.target = target;

    View view;
    target.txOrderNum = Utils.findRequiredViewAsType(source, R.id.tx_orderNum, "field 'txOrderNum'", TextView.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", MyListView.class);
    target.txPayMoney = Utils.findRequiredViewAsType(source, R.id.tx_payMoney, "field 'txPayMoney'", TextView.class);
    target.lvPayType = Utils.findRequiredViewAsType(source, R.id.lv_pay_type, "field 'lvPayType'", MyListView.class);
    target.editBillHead = Utils.findRequiredViewAsType(source, R.id.edit_bill_head, "field 'editBillHead'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.liner_bill_can_open = Utils.findRequiredViewAsType(source, R.id.liner_bill_can_open, "field 'liner_bill_can_open'", LinearLayout.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    // The balance row is both a field and a click source, so it is found once and then cast. If it
    // is missing, the quoted text names both the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'clickBalance'");
    target.ll_balance = Utils.castView(view, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    viewLlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBalance();
      }
    });
    target.balance_choose = Utils.findRequiredViewAsType(source, R.id.balance_choose, "field 'balance_choose'", ImageView.class);
    // Only the click is bound, so onClick must check the passed view's id if it serves other views
    // as well.
    view = Utils.findRequiredView(source, R.id.tx_surePay, "method 'onClick'");
    viewTxSurePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TenementPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txOrderNum = null;
    target.lst = null;
    target.txPayMoney = null;
    target.lvPayType = null;
    target.editBillHead = null;
    target.switchButton = null;
    target.liner_bill_can_open = null;
    target.tv_my_money = null;
    target.ll_balance = null;
    target.balance_choose = null;

    // Removing the listeners drops the views' hold on the activity that the anonymous listeners
    // capture.
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewTxSurePay.setOnClickListener(null);
    viewTxSurePay = null;
  }
}
