/*
 * Connects MyReceiverAddressAddActivity's annotated fields to views in its layout, wires its click
 * handler, and later undoes both. The one-argument constructor searches the activity's window
 * decor view; the other looks up each id in the given source view, casts it to the field's type
 * and stores it on the target. The area view and the submit button each get a
 * DebouncingOnClickListener that forwards to the activity's onClick, and both views are kept so
 * unbind can remove those listeners.
 */
package com.braberel.activity.location;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

public class MyReceiverAddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks bindings that were already released.
   */
  private MyReceiverAddressAddActivity target;

  private View chooseAddressView;
  private View submitView;

  public MyReceiverAddressAddActivity_ViewBinding(MyReceiverAddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReceiverAddressAddActivity_ViewBinding(final MyReceiverAddressAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextWithDel.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.choose_address_tv, "field 'tvAddressCity' and method 'onClick'");
    target.tvAddressCity = Utils.castView(view, R.id.choose_address_tv, "field 'tvAddressCity'", TextView.class);
    chooseAddressView = view;
    // Clicks on the area text reach the same onClick as submit, and the activity tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", FusionTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
  }

  @Override
  public void unbind() {
    MyReceiverAddressAddActivity target = this.target;
    // A second unbind call fails with IllegalStateException instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTel = null;
    target.tvAddressCity = null;
    target.btnSubmit = null;
    target.allLayout = null;
    target.etAddressDetail = null;

    // Removing the listeners drops the forwarding objects that still reference the activity.
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
