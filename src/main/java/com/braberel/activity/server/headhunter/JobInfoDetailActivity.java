/*
 * Shows one job posting fetched by the id passed under the ID extra, and lets a logged-in user
 * share it. initialized reads the extras, creates the service and builds lookup lists from string
 * arrays. If an id is present, getJobDetail requests the posting; on success it stores it in
 * jobBean and calls setData, which maps the posting's numeric codes through those lists into the
 * views. The detail layout is made visible only once a non-null posting arrives. onViewClicked
 * reads jobBean and the text setData put in the company views, so it has nothing to share until a
 * posting has loaded.
 */
package com.braberel.activity.server.headhunter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.datatype.UrlUtils;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.H5UrlConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import uama.share.ShareView;

public class JobInfoDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the posting id. JobListActivity puts the id under this key and passes
     * the sub-community id separately under the literal key subCommunityId.
     */
    public static final String ID = "ID";
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_job_money)
    TextView tvJobMoney;
    @BindView(R.id.tv_job_year)
    TextView tvJobYear;
    @BindView(R.id.tv_job_education)
    TextView tvJobEducation;
    @BindView(R.id.sdv_company)
    UamaImageView sdvCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_job_info_dec)
    TextView tvJobInfoDec;
    @BindView(R.id.rl_job_detail)
    RelativeLayout rlJobDetail;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    @BindView(R.id.share_view)
    ShareView shareView;
    @BindView(R.id.tv_bar)
    TitleBar tvBar;

    /**
     * Lookup tables indexed by the numeric codes in JobBean, covering salary, years of experience,
     * company stage, head count and education. Each is built once in initialized and read in
     * setData and onViewClicked.
     */
    private List<ChooseItem> yearList;
    private List<ChooseItem> priseList;
    private List<ChooseItem> levelList;
    private List<ChooseItem> personList;
    private List<ChooseItem> educationList;

    private String positionId;
    private ServiceService serveService;
    /**
     * Posting from the last successful fetch. It stays null until then, and onViewClicked checks
     * for that before sharing.
     */
    private JobBean jobBean;
    private String subCommunityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_info_detail;
    }

    @Override
    protected void initialized() {
        tvBar.setTitle(R.string.job_detail);
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        positionId = getIntent().getStringExtra(ID);
        serveService = RetrofitManager.createService(ServiceService.class);
        // The server's numeric codes are used as direct indexes into these lists, so the order of
        // each string array must match the codes.
        yearList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.year_need), -1);
        educationList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.education_need), -1);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        levelList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.company_stage), -1);
        personList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.company_persons), -1);

        // Without an id no request is made, and this class never makes the detail layout visible.
        if (positionId != null) {
            getJobDetail();
        }
    }



    private void getJobDetail() {
        // The progress dialog is cancelled in both callbacks, so it closes on success and on
        // error. A response with no data also closes it but leaves the page unchanged.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, serveService.getUserJObDetail(positionId), new SimpleRetrofitCallback<SimpleResp<JobBean>>() {

            @Override
            public void onSuccess(Call<SimpleResp<JobBean>> call, SimpleResp<JobBean> response) {
                ProgressDialogUtils.cancelProgress();
                jobBean = response.getData();
                if (jobBean != null) {
                    setData();
                    rlJobDetail.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Call<SimpleResp<JobBean>> call, String errorCode, String errorMessage) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void setData() {
        tvJobName.setText(jobBean.getJobName());
        // The salary code indexes priseList directly. For example, a salary of 2 shows the name of
        // the third entry built from the prise_need array.
        tvJobMoney.setText(priseList.get(jobBean.getSalary()).getName());
        tvJobYear.setText(yearList.get(jobBean.getJobLifeRequire()).getName());
        tvJobEducation.setText(educationList.get(jobBean.getEducationRequire()).getName());
        // Builds the welfare text by adding a comma after every treatment name except the last.
        // Treatments A, B and C give A,B,C with no trailing comma.
        String treatStr = "";
        if (CollectionUtils.hasData(jobBean.getTreatment())) {
            for (int i = 0; i < jobBean.getTreatment().size(); i++) {
                if (i == jobBean.getTreatment().size() - 1) {
                    treatStr = StringUtils.concatString(treatStr, jobBean.getTreatment().get(i).getName());
                } else {
                    treatStr = StringUtils.concatString(treatStr, jobBean.getTreatment().get(i).getName(), ",");
                }
            }
        }

        // When there are no treatments, the welfare row is hidden rather than showing the label
        // with nothing after it.
        if (TextUtils.isEmpty(treatStr)) {
            tvWelfare.setVisibility(View.GONE);
        } else {
            tvWelfare.setVisibility(View.VISIBLE);
            tvWelfare.setText(StringUtils.concatString(getString(R.string.job_attraction), treatStr));
        }

        FrescoUtils.loadNetUrl(sdvCompany, jobBean.getEnterpriseLogo());
        tvCompanyName.setText(jobBean.getEnterpriseName());
        // The company line is the industry, stage and head count joined by slashes. Stage and head
        // count are looked up in levelList and personList by their codes.
        tvCompanyInfo.setText(StringUtils.concatString(jobBean.getIndustry(), "/"
                , levelList.get(jobBean.getLevel()).getName(), "/"
                , personList.get(jobBean.getCount()).getName()));
        tvCompanyAddress.setText(jobBean.getAddress());
        // The reward goes through doubleToIntegerString before the currency suffix is appended.
        tvMoney.setText(StringUtils.concatString(StringUtils.doubleToIntegerString(jobBean.getReward()), getString(R.string.china_money_yuan)));
        tvJobInfoDec.setText(jobBean.getJobDescrip());

    }


    @OnClick(R.id.lv_job_call)
    public void onViewClicked() {
        // If loginInterceptor returns false, the click ends here. Sharing below needs the current
        // user's id and nickname.
        if (!RolesUtil.loginInterceptor(mContext)) {
            return;
        }
        // Ignores taps that come before the posting has loaded.
        if (jobBean == null) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", "");
        paramMap.put("mobileType", Constants.REQUEST_COMM);
        // recommendId puts the sharing user's id into the link.
        paramMap.put("recommendId", DataConstants.getCurrentUser().getUserId());
        paramMap.put("id", jobBean.getId());
        paramMap.put("path", "position");
        paramMap.put("subId", subCommunityId);
        paramMap.put("companyEmail", "");
        paramMap.put("defCommunityId", DataConstants.getCommunityId());
        String content = StringUtils.concatString(DataConstants.getCurrentUser().getNickname(), getString(R.string.invite_understand), jobBean.getJobName(), "】", priseList.get(jobBean.getSalary()).getName());
        // Reads the company name and info back from the views that setData filled, not from
        // jobBean, so setData must have run first.
        String linkMsg = StringUtils.concatString(tvCompanyName.getText().toString(), "，", tvCompanyInfo.getText().toString(), getString(R.string.please_input_online_resume_send));
        // The share link is the job detail page URL with paramMap added; it goes to others, so it
        // carries no session token.
        shareView.setDefaultLinkWithMsg(content, linkMsg, UrlUtils.getUrl(H5UrlConstants.JobDetail, paramMap), R.mipmap.share_job_icon);
        shareView.setShareChannels(17);
        // The share panel is shown only after its content, link and channels are set.
        shareView.setVisibility(View.VISIBLE);
    }



}
