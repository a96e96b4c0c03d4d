/*
 * Runs a login screen where the user signs in with a phone number and a six-digit SMS code.
 * initialized binds the views and listeners. onClick dispatches every tap: requesting a code goes
 * through sendVerCode and then countDownTimer, and submitting goes through validation, loginPost
 * and then doLoginSuccess. doLoginSuccess stores the session in preferences, sets up push, and
 * routes to the next screen on a cleared task. The screen shares the countdown timer, the
 * agreement flag, the add-account flag and a lazily recreated UserService, and it reads a stored
 * invite value that onDestroy clears.
 */
package com.belvabex.user.view;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.orhanobut.logger.Logger;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.storage.SPrefsManager;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.config.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.AccountHistoryBean;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AccountHistoryManager;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CommonUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.UamaImageViewConfig;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.common.utils.ToastUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Reachable through the router by this path; taps from every clickable view land in this class's
 * own onClick, so new buttons must be registered in initListener and handled there by id.
 */
@Route(path = "/uama_user/LoginByVerifyCodeActivity")
public class LoginByVerifyCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared-preferences key for the stored value that loginPost searches for an invite code;
     * onDestroy resets it to an empty string, so the value applies only to logins made while this
     * screen is alive.
     */
    public static final String ORIGINAL_VALUE = "originalValue";

    private boolean isFailure;
    private String userName;
    private String strUserPhone;
    private String headImage;
    private String password;
    /**
     * Holds at most one running resend countdown; countDownTimer and cancelCountTimer both cancel
     * and null it, so a second request never leaves two timers writing to the button.
     */
    protected CountDownTimer countDownTimer;
    /**
     * Read from the AddAccount extra, default false; when true the guest entry is hidden and the
     * account is checked and saved through AccountHistoryManager around the login.
     */
    private boolean isAddAccount;
    /**
     * Assigned only in the add-account branch of the login tap, and read in loginPost only under
     * the same isAddAccount condition.
     */
    private AccountHistoryManager mAccountHistoryManager;
    /**
     * Agreement checkbox state; starts false, so a login is refused until the user taps the
     * checkbox row or icon once.
     */
    private boolean isSelect;
    private LinearLayout layout_checked;
    private ImageView iv_back;
    private TextView tv_guest;
    private EditText et_phone;
    private LinearLayout layout_delete_phone;
    private LinearLayout layout_delete_code;
    private TextView tv_send_code;
    private EditText et_code;
    private ImageView iv_checked;
    private LinearLayout layout_privacy;
    private TextView tv_userText;
    private TextView tv_login;
    private TextView tvInvitationCodeRegistration;
    /**
     * Created in initialized, and also recreated in sendVerCode and loginPost if it is null when
     * they run.
     */
    private UserService userService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_verifycode;
    }

    @Override
    protected void initialized() {
        tvInvitationCodeRegistration = findViewById(R.id.tvInvitationCodeRegistration);
        layout_checked = (LinearLayout) findViewById(R.id.layout_checked);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_guest = (TextView) findViewById(R.id.tv_guest);
        et_phone = (EditText) findViewById(R.id.et_phone);
        layout_delete_phone = (LinearLayout) findViewById(R.id.layout_delete_phone);
        layout_delete_code = (LinearLayout) findViewById(R.id.layout_delete_code);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        et_code = (EditText) findViewById(R.id.et_code);
        iv_checked = (ImageView) findViewById(R.id.iv_checked);
        layout_privacy = (LinearLayout) findViewById(R.id.layout_privacy);
        tv_userText = (TextView) findViewById(R.id.tv_userText);
        tv_login = (TextView) findViewById(R.id.tv_login);

        // Must run before the guest visibility line below, because that line reads isAddAccount,
        // which is only filled in from the intent here.
        getIntentExtras();
        userService = RetrofitManager.createService(UserService.class);
        tv_guest.setVisibility(isAddAccount ? View.GONE : View.VISIBLE);
        initListener();
    }

    private void getIntentExtras() {
        // Defaults to true when the launching intent does not carry the extra.
        isFailure = getIntent().getBooleanExtra("isFailure", true);
        userName = getIntent().getStringExtra("userName");
        strUserPhone = getIntent().getStringExtra("userName");
        headImage = getIntent().getStringExtra("headImage");
        // The extra key is AddAccount, not the field name; callers must use that exact key.
        isAddAccount = getIntent().getBooleanExtra("AddAccount", false);
    }

    private void initListener() {
        layout_checked.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_guest.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        layout_delete_phone.setOnClickListener(this);
        layout_delete_code.setOnClickListener(this);
        iv_checked.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tvInvitationCodeRegistration.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is text, and recolors the send-code
                // button only while it still shows its idle label. During a countdown the label
                // reads as a resend timer, so typing does not override the grey tick color.
                String str = s.toString();
                if(CommonUtils.isEmpty(str)){
                    layout_delete_phone.setVisibility(View.GONE);
                }else{
                    layout_delete_phone.setVisibility(View.VISIBLE);
                }
                // Exactly 11 characters switches to the ready color; for example, typing the 11th
                // digit switches it, and deleting one digit switches back to the pale color.
                if(str.length() == 11){
                    if(CommonUtils.equals("获取验证码", tv_send_code.getText().toString()))
                    tv_send_code.setTextColor(Color.parseColor("#FF6C00"));
                }else{
                    if(CommonUtils.equals("获取验证码", tv_send_code.getText().toString()))
                    tv_send_code.setTextColor(Color.parseColor("#FFC59B"));
                }
            }
        });
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //此处为得到焦点时的处理内容
                if (hasFocus) {
                    // On regaining focus the clear button reflects the current text, so a field
                    // left non-empty shows it again; losing focus always hides it.
                    if(CommonUtils.isEmpty(et_phone.getText().toString())){
                        layout_delete_phone.setVisibility(View.GONE);
                    }else{
                        layout_delete_phone.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 此处为失去焦点时的处理内容
                    layout_delete_phone.setVisibility(View.GONE);
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same show-when-non-empty rule as the phone field, but with no color change,
                // since the code field does not affect the send-code button.
                String str = s.toString();
                if(CommonUtils.isEmpty(str)){
                    layout_delete_code.setVisibility(View.GONE);
                }else{
                    layout_delete_code.setVisibility(View.VISIBLE);
                }
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //此处为得到焦点时的处理内容
                if (hasFocus) {
                    if(CommonUtils.isEmpty(et_code.getText().toString())){
                        layout_delete_code.setVisibility(View.GONE);
                    }else{
                        layout_delete_code.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 此处为失去焦点时的处理内容
                    layout_delete_code.setVisibility(View.GONE);
                }
            }
        });
        // The whole agreement sentence becomes one text, with two clickable ranges placed over the
        // two bracketed titles.
        String userText = "我已阅读并同意《用户协议》和《隐私政策》";
        //给TextView赋值
        SpannableString spannableString = new SpannableString(userText);
        // Both titles must appear verbatim in userText. Their indexOf positions become the span
        // start, and indexOf returns -1 when the substring is absent, which would give setSpan an
        // invalid range.
        String uamaUserProtocol = "《用户协议》";
        String uamaPrivacyPolicy = "《隐私政策》";

        //查找指定字符串在文本框中的位置
        int indexUser = userText.indexOf(uamaUserProtocol);//这里查找“《用户协议》”的位置


        //查找指定字符串在文本框中的位置
        int indexPrivacy = userText.indexOf(uamaPrivacyPolicy);//这里查找“《隐私政策》”的位置


        //设置spannableString的点击监听
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                //用于组装HTML参数
                StringBuffer sb = new StringBuffer();
                // Builds the user-agreement address by adding the signed header parameters plus
                // level=2. The separator depends on whether a query already exists: a base of p
                // gives p?headers&level=2, while p?a=1 gives p?a=1&headers&level=2.
                sb.append(UrlConstants.PROTOCOL_USER);
                String url = sb.toString();
                sb = new StringBuffer();
                sb.append(url);
                if (url != null && url.indexOf("?") != -1) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                // Header parameters come from SignBuilder for this activity and are computed on
                // each click, so they reflect the state at the moment of the tap.
                String headParamString = SignBuilder.h5GetAppendHeader(LoginByVerifyCodeActivity.this);
                sb.append(headParamString);
                sb.append("&level=2");
                Bundle bundle = new Bundle();
                bundle.putString("url", sb.toString());
                bundle.putString("title", "用户协议");
                ArouterUtils.startActivity("/uama_main/CommonWebViewActivity",bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both spans draw in the theme's orange with no underline, overriding the default
                // link look that super applied just above.
                ds.setColor(getResources().getColor(R.color.color_txt_orange));//设置颜色
                ds.setUnderlineText(false);//去掉文字下划线
            }
        }, indexUser, indexUser+uamaUserProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //设置spannableString的点击监听
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // Unlike the user agreement, the privacy link opens the configured address as is,
                // with no signed parameters appended.
                bundle.putString("url", Constants.PRIVACY_AGREEMENT_URL);
                bundle.putString("title", "隐私政策");
                ArouterUtils.startActivity("/uama_main/CommonWebViewActivity",bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_txt_orange));//设置颜色
                ds.setUnderlineText(false);//去掉文字下划线
            }
        }, indexPrivacy, indexPrivacy+uamaPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //设置显示；把TextView的MovementMethod设置为LinkMovementMethod 要不然无法执行点击事件
        tv_userText.setMovementMethod(LinkMovementMethod.getInstance());
        //去除选中后文字背景的设置
        tv_userText.setHighlightColor(Color.parseColor("#00FFFFFF"));
        // The text is set last, after the movement method; without LinkMovementMethod the spans
        // would render but ignore taps.
        tv_userText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvInvitationCodeRegistration) {//邀请码注册
            // The invite-code entry first goes through the camera-consent flow in scan before any
            // permission request.
            scan(this);
        } else if (v.getId() == R.id.iv_back) {//返回
            finish();
        } else if (v.getId() == R.id.tv_guest) {//游客模式
            //初始化
            UamaImageViewConfig.initialize(mContext);
            ArouterUtils.startActivity("/uama_main/GuestActivity");
        } else if (v.getId() == R.id.tv_send_code) {//获取验证码
            String phoneStr = et_phone.getText().toString();
            // Sends whatever is in the field; the length check before sending is left to the
            // server, and the 11-digit rule only drives the button color.
            sendVerCode(phoneStr);
        } else if (v.getId() == R.id.layout_delete_phone) {//删除手机号
            layout_delete_phone.setVisibility(View.GONE);
            et_phone.setText("");
            // Clearing the phone resets the send-code color only when idle, matching the text
            // watcher so a running countdown keeps its grey tick color.
            if(CommonUtils.equals("获取验证码", tv_send_code.getText().toString())) {
                tv_send_code.setTextColor(Color.parseColor("#FFC59B"));
            }
        } else if (v.getId() == R.id.iv_checked || v.getId() == R.id.layout_checked) {//选择协议
            // The icon is swapped before the flag flips, so the image shown always matches the new
            // value of isSelect.
            if(isSelect){
                iv_checked.setImageResource(R.drawable.icon_unchoose);
            }else{
                iv_checked.setImageResource(R.drawable.icon_choose);
            }
            isSelect = !isSelect;
        } else if (v.getId() == R.id.layout_delete_code) {//删除验证码
            layout_delete_code.setVisibility(View.GONE);
            et_code.setText("");
        } else if (v.getId() == R.id.tv_login) {//登录
            //防止连续登录多次
            if (Tool.isFastDoubleClick()) {
                return;
            }
            // Checks run in a fixed order: empty phone, empty code, code length other than 6, then
            // the agreement. The first failure shows one toast and returns, so only one message
            // appears per tap.
            String strUserPhone = et_phone.getText().toString();
            String code = et_code.getText().toString();
            if(CommonUtils.isEmpty(strUserPhone)){
                ToastUtils.showTextToast(mContext, "请输入手机号");
                return;
            }
            if(CommonUtils.isEmpty(code)){
                ToastUtils.showTextToast(mContext, "请输入验证码");
                return;
            }
            // Only the length is checked locally; for example, a five-character code is refused
            // here without a request, while any six characters go to the server.
            if(code.length() != 6){
                ToastUtils.showTextToast(mContext, "请输入正确的验证码");
                return;
            }
            if(!isSelect) {
                ToastUtils.showTextToast(mContext, "请先勾选同意后\n" +
                        "\t\t再进行登录");
                // Shakes the agreement row to point the user at the unchecked box.
                animShake(layout_privacy);
                return;
            }
            //添加账号时先检查该账号能否保存
            if(isAddAccount) {
                // In add-account mode the typed phone and code are offered to saveAccount first. A
                // false result stops the login before any request, and a successful login later
                // calls saveAccountFinal with the server's phone and the user's photo.
                mAccountHistoryManager = AccountHistoryManager.getInstance();
                boolean isSave = mAccountHistoryManager.saveAccount(
                        new AccountHistoryBean(strUserPhone, code, "verification"));
                //保存失败
                if (!isSave) {
                    ToastUtil.show(mContext, "不能添加当前登录账号!");
                    return;
                }
            }
            // The mode string verification is also what doLoginSuccess stores as the login type
            // and what the account history records.
            loginPost(strUserPhone, code, "verification");
        }
    }

    private void scan(final Context context) {
        // The in-app explanation dialog appears only until the user agrees once, because agreeing
        // stores the scanQRCode flag and later taps go straight to doNext.
        if (!PreferenceUtils.getAgreePrivacyCommon("scanQRCode")){
            MessageDialog.showCommonDialog(context, "权限申请提示"
                    , "我们将访问您的相机，用于扫描邀请码。如果您拒绝，可能导致扫码功能无法使用。"
                    , "拒绝", "同意", Gravity.NO_GRAVITY, Gravity.NO_GRAVITY,
                    new MessageDialog.CommonDialogListener() {
                        @Override
                        public void agree() {
                            PreferenceUtils.setAgreePrivacyCommon(true,"scanQRCode");
                            doNext(context);
                        }

                        @Override
                        public void reject() {
                            // Rejecting only shows a toast; the flag stays unset, so the dialog
                            // appears again next time.
                            com.belvabex.common.utils.ToastUtils.showTextToast(context, "您拒绝了授权");
                        }
                    });
        }else {
            doNext(context);
        }
    }

    private void doNext(Context context) {
        // The system camera permission is requested each time. The scan screen opens only when
        // every requested permission is granted, which here is the single camera permission.
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all){
                            ArouterUtils.startActivity("/uama_main/ScanInvitationActivity");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The library's default denial handling runs first, and then a toast tells
                        // the user to enable the permission in system settings.
                        OnPermissionCallback.super.onDenied(permissions, never);
                        Toast.makeText(context,
                                "缺少相关权限，暂时无法使用此功能！您可以到系统设置中打开。",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * 发送验证码
     *
     * @param phoneStr 手机号
     */

    private void sendVerCode(final String phoneStr) {
        // The button stays disabled from the tap until either the countdown finishes or the
        // request fails, which blocks duplicate sends while a request or countdown is active.
        tv_send_code.setEnabled(false);//防止连续点击多次。
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this, userService.sendCode(phoneStr, "7"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(final Call<BaseResp> call, BaseResp response) {
                // On success the resend countdown starts at 60 seconds; the button is not
                // re-enabled here and stays off until onFinish.
                countDownTimer(60);
            }

            @Override
            public void onError(final Call<BaseResp> call, String errorCode, String errorMessage) {
                // On failure the button is re-enabled at once, so the user can retry without
                // waiting.
                tv_send_code.setEnabled(true);
            }

            @Override
            public void onEnd(final Call<BaseResp> call) {
                // onEnd closes the progress dialog opened above, whichever of the two outcomes
                // occurred.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }


    /**
     * Posts the username, password and mode as a form map, plus an optional inviteCode taken from
     * the stored original value.
     */
    private void loginPost(final String userName, final String password, final String mode) {
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);

        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("username", userName);
        parameter.put("password", password);
        parameter.put("mode", mode);
        // An empty default means a missing key is treated the same as a blank value: no invite
        // code is sent.
        String originalValue = SPrefsManager.getDefaultPrefs(mContext).
                getString(ORIGINAL_VALUE, "");
        if (!Strings.isBlank(originalValue)) {
            Logger.e(originalValue);
            // Only the text after the first "&myInviteCode=" is sent as the invite code; a stored
            // value without that marker sends none.
            String[] inviteParts = originalValue.split("&myInviteCode=");
            // For example, a stored value of a&myInviteCode=K7 splits into the parts a and K7, so
            // the invite code sent is K7.
            if (inviteParts.length > 1) {
                parameter.put("inviteCode", inviteParts[1]);
            }
        }
        AdvancedRetrofitHelper.enqueue(
                this, userService.userLogin(parameter), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(final Call<LoginResp> call, final LoginResp response) {
                // A response with no data ends here with no navigation and no message; the
                // progress dialog is still closed in onEnd.
                if(response.getData()==null){
                    return;
                }
                // A missing head picture becomes an empty string for the saved history entry,
                // while doLoginSuccess stores the raw value from the response.
                String UserPhoto = response.getData().getHeadPicName();
                if (UserPhoto == null) {
                    UserPhoto = "";
                }
                //如果是添加账号，就保存登录成功的账号
                if (isAddAccount) {
                    // The history entry uses the phone number returned by the server and the code
                    // the user typed as the password.
                    AccountHistoryBean accountHistoryBean = new AccountHistoryBean(
                            response.getData().getLoginMobile(),
                            password,
                            UserPhoto,
                            mode);
                    mAccountHistoryManager.saveAccountFinal(accountHistoryBean);

                }
                doLoginSuccess(response.getData(), userName, password);
            }

            @Override
            public void onError(final Call<LoginResp> call, String errorCode, String errorMessage) {
            }

            @Override
            public void onEnd(final Call<LoginResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });

    }

    /**
     * Saves the session values before navigating, so the next screen reads the new token, user id
     * and login type. It resets the room and default-organization ids, then registers push and
     * chooses a destination from the registration flag and the default community.
     */
    private void doLoginSuccess(final LoginResp.DataBean dataBean, final String userName, final String password) {
        //登录成功清空判定极光推送跳转目标页的结果值
        ServerPermissionUtils.clearJPushLinkResult();//清空这个值，防止重新登录中间没有杀掉App时会影响跳转目标页的结果。

        //推送已停止时恢复推送
        if (JPushInterface.isPushStopped(this))
            JPushInterface.resumePush(this);

        // These preference writes replace any earlier account's session; a room id or organization
        // id left from a previous login is cleared below.
        PreferenceUtils.putToken(dataBean.getToken());
        PreferenceUtils.putAlias(dataBean.getAlias());
        PreferenceUtils.putUserLoginPhone(this, dataBean.getLoginMobile());
        PreferenceUtils.putLoginUserHead(dataBean.getHeadPicName());
        PreferenceUtils.putLoginUserPassword(password);
        PreferenceUtils.putLoginType("verification");
        PreferenceUtils.setRoomId("");
        PreferenceUtils.putDefOrgId("");//重置默认的业委会id
        final String userId = dataBean.getUserId();
        PreferenceUtils.putLoginUserId(userId);
        // Push registration runs after the alias and token are saved, and before any navigation
        // starts.
        initJPush(mContext);
        // A response marked as registered goes to house or project selection and may then open the
        // red-packet page. Otherwise the user goes to project selection or the main screen,
        // depending on whether a default community exists.
        if (dataBean.getIsRegister().equals("1")) {
            Bundle mBundle = new Bundle();
            // Imported owner records are relabelled so that each group name equals its community
            // name, and are then passed as a serializable list to house selection.
            if (dataBean.getImportedOwnersInfos() != null && dataBean.getImportedOwnersInfos().size() > 0) {
                List<ImportedOwnersInfo> addresslist = dataBean.getImportedOwnersInfos();
                for (ImportedOwnersInfo info : addresslist) {
                    info.setGroupName(info.getCommunityName());
                }
                mBundle.putSerializable("mImportedOwnersInfo", (Serializable) addresslist);
                mBundle.putString("mixed", dataBean.getMixed());
                mBundle.putString("userId", userId);
                ArouterUtils.startActivity("/uama_user/ChooseHouseAutoActivity",mBundle,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                mBundle.putBoolean("NOT_ORG", true);
                mBundle.putBoolean("REGISTER", true);//如果是注册转到项目选择界面
                PreferenceUtils.setIsFromLoginPage(false);
                mBundle.putString("userId", userId);
                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity",mBundle,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            showRegisteredRedPacket(dataBean);
        } else {
            // With no default community, the stored community id and name are emptied before
            // project selection so that no earlier value carries over.
            if (TextUtils.isEmpty(dataBean.getDefCommunityId())) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", dataBean.getUserId());
                PreferenceUtils.setCommunityId("");
                PreferenceUtils.setCommunityName("");
                bundle.putBoolean("NOT_ORG", true);
                bundle.putBoolean("isChangeAccount", isAddAccount);
                if (dataBean.getIsRegister().equals("1")) {
                    bundle.putBoolean("REGISTER", true);//如果是注册转到项目选择界面
                    PreferenceUtils.setIsFromLoginPage(true);
                } else {
                    PreferenceUtils.setIsFromLoginPage(false);
                }
                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity",bundle,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
            } else {
                // With a default community, its id, room id and, when present, the default
                // organization id are stored before opening the main screen.
                String defCommunityId = dataBean.getDefCommunityId();
                PreferenceUtils.setCommunityId(defCommunityId);
                PreferenceUtils.setRoomId(dataBean.getDefRoomId());
                if (dataBean.getDefOrgInfo() != null) {
                    PreferenceUtils.putDefOrgId(dataBean.getDefOrgInfo().getOrgId());//记录默认的业委会的id
                }
                // The cache id is the plain concatenation of the two ids; for example, user u1
                // with community c9 gives u1c9, so each user and community pair gets its own cache
                // file.
                String cacheId = userId + defCommunityId;
                RetrofitManager.setCacheId(cacheId);//保存每个项目朋友圈缓存文件ID
                // 跳转
                ArouterUtils.startActivity("/uama_main/MainActivity",Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
            }

            // The login analytics event is recorded only on the already-registered path, after
            // navigation has started.
            LotuseeAndUmengUtils.onEvent(this, "Login");
        }
    }
    /**
     * Any previous countdown is cancelled and dropped first. The new timer runs second × 1000 ms
     * and ticks every 1000 ms, so a value of 60 gives 60000 ms.
     */
    protected void countDownTimer(int second) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send_code.setTextColor(Color.parseColor("#B0B1B8"));
                // The remaining time is whole seconds from integer division, so 59,999 ms shows
                // 59s.
                String time = "重新发送(" + millisUntilFinished / 1000L + "s)";
                tv_send_code.setText(time);
            }

            @Override
            public void onFinish() {
                // onFinish clears the field before restoring the label, so a later request starts
                // from an empty timer slot.
                cancelCountTimer();
                tv_send_code.setEnabled(true);
                tv_send_code.setText("获取验证码");
                String phone = et_phone.getText().toString();
                // The idle color follows the same 11-character rule as the phone watcher, based on
                // the field's contents when the countdown ends.
                if(phone.length() == 11){
                    tv_send_code.setTextColor(Color.parseColor("#FF6C00"));
                }else{
                    tv_send_code.setTextColor(Color.parseColor("#FFC59B"));
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Safe to call repeatedly; it does nothing once the field is null.
     */
    protected void cancelCountTimer() {
        if (countDownTimer != null) {    // 已存在，还未停止
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * 显示注册抽奖红包页面
     */
    private void showRegisteredRedPacket(LoginResp.DataBean dataBean) {
        // The page opens only when the response asks for it; this runs after the navigation above
        // has already been started.
        if (dataBean.isShowRegisteredRedPacket()) {
            String url = AppUtils.getInstance().getH5BaseUrl() + "/redBag/redBag.html";
            StringBuffer sb = new StringBuffer();
            sb.append(url);
            sb.append("?");
            // Token, ids, coordinates, area code and company values are appended without URL
            // encoding; only the three place names are encoded as UTF-8.
            sb.append("token=" + PreferenceUtils.getToken());
            sb.append("&defCommunityId=" + DataConstants.getCommunityId());
            sb.append("&roomId=" + DataConstants.getCurrentAssetBean().getRoomId());
            sb.append("&userId=" + DataConstants.getCurrentUser().getUserId());
            sb.append("&defLongitude=" + DataConstants.getLocationInfo().longitude);
            sb.append("&defLatitude=" + DataConstants.getLocationInfo().latitude);
            sb.append("&defAreaCode=" + DataConstants.getLocationInfo().areaCode);
            sb.append("&companyCode=" + com.belvabex.common.constant.Constants.companyCode);
            sb.append("&mobileType=" + com.belvabex.common.constant.Constants.REQUEST_COMM);
            try {
                // If an encoding exception occurs, the stack trace is printed, the remaining
                // place-name parameters are left out, and the page still opens with the URL built
                // so far.
                sb.append("&province=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().province), "utf-8"));
                sb.append("&city=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().city), "utf-8"));
                sb.append("&area=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().area), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Bundle mBundle = new Bundle();
            mBundle.putString("url", sb.toString());
            mBundle.putBoolean("txtVisible", true);
            mBundle.putString("title", "抽奖红包");
            mBundle.putInt("COMMON_WEBVIEW_TAG", 1);
            ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", mBundle);
        }
    }

    /**
     * 错误效果
     */
    private void animShake(final View view) {
        // The view moves horizontally from −20 to +20 pixels with no vertical movement.
        Animation translateAnim = new TranslateAnimation(-20, 20, 0, 0); // 位置移动动画
        translateAnim.setDuration(100); // 动画时间100毫秒
        // With two repeats in reverse mode the motion runs three times (right, back, right) over
        // about 300 ms in total.
        translateAnim.setRepeatCount(2); // 动画次数2次
        translateAnim.setRepeatMode(Animation.REVERSE); // 动画模式为重复且有返回动画

        view.startAnimation(translateAnim); // 将动画设置给控件
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops countdown ticks from writing to this screen's views after it is
        // destroyed.
        super.onDestroy();
        cancelCountTimer();
        // Clearing the stored value means an invite code is used only by logins started from this
        // screen instance.
        SPrefsManager.getDefaultPrefs(mContext).
                putString(ORIGINAL_VALUE, "");

    }

    private void initJPush(Context context) {
        // Location reporting and debug logging are turned off before registration.
        JPushInterface.setLbsEnable(context, false);
        JPushInterface.setDebugMode(false);
        // Push is turned on only inside the registration callback, so it runs after the token
        // result comes back; both results are only logged.
        JPushUPSManager.registerToken(context, "YOUR_JPUSH_APP_KEY", null, "", new UPSRegisterCallBack() {
            @Override
            public void onResult(TokenResult result) {
                Logger.e(result.toString());
                JPushUPSManager.turnOnPush(context, new UPSTurnCallBack() {
                    @Override
                    public void onResult(TokenResult result) {
                        Log.d("print-->", "onResult: resumePush");
                    }
                });
            }
        });
        // 自定义通知栏样式
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);

        //设置通知栏图标
        builder.statusBarDrawable = R.mipmap.ic_launcher;

        // Notifications clear when tapped and use the default sound, vibration and lights.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动、呼吸灯闪烁都要
        // The style is registered under builder id 1, so pushes that request style 1 use this
        // layout.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }
}
