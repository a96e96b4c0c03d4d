/*
 * Connects SettingActivity to its layout. It fills the toolbar and title fields and gives each of
 * the five rows a click listener that forwards the clicked view to onViewClicked. References to
 * the rows are kept so that unbind can remove those listeners, which would otherwise keep holding
 * the activity.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so that unbind can detach the listeners; each field is set in the constructor along
   * with its listener.
   */
  private View userInfoView;
  private View xiaoeView;
  private View changePayPwdView;
  private View resetPayPwdView;
  private View aboutView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // The string names the method for the error raised if this row is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    userInfoView = view;
    // DebouncingOnClickListener suppresses a rapid second tap, so a double tap does not start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiaoe, "method 'onViewClicked'");
    xiaoeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pay_pwd, "method 'onViewClicked'");
    changePayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_pay_pwd, "method 'onViewClicked'");
    resetPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // fields that are already null.
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;

    // Removing each listener releases the anonymous listener object, which captured the activity.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    xiaoeView.setOnClickListener(null);
    xiaoeView = null;
    changePayPwdView.setOnClickListener(null);
    changePayPwdView = null;
    resetPayPwdView.setOnClickListener(null);
    resetPayPwdView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
