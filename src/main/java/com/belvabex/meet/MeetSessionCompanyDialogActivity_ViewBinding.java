/*
 * Binds the dialog activity's three text views and its two clickable views from a root view, and
 * sends both clicks to the same onViewClicked handler through debouncing listeners. The clicked
 * views are kept in fields so that unbind can detach their listeners. unbind is meant to run once
 * after construction, and a second call throws.
 */
package com.belvabex.meet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetSessionCompanyDialogActivity_ViewBinding implements Unbinder {
  private MeetSessionCompanyDialogActivity target;

  private View dialogCloseView;

  private View framePhoneView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout.
   */
  public MeetSessionCompanyDialogActivity_ViewBinding(MeetSessionCompanyDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetSessionCompanyDialogActivity_ViewBinding(final MeetSessionCompanyDialogActivity target,
      View source) {
    this.target = target;

    target.txCompany = Utils.findRequiredViewAsType(source, R.id.tx_company, "field 'txCompany'", TextView.class);
    target.txSessionTime = Utils.findRequiredViewAsType(source, R.id.tx_session_time, "field 'txSessionTime'", TextView.class);
    target.txSessionPeople = Utils.findRequiredViewAsType(source, R.id.tx_session_people, "field 'txSessionPeople'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onViewClicked'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_phone, "method 'onViewClicked'");
    framePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetSessionCompanyDialogActivity target = this.target;
    // A null target means unbind already ran, and clearing the nulled view fields again would
    // fail, so a second call fails at once with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCompany = null;
    target.txSessionTime = null;
    target.txSessionPeople = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    framePhoneView.setOnClickListener(null);
    framePhoneView = null;
  }
}
