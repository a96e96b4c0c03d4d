/*
 * Lets a user pick from a list of imported rooms grouped by community. Depending on the choice, it
 * either registers the owner's rooms directly or hands off to a later registration screen. When
 * initialized runs, it reads the "mImportedOwnersInfo" extra, gives each entry a group id and
 * shows the list with sticky headers. The choose button reads the checked entries from the
 * adapter. A business choice opens register-complete with an Organization built from one entry. A
 * residential choice posts owner info and, on success, stores the token and alias and restarts the
 * main screen. chooseHouse branches on an entry's type to a family lookup, register-complete or
 * the org-choice screen. The paths that act on an entry first save its community id and name
 * through PreferenceUtils.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.selsatra.common.utlis.Toasts;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.event.MultipleChoiceRoomEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.help.LoginInfoHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseHouseAutoActivity")
public class ChooseHouseAutoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    /**
     * Set only when the imported list is non-empty, so it can stay null; OnChooseClick checks for
     * that.
     */
    ChooseHouseAutoAdapter mHeadAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.user_choose_org_auto_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, getString(R.string.user_please_choose));
        tvChoose.setVisibility(View.VISIBLE);
        getHomeOrgList();
    }

    private void getHomeOrgList() {
        // Unchecked cast of the serialized extra; a missing extra yields null and is handled just
        // below.
        List<ImportedOwnersInfo> mImportedOwnersInfo = (List<ImportedOwnersInfo>) getIntent().getSerializableExtra("mImportedOwnersInfo");
        // With no entries, the method returns before any adapter is attached, leaving the list
        // blank and mHeadAdapter null.
        if (mImportedOwnersInfo == null || mImportedOwnersInfo.size() <= 0) {
            return;
        }
        //按社区分组
        long group = 0;
        String name = "";
        for (ImportedOwnersInfo info : mImportedOwnersInfo) {
            if (!name.equals(info.getCommunityName())) {
                group++;
                name = info.getCommunityName();
            }
            info.setGroupId(group);
        }
        // The "mixed" extra is passed unchanged to the adapter together with the grouped list.
        mHeadAdapter = new ChooseHouseAutoAdapter(getIntent().getStringExtra("mixed"), mImportedOwnersInfo);
        mRecyclerView.setAdapter(mHeadAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // StickyRecyclerHeadersDecoration takes a StickyRecyclerHeadersAdapter, so
        // ChooseHouseAutoAdapter serves both as list adapter and as the source of the headers.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mHeadAdapter));

    }


    /**
     * Type 3 opens ChooseOrgAutoActivity with a fresh bundle, type 1 looks up the room's family
     * organizations, and type 2 opens register-complete with an Organization. Any other type does
     * nothing.
     */
    public void chooseHouse(ImportedOwnersInfo info) {
        if (info.getType() == 3) {
            PreferenceUtils.setCommunityId(info.getCommunityId());
            PreferenceUtils.setCommunityName(info.getCommunityName());
            Bundle bundle = new Bundle();
            bundle.putString("houseId", info.getRoomId());
            bundle.putString("communityId", info.getCommunityId());
            bundle.putString("communityName", info.getCommunityName());
            bundle.putString("userId", getIntent().getStringExtra("userId"));
            bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
            ArouterUtils.startActivity("/uama_user/ChooseOrgAutoActivity", bundle);

        } else if (info.getType() == 1) {
            getHomeOrgList(info, info.getRoomId());
        } else if (info.getType() == 2) {
            PreferenceUtils.setCommunityId(info.getCommunityId());
            PreferenceUtils.setCommunityName(info.getCommunityName());
            // Type 2 adds to the incoming extras rather than a new bundle, so whatever the caller
            // passed is carried along to register-complete.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("communityId", info.getCommunityId());
            bundle.putString("communityName", info.getCommunityName());
            bundle.putString("userId", getIntent().getStringExtra("userId"));
            bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
            Organization organ = new Organization();
            organ.setOrgName(info.getOrgName());
            organ.setId(info.getOrgId());
            bundle.putSerializable("Organization", organ);
            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
        }
    }

    /**
     * Besides building the bundle, this writes the community to PreferenceUtils. The HouseInfo
     * uses the community name for both group name and community name.
     */
    private Bundle getBundle(ImportedOwnersInfo info) {
        HouseInfo mHouseInfo = new HouseInfo();
        mHouseInfo.setHouseId(info.getRoomId());
        mHouseInfo.setGroupName(info.getCommunityName());
        mHouseInfo.setHouseAddress(info.getHouseAddress());
        mHouseInfo.setCommunityName(info.getCommunityName());
        mHouseInfo.setCommunityId(info.getCommunityId());
        PreferenceUtils.setCommunityId(info.getCommunityId());
        PreferenceUtils.setCommunityName(info.getCommunityName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("houseInfo", mHouseInfo);
        bundle.putString("communityId", info.getCommunityId());
        bundle.putString("communityName", info.getCommunityName());
        bundle.putString("userId", getIntent().getStringExtra("userId"));
        bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
        return bundle;
    }

    private void jumpFamily(ImportedOwnersInfo info, List<Organization> organizations) {
        Bundle bundle = getBundle(info);
        // The cast needs the response list to be Serializable at runtime, or putSerializable's
        // argument throws ClassCastException.
        bundle.putSerializable("OrganizationList", (Serializable) organizations);
        ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle);
    }

    /**
     * Opens the organization project chooser with only userId and the NOT_ORG and REGISTER flags,
     * without using any selected room.
     */
    @OnClick(R.id.submit_success_retry)
    public void clickBtn() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", getIntent().getStringExtra("userId"));
        bundle.putBoolean("NOT_ORG", true);
        bundle.putBoolean("REGISTER", true);
        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
    }

    @OnClick(R.id.tv_choose)
    public void OnChooseClick() {
        // A missing adapter is treated like an empty selection: the toast is shown and nothing is
        // sent.
        List<ImportedOwnersInfo> checkedInfos = mHeadAdapter == null ? null : mHeadAdapter.getData();
        if (checkedInfos == null || LoginInfoHelper.isCheckedNone(checkedInfos)) {
            Toasts.showCenter(mContext, "请选择房号");
            return;
        }
        // LoginInfoHelper decides from the checked entries whether the selection is business; that
        // branch uses the single entry returned by LoginInfoHelper.first.
        boolean isBusiness = LoginInfoHelper.isBusiness(checkedInfos);
        if (isBusiness) { //商业
            ImportedOwnersInfo info = LoginInfoHelper.first(checkedInfos);
            PreferenceUtils.setCommunityId(info.getCommunityId());
            PreferenceUtils.setCommunityName(info.getCommunityName());
            completeCompanyInfo(info);

        } else {  //住宅
            // Reads defaults when keys are missing: userId and userName become "" and sex becomes
            // 0, and those values are sent as they are.
            Bundle bundle = getIntent().getExtras();
            String userId = bundle.getString("userId", "");
            String userName = bundle.getString("userName", "");
            int sex = bundle.getInt("sex", 0);
            Map<String, String> params = new HashMap<>();
            //选择默认第一户
            ImportedOwnersInfo info = LoginInfoHelper.firstChecked(checkedInfos);
            // 选择的所有房间
            ArrayList<String> roomIds = LoginInfoHelper.checkedRoomIds(checkedInfos);
            // roomId carries the first checked room, and roomIds carries every checked room joined
            // into one string by LoginInfoHelper.
            String roomIdsStr = LoginInfoHelper.getRoomIdsStr(roomIds);
            PreferenceUtils.setCommunityId(info.getCommunityId());
            PreferenceUtils.setCommunityName(info.getCommunityName());
            params.put("communityId", info.getCommunityId());
            params.put("name", userName);
            params.put("role", "1");
            params.put("sex", String.valueOf(sex));
            params.put("userId", userId);
            params.put("roomId", info.getRoomId());
            params.put("roomIds", roomIdsStr);
            apiPerfectOwnerInfo(params);
        }

    }

    private void apiPerfectOwnerInfo(Map<String, String> params) {
        // The progress dialog opened here is cancelled in onSuccess and again in onEnd.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(UserService.class).perfectOwnerInfo(params),
                new SimpleRetrofitCallback<LoginResp>() {

                    @Override
                    public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                        super.onSuccess(call, resp);
                        ProgressDialogUtils.cancelProgress();
                        // Without response data nothing is stored and the screen stays, apart from
                        // the progress dialog being closed.
                        if (resp.getData() == null)
                            return;
                        PreferenceUtils.putToken(resp.getData().getToken());
                        PreferenceUtils.putAlias(resp.getData().getAlias());
                        ToastUtil.show(mContext, R.string.uama_user_submit_success_tips);
                        // NEW_TASK with CLEAR_TASK empties the current task, so the main screen
                        // becomes its root and Back cannot return to the registration screens.
                        ArouterUtils.startActivity("/uama_main/MainActivity",
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                    @Override
                    public void onError(Call<LoginResp> call, String errorCode, String msg) {
                        Log.d("print-->", "onError: " + errorCode + "  " + msg);
                        super.onError(call, errorCode, msg);
                    }

                    @Override
                    public void onEnd(Call<LoginResp> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Sends "1" as the second argument, unlike ChooseFamilyActivity, which sends "2".
     */
    private void getHomeOrgList(ImportedOwnersInfo info, String houseId) {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(UserService.class).getHomeOrgList(houseId, "1"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> result) {
                        super.onSuccess(call, result);
                        // With no organizations, registration goes straight to addFamily and this
                        // screen closes; otherwise the list is forwarded to ChooseFamilyActivity.
                        if (result.getData() == null || result.getData().size() <= 0) {
                            addFamily(info);
                            finish();
                        } else {
                            jumpFamily(info, result.getData());
                        }
                    }
                });
    }

    /**
     * Builds the same bundle and opens the same screen as the type 3 branch of chooseHouse.
     */
    private void openChooseOrgAutoActivity(ImportedOwnersInfo info) {
        PreferenceUtils.setCommunityId(info.getCommunityId());
        PreferenceUtils.setCommunityName(info.getCommunityName());
        Bundle bundle = new Bundle();
        bundle.putString("houseId", info.getRoomId());
        bundle.putString("communityId", info.getCommunityId());
        bundle.putString("communityName", info.getCommunityName());
        bundle.putString("userId", getIntent().getStringExtra("userId"));
        bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
        ArouterUtils.startActivity("/uama_user/ChooseOrgAutoActivity", bundle);
    }

    //补充企业
    private void completeCompanyInfo(ImportedOwnersInfo info) {
        PreferenceUtils.setCommunityId(info.getCommunityId());
        PreferenceUtils.setCommunityName(info.getCommunityName());
        // Reuses the incoming extras and writes userId back with "" as its default, so the key is
        // present in the bundle sent on.
        Bundle bundle = getIntent().getExtras();
        String userId = bundle.getString("userId", "");
        bundle.putString("communityId", info.getCommunityId());
        bundle.putString("communityName", info.getCommunityName());
        bundle.putString("userId", userId);
        bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
        // The Organization carries only the entry's org name and id.
        Organization organ = new Organization();
        organ.setOrgName(info.getOrgName());
        organ.setId(info.getOrgId());
        bundle.putSerializable("Organization", organ);
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
    }


    /**
     * getBundle sets BACK_CHOOSE_PROJECT to true, and this overrides it with the caller's value,
     * which also defaults to true. The empty family id and name mark that no existing family was
     * chosen.
     */
    public void addFamily(ImportedOwnersInfo info) {
        Bundle bundle = getBundle(info);
        bundle.putBoolean("BACK_CHOOSE_PROJECT", getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", true));
        bundle.putString("FamilyOrganizationId", "");
        bundle.putString("FamilyOrganizationName", "");
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle,
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Delivered on the main thread; any MultipleChoiceRoomEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultipleChoiceRoomEvent(MultipleChoiceRoomEvent event) {
        finish();
    }
}
