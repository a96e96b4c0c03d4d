/*
 * Looks up the three views of the authentication result screen by id and stores them in the
 * activity's fields, then clears those fields again in unbind. No click listeners are bound, so
 * unbind has nothing else to release.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AuthenticationSuccessActivity_ViewBinding implements Unbinder {
  private AuthenticationSuccessActivity target;

  public AuthenticationSuccessActivity_ViewBinding(AuthenticationSuccessActivity target) {
    // Defaults the search root to the window's decor view, so the ids are found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationSuccessActivity_ViewBinding(AuthenticationSuccessActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the quoted
    // field in the message.
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationSuccessActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a repeated call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealname = null;
    target.ivIcon = null;
    target.tvTips = null;
  }
}
