/*
 * Connects JobInfoDetailActivity's annotated view fields and its call button to the views of a
 * layout, and releases them again. The constructor looks up each view by id inside a source view,
 * casts it to the field's type and assigns it. It then wires the lv_job_call view to
 * onViewClicked. unbind reverses all of this and may be called only once per binding.
 */
package com.braberel.activity.server.headhunter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import uama.share.ShareView;

public class JobInfoDetailActivity_ViewBinding implements Unbinder {
  private JobInfoDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the call button.
   */
  private View lvJobCallView;

  public JobInfoDetailActivity_ViewBinding(JobInfoDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public JobInfoDetailActivity_ViewBinding(final JobInfoDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type makes construction throw instead
    // of leaving a field null.
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    target.tvJobMoney = Utils.findRequiredViewAsType(source, R.id.tv_job_money, "field 'tvJobMoney'", TextView.class);
    target.tvJobYear = Utils.findRequiredViewAsType(source, R.id.tv_job_year, "field 'tvJobYear'", TextView.class);
    target.tvJobEducation = Utils.findRequiredViewAsType(source, R.id.tv_job_education, "field 'tvJobEducation'", TextView.class);
    target.sdvCompany = Utils.findRequiredViewAsType(source, R.id.sdv_company, "field 'sdvCompany'", UamaImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJobInfoDec = Utils.findRequiredViewAsType(source, R.id.tv_job_info_dec, "field 'tvJobInfoDec'", TextView.class);
    target.rlJobDetail = Utils.findRequiredViewAsType(source, R.id.rl_job_detail, "field 'rlJobDetail'", RelativeLayout.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareView.class);
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TitleBar.class);
    View view = Utils.findRequiredView(source, R.id.lv_job_call, "method 'onViewClicked'");
    lvJobCallView = view;
    // The debouncing listener passes a click on to onViewClicked and drops repeat taps that arrive
    // too quickly after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JobInfoDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.tvJobName = null;
    target.tvJobMoney = null;
    target.tvJobYear = null;
    target.tvJobEducation = null;
    target.sdvCompany = null;
    target.tvCompanyName = null;
    target.tvCompanyInfo = null;
    target.tvCompanyAddress = null;
    target.tvMoney = null;
    target.tvJobInfoDec = null;
    target.rlJobDetail = null;
    target.tvWelfare = null;
    target.shareView = null;
    target.tvBar = null;

    // Removing the listener stops a later click from reaching the released activity.
    lvJobCallView.setOnClickListener(null);
    lvJobCallView = null;
  }
}
