/*
 * Login screen that collects credentials, checks the agreement box and hands them to
 * LoginPresenter, which answers through loginSuccess or loginFailedByJPush. loginSuccess stores
 * the session in PreferenceUtils and resets the room and default organisation. It then picks the
 * next screen from the reply: house choice or project choice when isRegister is "1", project
 * choice when there is no default community, otherwise the main screen. Every one of these starts
 * clears the task. The "AddAccount" extra goes into each login call and into the project-choice
 * bundle.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LoginHelper;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.presenter.LoginPresenter;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

/**
 * Log in with the phone and password (the account tab) or with an SMS code (the phone tab); the
 * one-key carrier login, registration, invitation registration and the guest entry start here too.
 */
@Route(path = "/uama_user/LoginRegisterActivity")
public class LoginActivity extends MBaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {

    /**
     * Every view field must be bound to user_login_activity before initialized() runs, since it
     * and onViewClicked use them without null checks.
     */
    EditTextWithDel editName;
    ImageView imgPasswordSee;
    EditTextWithDel editPassword;
    TextView tx_login;
    TextView tx_login_phone;
    View linePhone;
    View linePassword;
    LinearLayout fastLoginBtn;
    TextView fast_login_title;
    View fastALoginIndicator;
    LinearLayout layout_fast_login;
    TextView tv_fast_login;
    LinearLayout loginBtnLayout;
    LinearLayout accountBtn;
    LinearLayout phoneBtn;
    TextView mLoginTitle;
    TextView mLoginTitlePhone;
    View accountIndicator;
    View phoneIndicator;
    LinearLayout loginAccountView;
    LinearLayout loginPhoneView;
    TextView forgetPwd;
    EditTextWithDel editPhone;
    EditTextWithDel editCode;
    View edit_phone_line;
    View edit_code_line;
    ImageView img_back;
    TextView invitationRegister;
    TextView register;
    TextView temper;
    FusionTextView txSendVerification;
    UamaImageView accountTabUserImg;
    UamaImageView phoneTabUserImg;
    CheckBox cb_agreement;
    TextView tv_userText;

    /**
     * Whether the password shows as plain text; it flips on each tap of the eye icon.
     */
    private boolean isPasswordSee;
    /**
     * From the "AddAccount" extra. True hides the guest entry and is passed to both login calls.
     */
    private boolean isAddAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    protected void initInject() {
        mPresenter = new LoginPresenter();
    }

    @Override
    protected void initialized() {
        isAddAccount = getIntent().getBooleanExtra("AddAccount", false);
        // A passed userName fills both the account and the phone field, so either tab starts with
        // it.
        String userName = getIntent().getStringExtra("userName");
        if (!TextUtils.isEmpty(userName)) {
            editName.setText(userName);
            editPhone.setText(userName);
        }
        // The guest entry is hidden when this screen adds an account.
        temper.setVisibility(isAddAccount ? View.GONE : View.VISIBLE);
        // The one-key login button shows only when LoginHelper.isCanFastLogin allows it.
        fastLoginBtn.setVisibility(LoginHelper.isCanFastLogin(this) ? View.VISIBLE : View.GONE);
        showTab(true);
    }

    /**
     * Switches between the account and phone forms. Either way, the one-key login layout and its
     * indicator are hidden.
     */
    private void showTab(boolean account) {
        loginAccountView.setVisibility(account ? View.VISIBLE : View.GONE);
        loginPhoneView.setVisibility(account ? View.GONE : View.VISIBLE);
        mLoginTitle.setVisibility(account ? View.VISIBLE : View.GONE);
        mLoginTitlePhone.setVisibility(account ? View.GONE : View.VISIBLE);
        accountIndicator.setVisibility(account ? View.VISIBLE : View.INVISIBLE);
        phoneIndicator.setVisibility(account ? View.INVISIBLE : View.VISIBLE);
        fastALoginIndicator.setVisibility(View.INVISIBLE);
        layout_fast_login.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_password_see) {
            isPasswordSee = !isPasswordSee;
            imgPasswordSee.setImageResource(isPasswordSee ? R.mipmap.user_password_visible_icon_gray
                    : R.mipmap.user_password_invisible_icon_gray);
            // Showing uses VARIATION_VISIBLE_PASSWORD. Masking needs TYPE_CLASS_TEXT combined with
            // VARIATION_PASSWORD, because a variation without a class does not give a masked text
            // field.
            editPassword.setInputType(isPasswordSee ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // Changing the input type moves the cursor, so it is put back at the end of the text.
            editPassword.setSelection(editPassword.length());
        } else if (id == R.id.tx_login) {
            if (agreed()) {
                // Sends the trimmed account and password with login type "password". The phone tab
                // below sends the SMS code in the same position with "verification".
                mPresenter.login(editName.getText().toString().trim(), editPassword.getText().toString().trim(),
                        isAddAccount, "password");
            }
        } else if (id == R.id.tx_login_phone) {
            if (agreed()) {
                mPresenter.login(editPhone.getText().toString().trim(), editCode.getText().toString().trim(),
                        isAddAccount, "verification");
            }
        } else if (id == R.id.fastLoginBtn || id == R.id.tv_fast_login) {
            LoginHelper.requestPermission(this);
        } else if (id == R.id.accountBtn) {
            showTab(true);
        } else if (id == R.id.phoneBtn) {
            showTab(false);
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.code_register) {
            ArouterUtils.startActivity("/uama_user/RegisterActivity");
        } else if (id == R.id.tx_invitation_register) {
            ArouterUtils.startActivity("/uama_main/ScanInvitationActivity");
        } else if (id == R.id.tx_see_see) {
            ArouterUtils.startActivity("/uama_main/GuestActivity");
        } else if (id == R.id.tx_send_verification) {
            sendCode();
        } else if (id == R.id.tv_userText) {
            // Opens the user agreement in the common web view, passing its URL and title in the
            // bundle.
            Bundle bundle = new Bundle();
            bundle.putString("url", UrlConstants.PROTOCOL_USER);
            bundle.putString("title", "用户协议");
            ArouterUtils.startActivity("/uama_main/CommonWebViewActivity", bundle);
        }
    }

