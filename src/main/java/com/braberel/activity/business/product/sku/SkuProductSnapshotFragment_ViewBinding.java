/*
 * Connects a SkuProductSnapshotFragment to the five required views of its layout. It does so by id
 * lookup and a type check, and unbind clears them again. None of these views get a click listener,
 * so unbind only nulls the fields.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class SkuProductSnapshotFragment_ViewBinding implements Unbinder {
  private SkuProductSnapshotFragment target;

  public SkuProductSnapshotFragment_ViewBinding(SkuProductSnapshotFragment target, View source) {
    this.target = target;

    target.pictureContainer = Utils.findRequiredViewAsType(source, R.id.picture_container, "field 'pictureContainer'", FrameLayout.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.hasRemoveOffShelvesTv = Utils.findRequiredViewAsType(source, R.id.has_remove_off_shelves_tv, "field 'hasRemoveOffShelvesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SkuProductSnapshotFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureContainer = null;
    target.productNameTv = null;
    target.productPriceTv = null;
    target.webView = null;
    target.hasRemoveOffShelvesTv = null;
  }
}
