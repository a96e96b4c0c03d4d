/*
 * Looks up FreeInquiryActivity's grid, address, name-and-phone and remark views by id and stores
 * them in its fields. Taps on the name-and-phone text, the relative_active row and the submit text
 * all go to onViewClicked. unbind nulls the four fields and removes the three listeners, and it
 * may run only once.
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

public class FreeInquiryActivity_ViewBinding implements Unbinder {
  private FreeInquiryActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners, which hold the
   * activity.
   */
  private View viewTxNamePhone;

  private View viewRelativeActive;

  private View viewTxSubmit;

  @UiThread
  public FreeInquiryActivity_ViewBinding(FreeInquiryActivity target) {
    // Uses the decor view as root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeInquiryActivity_ViewBinding(final FreeInquiryActivity target, View source) {
    this.target = target;

    View view;

    target.myGridView = Utils.findRequiredViewAsType(source, R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
    target.txAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'txAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_name_phone, "field 'txNamePhone' and method 'onViewClicked'");
    target.txNamePhone = Utils.castView(view, R.id.tx_name_phone, "field 'txNamePhone'", TextView.class);
    viewTxNamePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three taps share onViewClicked, so the activity tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    target.txRemark = Utils.findRequiredViewAsType(source, R.id.tx_remark, "field 'txRemark'", EditText.class);
    // relative_active is required only as a click source, and the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.relative_active, "method 'onViewClicked'");
    viewRelativeActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'onViewClicked'");
    viewTxSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeInquiryActivity target = this.target;
    // A second call throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGridView = null;
    target.txAddress = null;
    target.txNamePhone = null;
    target.txRemark = null;

    viewTxNamePhone.setOnClickListener(null);
    viewTxNamePhone = null;
    viewRelativeActive.setOnClickListener(null);
    viewRelativeActive = null;
    viewTxSubmit.setOnClickListener(null);
    viewTxSubmit = null;
  }
}
