/*
 * Looks up the Alipay row in the activity's view tree, stores it in the activity's cmiAlipay field
 * and sends its taps through ButterKnife's debouncing listener. unbind undoes both, so afterwards
 * nothing here points at the activity or its view.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.mine.R;

/**
 * Binds ToCashPlatFormActivity's Alipay row and connects its click to onViewClicked.
 */
public class ToCashPlatFormActivity_ViewBinding implements Unbinder {
  private ToCashPlatFormActivity target;

  /**
   * Kept apart from target.cmiAlipay so that unbind can still remove the listener after that field
   * has been nulled.
   */
  private View cmiAlipayView;

  @UiThread
  public ToCashPlatFormActivity_ViewBinding(ToCashPlatFormActivity target) {
    // Binds against the whole window, so setContentView must already have run, or the
    // required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToCashPlatFormActivity_ViewBinding(final ToCashPlatFormActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cmi_alipay, "field 'cmiAlipay' and method 'onViewClicked'");
    target.cmiAlipay = Utils.castView(view, R.id.cmi_alipay, "field 'cmiAlipay'", CommonMenuItem.class);
    cmiAlipayView = view;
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
    ToCashPlatFormActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmiAlipay = null;

    cmiAlipayView.setOnClickListener(null);
    cmiAlipayView = null;
  }
}
