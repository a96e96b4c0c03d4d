/*
 * Fills PayWaitActivity's four view fields by id from the source view, and nulls them in unbind.
 * Because unbind clears the stored target first, it can run only once; a second call throws
 * IllegalStateException.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class PayWaitActivity_ViewBinding implements Unbinder {
  private PayWaitActivity target;

  public PayWaitActivity_ViewBinding(PayWaitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_fukuan_wait = Utils.findRequiredViewAsType(source, R.id.tv_fukuan_wait, "field 'tv_fukuan_wait'", TextView.class);
    target.tv_wait_branch = Utils.findRequiredViewAsType(source, R.id.tv_wait_branch, "field 'tv_wait_branch'", TextView.class);
  }

  @Override
  public void unbind() {
    PayWaitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tv_fukuan_wait = null;
    target.tv_wait_branch = null;
  }
}
