/*
 * Connects MenuServeSecondActivity's annotated fields to views in its layout and sends clicks on
 * the submit view to onViewClicked. The constructor looks the views up once; unbind then clears
 * the fields and removes the click listener, and a second unbind throws because target is already
 * null.
 */
package com.belvabex.butler.form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

import uama.hangzhou.image.widget.MyGridView;

public class MenuServeSecondActivity_ViewBinding implements Unbinder {
  private MenuServeSecondActivity target;

  /**
   * The submit view is kept so unbind can detach its listener.
   */
  private View view2131429332;

  @UiThread
  public MenuServeSecondActivity_ViewBinding(MenuServeSecondActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuServeSecondActivity_ViewBinding(final MenuServeSecondActivity target, View source) {
    this.target = target;

    View view;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.txRemark = Utils.findRequiredViewAsType(source, R.id.tx_remark, "field 'txRemark'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'myGridView'", MyGridView.class);
    target.tx_express_hint = Utils.findRequiredViewAsType(source, R.id.tx_express_hint, "field 'tx_express_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'onViewClicked'");
    view2131429332 = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuServeSecondActivity target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txRemark = null;
    target.myGridView = null;
    target.tx_express_hint = null;

    view2131429332.setOnClickListener(null);
    view2131429332 = null;
  }
}
