/*
 * Collects a project-financing application: company stage, project type and field are picked from
 * server-supplied lists, and name and summary come from text views. Each picker tap fetches its
 * options once through EnterpriseService, caches them, and opens
 * ChooseListForProjectFinancialActivity with a title, the options, the current choice and a
 * per-picker request code. onActivityResult routes the chosen item back by that code, shows its
 * value and stores its id and value. The submit tap checks that every value is filled, then posts
 * them with the company and organisation ids; success shows a toast and closes the screen.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.resp.EnterpriseStageResp;
import com.belvabex.allapp.resp.ProjectFinancialItem;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ProjectFinancingActivity extends BaseActivity {


    @BindView(R.id.activity_project_finance)
    LinearLayout activityProjectFinance;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_business_plan)
    TextView tvBusinessPlan;
    @BindView(R.id.pf_company_status)
    TextView pfCompanyStatus;
    @BindView(R.id.tl_project_type)
    TextView tlProjectType;
    @BindView(R.id.tl_which_field)
    TextView tlWhichField;
    @BindView(R.id.tv_project_name_content)
    TextView tvName;
    @BindView(R.id.tv_project_summarize_content)
    TextView tvSummarize;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Request codes passed to startActivityForResult. onActivityResult matches the three picker
     * codes to tell which field a returned choice belongs to.
     */
    private final int STAGE_REQUEST = 100;
    private final int TYPE_REQUEST = 101;
    private final int FIELD_REQUEST = 102;
    private final int NAME_REQUEST = 103;
    private final int SUMMARIZE_REQUEST = 104;
    /**
     * Each picker keeps an id, which submit sends, and a display value. The value is tested by the
     * submit check and passed back to the chooser as the current choice. Both stay null until a
     * choice returns.
     */
    private String fieldId;
    private String fieldContent;
    private String stageId;
    private String stageContent;
    private String typeContent;
    private String typeId;
    private String nameContent = "";
    private String summarizeContent;
    private String email;
    private String picSuperLink;
    private EnterpriseService service;
    private List<EnterpriseStageResp> stageList = new ArrayList<>();

    /**
     * Option caches, filled on the first successful fetch and reused so later taps open the
     * chooser without a request. They are ArrayLists so they can be put into the intent as
     * Serializable extras.
     */
    private ArrayList<ProjectFinancialItem> stageIdNameList = new ArrayList<>();
    private ArrayList<ProjectFinancialItem> domainIdNameList = new ArrayList<>();
    private ArrayList<ProjectFinancialItem> typeIdNameList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_finance;
    }

    @Override
    protected void initialized() {
        title.setTitle(R.string.project_info);
        // Created once here and shared by the three fetches and by submit, so it exists before any
        // click is handled.
        service = RetrofitManager.createService(EnterpriseService.class);
        setEmail();
    }

    /**
     * Formats the "email" extra into the business_plan string shown on screen; a missing extra
     * would appear as the text null.
     */
    private void setEmail() {
        email = getIntent().getStringExtra("email");
        String emailAddress = getString(R.string.business_plan, email);
        tvBusinessPlan.setText(emailAddress);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the chooser's RESULT_CODE_PROJECT_FINANCIAL are used. Any other
        // result code, such as from a cancelled chooser, leaves the current choice as it was.
        if(resultCode== ChooseListForProjectFinancialActivity.RESULT_CODE_PROJECT_FINANCIAL){
            switch (requestCode) {
                case STAGE_REQUEST:
                    if (data != null) {
                        // The chosen item comes back serialized under CHOOSE_FINANCIAL. Its value
                        // is shown in black text, and its id and value are passed through
                        // StringUtils.newString before being stored.
                        ProjectFinancialItem chooseItem = (ProjectFinancialItem) data.getSerializableExtra("CHOOSE_FINANCIAL");
                        pfCompanyStatus.setText(StringUtils.newString(chooseItem.getValue()));
                        pfCompanyStatus.setTextColor(getResources().getColor(R.color.font_color_black));
                        stageId = StringUtils.newString(chooseItem.getId());
                        stageContent=StringUtils.newString(chooseItem.getValue());
                    }
                    break;
                case TYPE_REQUEST:
                    if (data != null) {
                        ProjectFinancialItem chooseItem = (ProjectFinancialItem) data.getSerializableExtra("CHOOSE_FINANCIAL");
                        tlProjectType.setText(StringUtils.newString(chooseItem.getValue()));
                        tlProjectType.setTextColor(getResources().getColor(R.color.font_color_black));
                        typeId = StringUtils.newString(chooseItem.getId());
                        typeContent=StringUtils.newString(chooseItem.getValue());
                    }
                    break;
                case FIELD_REQUEST:
                    if (data != null) {
                        ProjectFinancialItem chooseItem = (ProjectFinancialItem) data.getSerializableExtra("CHOOSE_FINANCIAL");
                        tlWhichField.setText(StringUtils.newString(chooseItem.getValue()));
                        tlWhichField.setTextColor(getResources().getColor(R.color.font_color_black));
                        fieldId = StringUtils.newString(chooseItem.getId());
                        fieldContent=StringUtils.newString(chooseItem.getValue());
                    }
                    break;
            }
        }
    }

    /**
     * 企业各个阶段
     */
    private void getEnterpriseStage() {
        // Cached path: opens the chooser straight away with the same extras as the network path
        // below.
        if(CollectionUtils.hasData(stageIdNameList)){//如果已经获取到该数据，则不用网络请求
            Intent intent=new Intent(mContext, ChooseListForProjectFinancialActivity.class);
            intent.putExtra("TITLE_FINANCIAL",getString(R.string.company_in_phase));
            intent.putExtra("CHOOSE_FINANCIAL", stageIdNameList);
            intent.putExtra("CONTENT_FINANCIAL",StringUtils.newString(stageContent));
            startActivityForResult(intent,STAGE_REQUEST);
            return;
        }
        // First tap: fetch the stages, then open the chooser from the reply. A second tap before
        // the reply arrives sends another request, because the cache is still empty.
        AdvancedRetrofitHelper.enqueue(this, service.getEnterpriseStage(), new SimpleRetrofitCallback<SimpleListResp<ProjectFinancialItem>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ProjectFinancialItem>> call, SimpleListResp<ProjectFinancialItem> resp) {
                try {
                    // Clearing before adding keeps one copy of the options even if two replies
                    // arrive. A null data field leaves the cache empty, and the chooser opens with
                    // no options.
                    stageIdNameList.clear();
                    if (resp.getData() != null) stageIdNameList.addAll(resp.getData());
                    Intent intent=new Intent(mContext, ChooseListForProjectFinancialActivity.class);
                    intent.putExtra("TITLE_FINANCIAL",getString(R.string.company_in_phase));
                    intent.putExtra("CHOOSE_FINANCIAL", stageIdNameList);
                    intent.putExtra("CONTENT_FINANCIAL",StringUtils.newString(stageContent));
                    startActivityForResult(intent,STAGE_REQUEST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<ProjectFinancialItem>> call, String errorCode, String msg) {
                // Error handling is left to SimpleRetrofitCallback; no chooser opens and nothing
                // is cached.
                super.onError(call, errorCode, msg);
            }
        });
    }

    /**
     * 企业领域
     */
    private void getEnterpriseDomain() {
        if(CollectionUtils.hasData(domainIdNameList)){//如果已经获取到该数据，则不用网络请求
            Intent intent=new Intent(mContext, ChooseListForProjectFinancialActivity.class);
            intent.putExtra("TITLE_FINANCIAL",getString(R.string.main_area));
            intent.putExtra("CHOOSE_FINANCIAL", domainIdNameList);
            intent.putExtra("CONTENT_FINANCIAL",StringUtils.newString(fieldContent));
            startActivityForResult(intent,FIELD_REQUEST);
            return;
        }
        // Same fetch, cache and open flow as the stage picker, for the field list under
        // FIELD_REQUEST.
        AdvancedRetrofitHelper.enqueue(this, service.getEnterpriseDomain(), new SimpleRetrofitCallback<SimpleListResp<ProjectFinancialItem>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ProjectFinancialItem>> call, SimpleListResp<ProjectFinancialItem> resp) {
                try {
                    domainIdNameList.clear();
                    if (resp.getData() != null) domainIdNameList.addAll(resp.getData());
                    Intent intent=new Intent(mContext, ChooseListForProjectFinancialActivity.class);
                    intent.putExtra("TITLE_FINANCIAL",getString(R.string.main_area));
                    intent.putExtra("CHOOSE_FINANCIAL", domainIdNameList);
                    intent.putExtra("CONTENT_FINANCIAL",StringUtils.newString(fieldContent));
                    startActivityForResult(intent,FIELD_REQUEST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<ProjectFinancialItem>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }

    /**
     * 项目类型
     */
    private void getEnterpriseProjectType() {
        if(CollectionUtils.hasData(typeIdNameList)){//如果已经获取到该数据，则不用网络请求
            Intent intent=new Intent(mContext, ChooseListForProjectFinancialActivity.class);
            intent.putExtra("TITLE_FINANCIAL",getString(R.string.project_type));
            intent.putExtra("CHOOSE_FINANCIAL", typeIdNameList);
            intent.putExtra("CONTENT_FINANCIAL",StringUtils.newString(typeContent));
            startActivityForResult(intent,TYPE_REQUEST);
            return;
        }
        // Same flow again for project types, under TYPE_REQUEST.
        AdvancedRetrofitHelper.enqueue(this, service.getEnterpriseProjectType(), new SimpleRetrofitCallback<SimpleListResp<ProjectFinancialItem>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ProjectFinancialItem>> call, SimpleListResp<ProjectFinancialItem> resp) {
                try {
                    typeIdNameList.clear();
                    if (resp.getData() != null) typeIdNameList.addAll(resp.getData());
                    Intent intent=new Intent(mContext, ChooseListForProjectFinancialActivity.class);
                    intent.putExtra("TITLE_FINANCIAL",getString(R.string.project_type));
                    intent.putExtra("CHOOSE_FINANCIAL", typeIdNameList);
                    intent.putExtra("CONTENT_FINANCIAL",StringUtils.newString(typeContent));
                    startActivityForResult(intent,TYPE_REQUEST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<ProjectFinancialItem>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }



    /**
     * Builds the form map from the stored ids and texts. The summary is re-read from its view
     * here, while nameContent relies on the click handler having read it just before.
     */
    private void submit() {
        summarizeContent = tvSummarize.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("domainId", fieldId);
        params.put("introduce", summarizeContent);
        params.put("levelId", stageId);
        params.put("projectName", nameContent);
        params.put("projectTypeId", typeId);
        // A missing "id" extra sends the string -1 as companyId.
        params.put("companyId", getIntent().getIntExtra("id", -1) + "");
        params.put("orgId", DataConstants.getOrgId());
        // On success the base callback runs first, then a toast is shown and finish closes the
        // form. On error the server message is shown and the form stays open for another try.
        AdvancedRetrofitHelper.enqueue(this, service.submitProjectFinancial(params), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> resp) {
                super.onSuccess(call, resp);
                ToastUtil.show(mContext, R.string.submit_completed_send_plan_to_email);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * Clicks on the three picker views and the submit button are routed by view id below.
     */
    @OnClick({R.id.pf_company_status, R.id.tl_project_type, R.id.tl_which_field, R.id.tv_project_name_content, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pf_company_status: {
                getEnterpriseStage();
                break;
            }
            case R.id.tl_project_type: {
                getEnterpriseProjectType();
                break;
            }
            case R.id.tl_which_field: {
                getEnterpriseDomain();
                break;
            }
            case R.id.tv_submit: {
                //校验数据
                summarizeContent = tvSummarize.getText().toString().trim();
                nameContent=tvName.getText().toString().trim();
                // All five values must be non-empty, so an unchosen picker (value still null) or a
                // blank name or summary shows the completion toast instead of submitting. Example:
                // with stage and type picked but no field, fieldContent is null and nothing is
                // sent.
                if (!TextUtils.isEmpty(stageContent) && !TextUtils.isEmpty(nameContent) && !TextUtils.isEmpty(fieldContent) && !TextUtils.isEmpty(typeContent) && !TextUtils.isEmpty(summarizeContent)) {
                    submit();
                }else
                    ToastUtil.show(mContext, R.string.complete_the_information_and_submit);
                break;
            }
        }
    }
}
