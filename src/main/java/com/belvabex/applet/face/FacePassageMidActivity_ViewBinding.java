/*
 * Wires FacePassageMidActivity's mTitleBar field to the R.id.title_bar view and clears it again on
 * unbind.
 */
package com.belvabex.applet.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.applet.R;
import com.belvabex.common.view.TitleBar;

public class FacePassageMidActivity_ViewBinding implements Unbinder {
  private FacePassageMidActivity target;

  @UiThread
  public FacePassageMidActivity_ViewBinding(FacePassageMidActivity target) {
    // Without an explicit root, views are searched from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacePassageMidActivity_ViewBinding(FacePassageMidActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePassageMidActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
