/*
 * Connects ProjectFinancingActivity's layout views to the activity's fields through ButterKnife,
 * and sends clicks on five of those views to the activity's single onViewClicked method. The
 * constructor looks up each view under a root view, casts it, stores it on the target and, for the
 * clickable ones, also keeps the raw View in this object. unbind later uses those kept views to
 * detach the listeners and nulls every target field. The binding must be created after the layout
 * is inflated and unbound at most once.
 */
package com.belvabex.allapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TitleBar;

public class ProjectFinancingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ProjectFinancingActivity target;

  /**
   * These five views are kept here because they carry click listeners. unbind can then remove the
   * listeners without reading the target's fields, which it has already cleared.
   */
  private View tvNameView;
  private View tlWhichFieldView;
  private View tlProjectTypeView;
  private View tvSubmitView;
  private View pfCompanyStatusView;

  public ProjectFinancingActivity_ViewBinding(ProjectFinancingActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectFinancingActivity_ViewBinding(final ProjectFinancingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its error message includes
    // this description string. castView then checks that the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_project_name_content, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_project_name_content, "field 'tvName'", TextView.class);
    this.tvNameView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one. All five
    // clickable views call the same onViewClicked, so that method has to tell them apart by the id
    // of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_which_field, "field 'tlWhichField' and method 'onViewClicked'");
    target.tlWhichField = Utils.castView(view, R.id.tl_which_field, "field 'tlWhichField'", TextView.class);
    this.tlWhichFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_project_type, "field 'tlProjectType' and method 'onViewClicked'");
    target.tlProjectType = Utils.castView(view, R.id.tl_project_type, "field 'tlProjectType'", TextView.class);
    this.tlProjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The summary and business-plan views are bound without a listener, so no extra View reference
    // is kept for them.
    target.tvSummarize = Utils.findRequiredViewAsType(source, R.id.tv_project_summarize_content, "field 'tvSummarize'", TextView.class);
    target.tvBusinessPlan = Utils.findRequiredViewAsType(source, R.id.tv_business_plan, "field 'tvBusinessPlan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    this.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pf_company_status, "field 'pfCompanyStatus' and method 'onViewClicked'");
    target.pfCompanyStatus = Utils.castView(view, R.id.pf_company_status, "field 'pfCompanyStatus'", TextView.class);
    this.pfCompanyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar and root layout are also bound for field access only.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.activityProjectFinance = Utils.findRequiredViewAsType(source, R.id.activity_project_finance, "field 'activityProjectFinance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectFinancingActivity target = this.target;
    // Reads the target before clearing it, so the fields below can still be nulled through the
    // local variable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tlWhichField = null;
    target.tlProjectType = null;
    target.tvSummarize = null;
    target.tvBusinessPlan = null;
    target.tvSubmit = null;
    target.pfCompanyStatus = null;
    target.title = null;
    target.activityProjectFinance = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // a view that outlives the activity no longer holds it.
    this.tvNameView.setOnClickListener(null);
    this.tvNameView = null;
    this.tlWhichFieldView.setOnClickListener(null);
    this.tlWhichFieldView = null;
    this.tlProjectTypeView.setOnClickListener(null);
    this.tlProjectTypeView = null;
    this.tvSubmitView.setOnClickListener(null);
    this.tvSubmitView = null;
    this.pfCompanyStatusView.setOnClickListener(null);
    this.pfCompanyStatusView = null;
  }
}