    /**
     * Both the password and the SMS login pass through here first. An unchecked box shows a toast
     * and the login is not sent.
     */
    private boolean agreed() {
        if (!cb_agreement.isChecked()) {
            ToastUtil.show(mContext, getString(R.string.user_choose_agreement));
            return false;
        }
        return true;
    }

    private void sendCode() {
        String phone = editPhone.getText().toString().trim();
        // Only the length is checked. Shorter input, such as ten digits, shows user_name_error and
        // sends nothing.
        if (phone.length() < 11) {
            ToastUtil.show(mContext, R.string.user_name_error);
            return;
        }
        // The send button stays disabled while the request runs; onError or onEnd turns it back
        // on.
        txSendVerification.setEnabled(false);
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).sendCode(phone, "7"),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String msg) {
                        // super.onError is kept so the callback's own error handling still runs.
                        super.onError(call, errorCode, msg);
                        txSendVerification.setEnabled(true);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        // Also closes the progress dialog opened before the request.
                        ProgressDialogUtils.cancelProgress();
                        txSendVerification.setEnabled(true);
                    }
                });
    }

    @Override
    public void loginSuccess(LoginResp.DataBean data, String username, String password) {
        // Clears the earlier push link result and resumes push if it was stopped.
        ServerPermissionUtils.clearJPushLinkResult();
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        // The login type comes from whichever form is visible, so a phone-tab login is stored as
        // "verification".
        PreferenceUtils.putToken(data.getToken());
        PreferenceUtils.putAlias(data.getAlias());
        PreferenceUtils.putUserLoginPhone(this, data.getLoginMobile());
        PreferenceUtils.putLoginUserHead(data.getHeadPicName());
        PreferenceUtils.putLoginUserPassword(password);
        PreferenceUtils.putLoginType(loginPhoneView.getVisibility() == View.VISIBLE ? "verification" : "password");
        // The previous account's room and default organisation are cleared; only the last branch
        // sets them again from the reply.
        PreferenceUtils.setRoomId("");
        PreferenceUtils.putDefOrgId("");
        String userId = data.getUserId();
        PreferenceUtils.putLoginUserId(userId);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        // When isRegister is "1", the imported owner records decide the next screen. At least one
        // sends them to ChooseHouseAutoActivity. An empty or null list opens
        // OrgChooseProjectActivity with NOT_ORG and REGISTER set.
        if ("1".equals(data.getIsRegister())) {
            if (data.getImportedOwnersInfos() != null && data.getImportedOwnersInfos().size() > 0) {
                List<ImportedOwnersInfo> list = data.getImportedOwnersInfos();
                for (ImportedOwnersInfo info : list) {
                    info.setGroupName(info.getCommunityName());
                }
                // putSerializable needs the list object itself to be Serializable, as an ArrayList
                // is.
                bundle.putSerializable("mImportedOwnersInfo", (Serializable) list);
                bundle.putString("mixed", data.getMixed());
                ArouterUtils.startActivity("/uama_user/ChooseHouseAutoActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                bundle.putBoolean("NOT_ORG", true);
                bundle.putBoolean("REGISTER", true);
                PreferenceUtils.setIsFromLoginPage(false);
                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else if (TextUtils.isEmpty(data.getDefCommunityId())) {
            PreferenceUtils.setCommunityId("");
            PreferenceUtils.setCommunityName("");
            PreferenceUtils.setIsFromLoginPage(false);
            bundle.putBoolean("NOT_ORG", true);
            bundle.putBoolean("isChangeAccount", isAddAccount);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // With a default community, the community, room and organisation are stored. The
            // response cache is keyed by user id plus community id, so "u12" and "c3" give
            // "u12c3".
            PreferenceUtils.setCommunityId(data.getDefCommunityId());
            PreferenceUtils.setRoomId(data.getDefRoomId());
            if (data.getDefOrgInfo() != null) {
                PreferenceUtils.putDefOrgId(data.getDefOrgInfo().getOrgId());
            }
            RetrofitManager.setCacheId(userId + data.getDefCommunityId());
            ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // This screen finishes after whichever branch ran; the clear-task flags have already
        // removed the rest of the task.
        finish();
    }

    @Override
    public void loginFailedByJPush(String code, String errorMsg) {
        // A failure only shows the presenter's message; the form keeps its input for another try.
        ToastUtil.show(mContext, errorMsg);
    }
}
