/*
 * Butter Knife binder for the report dialog. It assigns the reason EditText and routes the OK and
 * cancel buttons to report() and cancel(). The listeners are DebouncingOnClickListener, which
 * drops rapid repeat taps, so a quick double tap does not submit twice.
 */
package com.braberel.activity.location;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MineReportFragment_ViewBinding implements Unbinder {
  private MineReportFragment target;

  /**
   * Keeps the button views so unbind() can remove their listeners.
   */
  private View reportOkView;
  private View reportCancelView;

  public MineReportFragment_ViewBinding(final MineReportFragment target, View source) {
    this.target = target;

    target.mReportView = Utils.findRequiredViewAsType(source, R.id.report, "field 'mReportView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.report_ok, "method 'report'");
    reportOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_cancel, "method 'cancel'");
    reportCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    MineReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportView = null;

    // Removing the listeners stops clicks after unbind from reaching a fragment whose fields are
    // now null.
    reportOkView.setOnClickListener(null);
    reportOkView = null;
    reportCancelView.setOnClickListener(null);
    reportCancelView = null;
  }
}
