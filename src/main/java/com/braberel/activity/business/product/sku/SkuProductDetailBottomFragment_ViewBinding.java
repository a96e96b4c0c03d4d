/*
 * Butter Knife binder for the bottom fragment: the constructor assigns the web view and progress
 * bar found in the given root and throws if either id is missing or of another type, and unbind
 * clears both fields and throws if called twice.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.VerticalWebView;

public class SkuProductDetailBottomFragment_ViewBinding implements Unbinder {
  private SkuProductDetailBottomFragment target;

  public SkuProductDetailBottomFragment_ViewBinding(SkuProductDetailBottomFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", VerticalWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SkuProductDetailBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
