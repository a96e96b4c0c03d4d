/*
 * Wires the eight TextView fields of MineCarInfoFragment to views by id and clears them again. The
 * constructor has to run on a root that already contains every one of these ids, since each lookup
 * is required. unbind drops the target and nulls each field, and it throws if called twice.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class MineCarInfoFragment_ViewBinding implements Unbinder {
  private MineCarInfoFragment target;

  @UiThread
  public MineCarInfoFragment_ViewBinding(MineCarInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a TextView, and the message names
    // the field.
    target.mCommunity = Utils.findRequiredViewAsType(source, R.id.community, "field 'mCommunity'", TextView.class);
    target.mPlate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'mPlate'", TextView.class);
    target.mBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrand'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mColor = Utils.findRequiredViewAsType(source, R.id.color, "field 'mColor'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.mCommunity = null;
    target.mPlate = null;
    target.mBrand = null;
    target.mType = null;
    target.mNumber = null;
    target.mColor = null;
    target.mStartTime = null;
    target.mEndTime = null;
  }
}
