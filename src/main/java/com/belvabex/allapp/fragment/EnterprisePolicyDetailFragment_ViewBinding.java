/*
 * Wires the fragment's policyWebView field to the view with id webView in the constructor, and
 * unbind nulls it again.
 */
package com.belvabex.allapp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class EnterprisePolicyDetailFragment_ViewBinding implements Unbinder {
  private EnterprisePolicyDetailFragment target;

  public EnterprisePolicyDetailFragment_ViewBinding(EnterprisePolicyDetailFragment target,
      View source) {
    this.target = target;

    target.policyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'policyWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    EnterprisePolicyDetailFragment target = this.target;
    // Unbind works once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policyWebView = null;
  }
}
