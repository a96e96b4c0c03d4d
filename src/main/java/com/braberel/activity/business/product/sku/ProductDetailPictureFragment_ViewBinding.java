/*
 * Connects the picture fragment's two view fields to views found by id in its layout, and clears
 * them again on unbind.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;
import com.belvabex.common.view.BannerNumberIndicator;

public class ProductDetailPictureFragment_ViewBinding implements Unbinder {
  private ProductDetailPictureFragment target;

  public ProductDetailPictureFragment_ViewBinding(ProductDetailPictureFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has a different
    // type.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.bannerNumberIndicator = Utils.findRequiredViewAsType(source, R.id.banner_number_indicator, "field 'bannerNumberIndicator'", BannerNumberIndicator.class);
  }

  @Override
  public void unbind() {
    ProductDetailPictureFragment target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.bannerNumberIndicator = null;
  }
}
