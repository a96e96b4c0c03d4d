/*
 * Binds CardAgreementActivity's toolbar, title and WebView fields by id from a source view, and
 * clears them on unbind.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class CardAgreementActivity_ViewBinding implements Unbinder {
  private CardAgreementActivity target;

  public CardAgreementActivity_ViewBinding(CardAgreementActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the source or the view found there has a
    // different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.wvCardAgreement = Utils.findRequiredViewAsType(source, R.id.wv_card_agreement, "field 'wvCardAgreement'", WebView.class);
  }

  @Override
  public void unbind() {
    CardAgreementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views.
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.wvCardAgreement = null;
  }
}
