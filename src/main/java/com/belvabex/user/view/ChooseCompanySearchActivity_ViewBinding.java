/*
 * Connects a ChooseCompanySearchActivity's layout to the activity: four views are assigned to its
 * fields, and clicks on four views call its chooseProject, cancel, jump and add methods. The
 * constructor finds every view under one root view and keeps the clicked views in fields so that
 * unbind can later detach their listeners. Each binding can be unbound only once.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class ChooseCompanySearchActivity_ViewBinding implements Unbinder {
  private ChooseCompanySearchActivity target;

  private View chooseProjectView;
  private View cancelView;
  private View jumpView;
  private View addView;

  @UiThread
  public ChooseCompanySearchActivity_ViewBinding(ChooseCompanySearchActivity target) {
    // With no root given, the window's decor view is used, so lookups search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCompanySearchActivity_ViewBinding(final ChooseCompanySearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with the quoted description when the id is missing or the
    // view has another type, so a layout change surfaces at bind time rather than later.
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", RelativeLayout.class);
    // tx_project_name is both a field and a click target, so it is found once as a plain View and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tx_project_name, "field 'mProjectText' and method 'chooseProject'");
    target.mProjectText = Utils.castView(view, R.id.tx_project_name, "field 'mProjectText'", TextView.class);
    chooseProjectView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls chooseProject only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProject();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_comm, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_jump, "method 'jump'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanySearchActivity target = this.target;
    // Clearing target before the other fields makes any second unbind call hit this check and
    // throw instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataView = null;
    target.mProjectText = null;
    target.mRecyclerView = null;
    target.mEditText = null;

    // Removing each listener drops the anonymous listener's hold on the finished activity; the
    // view fields are then nulled too.
    chooseProjectView.setOnClickListener(null);
    chooseProjectView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
