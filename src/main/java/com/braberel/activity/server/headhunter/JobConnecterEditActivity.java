/*
 * Edits the contact person of the organisation given by the `orgId` extra. It loads the current
 * contact from the server, lets the user change the text fields, and lets the user pick company
 * stage and staff size on a shared list screen. It then checks the input and posts the contact as
 * JSON. A pick comes back as a `StringListSelectEvent` tagged 14 or 15, and `dataChange` turns it
 * into an index into `stageList` or `personList`. Those indices are saved as level and count.
 * EventBus is registered in `initialized` and unregistered in `onDestroy`.
 */
package com.braberel.activity.server.headhunter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EditTextUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.LinkManBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * description: 猎头端的联系人编辑界面
 */

public class JobConnecterEditActivity extends BaseActivity {

    @BindView(R.id.tv_connecter_name)
    TextView tvConnecterName;
    @BindView(R.id.et_connecter_name)
    EditText etConnecterName;
    @BindView(R.id.et_connecter_phone)
    EditText etConnecterPhone;
    @BindView(R.id.et_connecter_email)
    EditText etConnecterEmail;
    @BindView(R.id.et_company_do)
    EditText etCompanyDo;
    @BindView(R.id.tl_company_status)
    CommonMenuItem tlCompanyStatus;
    @BindView(R.id.tl_company_people)
    CommonMenuItem tlCompanyPeople;
    @BindView(R.id.tv_bar)
    TitleBar tvBar;

