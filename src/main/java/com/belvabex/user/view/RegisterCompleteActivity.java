/*
 * Collects the details a user adds after sign-up (real name, sex, identity role, house, and
 * company or family organization) and submits them through one of several flows. initialized reads
 * the Intent extras "Organization", "QrCodeInfo", "houseInfo", "isRegisterOrg" and "isComplete",
 * then hides or fills rows to match. House info can later be replaced by onNewIntent or by a
 * HouseInfo posted on EventBus, and both go through updateHouseInfo. submit picks its requests by
 * which of these fields are set: onSubmitOrg for organization registration, roomUser for a house,
 * a RegisterResultFragment for a company or a tag "1" QR code, or roomUserByCode for a tag "2" QR
 * code. Picker screens are opened with request codes, and their answers return through
 * onActivityResult.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.orhanobut.logger.Logger;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.entity.ProjectInfo;
import com.belvabex.common.entity.QrCodeInfo;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.event.MultipleChoiceRoomEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.entity.RegisterApplyOrgBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/*
 * 补充资料页面
 */
@Route(path = "/uama_user/RegisterCompleteActivity")
@ActivityInject
public class RegisterCompleteActivity extends NormalBigTitleActivity {

    @BindView(2131429336)
    TextView txEditNameView;

    @BindView(2131429343)
    TextView txIdentifyView;

    @BindView(2131429351)
    TextView txProjectView;

    @BindView(2131427599)
    ChooseTwoView mChooseView;

    @BindView(2131429335)
    TextView txCompanyView;

    @BindView(2131429341)
    TextView txHouseView;

    @BindView(2131429337)
    TextView txFamilyView;

    @BindView(2131428157)
    LinearLayout mLayoutFamily;

    @BindView(2131429342)
    ImageView txHouseRight;

    @BindView(2131429338)
    ImageView txFamilyRight;

    /**
     * Company for this registration, taken from the "Organization" extra or a 1993 result. When
     * non-null, submit sends its id as "orgId" and shows the result fragment.
     */
    private Organization mCompanyInfo;
    /**
     * QR code read at start-up. While it is non-null the company, family and house pickers return
     * at once, and its tag ("1" or "2") chooses both the layout in initialized and the branch in
     * submit.
     */
    private QrCodeInfo mQrCodeInfo;
    /**
     * House being bound. It is replaced by onNewIntent and by the HouseInfo event. When non-null,
     * submit requires an identity and sends the house id as "roomId".
     */
    private HouseInfo mHouseInfo;
    /**
     * Read from the "isRegisterOrg" extra. When true, submit hands off to onSubmitOrg and returns,
     * and the name and sex rows are hidden.
     */
    private boolean isRegisterOrg;
    /**
     * Read from the "isComplete" extra and passed on unchanged to the pickers, the result fragment
     * and AutoLoginEvent.
     */
    private boolean isComplete;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run first so that this and later getIntent calls (communityName,
        // communityId, FamilyOrganizationId) read the new extras, not those the activity was first
        // started with.
        setIntent(intent);
        mHouseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");
        updateHouseInfo();
    }

