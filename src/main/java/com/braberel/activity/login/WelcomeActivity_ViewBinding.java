/*
 * Binds welcomeIv, tx_break and holdLayout of a WelcomeActivity to their views by id, failing if
 * any view is missing or of the wrong type. unbind nulls those fields and the target, so a second
 * call throws.
 */
package com.braberel.activity.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches the whole window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeIv = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'welcomeIv'", UamaImageView.class);
    target.tx_break = Utils.findRequiredViewAsType(source, R.id.tx_break, "field 'tx_break'", TextView.class);
    target.holdLayout = Utils.findRequiredViewAsType(source, R.id.hold_layout, "field 'holdLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeIv = null;
    target.tx_break = null;
    target.holdLayout = null;
  }
}
