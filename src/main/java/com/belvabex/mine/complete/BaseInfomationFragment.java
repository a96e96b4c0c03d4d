/*
 * Shows and edits a user's basic profile: the current address, name and real-name status, nation,
 * marital status, education, birthday, country, native place, and four free-text fields. Setup
 * registers with EventBus and starts a refresh, and the refresh fetches the stored profile into
 * userBaseInfo before setUserData fills the screen. Choice rows open a list, date or address
 * picker. List and address picks come back as EventBus events, which the two @Subscribe methods
 * write into the matching row. Submit sends every field plus areaId in one update call.
 * isChangeData compares the screen with userBaseInfo so a caller can tell whether edits are
 * pending.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.UserUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.UserBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Implements the refresh listener so that both pull-to-refresh and the automatic refresh in
 * initialized reload the profile through onRefresh.
 */
public class BaseInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener {
    @BindView(R2.id.cmi_now_address)
    CommonMenuItem cmiNowAddress;
    @BindView(R2.id.tv_mine_info_name)
    TextView tvMineInfoName;
    @BindView(R2.id.tv_mine_info_rel_name)
    TextView tvMineInfoRelName;
    @BindView(R2.id.ll_go_real_name)
    LinearLayout llGoRealName;
    @BindView(R2.id.cmi_nation)
    CommonMenuItem cmiNation;
    @BindView(R2.id.cmi_marriage)
    CommonMenuItem cmiMarriage;
    @BindView(R2.id.cmi_education)
    CommonMenuItem cmiEducation;
    @BindView(R2.id.cmi_birthday)
    CommonMenuItem cmiBirthday;
    @BindView(R2.id.cmi_country)
    CommonMenuItem cmiCountry;
    @BindView(R2.id.cmi_native_place)
    CommonMenuItem cmiNativePlace;
    @BindView(R2.id.cmi_address)
    EditMenuItem cmiAddress;
    @BindView(R2.id.cmi_belong)
    EditMenuItem cmiBelong;
    @BindView(R2.id.cmi_sos)
    EditMenuItem cmiSos;
    @BindView(R2.id.cmi_sos_phone)
    EditMenuItem cmiSosPhone;
    @BindView(R2.id.urv_base_info)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.scr_base_info)
    ScrollView scrBaseInfo;

    /**
     * Profile from the last successful fetch. It stays null until one arrives, and setUserData and
     * isChangeData both branch on that null.
     */
    private UserBaseInfo userBaseInfo;
    private ApiService apiService;
    /**
     * Country names cached after the first successful getCountry call, so later taps on the
     * country row open the picker without another request.
     */
    private List<String> countryList;
    /**
     * Native-place area id. It is seeded from the loaded profile, replaced by each
     * SelectLocationEvent, handed to the address picker as its starting area, and sent with the
     * update.
     */
    private String areaId;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_base_infomation;
    }


    @Override
    protected void initialized() {
        // The list and the service must exist before autoRefreshData, because the refresh reaches
        // getUserBaseInfo, which uses apiService. Registering with EventBus first means picker
        // results are received from the start.
        countryList = new ArrayList<>();
        apiService = RetrofitManager.createService(ApiService.class);
        EventBus.getDefault().register(this);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefreshData();
        // Moves initial focus onto the address row, so it does not land on one of the editable
        // rows below.
        cmiNowAddress.setFocusable(true);
        cmiNowAddress.setFocusableInTouchMode(true);
        cmiNowAddress.requestFocus();
    }

    @OnClick({R2.id.ll_user_name_group, R2.id.cmi_nation, R2.id.cmi_marriage, R2.id.cmi_education,
            R2.id.cmi_birthday, R2.id.cmi_country, R2.id.cmi_native_place, R2.id.tv_info_submit})
    public void onViewClicked(View view) {
        // One handler serves all eight clickable views and dispatches on the clicked view's id.
        int viewId =  view.getId();
        if(viewId == R.id.ll_user_name_group){  //实名认证
            // A status of 1 counts as approved, the same test setUserData uses. Only users who are
            // not yet approved are sent to authentication, and for others the tap does nothing.
            if(DataConstants.getCurrentUser().getRealnameApproveStatus() != 1){
                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
            }
        }else if(viewId == R.id.cmi_nation){    //民族
            // The list picker gets a title, the current value so it can mark it, options read from
            // nation.json, and an ActionType. ActionType 0 comes back in StringListSelectEvent and
            // routes the pick to cmiNation.
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_nation));
            bundle.putString("SELECT_ITEM",  cmiNation.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(getContext(),"nation.json"));
            bundle.putSerializable("ActionType", 0);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        }else if(viewId == R.id.cmi_marriage){  //婚姻状况
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_marital_status));
            bundle.putString("SELECT_ITEM",  cmiMarriage.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(getContext(),"marriage.json"));
            // ActionType 1 is matched in onDataChangeEvent to fill cmiMarriage.
            bundle.putSerializable("ActionType", 1);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);

        }else if(viewId == R.id.cmi_education){     //教育程度
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_educational_level));
            bundle.putString("SELECT_ITEM",  cmiEducation.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(getContext(),"education.json"));
            // ActionType 2 is matched in onDataChangeEvent to fill cmiEducation.
            bundle.putSerializable("ActionType", 2);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);

        }else if(viewId == R.id.cmi_birthday){      //出生年月
            // The birthday picker opens at the row's current value, and its callback writes the
            // result straight into the row with no event involved.
            UserUtils.getBirthday(getContext(), true, cmiBirthday.getRightInfoTV(), new UserUtils.ChangeBirthdayListener() {
                @Override
                public void birthday(String birth) {
                    cmiBirthday.setRightInfoTV(birth);
                }
            });

        }else if(viewId == R.id.cmi_country){       //国家
            // With an empty cache, the first tap fetches the list and getCountry opens the picker
            // from its success callback. If the fetch fails, a toast shows and the cache stays
            // empty, so the next tap tries again.
            if(CollectionUtils.hasData(countryList)){
                toCountryChoose();
            }else {
                getCountry();
            }

        }else if(viewId == R.id.cmi_native_place){     //籍贯
            Bundle bundle = new Bundle();
            // The address picker is limited to two tabs and starts at the current areaId. Its
            // choice returns as a SelectLocationEvent handled by changeNativePlace.
            bundle.putInt("MAX_TAB_SIZE", 2);
            bundle.putString("areaId", areaId);
            ArouterUtils.startActivity("/shushu_life/MyAddressSelectWindow", bundle);

        }else if(viewId == R.id.tv_info_submit){    //提交资料
            updateInfo();

        }
    }

    @Subscribe
    public void onDataChangeEvent(final StringListSelectEvent event) {
        // These numbers must match the ActionType put in each picker bundle: 0 nation, 1 marriage,
        // 2 education, 4 country. Any other value is ignored, so a new list picker needs a new
        // number both here and in its bundle.
        if (event.actionType == 0) {
            cmiNation.setRightInfoTV(event.string);
        } else if (event.actionType == 1) {
            cmiMarriage.setRightInfoTV(event.string);
        } else if (event.actionType == 2) {
            cmiEducation.setRightInfoTV(event.string);
        }else if (event.actionType == 4) {    //国家
            cmiCountry.setRightInfoTV(event.string);
        }
    }

    @Subscribe
    public void changeNativePlace(final SelectLocationEvent event) {
        // Both the displayed text and areaId are updated, so the next submit and the next picker
        // opening use the new area.
        if(event != null) {
            cmiNativePlace.setRightInfoTV(event.detail);
            areaId = event.getAreaId();
        }
    }

    private void getUserBaseInfo() {
        // Passing this as the tag lets onDestroyView cancel the request. A null response leaves
        // userBaseInfo and areaId unchanged.
        AdvancedRetrofitHelper.enqueue(this, apiService.getUserBaseData(), new SimpleRetrofitCallback<SimpleResp<UserBaseInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserBaseInfo>> call, SimpleResp<UserBaseInfo> response) {
                if(response != null){
                    userBaseInfo = response.getData();
                    areaId = userBaseInfo.getAreaId();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<UserBaseInfo>> call) {
                super.onEnd(call);
                uamaRefreshView.refreshComplete();
                setUserData();
            }
        });
    }

    private void getCountry() {
        // A non-null result replaces the cache contents and opens the picker at once. A null list
        // leaves the cache as it was and opens nothing.
        AdvancedRetrofitHelper.enqueue(this, apiService.getCountry(), new SimpleRetrofitCallback<SimpleListResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String>  response) {
                if(response.getData() != null){
                    countryList.clear();
                    countryList.addAll(response.getData());

                    toCountryChoose();
                }

            }
            @Override
            public void onError(Call<SimpleListResp<String>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                ToastUtil.show(mContext, R.string.uama_mine_get_country_waring);
            }
        });
    }

    private void setUserData() {
        // Name, address and approval state come from the current user in DataConstants, not from
        // the fetched profile, so they are set before the null check below.
        cmiNowAddress.setRightInfoTV(DataConstants.getCurrentUser().getOwnerAsset().toStringWithCommName());
        if(DataConstants.getCurrentUser().getRealnameApproveStatus() == 1){
            tvMineInfoRelName.setVisibility(View.VISIBLE);
            llGoRealName.setVisibility(View.GONE);
        }else {
            tvMineInfoRelName.setVisibility(View.GONE);
            llGoRealName.setVisibility(View.VISIBLE);
        }
        tvMineInfoName.setText(DataConstants.getCurrentUser().getUserName());
        // With no profile loaded, the editable rows keep whatever they already show.
        if(userBaseInfo == null){
            return;
        }
        cmiNation.setRightInfoTV(userBaseInfo.getNation());
        cmiMarriage.setRightInfoTV(userBaseInfo.getMaritalStatus());
        cmiEducation.setRightInfoTV(userBaseInfo.getEducationalLevel());
        cmiBirthday.setRightInfoTV(userBaseInfo.getBirthday());
        cmiCountry.setRightInfoTV(userBaseInfo.getCountry());
        cmiNativePlace.setRightInfoTV(userBaseInfo.getNativePlace());
        cmiAddress.setEditText(userBaseInfo.getAddress());
        cmiBelong.setEditText(userBaseInfo.getRegisteredResidence());
        cmiSos.setEditText(userBaseInfo.getEmergencyContact());
        cmiSosPhone.setEditText(userBaseInfo.getEmergencyPhone());
    }

    private void updateInfo() {
        // The progress dialog is cancelled in both onSuccess and onError. The arguments are
        // positional and must follow updateUserInfo's parameter order, because swapping two would
        // store a value in the wrong field. userBaseInfo is not updated here, so isChangeData
        // keeps comparing against the last loaded profile until the next refresh.
        ProgressDialogUtils.showProgress(getContext(), mContext.getString(R.string.uama_mine_editing));
        AdvancedRetrofitHelper.enqueue(this, apiService.updateUserInfo(DataConstants.getCurrentUser().getUserId(),
                cmiNation.getRightInfoTV(), cmiMarriage.getRightInfoTV(), cmiEducation.getRightInfoTV(),
                cmiBirthday.getRightInfoTV(), cmiCountry.getRightInfoTV(), cmiNativePlace.getRightInfoTV(),
                cmiAddress.getEditText(), cmiBelong.getEditText(), cmiSos.getEditText(),
                cmiSosPhone.getEditText(), areaId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, getString(R.string.edit_success));
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment, then unregisters, pairing with the
        // register call in initialized. After this no callback or event touches the destroyed
        // views.
        super.onDestroyView();
        AdvancedRetrofitHelper.cancelCalls(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Each refresh, automatic or pulled, reloads the profile.
        getUserBaseInfo();
    }

    /**
     * Reports whether the screen differs from the loaded profile. With nothing loaded, any
     * non-empty field counts as a change. With a profile loaded, each stored value is compared
     * with the screen, a null stored field counting as empty. The first difference found
     * returns at once.
     */
    public boolean isChangeData(){
        // For example, with no profile loaded and a nation chosen, this returns true at once. With
        // a profile whose nation is null and an empty nation row, sameText finds no difference and
        // the check moves on.
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiNation.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getNation(), cmiNation.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiMarriage.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getMaritalStatus(), cmiMarriage.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiEducation.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getEducationalLevel(), cmiEducation.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiBirthday.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getBirthday(), cmiBirthday.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiCountry.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getCountry(), cmiCountry.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiNativePlace.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getNativePlace(), cmiNativePlace.getRightInfoTV())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiAddress.getEditText())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getAddress(), cmiAddress.getEditText())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiBelong.getEditText())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getRegisteredResidence(), cmiBelong.getEditText())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiSos.getEditText())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getEmergencyContact(), cmiSos.getEditText())){
            return true;
        }
        if(userBaseInfo == null && !TextUtils.isEmpty(cmiSosPhone.getEditText())){
            return true;
        }
        if(userBaseInfo != null && !sameText(userBaseInfo.getEmergencyPhone(), cmiSosPhone.getEditText())){
            return true;
        }
        return false;
    }

    /**
     * Maps null to "" on both sides before comparing. Stored null with shown "" counts as equal,
     * while stored "a" with shown null becomes "a" against "" and differs.
     */
    private static boolean sameText(CharSequence stored, CharSequence shown){
        return TextUtils.equals(stored == null ? "" : stored, shown == null ? "" : shown);
    }

    private void toCountryChoose(){
        // Both callers ensure countryList is filled first: the click branch checks hasData, and
        // getCountry calls this only after filling it. ActionType 4 routes the pick back to
        // cmiCountry.
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", mContext.getString(R.string.uama_mine_country));
        bundle.putString("SELECT_ITEM",  cmiCountry.getRightInfoTV());
        bundle.putSerializable("DATA_LIST", (Serializable) countryList);
        bundle.putSerializable("ActionType", 4);
        ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
    }

}
