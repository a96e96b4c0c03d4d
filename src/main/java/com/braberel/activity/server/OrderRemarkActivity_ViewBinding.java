/*
 * Binds the note screen's single text box into its activity from a root view and clears it on
 * unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class OrderRemarkActivity_ViewBinding implements Unbinder {
  private OrderRemarkActivity target;

  public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target, View source) {
    this.target = target;

    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    OrderRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
  }
}
