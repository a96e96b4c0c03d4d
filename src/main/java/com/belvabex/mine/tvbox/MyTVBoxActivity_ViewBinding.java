/*
 * Binds MyTVBoxActivity's list, refresh view and load view fields by id from a source view, and
 * nulls them on unbind. The single-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws when an id is absent or its view is not of the requested class, so
 * the layout must contain all three views.
 */
package com.belvabex.mine.tvbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MyTVBoxActivity_ViewBinding implements Unbinder {
  private MyTVBoxActivity target;

  @UiThread
  public MyTVBoxActivity_ViewBinding(MyTVBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTVBoxActivity_ViewBinding(MyTVBoxActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'recyclerView'", MyListView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTVBoxActivity target = this.target;
    // Because target is cleared right after this check, unbind can succeed only once per binding
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbinding.
    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.loadView = null;
  }
}
