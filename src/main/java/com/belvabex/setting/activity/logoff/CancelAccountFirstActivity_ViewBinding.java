/*
 * Holds the view binding for the first cancellation screen. It looks up each annotated view by ID
 * in a root view, stores it in the activity's field and sends clicks from five views to
 * onViewClicked through debouncing listeners. References to the clickable views are kept so unbind
 * can remove their listeners and clear every field.
 */
package com.belvabex.setting.activity.logoff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;

public class CancelAccountFirstActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private CancelAccountFirstActivity target;

  /**
   * Kept only so unbind can detach the click listeners. The two tip views have no field in the
   * activity, so these are their only stored references.
   */
  private View viewHasOrder;
  private View viewHasMoney;
  private View viewCancelApply;
  private View viewHasOrderTip;
  private View viewHasMoneyTip;

  @UiThread
  public CancelAccountFirstActivity_ViewBinding(CancelAccountFirstActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountFirstActivity_ViewBinding(final CancelAccountFirstActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the ID is missing or has the wrong type; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    // The view is found once and then cast, so the same instance gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_has_order, "field 'tvHasOrder' and method 'onViewClicked'");
    target.tvHasOrder = Utils.castView(view, R.id.tv_has_order, "field 'tvHasOrder'", TextView.class);
    viewHasOrder = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeated clicks before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.groupOrder = Utils.findRequiredViewAsType(source, R.id.group_order, "field 'groupOrder'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_has_money, "field 'tvHasMoney' and method 'onViewClicked'");
    target.tvHasMoney = Utils.castView(view, R.id.tv_has_money, "field 'tvHasMoney'", TextView.class);
    viewHasMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.groupMoney = Utils.findRequiredViewAsType(source, R.id.group_money, "field 'groupMoney'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "field 'tvCancelApply' and method 'onViewClicked'");
    target.tvCancelApply = Utils.castView(view, R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
    viewCancelApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTipLast = Utils.findRequiredViewAsType(source, R.id.tv_tip_last, "field 'tvTipLast'", TextView.class);
    // Bound for clicks only, as the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_has_order_tip, "method 'onViewClicked'");
    viewHasOrderTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_money_tip, "method 'onViewClicked'");
    viewHasMoneyTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountFirstActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.group1 = null;
    target.tvHasOrder = null;
    target.groupOrder = null;
    target.tvHasMoney = null;
    target.groupMoney = null;
    target.tvCancelApply = null;
    target.tvTipLast = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    viewHasOrder.setOnClickListener(null);
    viewHasOrder = null;
    viewHasMoney.setOnClickListener(null);
    viewHasMoney = null;
    viewCancelApply.setOnClickListener(null);
    viewCancelApply = null;
    viewHasOrderTip.setOnClickListener(null);
    viewHasOrderTip = null;
    viewHasMoneyTip.setOnClickListener(null);
    viewHasMoneyTip = null;
  }
}
