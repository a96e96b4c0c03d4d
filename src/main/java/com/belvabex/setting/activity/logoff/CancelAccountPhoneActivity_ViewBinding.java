/*
 * Holds the view binding for the verification screen. It assigns the title bar, phone field, code
 * button and code input to the activity's fields, and sends clicks on the code button and the
 * apply button to onViewClicked through debouncing listeners. unbind clears the fields and
 * detaches both listeners, and throws if it is called a second time.
 */
package com.belvabex.setting.activity.logoff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;

public class CancelAccountPhoneActivity_ViewBinding implements Unbinder {
  private CancelAccountPhoneActivity target;

  private View viewGetMsg;
  private View viewCancelApply;

  @UiThread
  public CancelAccountPhoneActivity_ViewBinding(CancelAccountPhoneActivity target) {
    // Resolves views from the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountPhoneActivity_ViewBinding(final CancelAccountPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    // The code button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.get_msg, "field 'getMsg' and method 'onViewClicked'");
    target.getMsg = Utils.castView(view, R.id.get_msg, "field 'getMsg'", FusionTextView.class);
    viewGetMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.inputShortMsg = Utils.findRequiredViewAsType(source, R.id.input_short_msg, "field 'inputShortMsg'", EditTextWithDel.class);
    // The apply button has no field in the activity and is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "method 'onViewClicked'");
    viewCancelApply = view;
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
    CancelAccountPhoneActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPhoneNo = null;
    target.getMsg = null;
    target.inputShortMsg = null;

    // Listeners reference target, so they are removed along with the stored views.
    viewGetMsg.setOnClickListener(null);
    viewGetMsg = null;
    viewCancelApply.setOnClickListener(null);
    viewCancelApply = null;
  }
}
