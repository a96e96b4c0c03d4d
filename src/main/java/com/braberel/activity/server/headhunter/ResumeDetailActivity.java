/*
 * Shows one resume's details. On start it reads the resume id from the launching intent and
 * fetches the resume through ServiceService while a progress dialog is shown. Once the resume
 * arrives it fills the labelled rows. The fetched ResumeBean is kept in a field that both the row
 * filling and the call button read, so until the response succeeds the call button does nothing.
 */
package com.braberel.activity.server.headhunter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ResumeBean;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.TitleBar;

import retrofit2.Call;

public class ResumeDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the resume id. Callers must put a string under this key, as
     * ResumeFragment does with the literal "ID".
     */
    public static final String ID = "ID";

    @BindView(R.id.lr_resume_name)
    LRTextView lrResumeName;
    @BindView(R.id.lr_resume_sex)
    LRTextView lrResumeSex;
    @BindView(R.id.lr_resume_marry)
    LRTextView lrResumeMarry;
    @BindView(R.id.lr_resume_work_time)
    LRTextView lrResumeWorkTime;
    @BindView(R.id.lr_resume_company)
    LRTextView lrResumeCompany;
    @BindView(R.id.lr_resume_job)
    LRTextView lrResumeJob;
    @BindView(R.id.lr_resume_graduation_school)
    LRTextView lrResumeGraduationSchool;
    @BindView(R.id.lr_resume_specialty)
    LRTextView lrResumeSpecialty;
    @BindView(R.id.lr_resume_graduation_education)
    LRTextView lrResumeGraduationEducation;
    @BindView(R.id.lr_resume_graduation_phone)
    LRTextView lrResumeGraduationPhone;
    @BindView(R.id.lr_resume_graduation_email)
    LRTextView lrResumeGraduationEmail;
    @BindView(R.id.rl_resumen_all)
    RelativeLayout rlResumeAll;
    @BindView(R.id.tv_bar)
    TitleBar tvBar;

    private String resumeId;

    private ServiceService serviceService;
    /**
     * Stays null until getResumeDetail succeeds. setData and onViewClicked both return early while
     * it is null.
     */
    private ResumeBean resumeBean;
    private PhoneUtils phoneUtils;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_detail;
    }

    @Override
    protected void initialized() {
        tvBar.setTitle(R.string.resume_detail);
        // A missing extra leaves resumeId null, and the request is then sent with null.
        resumeId = getIntent().getStringExtra(ID);
        phoneUtils = new PhoneUtils(this);
        serviceService = RetrofitManager.createService(ServiceService.class);
        getResumeDetail();
    }

    private void getResumeDetail() {
        ProgressDialogUtils.showProgress(this);
        // The progress dialog is closed in both callbacks. On error nothing else happens, so the
        // rows stay unfilled.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getResumeDetail(resumeId), new SimpleRetrofitCallback<SimpleResp<ResumeBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ResumeBean>> call, SimpleResp<ResumeBean> resp) {
                ProgressDialogUtils.cancelProgress();
                resumeBean = resp.getData();
                setData();
            }

            @Override
            public void onError(Call<SimpleResp<ResumeBean>> call, String errorCode, String msg) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void setData() {
        if (resumeBean == null) {
            return;
        }
        // The whole content group is made visible only here, after a non-null resume has arrived.
        rlResumeAll.setVisibility(View.VISIBLE);
        lrResumeName.setTvRight(resumeBean.getName());
        lrResumeSex.setTvRight(resumeBean.getSexStr(this));
        lrResumeMarry.setTvRight(resumeBean.getMarriage());
        // Work time is the number followed by the year string, so a jobLife of 3 shows as "3" plus
        // R.string.year.
        lrResumeWorkTime.setTvRight(resumeBean.getJobLife() + getString(R.string.year));
        lrResumeCompany.setTvRight(resumeBean.getCompany());
        lrResumeJob.setTvRight(resumeBean.getPosition());
        lrResumeGraduationSchool.setTvRight(resumeBean.getSchool());
        lrResumeSpecialty.setTvRight(resumeBean.getMajor());
        lrResumeGraduationEducation.setTvRight(resumeBean.getEducation());
        lrResumeGraduationPhone.setTvRight(resumeBean.getConnection());
        lrResumeGraduationEmail.setTvRight(resumeBean.getEmail());
    }

    @OnClick(R.id.lv_job_call)
    public void onViewClicked() {
        if (resumeBean == null) {
            return;
        }
        // Dials the resume's connection field and passes the candidate's name along with it.
        phoneUtils.makeCall(resumeBean.getName(), resumeBean.getConnection());
    }
}
