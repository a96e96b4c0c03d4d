/*
 * Binds the phone-verification screen's phone field, get_msg button, code input, next button and
 * two text views to its fields. Clicks on get_msg and btn_next_step are routed to the single
 * onClick(View), which switches on the clicked view's id. unbind releases all of them.
 */
package com.braberel.activity.wealth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

public class SetPhoneKeepActivity_ViewBinding implements Unbinder {
  private SetPhoneKeepActivity target;

  /**
   * Holds the next-step button so unbind can detach its listener.
   */
  private View view2131296588;

  /**
   * Holds the get_msg button so unbind can detach its listener.
   */
  private View view2131297446;

  public SetPhoneKeepActivity_ViewBinding(SetPhoneKeepActivity target) {
    // Without an explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneKeepActivity_ViewBinding(final SetPhoneKeepActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_msg, "field 'getMsg' and method 'onClick'");
    target.getMsg = Utils.castView(view, R.id.get_msg, "field 'getMsg'", TextView.class);
    view2131297446 = view;
    // Passes the clicked view so onClick can tell get_msg from btn_next_step by id; the debouncing
    // listener ignores repeat taps that arrive while one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputShortMsg = Utils.findRequiredViewAsType(source, R.id.input_short_msg, "field 'inputShortMsg'", EditTextWithDel.class);
    // Throws if the next-step button is missing from the layout, naming the field and method that
    // require it.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", FusionTextView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.operationTipTv = Utils.findRequiredViewAsType(source, R.id.operation_tip_tv, "field 'operationTipTv'", TextView.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPhoneKeepActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNo = null;
    target.getMsg = null;
    target.inputShortMsg = null;
    target.btnNextStep = null;
    target.operationTipTv = null;
    target.tvPhoneHint = null;

    // Listeners are removed from the stored button views because the target's own references were
    // cleared above.
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
  }
}
