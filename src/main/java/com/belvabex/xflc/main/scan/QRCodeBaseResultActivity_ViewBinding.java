/*
 * Butter Knife binding of the result page base: it binds no views and only holds the target, so
 * subclass bindings can chain to it through super.
 */
package com.belvabex.xflc.main.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class QRCodeBaseResultActivity_ViewBinding implements Unbinder {
  private QRCodeBaseResultActivity target;

  @UiThread
  public QRCodeBaseResultActivity_ViewBinding(QRCodeBaseResultActivity target) {
    // Without a given root, the activity's decor view is the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeBaseResultActivity_ViewBinding(QRCodeBaseResultActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
