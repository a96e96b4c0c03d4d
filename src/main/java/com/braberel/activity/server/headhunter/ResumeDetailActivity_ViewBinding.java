/*
 * Connects ResumeDetailActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field and routes clicks on the call view to onViewClicked.
 * unbind reverses this by nulling those fields and detaching the click listener. The binding holds
 * the activity and the call view until unbind, which may succeed only once.
 */
package com.braberel.activity.server.headhunter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.TitleBar;

public class ResumeDetailActivity_ViewBinding implements Unbinder {
  private ResumeDetailActivity target;

  private View lvJobCallView;

  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ResumeDetailActivity_ViewBinding(final ResumeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field's name if the id is absent or has the wrong
    // type. A layout that drops any of these views therefore fails at bind time.
    target.lrResumeName = Utils.findRequiredViewAsType(source, R.id.lr_resume_name, "field 'lrResumeName'", LRTextView.class);
    target.lrResumeSex = Utils.findRequiredViewAsType(source, R.id.lr_resume_sex, "field 'lrResumeSex'", LRTextView.class);
    target.lrResumeMarry = Utils.findRequiredViewAsType(source, R.id.lr_resume_marry, "field 'lrResumeMarry'", LRTextView.class);
    target.lrResumeWorkTime = Utils.findRequiredViewAsType(source, R.id.lr_resume_work_time, "field 'lrResumeWorkTime'", LRTextView.class);
    target.lrResumeCompany = Utils.findRequiredViewAsType(source, R.id.lr_resume_company, "field 'lrResumeCompany'", LRTextView.class);
    target.lrResumeJob = Utils.findRequiredViewAsType(source, R.id.lr_resume_job, "field 'lrResumeJob'", LRTextView.class);
    target.lrResumeGraduationSchool = Utils.findRequiredViewAsType(source, R.id.lr_resume_graduation_school, "field 'lrResumeGraduationSchool'", LRTextView.class);
    target.lrResumeSpecialty = Utils.findRequiredViewAsType(source, R.id.lr_resume_specialty, "field 'lrResumeSpecialty'", LRTextView.class);
    target.lrResumeGraduationEducation = Utils.findRequiredViewAsType(source, R.id.lr_resume_graduation_education, "field 'lrResumeGraduationEducation'", LRTextView.class);
    target.lrResumeGraduationPhone = Utils.findRequiredViewAsType(source, R.id.lr_resume_graduation_phone, "field 'lrResumeGraduationPhone'", LRTextView.class);
    target.lrResumeGraduationEmail = Utils.findRequiredViewAsType(source, R.id.lr_resume_graduation_email, "field 'lrResumeGraduationEmail'", LRTextView.class);
    target.rlResumeAll = Utils.findRequiredViewAsType(source, R.id.rl_resumen_all, "field 'rlResumeAll'", RelativeLayout.class);
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TitleBar.class);
    // The call view is kept in a field only so that unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.lv_job_call, "method 'onViewClicked'");
    lvJobCallView = view;
    // DebouncingOnClickListener drops clicks that repeat in quick succession, so one tap leads to
    // one call attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResumeDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent.
    this.target = null;

    target.lrResumeName = null;
    target.lrResumeSex = null;
    target.lrResumeMarry = null;
    target.lrResumeWorkTime = null;
    target.lrResumeCompany = null;
    target.lrResumeJob = null;
    target.lrResumeGraduationSchool = null;
    target.lrResumeSpecialty = null;
    target.lrResumeGraduationEducation = null;
    target.lrResumeGraduationPhone = null;
    target.lrResumeGraduationEmail = null;
    target.rlResumeAll = null;
    target.tvBar = null;

    // Detaching the listener stops the call view from reaching the activity after unbind.
    lvJobCallView.setOnClickListener(null);
    lvJobCallView = null;
  }
}
