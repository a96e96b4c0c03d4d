/*
 * Extends the base home binding with the views that only ScrollHomeStyle1Fragment uses. The super
 * constructor binds the shared views first. This class then binds the title bar, notice badge and
 * card containers, and routes taps on four views to onChildViewClicked. unbind clears these
 * additions and their listeners, then calls the parent's unbind, so one call releases both levels.
 */
package com.belvabex.xflc.home;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class ScrollHomeStyle1Fragment_ViewBinding extends ScrollHomeFragment_ViewBinding {
  /**
   * Typed as the subclass so the added fields can be reached. It is separate from the parent's
   * private target and is cleared on its own.
   */
  private ScrollHomeStyle1Fragment target;

  private View textTitleView;

  private View txProjectNameView;

  private View imgScanView;

  private View imgMessageView;

  public ScrollHomeStyle1Fragment_ViewBinding(ScrollHomeStyle1Fragment target, View source) {
    // The super call comes first and throws if any shared id is missing, so source needs the ids
    // of both bindings.
    super(target, source);
    this.target = target;

    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onChildViewClicked'");
    target.textTitle = Utils.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
    textTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_project_name, "field 'tx_project_name' and method 'onChildViewClicked'");
    target.tx_project_name = Utils.castView(view, R.id.tx_project_name, "field 'tx_project_name'", TextView.class);
    txProjectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildViewClicked(p0);
      }
    });
    target.linear_card = Utils.findRequiredViewAsType(source, R.id.linear_card, "field 'linear_card'", LinearLayout.class);
    target.card_layout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'card_layout'", CardView.class);
    // img_scan and img_message have no fragment field and are kept only so their listeners can be
    // removed.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onChildViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onChildViewClicked'");
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScrollHomeStyle1Fragment target = this.target;
    // A second call fails here before the parent is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeCount = null;
    target.textTitle = null;
    target.tx_project_name = null;
    target.linear_card = null;
    target.card_layout = null;

    textTitleView.setOnClickListener(null);
    textTitleView = null;
    txProjectNameView.setOnClickListener(null);
    txProjectNameView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;

    // The parent's unbind then clears the shared fields and listeners, guarded by its own null
    // check.
    super.unbind();
  }
}
