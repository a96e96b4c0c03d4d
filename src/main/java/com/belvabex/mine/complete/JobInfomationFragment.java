/*
 * Shows and edits the user's work details: employer, company type, industry, scale, address and
 * job title. The first time the fragment becomes visible without data, getWorkInfomation loads the
 * saved WorkInfo and fills the six rows. Tapping the type, scale or job-title row opens a shared
 * string-list screen with action type 8, 9 or 10, and the choice comes back in a
 * StringListSelectEvent. The industry row opens IndustryTypeActivity instead, whose
 * IndustryTypeEvent fills that row. Confirm sends whatever the rows currently show to the server.
 * The fragment listens on the default EventBus from initialized until onDestroyView.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.WorkInfo;
import com.belvabex.mine.events.IndustryTypeEvent;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class JobInfomationFragment extends BaseFragment {
    @BindView(R2.id.emi_company)
    EditMenuItem emiCompany;
    @BindView(R2.id.cmi_company_type)
    CommonMenuItem cmiCompanyType;
    @BindView(R2.id.cmi_company_industry)
    CommonMenuItem cmiCompanyIndustry;
    @BindView(R2.id.cim_company_scale)
    CommonMenuItem cimCompanyScale;
    @BindView(R2.id.emi_company_address)
    EditMenuItem emiCompanyAddress;
    @BindView(R2.id.cim_company_job_title)
    CommonMenuItem cimCompanyJobTitle;
    /**
     * Created once in initialized and reused by both the load and the save request.
     */
    ApiService apiService;
    /**
     * Null until a load succeeds with data; it gates reloading in setUserVisibleHint and supplies
     * the record id on save.
     */
    WorkInfo workInfo;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_job_infomation;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        EventBus.getDefault().register(this);
    }

    private void getWorkInfomation() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getWorkInfo(), new SimpleRetrofitCallback<SimpleResp<WorkInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<WorkInfo>> call, SimpleResp<WorkInfo> response) {
                super.onSuccess(call, response);
                workInfo = response.getData();
                // A success with no data leaves the rows untouched and workInfo null, so the next
                // time the fragment becomes visible it requests again.
                if (workInfo != null) {
                    emiCompany.setEditText(workInfo.getWorkUnit());
                    cmiCompanyType.setRightInfoTV(workInfo.getWorkUnitProperty());
                    cmiCompanyIndustry.setRightInfoTV(workInfo.getIndustry());
                    cimCompanyScale.setRightInfoTV(workInfo.getWorkUnitScale());
                    emiCompanyAddress.setEditText(workInfo.getWorkPlace());
                    cimCompanyJobTitle.setRightInfoTV(workInfo.getDuty());
                }
            }

            @Override
            public void onError(Call<SimpleResp<WorkInfo>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler serves all five clickable rows, which it tells apart by view id.
     */
    @OnClick({R2.id.cmi_company_type, R2.id.cmi_company_industry, R2.id.cim_company_scale, R2.id.cim_company_job_title, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cmi_company_type) {
            // Each list row sends a title, its current value, options read from a JSON file and an
            // ActionType. The ActionType must match the branch in onDataChangeEvent that writes
            // the choice back: 8 for type, 9 for scale, 10 for job title.
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_academic_nature));
            bundle.putString("SELECT_ITEM", cmiCompanyType.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mActivity, "company_type.json"));
            bundle.putSerializable("ActionType", 8);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);

        } else if (view.getId() == R.id.cmi_company_industry) {
            Bundle bundle = new Bundle();
            // The row's current text, for example "A-B", is what IndustryTypeActivity splits to
            // preselect both levels.
            bundle.putString("currentIndustry", cmiCompanyIndustry.getRightInfoTV());
            ArouterUtils.startActivity("/uama_mine/IndustryTypeActivity", bundle);

        } else if (view.getId() == R.id.cim_company_scale) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_academic_scale));
            bundle.putString("SELECT_ITEM", cimCompanyScale.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mActivity, "company_scale.json"));
            bundle.putSerializable("ActionType", 9);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);

        } else if (view.getId() == R.id.cim_company_job_title) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_post));
            bundle.putString("SELECT_ITEM", cimCompanyJobTitle.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mActivity, "company_job_title.json"));
            bundle.putSerializable("ActionType", 10);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);

        } else if (view.getId() == R.id.tv_confirm) {
            updateWorkInfo();
        }
    }

    private void updateWorkInfo() {
        String workUnit = emiCompany.getEditText();
        String workUnitProperty = cmiCompanyType.getRightInfoTV();
        String industry = cmiCompanyIndustry.getRightInfoTV();
        String workUnitScale = cimCompanyScale.getRightInfoTV();
        String workPlace = emiCompanyAddress.getEditText();
        String duty = cimCompanyJobTitle.getRightInfoTV();
        // Sends the values read from the rows at tap time, not those stored in workInfo. Without a
        // loaded record the id is sent as an empty string. On success only a toast is shown, and
        // workInfo is left as it was.
        AdvancedRetrofitHelper.enqueue(this, apiService.updateWorkInfo(workInfo == null ? "" : workInfo.getWorkInfoId(), workUnit, workUnitProperty, industry, workUnitScale, workPlace, duty), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_save_successfully));
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads getUserVisibleHint after the super call rather than the argument; a load is
        // started on every visible call until a non-null WorkInfo has arrived.
        if (getUserVisibleHint() && workInfo == null) {
            getWorkInfomation();
        }
    }

    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent event) {
        // Other action types are ignored, so selections made on the shared list screen for other
        // rows leave these rows unchanged.
        if (event.actionType == 8) {
            cmiCompanyType.setRightInfoTV(event.string);
        } else if (event.actionType == 9) {
            cimCompanyScale.setRightInfoTV(event.string);
        } else if (event.actionType == 10) {
            cimCompanyJobTitle.setRightInfoTV(event.string);
        }
    }

    @Subscribe
    public void onIndustryEvent(IndustryTypeEvent event) {
        // Receives the "level1-level2" string that IndustryTypeActivity posts just before it
        // finishes.
        cmiCompanyIndustry.setRightInfoTV(event.getIndustry());
    }
}
