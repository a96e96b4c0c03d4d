/*
 * Connects JobInfomationFragment's seven view fields to the views under a given root and routes
 * clicks on five of them to onViewClicked. The clickable views are also kept in this object's own
 * fields, so unbind can still remove their listeners after it has cleared the target's references.
 * unbind may run once only and throws IllegalStateException on a second call.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.mine.R;

public class JobInfomationFragment_ViewBinding implements Unbinder {
  private JobInfomationFragment target;

  /**
   * Held apart from the target's fields because unbind nulls those first and still needs these
   * views afterwards.
   */
  private View cmiCompanyTypeView;
  private View cmiCompanyIndustryView;
  private View cimCompanyScaleView;
  private View cimCompanyJobTitleView;
  private View tvConfirmView;

  @UiThread
  public JobInfomationFragment_ViewBinding(final JobInfomationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type; the
    // message names the field and, for clickable rows, the handler too.
    target.emiCompany = Utils.findRequiredViewAsType(source, R.id.emi_company, "field 'emiCompany'", EditMenuItem.class);
    // Clickable rows are found first and then cast, so the same View object gets both the field
    // assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.cmi_company_type, "field 'cmiCompanyType' and method 'onViewClicked'");
    target.cmiCompanyType = Utils.castView(view, R.id.cmi_company_type, "field 'cmiCompanyType'", CommonMenuItem.class);
    cmiCompanyTypeView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, which damps double taps that would open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_company_industry, "field 'cmiCompanyIndustry' and method 'onViewClicked'");
    target.cmiCompanyIndustry = Utils.castView(view, R.id.cmi_company_industry, "field 'cmiCompanyIndustry'", CommonMenuItem.class);
    cmiCompanyIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cim_company_scale, "field 'cimCompanyScale' and method 'onViewClicked'");
    target.cimCompanyScale = Utils.castView(view, R.id.cim_company_scale, "field 'cimCompanyScale'", CommonMenuItem.class);
    cimCompanyScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address row is only bound to a field and gets no click listener, like the employer row
    // above.
    target.emiCompanyAddress = Utils.findRequiredViewAsType(source, R.id.emi_company_address, "field 'emiCompanyAddress'", EditMenuItem.class);
    view = Utils.findRequiredView(source, R.id.cim_company_job_title, "field 'cimCompanyJobTitle' and method 'onViewClicked'");
    target.cimCompanyJobTitle = Utils.castView(view, R.id.cim_company_job_title, "field 'cimCompanyJobTitle'", CommonMenuItem.class);
    cimCompanyJobTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    JobInfomationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emiCompany = null;
    target.cmiCompanyType = null;
    target.cmiCompanyIndustry = null;
    target.cimCompanyScale = null;
    target.emiCompanyAddress = null;
    target.cimCompanyJobTitle = null;
    target.tvConfirm = null;

    // Detaching the listeners stops these views from calling onViewClicked on the fragment after
    // unbinding.
    cmiCompanyTypeView.setOnClickListener(null);
    cmiCompanyTypeView = null;
    cmiCompanyIndustryView.setOnClickListener(null);
    cmiCompanyIndustryView = null;
    cimCompanyScaleView.setOnClickListener(null);
    cimCompanyScaleView = null;
    cimCompanyJobTitleView.setOnClickListener(null);
    cimCompanyJobTitleView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
