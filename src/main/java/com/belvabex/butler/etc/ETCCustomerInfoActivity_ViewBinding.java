/*
 * Binds ETCCustomerInfoActivity's six input views (name, phone, sex chooser, job text, owner and
 * plate) to the activity's fields by id. It also routes clicks on the job_layout view to choiceJob
 * through a debouncing listener. The job layout view is kept in a field only so that unbind can
 * remove its listener. unbind nulls every field it set, in the order they were bound, and throws
 * if called a second time.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

public class ETCCustomerInfoActivity_ViewBinding implements Unbinder {
  private ETCCustomerInfoActivity target;

  private View jobLayoutView;

  @UiThread
  public ETCCustomerInfoActivity_ViewBinding(ETCCustomerInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCCustomerInfoActivity_ViewBinding(final ETCCustomerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditTextWithDel.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", EditTextWithDel.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ChooseTwoView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mOwner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'mOwner'", EditTextWithDel.class);
    target.mPlate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'mPlate'", EditTextWithDel.class);
    // Throws if job_layout is missing; the quoted text names choiceJob in that error.
    view = Utils.findRequiredView(source, R.id.job_layout, "method 'choiceJob'");
    jobLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceJob();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCCustomerInfoActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTel = null;
    target.mSex = null;
    target.mJob = null;
    target.mOwner = null;
    target.mPlate = null;

    // Clearing the listener removes the view's reference to the listener that holds the activity.
    jobLayoutView.setOnClickListener(null);
    jobLayoutView = null;
  }
}
