/*
 * Assigns AboutActivity's toolbar, title and WebView fields from the inflated layout by view id,
 * and nulls them again on unbind. The constructor needs the activity's layout already present in
 * source, and unbind may run only once.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.mToolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source,
        R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.wvCardAgreement = Utils.findRequiredViewAsType(source,
        R.id.wv_card_agreement, "field 'wvCardAgreement'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first means a second unbind throws instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.wvCardAgreement = null;
  }
}
