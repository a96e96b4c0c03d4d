/*
 * Runs the sign-up screen. It requests an SMS verification code, checks the phone, code, password
 * and agreement fields, and posts the registration with an MD5 password digest. On success it
 * stores the returned token and default community and room, then routes to the completion,
 * house-choice or project-choice screen, and may open a red-packet web page. Every click first
 * copies the edit boxes into phoneNum, code and password, which sendVerCode, register and login
 * then read. EventBus subscriptions run from initialized to onDestroy: ChooseProjectEvent closes
 * the screen, AutoLoginEvent logs in with the stored fields, and RegisterEvent replaces the invite
 * code.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.base.event.RegisterEvent;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.common.entity.QrCodeInfo;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.event.ChooseProjectEvent;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Route path other modules pass to ArouterUtils to open this screen.
 */
@Route(path = "/uama_user/RegisterActivity")
public class RegisterActivity extends NormalBigTitleActivity {

    @BindView(R.id.tx_send_verification)
    TextView txSendVerification;
    @BindView(R.id.tx_agreement)
    TextView tx_agreement;
    @BindView(R.id.user_register_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.user_register_name)
    EditTextWithDel editName;
    @BindView(R.id.user_register_code)
    EditTextWithDel editCode;
    @BindView(R.id.user_register_password)
    EditTextWithDel editPassword;
    @BindView(R.id.img_password_see)
    ImageView imgPasswordSee;
    /**
     * Flipped on each tap of the eye icon; true means the password is shown as plain text.
     */
    private boolean isPasswordSee = false;

    private String phoneNum;
    /**
     * Read from the launching intent; when non-empty it is sent as idCode in preference to
     * myInviteCode.
     */
    private String msgCode;
    private String password;
    /**
     * Trimmed SMS code from editCode, refreshed on every click.
     */
    private String code;
    private String userId;
    /**
     * Project info passed in by the caller; when non-null, registerSuccess goes straight to the
     * completion screen.
     */
    private QrCodeInfo mQrCodeInfo;
    private boolean agreementSelected;
    private UserService userService;
    /**
     * Starts as "" but initialized overwrites it with the intent extra, which is null when absent;
     * register tests it with TextUtils.isEmpty, so null and "" behave the same.
     */
    String  myInviteCode = "";
    /**
     * Set in registerSuccess to the bundle used for navigation, so a later onNewIntent can reopen
     * project choice with the same userId.
     */
    private Bundle oldBundle;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch carrying needJumpProject adds the same two flags as the no-imported-owners
        // branch of registerSuccess and opens project choice again.
        if(intent.getBooleanExtra("needJumpProject",false)){
            oldBundle.putBoolean("NOT_ORG", true);
            oldBundle.putBoolean("REGISTER", true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", oldBundle);
        }
    }

