/*
 * Connects SwitchAccountActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds each required view by id and casts it to the field's type. For edit_tv, back
 * and add_account_layout1 it attaches a DebouncingOnClickListener that calls the matching activity
 * method. unbind undoes this by nulling every field and detaching the three listeners, and it can
 * run only once.
 */
package com.belvabex.setting.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaImageView;
import com.belvabex.setting.R;

public class SwitchAccountActivity_ViewBinding implements Unbinder {
  private SwitchAccountActivity target;

  private View editTvView;
  private View backView;
  private View addAccountLayoutView;

  @UiThread
  public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchAccountActivity_ViewBinding(final SwitchAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'mEditTv' and method 'switchEditState'");
    target.mEditTv = Utils.castView(view, R.id.edit_tv, "field 'mEditTv'", TextView.class);
    editTvView = view;
    // The debouncing listener keeps a rapid double tap from reaching the activity method twice, so
    // edit mode is not toggled back at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchEditState();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'back'");
    target.mBackView = Utils.castView(view, R.id.back, "field 'mBackView'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mNotEditHintLayout = Utils.findRequiredViewAsType(source, R.id.not_edit_hint, "field 'mNotEditHintLayout'", TextView.class);
    target.mEditHintLayout = Utils.findRequiredViewAsType(source, R.id.edit_hint, "field 'mEditHintLayout'", LinearLayout.class);
    target.mNoAccountLayout = Utils.findRequiredViewAsType(source, R.id.no_account_layout, "field 'mNoAccountLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCurrentName = Utils.findRequiredViewAsType(source, R.id.current_name, "field 'mCurrentName'", TextView.class);
    target.mCurrentHead = Utils.findRequiredViewAsType(source, R.id.current_head, "field 'mCurrentHead'", UamaImageView.class);
    // This view backs no field, only a click handler, so it is kept just to detach the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.add_account_layout1, "method 'addAccount_'");
    addAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAccount_();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTv = null;
    target.mBackView = null;
    target.mNotEditHintLayout = null;
    target.mEditHintLayout = null;
    target.mNoAccountLayout = null;
    target.mRecyclerView = null;
    target.mCurrentName = null;
    target.mCurrentHead = null;

    // Removing the listeners drops the references they hold to the activity.
    editTvView.setOnClickListener(null);
    editTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    addAccountLayoutView.setOnClickListener(null);
    addAccountLayoutView = null;
  }
}
