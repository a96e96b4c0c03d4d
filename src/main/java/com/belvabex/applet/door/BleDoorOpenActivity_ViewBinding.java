/*
 * Connects a BleDoorOpenActivity to its layout. Each field is looked up by resource id and
 * assigned, and five clickable views forward taps to the activity's single onViewClicked handler
 * through a debouncing listener. The lookups need the views to be inflated already, because a
 * missing id or a wrong type throws with the description string. unbind reverses all of this and
 * may run only once.
 */
package com.belvabex.applet.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Keeps the target and the five clicked views so unbind can detach their listeners. The target is
 * nulled on unbind, which also marks the binding as released.
 */
public class BleDoorOpenActivity_ViewBinding implements Unbinder {
  private BleDoorOpenActivity target;

  private View ivKeyView;

  private View ivMoreInfoView;

  private View tvRetryView;

  private View arrowBackView;

  private View tvAddShortcutView;

  @UiThread
  public BleDoorOpenActivity_ViewBinding(BleDoorOpenActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleDoorOpenActivity_ViewBinding(final BleDoorOpenActivity target, View source) {
    this.target = target;

    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'ivArrowUp'", ImageView.class);
    View view;
    // A view that is both a field and a click source is found once, cast to its field type, and
    // kept in a local so the listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.iv_key, "field 'ivKey' and method 'onViewClicked'");
    target.ivKey = Utils.castView(view, R.id.iv_key, "field 'ivKey'", ImageView.class);
    ivKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click source goes to the same onViewClicked, so that method must tell the views
        // apart by the View passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_info, "field 'ivMoreInfo' and method 'onViewClicked'");
    target.ivMoreInfo = Utils.castView(view, R.id.iv_more_info, "field 'ivMoreInfo'", ImageView.class);
    ivMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoorInfo = Utils.findRequiredViewAsType(source, R.id.tv_door_info, "field 'tvDoorInfo'", TextView.class);
    target.tvSmartOpen = Utils.findRequiredViewAsType(source, R.id.tv_smart_open, "field 'tvSmartOpen'", TextView.class);
    target.tvOpening = Utils.findRequiredViewAsType(source, R.id.tv_opening, "field 'tvOpening'", TextView.class);
    target.ivOpenSuccess = Utils.findRequiredViewAsType(source, R.id.iv_open_success, "field 'ivOpenSuccess'", ImageView.class);
    target.ivOpenFail = Utils.findRequiredViewAsType(source, R.id.iv_open_fail, "field 'ivOpenFail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fb_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.fb_retry, "field 'tvRetry'", FancyButton.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOpenHalo = Utils.findRequiredViewAsType(source, R.id.iv_opening_halo, "field 'ivOpenHalo'", ImageView.class);
    // The back arrow and add-shortcut views have no field. They are stored here only so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.arrow_back, "method 'onViewClicked'");
    arrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shortcut, "method 'onViewClicked'");
    tvAddShortcutView = view;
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
    BleDoorOpenActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is the only
    // record of whether the binding is still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;
    target.ivArrowUp = null;
    target.ivKey = null;
    target.ivMoreInfo = null;
    target.tvDoorInfo = null;
    target.tvSmartOpen = null;
    target.tvOpening = null;
    target.ivOpenSuccess = null;
    target.ivOpenFail = null;
    target.tvRetry = null;
    target.ivOpenHalo = null;

    // Listeners are cleared as well as the references, because each listener holds the activity
    // and would otherwise keep it reachable through the views.
    ivKeyView.setOnClickListener(null);
    ivKeyView = null;
    ivMoreInfoView.setOnClickListener(null);
    ivMoreInfoView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    arrowBackView.setOnClickListener(null);
    arrowBackView = null;
    tvAddShortcutView.setOnClickListener(null);
    tvAddShortcutView = null;
  }
}
