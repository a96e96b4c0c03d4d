/*
 * Wires `EditTextActivity`'s view fields and its click handler to views found under a root view,
 * and undoes that wiring in `unbind`. The constructor looks up the title, send, input and cancel
 * views. Clicks on send and cancel both go through debounced listeners to the one `onViewClicked`.
 */
package com.braberel.activity.server.headhunter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class EditTextActivity_ViewBinding implements Unbinder {
  private EditTextActivity target;

  /**
   * These references are kept only so `unbind` can detach the listeners. The cancel view has no
   * field on the activity.
   */
  private View tvSendView;
  private View tvCancelView;

  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // `findRequiredView` throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, com.belvabex.base.R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTextActivity target = this.target;
    // A second `unbind` call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSend = null;
    target.etInput = null;

    // Detaching the listeners drops the views' references back to the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
