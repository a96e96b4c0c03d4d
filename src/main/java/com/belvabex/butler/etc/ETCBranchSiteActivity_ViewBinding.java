/*
 * Wires ETCBranchSiteActivity to its layout. The constructor looks up two TextViews by id and
 * stores them in the activity's mSiteView and mCityView fields. It also attaches debouncing click
 * listeners that call the activity's choiceSite, choiceCity and submit methods. The three clicked
 * views are kept in fields of this binder so that unbind can later detach their listeners. unbind
 * nulls everything it set and may run only once.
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

public class ETCBranchSiteActivity_ViewBinding implements Unbinder {
  private ETCBranchSiteActivity target;

  private View siteLayoutView;

  private View cityLayoutView;

  private View submitView;

  @UiThread
  public ETCBranchSiteActivity_ViewBinding(ETCBranchSiteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCBranchSiteActivity_ViewBinding(final ETCBranchSiteActivity target, View source) {
    this.target = target;

    View view;
    target.mSiteView = Utils.findRequiredViewAsType(source, R.id.site, "field 'mSiteView'", TextView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityView'", TextView.class);
    // findRequiredView throws if no view with this id exists under source; the quoted text only
    // names the target method in that error.
    view = Utils.findRequiredView(source, R.id.site_layout, "method 'choiceSite'");
    siteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceSite();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'choiceCity'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCBranchSiteActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiteView = null;
    target.mCityView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    siteLayoutView.setOnClickListener(null);
    siteLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
