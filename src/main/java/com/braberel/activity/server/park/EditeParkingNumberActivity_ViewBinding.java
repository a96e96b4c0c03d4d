/*
 * Connects the four view fields of EditeParkingNumberActivity to views found by id in a source
 * view, and clears them again on unbind.
 */
package com.braberel.activity.server.park;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.TitleBar;

public class EditeParkingNumberActivity_ViewBinding implements Unbinder {
  private EditeParkingNumberActivity target;

  /**
   * Uses the activity window's decor view as the root for the search.
   */
  public EditeParkingNumberActivity_ViewBinding(EditeParkingNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditeParkingNumberActivity_ViewBinding(EditeParkingNumberActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type. The title bar id
    // comes from a different R class than the other three.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.parkCarNumberView = Utils.findRequiredViewAsType(source, com.braberel.R.id.parkCarNumberView, "field 'parkCarNumberView'", ParkCarNumberView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.parkCarNumberAddView = Utils.findRequiredViewAsType(source, com.braberel.R.id.parkCarNumberAddView, "field 'parkCarNumberAddView'", ParkCarNumberAddView.class);
  }

  @Override
  public void unbind() {
    EditeParkingNumberActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.parkCarNumberView = null;
    target.tvSave = null;
    target.parkCarNumberAddView = null;
  }
}