    @Override
    protected void initialized() {
        // Paired with the unregister in onDestroy, so the three @Subscribe handlers only fire
        // while this screen exists.
        EventBus.getDefault().register(this);
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        mBigTitleContainer.setSteepIn();
        mTitleBar.setBgColor(R.color.common_color_back_white);
         // getStringExtra gives null when the caller set no invite code.
         myInviteCode = getIntent().getStringExtra("myInviteCode");


          msgCode = getIntent().getStringExtra("msgCode");
          mQrCodeInfo = (QrCodeInfo) getIntent().getSerializableExtra("QrCodeInfo");
         String str = "我已阅读并同意《隐私政策》和《用户协议》";
         final String strPrivate = "《隐私政策》";
         final String strUser = "《用户协议》";
         SpannableString span = new SpannableString(str);
         // indexOf finds where each bracketed title starts, and each span then covers from that
         // index up to index plus title length.
         int indexPrivate = str.indexOf(strPrivate);
         int indexUser = str.indexOf(strUser);
         //点击
        ClickableSpan spanPrivate = new ClickableSpan() {
             @Override
             public void onClick(View widget) {
                 // The URL gets "&" if it already has a query and "?" if not, then the SignBuilder
                 // header and level=2. For a base with no "?", the result is base?header&level=2.
                 String url = UrlConstants.PROTOCOL_PRIVATE;
                 StringBuffer sb = new StringBuffer();
                 sb.append(url);
                 if (url != null && url.indexOf("?") != -1) {
                     sb.append("&");
                 } else {
                     sb.append("?");
                 }
                 sb.append(SignBuilder.h5GetAppendHeader(mContext));
                 sb.append("&level=2");
                 Uri uri = Uri.parse(sb.toString());
                 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                 // NEW_TASK lets the external viewer start as its own task.
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 startActivity(intent);
             }

             @Override
             public void updateDrawState(TextPaint ds) {
                 super.updateDrawState(ds);
                 // Draws the link text in a fixed blue on top of the default link style.
                 ds.setColor(Color.parseColor("#4DA6FF"));
             }
         };

        ClickableSpan spanUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = UrlConstants.PROTOCOL_USER;
                StringBuffer sb = new StringBuffer();
                sb.append(url);
                if (url != null && url.indexOf("?") != -1) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append(SignBuilder.h5GetAppendHeader(mContext));
                sb.append("&level=2");
                Uri uri = Uri.parse(sb.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4DA6FF"));
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the clickable range.
        span.setSpan(spanPrivate, indexPrivate, indexPrivate + strPrivate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(spanUser, indexUser, indexUser + strUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //必须设置这个，点击之后颜色才会起作用
        tx_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight stops a tapped span from leaving a coloured background.
        tx_agreement.setHighlightColor(Color.parseColor("#00FFFFFF"));
        tx_agreement.setText(span);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_register_title);
    }

    /**
     * The view-level click on tx_agreement is handled here too and opens the privacy-policy route,
     * separate from the span clicks set up in initialized.
     */
    @OnClick({R.id.tx_send_verification, R.id.img_password_see, R.id.tx_agreement, R.id.user_register_save, R.id.title_bar_back})
    public void onViewClicked(View view) {
        // These fields are captured on every click, so register and a later autoLogin see the
        // values from the last tap.
        phoneNum = editName.getText().toString().trim();
        code = editCode.getText().toString().trim();
        password = editPassword.getText().toString().trim();

        if (view.getId() == R.id.tx_send_verification) {
            sendVerCode();

        } else if (view.getId() == R.id.img_password_see) {
            //密码可视监听
            isPasswordSee = !isPasswordSee;
            if (isPasswordSee) {
                imgPasswordSee.setImageResource(R.mipmap.user_password_visible_icon_gray);
                //显示为普通文本
                editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                imgPasswordSee.setImageResource(R.mipmap.user_password_invisible_icon_gray);
                //显示为密码模式
                editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            //保持字体加粗效果
            editPassword.getPaint().setFakeBoldText(true);
            // Puts the cursor after the last character once the input type has changed.
            editPassword.setSelection(editPassword.length());
        } else if (view.getId() == R.id.tx_agreement) {
            //跳转协议隐私政策
            ArouterUtils.startActivity("/uama_main/PrivacyPolicyDetailActivity");
        }  else if (view.getId() == R.id.user_register_save) {
            register();
        }
    }

    private void sendVerCode() {
        // Only emptiness and a minimum length of 11 are checked. A 10-character entry is rejected,
        // while any 11 or more characters pass, digits or not.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastUtil.show(mContext, getString(R.string.user_name_error));
            return;
        }
        // Disabled before the request to block repeated taps; onError re-enables it, and on
        // success the countdown keeps it disabled until it ends.
        txSendVerification.setEnabled(false);
        // One lazily created service is shared by sendVerCode, register and login.
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        // onEnd runs after either outcome, so the progress dialog is closed whether or not the
        // send succeeded.
        AdvancedRetrofitHelper.enqueue(this, userService.sendCode(phoneNum, "4"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                doSendVerCodeSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                txSendVerification.setEnabled(true);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * 验证码发送成功
     */
    private void doSendVerCodeSuccess() {
        // A 60-second countdown on the button: onStart greys it out and onResult restores the
        // normal background, colour and label.
        CountDownUtils.countDown(this, 60, txSendVerification, new CountDownUtils.BaseResult() {
            @Override
            public void onStart() {
                txSendVerification.setEnabled(false);
                txSendVerification.setBackgroundResource(R.drawable.common_bg_code_gray);
                txSendVerification.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.common_color_font_gray));
            }

            @Override
            public void onResult(Boolean state) {
                txSendVerification.setEnabled(true);
                txSendVerification.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                txSendVerification.setText(mContext.getString(R.string.user_get_code));
                txSendVerification.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.common_color_back_white));
            }
        });
    }

    /**
     * Checks run in a fixed order: phone, code present, code length, password rule, agreement
     * ticked. The first failure shows its toast and returns before any request is made.
     */
    private void register() {
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastUtil.show(mContext, getString(R.string.user_name_error));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, getString(R.string.user_empty_code));
            return;
        }

