/*
 * Fills EagleEyeServiceActivity's annotated view fields from views found under a source view, by
 * default the window's decor view. It also sends clicks on the apply row to onViewClicked through
 * a debouncing listener. unbind clears those fields and the listener and can run only once.
 */
package com.braberel.activity.server;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class EagleEyeServiceActivity_ViewBinding implements Unbinder {
  private EagleEyeServiceActivity target;

  private View llApplyClickView;

  public EagleEyeServiceActivity_ViewBinding(EagleEyeServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EagleEyeServiceActivity_ViewBinding(final EagleEyeServiceActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.tvApplyEagles = Utils.findRequiredViewAsType(source, R.id.tv_apply_eagles, "field 'tvApplyEagles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onViewClicked'");
    target.llApply = Utils.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    // Kept so that unbind can detach the click listener.
    llApplyClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked does not fire twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EagleEyeServiceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.umTab = null;
    target.tvApplyEagles = null;
    target.llApply = null;
    target.vpContent = null;

    llApplyClickView.setOnClickListener(null);
    llApplyClickView = null;
  }
}