    /**
     * Choice lists built from string-array resources. A server level or count value is a position
     * in these lists.
     */
    private List<ChooseItem> stageList;
    private List<ChooseItem> personList;
    private String orgId;
    private LinkManBean linkManBean;
    /**
     * -1 means nothing is chosen, and it is also what `getListId` returns for an unmatched name.
     */
    int stagePosition = -1;
    int personPosition = -1;
    private ServiceService serviceService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_coonter_edit;
    }

    @Override
    protected void initialized() {
        tvBar.setTitle(R.string.connect_people_info_edit);
        orgId = getIntent().getStringExtra("orgId");
        // Moving focus to this label keeps the edit fields from taking focus when the screen
        // opens.
        tvConnecterName.setFocusable(true);
        tvConnecterName.setFocusableInTouchMode(true);
        tvConnecterName.requestFocus();
        stageList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.company_stage), -1);
        personList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.company_persons), -1);

        serviceService = RetrofitManager.createService(ServiceService.class);
        getLinkManInfo();
        // Registering here lets picks from the list screen reach `dataChange` while this activity
        // is alive.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tl_company_status, R.id.tl_company_people, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (checkInput()) save();
                break;
            case R.id.tl_company_status:
                Bundle bundleO = new Bundle();
                bundleO.putString("TITLE", getString(R.string.company_stage));
                bundleO.putString("SELECT_ITEM", tlCompanyStatus.getRightInfoTV());
                // The picker is fed from a JSON asset, but the chosen name is matched against
                // `stageList`, which comes from resources. A name present only in the asset yields
                // position -1.
                bundleO.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "company_stage.json"));
                // The action type is passed back in the event, which is how `dataChange` tells the
                // two pickers apart.
                bundleO.putSerializable("ActionType", 14);
                ArouterUtils.startActivity("/uama_common/StringListActivity", bundleO);
                break;
            case R.id.tl_company_people:
                Bundle bundleT = new Bundle();
                bundleT.putString("TITLE", getString(R.string.company_staff_number));
                bundleT.putString("SELECT_ITEM", tlCompanyPeople.getRightInfoTV());
                bundleT.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "company_persons.json"));
                bundleT.putSerializable("ActionType", 15);
                ArouterUtils.startActivity("/uama_common/StringListActivity", bundleT);
                break;
        }
    }

    private void getLinkManInfo() {
        // If the response carries no data, the fields stay empty and `save` later builds a fresh
        // bean.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getLinkManInfo(orgId), new SimpleRetrofitCallback<SimpleResp<LinkManBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LinkManBean>> call, SimpleResp<LinkManBean> response) {
                linkManBean = response.getData();
                if (linkManBean != null) {
                    etConnecterName.setText(linkManBean.getLinkmanName());
                    etConnecterPhone.setText(linkManBean.getConnection());
                    etConnecterEmail.setText(linkManBean.getEmail());
                    etCompanyDo.setText(linkManBean.getIndustry());
                    // Server level and count are used directly as list indices; a value outside
                    // the array size leaves the label empty.
                    int level = linkManBean.getLevel();
                    int count = linkManBean.getCount();
                    if (level >= 0 && level < stageList.size())
                        tlCompanyStatus.setRightInfoTV(stageList.get(level).getName());
                    if (count >= 0 && count < personList.size())
                        tlCompanyPeople.setRightInfoTV(personList.get(count).getName());
                    // Positions take the server values as they are, even when the range checks
                    // above skipped setting a label.
                    stagePosition = linkManBean.getLevel();
                    personPosition = linkManBean.getCount();
                }

            }
        });
    }

    private void save() {
        UserInfo currentUser = DataConstants.getCurrentUser();
        // Returns with no message when no user is signed in or `orgId` is empty.
        if (currentUser == null || TextUtils.isEmpty(orgId)) return;
        // Reusing the loaded bean keeps its id and any fields this screen does not edit.
        if (linkManBean == null) linkManBean = new LinkManBean();
        linkManBean.setLinkmanName(etConnecterName.getText().toString());
        linkManBean.setConnection(etConnecterPhone.getText().toString());
        linkManBean.setEmail(etConnecterEmail.getText().toString());
        linkManBean.setIndustry(etCompanyDo.getText().toString());
        linkManBean.setLevel(stagePosition);
        linkManBean.setCount(personPosition);
        linkManBean.setEnterpriseId(orgId);
        linkManBean.setId(linkManBean.getId());

        // The whole bean is serialized with Gson and sent along with `orgId`.
        String saveData = new Gson().toJson(linkManBean);
        AdvancedRetrofitHelper.enqueue(this, serviceService.saveLinkManInfo(saveData, orgId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // The screen closes only after the server reports success.
                ToastUtil.show(mContext, R.string.uama_mine_save_successfully);
                finish();
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, so only one toast is
     * shown.
     */
    private boolean checkInput() {
        if (EditTextUtils.editTextIsEmpty(etConnecterName)) {
            ToastUtil.show(this, R.string.please_input_contact_username);
            return false;
        } else if (EditTextUtils.editTextIsEmpty(etConnecterPhone)) {
            ToastUtil.show(this, R.string.please_input_contact_tel);
            return false;
        } else if (EditTextUtils.editTextIsEmpty(etConnecterEmail)) {
            ToastUtil.show(this, R.string.please_input_jianli_email);
            return false;
        } else if (EditTextUtils.editTextIsEmpty(etCompanyDo)) {
            ToastUtil.show(this, R.string.please_input_industry);
            return false;
        } else if (TextUtils.isEmpty(tlCompanyStatus.getRightInfoTV())) {
            ToastUtil.show(this, R.string.please_input_staged_financing);
            return false;
        } else if (TextUtils.isEmpty(tlCompanyPeople.getRightInfoTV())) {
            ToastUtil.show(this, R.string.company_staff_number_tips);
            return false;
        }
        return true;
    }

    /**
     * Finds the first item whose name equals the text exactly. For names [A, B, C], "B" gives 1;
     * an empty or unmatched name gives -1.
     */
    private int getListId(String para, List<ChooseItem> list) {
        if (TextUtils.isEmpty(para)) return -1;

        int result = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(para)) {
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Events with any other action type are ignored.
     */
    @Subscribe
    public void dataChange(StringListSelectEvent event) {
        if (event.actionType == 14) {
            tlCompanyStatus.setRightInfoTV(event.string);
            stagePosition = getListId(event.string, stageList);
        } else if (event.actionType == 15) {
            tlCompanyPeople.setRightInfoTV(event.string);
            personPosition = getListId(event.string, personList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
