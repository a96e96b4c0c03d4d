/*
 * Binds the activity's webView and titleBar fields to views in its layout and clears them again on
 * unbind. The single-argument constructor searches the window's decor view; unbind may run only
 * once.
 */
package com.belvabex.neighbours.main.active_h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class H5ActivityPublishActivity_ViewBinding implements Unbinder {
   private H5ActivityPublishActivity target;

   @UiThread
   public H5ActivityPublishActivity_ViewBinding(H5ActivityPublishActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public H5ActivityPublishActivity_ViewBinding(H5ActivityPublishActivity target, View source) {
      this.target = target;

      // Butter Knife throws if the id is absent or the view has another type, naming the quoted
      // field in the message.
      target.webView = Utils.findRequiredViewAsType(source, R.id.bwv_h5_active, "field 'webView'", BridgeWebView.class);
      target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      H5ActivityPublishActivity target = this.target;
      // The target is nulled on the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.webView = null;
      target.titleBar = null;
   }
}
