/*
 * Binds the views of the authentication screen into fields of AuthenticationActivity and sends
 * clicks on four of them (the front and other image frames, the submit button and the card-type
 * text) to the activity's one onViewClicked method. The constructor looks up each view by id, and
 * Butter Knife's Utils throws if a required id is missing or has the wrong type. The four
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after it has cleared the activity's references. unbind may run once per binding.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still reach each clickable view to
   * remove its listener after target's fields are nulled.
   */
  private View viewFront;

  private View viewOther;

  private View viewSubmit;

  private View viewCardType;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditTextWithDel.class);
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.et_ID_number, "field 'etIDNumber'", EditTextWithDel.class);
    target.imgIdFront = Utils.findRequiredViewAsType(source, R.id.img_id_front, "field 'imgIdFront'", ImageView.class);
    // Fetched untyped first because the view is used both as a field and as a click source;
    // castView then checks that it is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.layout_front, "field 'layoutFront' and method 'onViewClicked'");
    target.layoutFront = Utils.castView(view, R.id.layout_front, "field 'layoutFront'", FrameLayout.class);
    viewFront = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All four listeners forward the
    // clicked view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIdOther = Utils.findRequiredViewAsType(source, R.id.img_id_other, "field 'imgIdOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_other, "field 'layoutOther' and method 'onViewClicked'");
    target.layoutOther = Utils.castView(view, R.id.layout_other, "field 'layoutOther'", FrameLayout.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", FusionTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_font_back = Utils.findRequiredViewAsType(source, R.id.img_font_back, "field 'img_font_back'", ImageView.class);
    target.img_other_back = Utils.findRequiredViewAsType(source, R.id.img_other_back, "field 'img_other_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tx_choose_card_type, "field 'tx_choose_card_type' and method 'onViewClicked'");
    target.tx_choose_card_type = Utils.castView(view, R.id.tx_choose_card_type, "field 'tx_choose_card_type'", TextView.class);
    viewCardType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIDNumber = null;
    target.imgIdFront = null;
    target.layoutFront = null;
    target.imgIdOther = null;
    target.layoutOther = null;
    target.btnSubmit = null;
    target.img_font_back = null;
    target.img_other_back = null;
    target.tx_choose_card_type = null;

    // Listeners are removed through the kept views because target's fields were nulled above; this
    // drops the anonymous listeners' reference to the activity.
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCardType.setOnClickListener(null);
    viewCardType = null;
  }
}
