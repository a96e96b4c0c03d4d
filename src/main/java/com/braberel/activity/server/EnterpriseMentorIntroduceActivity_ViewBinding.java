/*
 * Binds EnterpriseMentorIntroduceActivity's six view fields by id and routes clicks on the phone
 * row to its onViewClicked method. unbind nulls the fields and detaches that click listener. The
 * one-argument constructor binds against the activity window's decor view. Every lookup is
 * required, so a missing view or one of the wrong type fails during binding.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class EnterpriseMentorIntroduceActivity_ViewBinding implements Unbinder {
  private EnterpriseMentorIntroduceActivity target;

  /**
   * Kept so that unbind can remove the click listener from the phone view after the target's own
   * field has been nulled.
   */
  private View viewTvPhone;

  public EnterpriseMentorIntroduceActivity_ViewBinding(EnterpriseMentorIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseMentorIntroduceActivity_ViewBinding(final EnterpriseMentorIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.tvMentorName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_name, "field 'tvMentorName'", TextView.class);
    target.tvJobTittle = Utils.findRequiredViewAsType(source, R.id.tv_job_tittle, "field 'tvJobTittle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The view is found once, then used both as the typed tvPhone field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wvMentor = Utils.findRequiredViewAsType(source, R.id.wv_mentor, "field 'wvMentor'", BridgeWebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_enterprise_detail, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    EnterpriseMentorIntroduceActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvIcon = null;
    target.tvMentorName = null;
    target.tvJobTittle = null;
    target.tvCompany = null;
    target.tvPhone = null;
    target.wvMentor = null;
    target.titleBar = null;

    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
  }
}
