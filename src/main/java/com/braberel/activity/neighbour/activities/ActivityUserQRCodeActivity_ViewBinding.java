/*
 * Connects ActivityUserQRCodeActivity's annotated view fields and its click handler to the views.
 * The two-argument constructor finds each id in the source view and casts it to the field's type,
 * throwing if a required view is missing or has the wrong type. It routes cancel, send and return
 * clicks to onViewClicked. unbind nulls every field and removes every listener, and a second call
 * throws IllegalStateException.
 */
package com.braberel.activity.neighbour.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;

import uama.share.ShareView;

public class ActivityUserQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null as its already-cleared marker.
   */
  private ActivityUserQRCodeActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; the return view has no field on the
   * target.
   */
  private View returnView;

  private View sendCodeView;

  private View cancelView;

  public ActivityUserQRCodeActivity_ViewBinding(ActivityUserQRCodeActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserQRCodeActivity_ViewBinding(final ActivityUserQRCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // The cancel view serves both as a field and as a click source, so it is cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_title_apply_detail_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.tv_title_apply_detail_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops further clicks until the main thread runs its posted reset, on
    // top of the handler's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userTel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'userTel'", TextView.class);
    target.expCode = Utils.findRequiredViewAsType(source, R.id.exp_code, "field 'expCode'", TextView.class);
    target.expCodePic = Utils.findRequiredViewAsType(source, R.id.exp_code_pic, "field 'expCodePic'", ImageView.class);
    target.lrActivityName = Utils.findRequiredViewAsType(source, R.id.lr_activity_name, "field 'lrActivityName'", LRTextView.class);
    target.lrActivityAddress = Utils.findRequiredViewAsType(source, R.id.lr_activity_address, "field 'lrActivityAddress'", LRTextView.class);
    target.lrActivityTime = Utils.findRequiredViewAsType(source, R.id.lr_activity_time, "field 'lrActivityTime'", LRTextView.class);
    target.lrActivityProject = Utils.findRequiredViewAsType(source, R.id.lr_activity_project, "field 'lrActivityProject'", LRTextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", ScrollView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareView.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return button gets only a listener, since the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.iv_title_apply_detail_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserQRCodeActivity target = this.target;
    // Reached on a second unbind, after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.community = null;
    target.username = null;
    target.userTel = null;
    target.expCode = null;
    target.expCodePic = null;
    target.lrActivityName = null;
    target.lrActivityAddress = null;
    target.lrActivityTime = null;
    target.lrActivityProject = null;
    target.layoutInfo = null;
    target.shareView = null;
    target.sendCode = null;

    // Removing the listeners drops the references they hold to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
