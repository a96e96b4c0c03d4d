/*
 * Attaches the video fragment's player field to the view with the matching id, and nulls it again
 * on unbind.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.videoplayer.NiceVideoPlayer;

public class ProductDetailVideoFragment_ViewBinding implements Unbinder {
  private ProductDetailVideoFragment target;

  public ProductDetailVideoFragment_ViewBinding(ProductDetailVideoFragment target, View source) {
    this.target = target;

    // Throws if the layout has no NiceVideoPlayer under this id.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  public void unbind() {
    ProductDetailVideoFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceVideoPlayer = null;
  }
}
