/*
 * Connects FitmentMemberQRCodeActivity to its views: each field is looked up by id in the given
 * source view and cast to its type, and the share, cancel, submit and back views all send their
 * clicks to the activity's single onViewClicked, which tells them apart by the view passed in. The
 * four clickable views are kept so unbind can remove their listeners, and unbind clears every
 * field the constructor set.
 */
package com.braberel.activity.server.fitment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

/**
 * Created once per bind; unbind may be called only once.
 */
public class FitmentMemberQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private FitmentMemberQRCodeActivity target;

  private View btnShareView;

  private View btnCancelView;

  private View btnHomecommitSubmitView;

  private View layoutBackView;

  public FitmentMemberQRCodeActivity_ViewBinding(FitmentMemberQRCodeActivity target) {
    // Binds against the window's decor view, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FitmentMemberQRCodeActivity_ViewBinding(final FitmentMemberQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name is only for that error message.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.expCodePic = Utils.findRequiredViewAsType(source, R.id.exp_code_pic, "field 'expCodePic'", ImageView.class);
    target.expCode = Utils.findRequiredViewAsType(source, R.id.exp_code, "field 'expCode'", TextView.class);
    target.tvValideTime = Utils.findRequiredViewAsType(source, R.id.tv_valide_time, "field 'tvValideTime'", TextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    // Looked up untyped first so the same view object can take the listener and be remembered,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    // The debouncing listener ignores a click that arrives straight after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homecommit_submit, "field 'btnHomecommitSubmit' and method 'onViewClicked'");
    target.btnHomecommitSubmit = Utils.castView(view, R.id.btn_homecommit_submit, "field 'btnHomecommitSubmit'", Button.class);
    btnHomecommitSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutScreenShot = Utils.findRequiredViewAsType(source, R.id.layout_screen_shot, "field 'layoutScreenShot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onViewClicked'");
    target.layout_back = Utils.castView(view, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FitmentMemberQRCodeActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateTime = null;
    target.tvName = null;
    target.tvStatus = null;
    target.expCodePic = null;
    target.expCode = null;
    target.tvValideTime = null;
    target.tvCommunity = null;
    target.btnShare = null;
    target.btnCancel = null;
    target.btnHomecommitSubmit = null;
    target.layoutScreenShot = null;
    target.layout_back = null;

    // Listeners are removed before the references drop, so the views stop holding the activity
    // through the anonymous listeners that capture it.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnHomecommitSubmitView.setOnClickListener(null);
    btnHomecommitSubmitView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
