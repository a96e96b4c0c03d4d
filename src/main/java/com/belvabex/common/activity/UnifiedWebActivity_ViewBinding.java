/*
 * Wires UnifiedWebActivity's annotated fields and click handlers to views found by id, and undoes
 * that wiring on unbind. The constructor looks up each view, casts it to the field's type and
 * stores it in the activity; the three clickable views also get a listener that calls
 * onViewClicked. Those three views are also kept here so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.belvabex.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.R;

public class UnifiedWebActivity_ViewBinding implements Unbinder {
  private UnifiedWebActivity target;

  private View lerSaveView;
  private View webCloseBtnView;
  private View backPressBtnView;

  @UiThread
  public UnifiedWebActivity_ViewBinding(UnifiedWebActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnifiedWebActivity_ViewBinding(final UnifiedWebActivity target, View source) {
    this.target = target;

    View view;
    // Each "Required" lookup fails with an error naming the field when the id is missing or of the
    // wrong type.
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.webTitle, "field 'webTitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.headInfo = Utils.findRequiredViewAsType(source, R.id.head_info, "field 'headInfo'", ImageView.class);
    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ler_save, "field 'lerSave' and method 'onViewClicked'");
    target.lerSave = Utils.castView(view, R.id.ler_save, "field 'lerSave'", LinearLayout.class);
    lerSaveView = view;
    // The debouncing listener drops extra clicks that come too quickly after one already taken.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_simple_h5, "field 'progressBar'", ProgressBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.webCloseBtn, "field 'webCloseBtn' and method 'onViewClicked'");
    target.webCloseBtn = Utils.castView(view, R.id.webCloseBtn, "field 'webCloseBtn'", TextView.class);
    webCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_press_btn has no field; the view is only kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.back_press_btn, "method 'onViewClicked'");
    backPressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnifiedWebActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTitle = null;
    target.rightImg = null;
    target.headInfo = null;
    target.headRightTv = null;
    target.lerSave = null;
    target.progressBar = null;
    target.frameLayout = null;
    target.webCloseBtn = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    lerSaveView.setOnClickListener(null);
    lerSaveView = null;
    webCloseBtnView.setOnClickListener(null);
    webCloseBtnView = null;
    backPressBtnView.setOnClickListener(null);
    backPressBtnView = null;
  }
}
