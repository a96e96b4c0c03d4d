/*
 * Wires the popup's views into its target. The constructor looks up two TextViews and two buttons
 * in the source view and stores them in the target's fields. Both buttons get a debouncing
 * listener that calls onViewClicked with the tapped view. unbind undoes this exactly once.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class CommitSuccessPopup_ViewBinding implements Unbinder {
  private CommitSuccessPopup target;

  private View viewBtnBack;

  private View viewBtnMyOrder;

  public CommitSuccessPopup_ViewBinding(final CommitSuccessPopup target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from source, and the quoted text names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.txHint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'txHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_order, "method 'onViewClicked'");
    viewBtnMyOrder = view;
    // Both buttons call the same onViewClicked, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommitSuccessPopup target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.txHint = null;

    // The listeners are removed so the buttons no longer reach the popup after unbinding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnMyOrder.setOnClickListener(null);
    viewBtnMyOrder = null;
  }
}
