/*
 * Wires PayFragment's layout to its fields and click handlers. The constructor finds each view by
 * id through Butterknife's Utils, which fails on a missing required view. It then casts the view,
 * stores it in the fragment's package-visible fields and attaches DebouncingOnClickListener
 * instances that forward to typeClick, styleClick, close and submit. Every view that gets a
 * listener is also kept in a private field so unbind can detach it. unbind nulls the target, the
 * bound fields and the listeners, so calling it twice throws IllegalStateException.
 */
package com.braberel.activity.business.paytype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind nulls it to record that the bindings are cleared.
   */
  private PayFragment target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View typePersonalView;

  private View closeView;

  private View typeCorporateView;

  private View styleOnlineView;

  private View styleOfflineView;

  private View styleCorporateView;

  private View submitView;

  /**
   * The description strings name the field and method, so a missing or wrongly typed view gives an
   * error that points at them. Both type buttons call typeClick and all three style buttons call
   * styleClick; those methods tell the buttons apart by view id.
   */
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.type_personal, "field 'mTypePersonal' and method 'typeClick'");
    target.mTypePersonal = Utils.castView(view, R.id.type_personal, "field 'mTypePersonal'", TextView.class);
    typePersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_corporate, "field 'mTypeCorporate' and method 'typeClick'");
    target.mTypeCorporate = Utils.castView(view, R.id.type_corporate, "field 'mTypeCorporate'", TextView.class);
    typeCorporateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeClick(v);
      }
    });
    // Hint views are only looked up and cast, since no click handler is attached to them.
    target.mTypeHint = Utils.findRequiredViewAsType(source, R.id.type_hint, "field 'mTypeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.style_online, "field 'mStyleOnline' and method 'styleClick'");
    target.mStyleOnline = Utils.castView(view, R.id.style_online, "field 'mStyleOnline'", TextView.class);
    styleOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.styleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.style_offline, "field 'mStyleOffline' and method 'styleClick'");
    target.mStyleOffline = Utils.castView(view, R.id.style_offline, "field 'mStyleOffline'", TextView.class);
    styleOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.styleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.style_corporate, "field 'mStyleCorporate' and method 'styleClick'");
    target.mStyleCorporate = Utils.castView(view, R.id.style_corporate, "field 'mStyleCorporate'", TextView.class);
    styleCorporateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.styleClick(v);
      }
    });
    target.mStyleHint = Utils.findRequiredViewAsType(source, R.id.style_hint, "field 'mStyleHint'", TextView.class);
    target.mStyleHintInvoice = Utils.findRequiredViewAsType(source, R.id.style_hint_invoice, "field 'mStyleHintInvoice'", LinearLayout.class);
    target.mStyleHintAccount = Utils.findRequiredViewAsType(source, R.id.style_hint_account, "field 'mStyleHintAccount'", TextView.class);
    target.mStyleHintAccountName = Utils.findRequiredViewAsType(source, R.id.style_hint_account_name, "field 'mStyleHintAccountName'", TextView.class);
    target.mStyleHintBank = Utils.findRequiredViewAsType(source, R.id.style_hint_bank, "field 'mStyleHintBank'", TextView.class);
    target.mStyleHintRemark = Utils.findRequiredViewAsType(source, R.id.style_hint_remark, "field 'mStyleHintRemark'", TextView.class);
    // close and submit have no matching field in the fragment, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and nulled first, so a second unbind sees null and throws
    // before touching anything.
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so they no longer point into the discarded layout.
    target.mTypePersonal = null;
    target.mTypeCorporate = null;
    target.mTypeHint = null;
    target.mStyleOnline = null;
    target.mStyleOffline = null;
    target.mStyleCorporate = null;
    target.mStyleHint = null;
    target.mStyleHintInvoice = null;
    target.mStyleHintAccount = null;
    target.mStyleHintAccountName = null;
    target.mStyleHintBank = null;
    target.mStyleHintRemark = null;

    // Removing each listener drops the reference that a view's anonymous listener holds to the
    // fragment.
    typePersonalView.setOnClickListener(null);
    typePersonalView = null;
    typeCorporateView.setOnClickListener(null);
    typeCorporateView = null;
    styleOnlineView.setOnClickListener(null);
    styleOnlineView = null;
    styleOfflineView.setOnClickListener(null);
    styleOfflineView = null;
    styleCorporateView.setOnClickListener(null);
    styleCorporateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