        // A 5-character code such as 12345 is rejected here; 6 or more characters pass.
        if (code.length() < 6) {
            ToastUtil.show(mContext, R.string.org_ver_code_error);
            return;
        }

        // The actual rule lives in SecureUtils.isMatchPassword; the toast describes 8 to 12
        // characters mixing letters, symbols and digits.
        if (!SecureUtils.isMatchPassword(password)) {
            ToastUtil.show(mContext, "请输入8-12位英文、字符、数字组合密码");
            return;
        }

        if (!cbAgreement.isChecked()) {
            ToastUtil.show(mContext, getString(R.string.user_choose_agreement));
            return;
        }


        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);

        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("code", code);
        // Only the MD5 digest is sent; login digests the same way, so the stored password works
        // for autoLogin.
        params.put("password", SecureUtils.getMD5(password));

        // msgCode wins over myInviteCode; when both are empty the idCode key is left out entirely.
        if (!TextUtils.isEmpty(msgCode)) {
            params.put("idCode", msgCode);
        } else if (!TextUtils.isEmpty(myInviteCode)){
            params.put("idCode", myInviteCode);
        }
        AdvancedRetrofitHelper.enqueue(this, userService.register(params), new SimpleRetrofitCallback<LoginResp>() {

            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                super.onSuccess(call, resp);
                LoginResp.DataBean dataBean = resp.getData();
                // With a null data body nothing follows, and the user stays on this screen once
                // onEnd closes the dialog.
                if (dataBean != null) {
                    registerSuccess(dataBean);

                }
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
      * Does nothing unless the response flag is set. It builds the red-bag page URL from the saved
      * token and DataConstants values, URL-encoding only the province, city and area text as UTF-8
      * and appending the rest raw.
      */
     private void showRegisteredRedPacket(LoginResp.DataBean dataBean) {
        if (dataBean.isShowRegisteredRedPacket()) {

            //跳转H5
            String url = AppUtils.getInstance().getH5BaseUrl() + "/redBag/redBag.html";
            StringBuffer sb = new StringBuffer();
            sb.append(url);
            sb.append("?");
            sb.append("token=" + PreferenceUtils.getToken());
            sb.append("&defCommunityId=" + DataConstants.getCommunityId());
            sb.append("&roomId=" + DataConstants.getCurrentAssetBean().getRoomId());
            sb.append("&userId=" + DataConstants.getCurrentUser().getUserId());
            sb.append("&defLongitude=" + DataConstants.getLocationInfo().longitude);
            sb.append("&defLatitude=" + DataConstants.getLocationInfo().latitude);
            sb.append("&defAreaCode=" + DataConstants.getLocationInfo().areaCode);
            sb.append("&companyCode=" + Constants.companyCode);
            sb.append("&mobileType=" + Constants.REQUEST_COMM);
            // UTF-8 is always supported by Java, so the catch exists only because encode declares
            // the checked exception.
            try {
                sb.append("&province=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().province), "utf-8"));
                sb.append("&city=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().city), "utf-8"));
                sb.append("&area=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().area), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

             // The web template screen receives the URL, a visible title and tag 1.
             Bundle bundle = new Bundle();
             bundle.putString("url", sb.toString());
             bundle.putBoolean("txtVisible", true);
             String title = "抽奖红包";
             bundle.putString("title", title);
             bundle.putInt("COMMON_WEBVIEW_TAG", 1);
             ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);

        }

    }


    /**
     * 用户自动登录成功，进入下一流程：填写姓名、选择小区、选房、等待审核
     */
    private void registerSuccess(LoginResp.DataBean dataBean) {
        // The same bundle object is kept in oldBundle, so later puts in onNewIntent add to what
        // was sent here.
        Bundle bundle = new Bundle();
        oldBundle = bundle;

        userId = dataBean.getUserId();
        bundle.putString("userId", userId);
        // Token and default community and room are stored before navigation, so the next screens
        // start with this session.
        PreferenceUtils.putToken(dataBean.getToken());
        PreferenceUtils.setCommunityId(dataBean.getDefCommunityId());
        PreferenceUtils.setRoomId(dataBean.getDefRoomId());
        // QR-code branch: forwards the project fields individually and as the whole object, opens
        // the completion screen, maybe shows the red packet, and returns before the other
        // branches.
        if (mQrCodeInfo != null) {
            //首先要将二维码项目信息传递过去
            bundle.putSerializable("QrCodeInfo", mQrCodeInfo);
            bundle.putSerializable("communityId", mQrCodeInfo.getCommunityId());
            bundle.putSerializable("communityName", mQrCodeInfo.getCommunityName());
            bundle.putSerializable("orgId", mQrCodeInfo.getOrgId());
            bundle.putSerializable("orgName", mQrCodeInfo.getOrgName());
             //填写姓名、房间认证申请审核
            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
            showRegisteredRedPacket(dataBean);
            return;
        }
        // With imported owner records, each record's group name is set to its community name
        // before the list and the mixed value go to automatic house choice.
        if (null != dataBean.getImportedOwnersInfos() && dataBean.getImportedOwnersInfos().size() > 0) {
            List<ImportedOwnersInfo> userAddressList = dataBean.getImportedOwnersInfos();
            for (ImportedOwnersInfo item : userAddressList) {
                item.setGroupName(item.getCommunityName());
            }
            bundle.putSerializable("mImportedOwnersInfo", (Serializable) userAddressList);
            bundle.putString("mixed", dataBean.getMixed());
            ArouterUtils.startActivity("/uama_user/ChooseHouseAutoActivity", bundle);
        } else {
            // No imported owners: project choice is opened with NOT_ORG and REGISTER, and the
            // not-from-login-page flag is cleared first.
            bundle.putBoolean("NOT_ORG", true);
            bundle.putBoolean("REGISTER", true);
             PreferenceUtils.setIsFromLoginPage(false);
            //跳转选择项目界面
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity",bundle);
        }
        // Reached by both non-QR branches, so the red packet shows on top of whichever screen was
        // opened.
        showRegisteredRedPacket(dataBean);
    }

    /**
     * login's success posts ChooseProjectEvent, so an automatic login also closes this screen
     * through this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(ChooseProjectEvent event) {
        //关闭
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AutoLoginEvent event) {
        // Uses the phone and password captured at the last click; the edit boxes are not read
        // again.
        login(phoneNum, password);
    }

    private void login(String userName, String password) {
        // Same digest as register, so the server sees the same value used at sign-up.
        String md5Pwd = SecureUtils.getMD5(password);

        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        // Under the application, not this screen: the confirmation that asks for this login also starts the
        // main screen, clearing the task, so this screen may be destroyed before the answer stores the login.
        AdvancedRetrofitHelper.enqueue(getApplicationContext(), userService.userLogin(userName, md5Pwd, "password"), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp loginResp) {
                // A null data body stores nothing; only onEnd runs.
                if (loginResp.getData() == null) {
                    return;
                }
                LoginResp.DataBean dataBean = loginResp.getData();
                // Posted before the preferences are written, so this screen's closeActivity
                // handler finishes it while the stores below still run.
                EventBus.getDefault().post(new ChooseProjectEvent());
                if (JPushInterface.isPushStopped(mContext)) {
                    JPushInterface.resumePush(mContext);
                }
                PreferenceUtils.putToken(dataBean.getToken());
                PreferenceUtils.putAlias(dataBean.getAlias());
                PreferenceUtils.putUserLoginPhone(mContext, userName);
                PreferenceUtils.putLoginUserHead(dataBean.getHeadPicName());
                PreferenceUtils.putLoginUserPassword(password);
                // Room and default org are cleared first, and are replaced only when the response
                // names a default community.
                PreferenceUtils.setRoomId("");
                PreferenceUtils.putDefOrgId("");

                String userId = dataBean.getUserId();
                PreferenceUtils.putLoginUserId(userId);
                if (!TextUtils.isEmpty(dataBean.getDefCommunityId())) {
                    String communityId = dataBean.getDefCommunityId();
                    PreferenceUtils.setCommunityId(communityId);
                    PreferenceUtils.setRoomId(dataBean.getDefRoomId());
                    if (dataBean.getDefOrgInfo() != null) {
                        PreferenceUtils.putDefOrgId(dataBean.getDefOrgInfo().getOrgId());
                    }

                    //以userId+communityId为缓存key
                    String cacheId = userId + communityId;
                    RetrofitManager.setCacheId(cacheId);
                }

                // NEW_TASK with CLEAR_TASK makes the main screen the only one left in the task.
                ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();

                LotuseeAndUmengUtils.onEvent(mContext, "Login");
            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String msg) {

            }

            // Closes any progress dialog still showing; login itself opens none.
            @Override
            public void onEnd(Call<LoginResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RegisterEvent event) {
        // The new code is used by the next register call, but only when msgCode is empty.
        myInviteCode = event.code;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the countdown tied to the button, so its callbacks do not keep touching the view
        // after the screen is gone.
        CountDownUtils.cancel(txSendVerification);
        super.onDestroy();
    }
}
