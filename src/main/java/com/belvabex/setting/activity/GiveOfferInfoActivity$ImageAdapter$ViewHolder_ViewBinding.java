/*
 * Ties a grid cell's holder to its image view: the constructor finds the sdv_image view inside the
 * given item view, checks its type and assigns it to sdvImage. unbind then clears that field and
 * the stored target, so calling unbind a second time throws IllegalStateException.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.setting.R;

public class GiveOfferInfoActivity$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiveOfferInfoActivity.ImageAdapter.ViewHolder target;

  @UiThread
  public GiveOfferInfoActivity$ImageAdapter$ViewHolder_ViewBinding(
      GiveOfferInfoActivity.ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveOfferInfoActivity.ImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImage = null;
  }
}
