/*
 * Finds MeetChooseSessionActivity's views by id, throws if a required one is missing, and assigns
 * them to its fields. Both day arrows, the date frame and the next-step button send their clicks
 * to the one onViewClicked, which switches on the view id. unbind nulls the fields and detaches
 * the four listeners; a second unbind throws IllegalStateException.
 */
package com.belvabex.meet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;

public class MeetChooseSessionActivity_ViewBinding implements Unbinder {
  private MeetChooseSessionActivity target;

  /**
   * Keeps the four clickable views so unbind can detach their listeners. frame_show_day and
   * tx_next_step have no activity field, so these references are the only way to reach them.
   */
  private View viewYesterday;
  private View viewTomorrow;
  private View viewFrameShowDay;
  private View viewNextStep;

  public MeetChooseSessionActivity_ViewBinding(MeetChooseSessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetChooseSessionActivity_ViewBinding(MeetChooseSessionActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves both as the txYesterday field and as a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tx_yesterday, "field 'txYesterday' and method 'onViewClicked'");
    target.txYesterday = Utils.castView(view, R.id.tx_yesterday, "field 'txYesterday'", TextView.class);
    viewYesterday = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_tomorrow, "field 'txTomorrow' and method 'onViewClicked'");
    target.txTomorrow = Utils.castView(view, R.id.tx_tomorrow, "field 'txTomorrow'", TextView.class);
    viewTomorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txShowDay = Utils.findRequiredViewAsType(source, R.id.tx_show_day, "field 'txShowDay'", TextView.class);
    target.recycleSession = Utils.findRequiredViewAsType(source, R.id.recycle_session, "field 'recycleSession'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.frame_show_day, "method 'onViewClicked'");
    viewFrameShowDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_next_step, "method 'onViewClicked'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetChooseSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txYesterday = null;
    target.txTomorrow = null;
    target.txShowDay = null;
    target.recycleSession = null;
    target.loadView = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    viewYesterday.setOnClickListener(null);
    viewYesterday = null;
    viewTomorrow.setOnClickListener(null);
    viewTomorrow = null;
    viewFrameShowDay.setOnClickListener(null);
    viewFrameShowDay = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
