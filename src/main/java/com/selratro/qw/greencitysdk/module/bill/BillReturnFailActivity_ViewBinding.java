/*
 * Butter Knife binding for BillReturnFailActivity: the constructor finds the toolbar, toolbar
 * title and fail_result views under source by id and stores them in the activity's fields, and
 * unbind sets those fields back to null.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class BillReturnFailActivity_ViewBinding implements Unbinder {
  private BillReturnFailActivity target;

  public BillReturnFailActivity_ViewBinding(BillReturnFailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type; the quoted
    // field name goes into that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.fail_result = Utils.findRequiredViewAsType(source, R.id.fail_result, "field 'fail_result'", TextView.class);
  }

  @Override
  public void unbind() {
    BillReturnFailActivity target = this.target;
    // unbind works only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.fail_result = null;
  }
}
