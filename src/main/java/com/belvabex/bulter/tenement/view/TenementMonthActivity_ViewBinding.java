/*
 * Binds TenementMonthActivity's annotated views from a root view and sends clicks on the
 * select-all icon and the pay button to its onClick through Butter Knife's debouncing listener.
 * unbind undoes this once: it nulls the activity's view fields and removes both listeners.
 */
package com.belvabex.bulter.tenement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.TitleBar;

public class TenementMonthActivity_ViewBinding implements Unbinder {
  private TenementMonthActivity target;

  private View imgCheckView;
  private View goPayView;

  @UiThread
  public TenementMonthActivity_ViewBinding(TenementMonthActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementMonthActivity_ViewBinding(final TenementMonthActivity target, View source) {
    this.target = target;

    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.txChooseChild = Utils.findRequiredViewAsType(source, R.id.tx_chooseChild, "field 'txChooseChild'", TextView.class);
    target.txNeedPay = Utils.findRequiredViewAsType(source, R.id.tx_needPay, "field 'txNeedPay'", TextView.class);
    // Each required lookup fails when the id is missing, naming the field and method in the
    // message.
    View view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onClick'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    // Kept so unbind can remove this view's click listener.
    imgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tx_goPay, "field 'txGoPay' and method 'onClick'");
    target.txGoPay = Utils.castView(view, R.id.tx_goPay, "field 'txGoPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TenementMonthActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
    target.txChooseChild = null;
    target.txNeedPay = null;
    target.imgCheck = null;
    target.mTitleBar = null;
    target.txGoPay = null;

    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
  }
}