    @Override
    protected void initialized() {
        // Registered here and unregistered in onDestroy, so autoLogin and
        // onMultipleChoiceRoomEvent receive posts only while this screen exists.
        EventBus.getDefault().register(this);
        Logger.e("选择房号", "选择房号");
        isRegisterOrg = getIntent().getBooleanExtra("isRegisterOrg", false);
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        mBigTitleContainer.setSteepIn();
        mTitleBar.setBgColor(R.color.common_color_back_white);
        mTitleBar.rightTv.setText(mContext.getString(R.string.uama_user_skip));
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        // Skip button. When a QR code is present, it first stores that code's community as the
        // current one. It then opens the main screen with NEW_TASK|CLEAR_TASK, so this
        // registration stack is dropped and back cannot return here.
        mTitleBar.rightTv.setOnClickListener(v -> {
            if (mQrCodeInfo != null) {
                PreferenceUtils.setCommunityId(mQrCodeInfo.getCommunityId());
                PreferenceUtils.setCommunityName(mQrCodeInfo.getCommunityName());

            }
            ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | (Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });

        mTitleBar.leftLayout.setOnClickListener(v -> {
            onBackPressed();
        });

        isComplete = getIntent().getBooleanExtra("isComplete", false);
        // Presets the sex choice to 1, so submit sends "sex" as "1" unless the user changes it.
        mChooseView.setChoose(1);
        mCompanyInfo = (Organization) getIntent().getSerializableExtra("Organization");
        mQrCodeInfo = (QrCodeInfo) getIntent().getSerializableExtra("QrCodeInfo");
        mHouseInfo = (HouseInfo) getIntent().getSerializableExtra("houseInfo");

        // With a company already known, the house and identity rows are hidden and the company and
        // community names are shown.
        if (mCompanyInfo != null) {
            ((View) findViewById(R.id.relative_house)).setVisibility(View.GONE);
            ((View) findViewById(R.id.relative_identify)).setVisibility(View.GONE);
            txCompanyView.setText(mCompanyInfo.getOrgName());
            txProjectView.setText(getIntent().getStringExtra("communityName"));
        }
        // Runs after the company block and before the QR block, so a tag "2" QR code overwrites
        // the house, community and family texts set here.
        updateHouseInfo();
        if (mQrCodeInfo != null) {
            if (mQrCodeInfo.getTagId().equals("1")) {// 1 组织邀请注册  2 房屋邀请注册
                ((View) findViewById(R.id.relative_house)).setVisibility(View.GONE);
                ((View) findViewById(R.id.relative_identify)).setVisibility(View.GONE);

                TextView tvCompany = (TextView) findViewById(R.id.tv_company);
                // Tag "1" relabels the company row. Its arrow is hidden because chooseCompany
                // returns early whenever a QR code is present.
                tvCompany.setText(R.string.uama_user_organization);

                txCompanyView.setText(mQrCodeInfo.getOrgName());
                (findViewById(R.id.company_arrow)).setVisibility(View.GONE);
                txProjectView.setText(mQrCodeInfo.getCommunityName());
            } else if (mQrCodeInfo.getTagId().equals("2")) {

                ((View) findViewById(R.id.relative_company)).setVisibility(View.GONE);
                // Tag "2" fixes the house from the QR code. The company row is hidden, and the
                // house and family texts are filled with hints cleared and arrows hidden. The
                // identity row stays visible because submit still asks for a role here.
                txHouseView.setText(mQrCodeInfo.getReflectHouse());
                txHouseView.setHint("");
                txHouseRight.setVisibility(View.GONE);
                txProjectView.setText(mQrCodeInfo.getCommunityName());
                txFamilyView.setText(mQrCodeInfo.getOrgName());
                txFamilyView.setHint("");
                // Shown explicitly because updateHouseInfo, called just above, hides this row
                // unless a family organization name is in the Intent.
                mLayoutFamily.setVisibility(View.VISIBLE);
                txFamilyRight.setVisibility(View.GONE);
            }
        }
        // Runs last, so its hiding of the name and sex rows holds whichever branch ran above.
        if (isRegisterOrg) {
            dealRegisterOrgInfo();
        }
    }


    /**
     * Receives a HouseInfo posted on EventBus, on the main thread because it touches views. It
     * only replaces mHouseInfo and refreshes the house rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(HouseInfo event) {
        mHouseInfo = event;
        updateHouseInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理企业号注册的问题
     */
    private void dealRegisterOrgInfo() {
        // Hides the title bar's right layout and the name and sex rows with their divider lines.
        // onSubmitOrg, the only submit path in this mode, never reads name or sex.
        mTitleBar.rightLayout.setVisibility(View.GONE);
        ((View) findViewById(R.id.group_name)).setVisibility(View.GONE);
        ((View) findViewById(R.id.view_name_line)).setVisibility(View.GONE);
        ((View) findViewById(R.id.group_sex)).setVisibility(View.GONE);
        ((View) findViewById(R.id.view_sex_line)).setVisibility(View.GONE);
    }


    /**
     * The family row is hidden first, so it shows only when a house is set and the current Intent
     * carries a non-empty "FamilyOrganizationName". For example, a house with
     * "FamilyOrganizationName" missing leaves the row hidden. With no house, the house texts are
     * left unchanged.
     */
    private void updateHouseInfo() {
        Logger.e(new Gson().toJson(mHouseInfo));
        mLayoutFamily.setVisibility(View.GONE);
        if (mHouseInfo != null) {
            ((View) findViewById(R.id.relative_company)).setVisibility(View.GONE);
            txHouseView.setText(mHouseInfo.getHouseAddress());
            txProjectView.setText(getIntent().getStringExtra("communityName"));
            String familyOrgName = getIntent().getStringExtra("FamilyOrganizationName");
            if (!TextUtils.isEmpty(familyOrgName)) {
                txFamilyView.setText(familyOrgName);
                mLayoutFamily.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_complete_activity;
    }

    @Override
    public String getBigTitle() {
        return mContext.getString(R.string.uama_user_submit_audit);
    }

    /**
     * Position of the current identity in the picker list, starting at -1. It is updated by the
     * match loop in chooseIdentify and by the 1991 result.
     */
    int selectIndex = -1;

    @OnClick({2131429343})
    public void chooseIdentify() {
        Bundle bundle = new Bundle();
        bundle.putString("title", mContext.getString(R.string.user_register_choose_identify));
        ArrayList<String> list = new ArrayList<>();
        list.add(mContext.getString(R.string.uama_user_owner));
        list.add(mContext.getString(R.string.uama_user_family_members));
        list.add(mContext.getString(R.string.uama_user_tenants));
        list.add(mContext.getString(R.string.uama_user_guest));
        list.add(mContext.getString(R.string.uama_user_partner));
        // Example: if the identity text equals the third string (tenants), selectIndex becomes 2
        // and is sent as SELECT_INDEX. If nothing matches, the loop keeps the previous value
        // rather than resetting it to -1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(txIdentifyView.getText().toString().trim())) {
                selectIndex = i;
                break;
            }
        }
        bundle.putStringArrayList("dataList", list);
        bundle.putInt("SELECT_INDEX", selectIndex);
        // The picked identity and index come back with request code 1991 in onActivityResult.
        ArouterUtils.startActivityForResult("/uama_user/SelectListPageActivity", bundle, this, 1991);
    }




    private void onSubmitOrg() {

        RegisterApplyOrgBody registerApplyOrgBody = new RegisterApplyOrgBody();
        // With no house set this method does nothing and shows no message. The identity text is
        // converted by getUserIdentity and sent as a string.
        if (mHouseInfo != null) {
            String roomId = mHouseInfo.getHouseId();
            String role = txIdentifyView.getText().toString();
            if (TextUtils.isEmpty(role)) {
                ToastUtil.show(mContext, R.string.uama_user_choose_identity);
                return;
            }

            registerApplyOrgBody.setUserType(String.valueOf(IdentifyChooseActivity.getUserIdentity(role)));
            registerApplyOrgBody.setHouseId(roomId);
            String communityId = getIntent().getStringExtra("communityId");
            registerApplyOrgBody.setCommunityId(communityId);
            String familyOrgId = getIntent().getStringExtra("FamilyOrganizationId");
            if (!TextUtils.isEmpty(familyOrgId)) {
                registerApplyOrgBody.setOrgId(familyOrgId);
            }
            // The progress dialog is closed in onEnd, not in onSuccess.
            ProgressDialogUtils.showProgress(mContext);
            AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(UserService.class).registerApplyOrg(registerApplyOrgBody), new SimpleRetrofitCallback<BaseResp>() {
                @Override
                public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                    super.onSuccess(call, resp);
                    ToastUtil.show(RegisterCompleteActivity.this, getString(R.string.uama_user_submit_success_tips));
                    // On success, opens the organization screen with CLEAR_TOP|SINGLE_TOP, which
                    // reuses an existing instance in the task, then finishes this screen.
                    ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    finish();
                }

                @Override
                public void onEnd(Call<BaseResp> call) {
                    super.onEnd(call);
                    ProgressDialogUtils.cancelProgress();
                }
            });
        }

    }

    /**
     * 提交
     */
    @OnClick({2131429358})
    public void submit() {

        // Organization registration has its own request body, so none of the map-based flows below
        // run.
        if (isRegisterOrg) {
            onSubmitOrg();
            return;
        }
        Map<String, String> params = new HashMap<>();

        // The identity check comes before the name check, so a user with a house but no role sees
        // the identity prompt first.
        if (mHouseInfo != null) {
            String roomId = mHouseInfo.getHouseId();
            String role = txIdentifyView.getText().toString();
            if (TextUtils.isEmpty(role)) {
                ToastUtil.show(mContext, R.string.uama_user_choose_identity);
                return;
            }
            params.put("communityId", getIntent().getStringExtra("communityId"));
            params.put("roomId", roomId);
            params.put("role", String.valueOf(IdentifyChooseActivity.getUserIdentity(role)));
        }


        String name = txEditNameView.getText().toString();
        // The name needs at least two characters; a one-character or empty name stops here with a
        // prompt.
        if (name == null || name.length() < 2) {
            ToastUtil.show(mContext, R.string.uama_user_input_real_name);
            return;
        }
        params.put("userName", name);

        String userId = getIntent().getStringExtra("userId");
        params.put("userId", userId);
        params.put("sex", "" + mChooseView.getChoose());
        // The same name is sent under both "userName" and "name".
        params.put("name", name);


        // The house, company and QR blocks are separate ifs, not else branches, so each one that
        // is non-null adds its own request using the shared params map.
        if (mHouseInfo != null) {
            String familyOrgId = getIntent().getStringExtra("FamilyOrganizationId");
            if (!TextUtils.isEmpty(familyOrgId)) {
                params.put("orgId", familyOrgId);
            }
            roomUser(params);
        }
        if (mCompanyInfo != null) {
            // "roomId" is taken from the "houseId" extra only when that extra is non-empty;
            // otherwise any roomId put earlier for a house stays.
            String roomId = getIntent().getStringExtra("houseId");
            if (!TextUtils.isEmpty(roomId)) {
                params.put("roomId", roomId);
            }
            params.put("communityId", getIntent().getStringExtra("communityId"));
            params.put("orgId", "" + mCompanyInfo.getId());
            try {
                FragmentManager ft = getSupportFragmentManager();
                // Added without a container, and commitAllowingStateLoss lets the commit proceed
                // even after state is saved. The fourth argument is false here and true in the QR
                // tag "1" branch.
                RegisterResultFragment mRegisterResultFragment = RegisterResultFragment.newInstance(params, name, mCompanyInfo.getOrgName()
                        , false, isComplete);
                ft.beginTransaction()
                        .add(mRegisterResultFragment, "mRegisterResultFragment").commitAllowingStateLoss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mQrCodeInfo != null) {
            // The QR code's community is stored as the current one before any request, and its id
            // overwrites any "communityId" put above.
            PreferenceUtils.setCommunityId(mQrCodeInfo.getCommunityId());
            PreferenceUtils.setCommunityName(mQrCodeInfo.getCommunityName());
            params.put("qrCode", mQrCodeInfo.getQrCode());
            params.put("communityId", mQrCodeInfo.getCommunityId());
            if (mQrCodeInfo.getTagId().equals("1")) {
                String roomId = getIntent().getStringExtra("houseId");
                if (!TextUtils.isEmpty(roomId)) {
                    params.put("roomId", roomId);
                }
                try {
                    FragmentManager ft = getSupportFragmentManager();
                    RegisterResultFragment mRegisterResultFragment = RegisterResultFragment.newInstance(params, name, mQrCodeInfo.getOrgName()
                            , true, isComplete);
                    ft.beginTransaction()
                            .add(mRegisterResultFragment, "mRegisterResultFragment").commitAllowingStateLoss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mQrCodeInfo.getTagId().equals("2")) {
                // Tag "2" takes the room from the QR code and requires a role. If no role is set
                // it returns after the community has already been stored above.
                String roomId = mQrCodeInfo.getHouseId();
                String role = txIdentifyView.getText().toString();
                if (TextUtils.isEmpty(role)) {
                    ToastUtil.show(mContext, R.string.uama_user_choose_identity);
                    return;
                }
                params.put("roomId", roomId);
                params.put("role", String.valueOf(IdentifyChooseActivity.getUserIdentity(role)));
                roomUserByCode(params);

            }
        }
    }


    /**
     * Sends params to perfectOwnerInfo. On success with data, it stores the token and alias and
     * restarts into the main screen with the task cleared. Success with null data returns early
     * and leaves the user on this screen.
     */
    private void roomUser(Map<String, String> params) {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(UserService.class).perfectOwnerInfo(params), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                super.onSuccess(call, resp);
                ProgressDialogUtils.cancelProgress();
                if (resp.getData() == null) {
                    return;
                }
                PreferenceUtils.putToken(resp.getData().getToken());
                PreferenceUtils.putAlias(resp.getData().getAlias());
                ToastUtil.show(mContext, R.string.uama_user_submit_success_tips);
                ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | (Intent.FLAG_ACTIVITY_CLEAR_TASK));

            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String msg) {
                // Logs the error code and message before the base callback handles the failure.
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
     * Same as roomUser but calls userRegisterApplyOrgQrCode. Instead of navigating itself, it
     * posts AutoLoginEvent carrying isComplete for its subscribers to act on.
     */
    private void roomUserByCode(Map<String, String> params) {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(UserService.class).userRegisterApplyOrgQrCode(params), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                super.onSuccess(call, resp);
                ProgressDialogUtils.cancelProgress();
                if (resp.getData() == null) {
                    return;
                }
                PreferenceUtils.putToken(resp.getData().getToken());
                PreferenceUtils.putAlias(resp.getData().getAlias());
                ToastUtil.show(mContext, R.string.uama_user_submit_success_tips);
                EventBus.getDefault().post(new AutoLoginEvent(isComplete));

            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String msg) {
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
     * 选择小区/园区
     */
    @OnClick({2131429351})
    public void chooseProject() {

    }


    /**
     * 选择公司
     */
    @OnClick({2131429335})
    public void chooseCompany() {
        // Company choice is locked when registration came from a QR code.
        if (mQrCodeInfo != null) {
            return;
        }
        // Forwards this screen's extras plus "choose" and "isComplete" to the picker. The chosen
        // company returns as request 1993.
        Bundle bundle = getIntent().getExtras();
        bundle.putBoolean("choose", true);
        bundle.putBoolean("isComplete", isComplete);
        ArouterUtils.startActivityForResult("/uama_user/ChooseCompanyActivity", bundle, this, 1993);
    }

    /**
     * 选择家庭区域
     */
    @OnClick({2131429337})
    public void chooseFamily() {
        if (mQrCodeInfo != null) {
            return;
        }
        // Started without a request code, so onActivityResult receives nothing from this picker.
        Bundle bundle = getIntent().getExtras();
        bundle.putBoolean("choose", true);
        bundle.putBoolean("isComplete", isComplete);
        ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle);
    }


    /**
     * 选择房号
     */
    @OnClick({2131429341})
    public void chooseHouse() {
        if (mQrCodeInfo != null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        bundle.putBoolean("choose", true);
        bundle.putBoolean("isComplete", isComplete);
        // Started as request 1994. onActivityResult has cases only for 1991 to 1993.
        ArouterUtils.startActivityForResult("/uama_organization/OrgChooseHouseSingleActivity", bundle, this, 1994);
    }

    /**
     * Any MultipleChoiceRoomEvent posted while this screen is registered sends the user to the
     * main screen with the task cleared and closes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultipleChoiceRoomEvent(MultipleChoiceRoomEvent event) {
        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | (Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as after pressing back, are ignored. 1991 sets the identity
        // text and selectIndex. 1993 replaces mCompanyInfo, so a later submit sends the new
        // company id.
        if (data != null) {
            switch (requestCode) {
                case 1991:
                    String identify = data.getStringExtra("identity");
                    selectIndex = data.getIntExtra("SELECT_INDEX", -1);
                    if (identify != null) {
                        txIdentifyView.setText(identify);
                        txIdentifyView.setTextColor(Color.parseColor("#333333"));
                    }
                    break;
                case 1992:
                    ProjectInfo projectInfo = (ProjectInfo) data.getSerializableExtra("projectInfo");
                    txProjectView.setText(projectInfo.getCommunityName());
                    txProjectView.setTextColor(Color.parseColor("#333333"));
                    break;
                case 1993:
                    mCompanyInfo = (Organization) data.getSerializableExtra("Organization");
                    txCompanyView.setText(mCompanyInfo.getOrgName());
                    txCompanyView.setTextColor(Color.parseColor("#333333"));
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
