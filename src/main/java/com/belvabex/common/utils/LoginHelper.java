/*
 * Drives the app's login entry by choosing between the JVerification SDK's one-tap login and the
 * SMS verification-code page, building the one-tap page's custom UI, posting the resulting
 * credential to the server and routing the user from the response. A typical path runs
 * requestPermission, then fastLogin with the config from getFullScreenPortraitConfig, then
 * loginPost and doLoginSuccess; refusals and most failures fall back to loginByPhoneVerifyCode.
 * The static isNeedNewTask flag, set by enterLoginPage, is shared state that decides whether
 * fallbacks pass their intent flags and whether the auth-page event is posted on EventBus. Consent
 * and permission choices are saved under PreferenceUtils keys so later runs can read them.
 */
package com.belvabex.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.orhanobut.logger.Logger;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.dialogs.utils.Dimension;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.storage.SPrefsManager;
import com.selsatra.common.utlis.Toasts;
import com.belvabex.common.R;
import com.belvabex.common.config.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.EventModel;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.common.entity.login.LoginResp;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.service.LoginService;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.UamaImageViewConfig;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginHelper {
    /**
     * Created lazily by the first loginPost call and reused for every later login request.
     */
    private static LoginService userService;

    public static final int REQUEST_CODE_SCAN_ONE = 8449;
    /**
     * Shared by all static methods and kept until the next enterLoginPage call; while false,
     * fallback navigation ignores its flags and no NewLogin event is posted.
     */
    private static boolean isNeedNewTask = false;
    /**
     * A single dialog instance, created by the first showLoadingDialog call and bound to that
     * call's Context.
     */
    private static LoadingDialog mLoadingDialog;
    /**
     * Separator looked for in the stored "originalValue" string; loginPost takes the text after it
     * as the invite code.
     */
    public static final String INVITE_CODE_SPLIT = "&myInviteCode=";

    /*判断是否可以用一键登录*/
    public static boolean isCanFastLogin(Context context) {
        // Relies entirely on the SDK's environment check; requestPermission needs this and
        // isInitSDKSuccess to both be true before it tries one-tap login.
        return JVerificationInterface.checkVerifyEnable(context);
    }

    public static boolean isInitSDKSuccess() {
        Log.e("print-->", "isInitSDKSuccess  code: " + PreferenceUtils.getJVerificationInitStatus());

        // Only a stored init status of exactly 8000 counts as success; any other value returns
        // false.
        if (PreferenceUtils.getJVerificationInitStatus() == 8000) {
            return true;
        }

        return false;
    }

    /**
     * 进入登录
     */
    public static void enterLoginPage(final Context context, boolean needNewTask) {
        // Stored in the shared static before navigating, so later fallbacks from fastLogin or the
        // permission flow see the same choice.
        isNeedNewTask = needNewTask;

        if (isNeedNewTask) {
            ArouterUtils.startActivity("/uama_user/LoginByVerifyCodeActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else {
            ArouterUtils.startActivity("/uama_user/LoginByVerifyCodeActivity");
        }
    }

    /**
     * The flags argument only takes effect when isNeedNewTask is true; otherwise the verify-code
     * page starts with default flags, so a caller passing NEW_TASK|CLEAR_TASK does not clear the
     * task in that case.
     */
    private static void loginByPhoneVerifyCode(int flags) {
        if (isNeedNewTask) {
            ArouterUtils.startActivity("/uama_user/LoginByVerifyCodeActivity", flags);
        }
        else {
            ArouterUtils.startActivity("/uama_user/LoginByVerifyCodeActivity");
        }
    }

    private static void permissionDialog(Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String appName = PreferenceUtils.getAppName();

        // The formatted string must contain both bracketed titles, because indexOf returns -1 for
        // a missing one and setSpan rejects a negative start.
        String permisionTips = context.getString(R.string.jiguang_certification, appName);
        ssb.append(permisionTips);

        int privacyPolicyStart = permisionTips.indexOf("《隐私政策》");
        int sharedInfoListStart = permisionTips.indexOf("《第三方共享个人信息清单》");

        // 6 is the character length of "《隐私政策》" including its book-title marks, so the first span
        // covers exactly that title; the second span runs to the end of the text, so the
        // shared-info-list title has to come last in the message.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bluebg)), privacyPolicyStart, privacyPolicyStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bluebg)), sharedInfoListStart, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Constants.PRIVACY_AGREEMENT_URL);
                bundle.putString("title", "隐私政策");
                ArouterUtils.startActivity("/uama_main/CommonWebViewActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan sharedInfoListSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", UrlConstants.YSH_54);
                bundle.putString("title", "第三方共享个人信息清单");
                ArouterUtils.startActivity("/uama_main/CommonWebViewActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The clickable spans reuse the colour spans' ranges; updateDrawState removes the
        // underline, so the links stand out by colour alone.
        ssb.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(sharedInfoListSpan, sharedInfoListStart, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        new Dialogx.Builder(context)
                .withTitle("权限申请声明")
                .withMessage(ssb)
                .withMessageGravity(Gravity.NO_GRAVITY)
                .withPositiveText("不同意")
                .withPositiveListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();

                        // The positive button carries the decline label. It marks the first-time
                        // prompt as shown, records that consent was withheld and falls back to the
                        // verify-code page with NEW_TASK|CLEAR_TASK.
                        PreferenceUtils.setAgreePrivacyCommon(true, "firstFastLogin");
                        PreferenceUtils.setAgreePrivacyCommon(false, "fastAgreeLoginPermission");
                        LoginHelper.loginByPhoneVerifyCode(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                })
                .withNegativeText("授权")
                .withNegativeListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();

                        // Agreeing sets both keys to true and then asks for the phone-state
                        // permission, which decides between one-tap and verify-code login.
                        PreferenceUtils.setAgreePrivacyCommon(true, "firstFastLogin");
                        PreferenceUtils.setAgreePrivacyCommon(true, "fastAgreeLoginPermission");
                        requestPermission(context);
                    }
                })
                .build().show();
    }

    /**
     * Requests READ_PHONE_STATE and saves the outcome under "fastLoginPermission". Only a full
     * grant with an SDK that passes both checks reaches fastLogin; every other outcome ends on the
     * verify-code page with NEW_TASK|CLEAR_TASK.
     */
    public static void requestPermission(Context context) {

        // 检查所需权限
        XXPermissions.with(context)
                .permission(Permission.READ_PHONE_STATE)

                // 申请单个权限.
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the request was granted, and that case is
                        // handled like a denial.
                        if (all) {
                            PreferenceUtils.setAgreePrivacyCommon(true, "fastLoginPermission");

                            // Both the SDK environment check and the stored init status must pass;
                            // failing either one skips one-tap login.
                            if (!isCanFastLogin(context) || !isInitSDKSuccess()) {
                                Log.e("print-->", "onGranted: 条件不足以一键登录");
                                LoginHelper.loginByPhoneVerifyCode(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            else {
                                fastLogin(context);
                            }
                        }
                        else {
                            PreferenceUtils.setAgreePrivacyCommon(false, "fastLoginPermission");
                            LoginHelper.loginByPhoneVerifyCode(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Log.e("print-->", "onDenied: 权限申请失败");
                        PreferenceUtils.setAgreePrivacyCommon(false, "fastLoginPermission");
                        LoginHelper.loginByPhoneVerifyCode(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                });
    }

    /**
     * 一键登录
     * */
    public static void fastLogin(final Context context) {
        // The custom UI is registered before loginAuth, so the authorization page opened by that
        // call uses this layout.
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(context));
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(final int code, String content, String operator) {
                Logger.e("######## code： " + code);

                // Only result code 6000 reaches the server, sending the SDK's content string as
                // the mobile argument with an empty code and mode "jpush". 6002 closes the auth
                // page, 6001 shows a toast and leaves the page open, and any other code falls back
                // to verify-code login with NEW_TASK, which applies only when isNeedNewTask is
                // set.
                if (code == 6000) {
                    loginPost(context, content, "", "jpush");
                } else if (code == 6002) {
                    Logger.e("########取消登录 code：" + code);
                    JVerificationInterface.dismissLoginAuthActivity();
                } else if (code == 6001) {
                    Toasts.showCenter(context, "登录失败");
                } else {
                    Logger.e("######## isNeedNewTask：" + isNeedNewTask);
                    //登录失败时 进入验证登录
                    LoginHelper.loginByPhoneVerifyCode(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.e("print-->", "onEvent: " + cmd + " " + msg);

                // Only event command 2 is acted on, and the NewLogin event is posted to EventBus
                // subscribers only in new-task mode.
                if (cmd == 2) {
                    Log.e("print-->", "EventBus发送消息");
                    if (isNeedNewTask) {
                        EventBus.getDefault().post(new EventModel(EventModel.Event.NewLogin));
                    }
                }
            }
        });
    }

    /**
     * Assembles the one-tap page from the top down: a header with a guest entry, the number at
     * offset 300, the slogan at 350, the privacy text at 460, the login button at 520, an
     * invite-code row just below the button and a phone icon pinned near the screen bottom. It
     * also styles the privacy page and sets a full-screen loading view.
     */
    private static JVerifyUIConfig getFullScreenPortraitConfig(final Context context) {
        final JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        final View headerView = LayoutInflater.from(context).inflate(R.layout.layout_view_top_img, null, false);
        TextView tv_guest = (TextView) headerView.findViewById(R.id.tv_guest);
        tv_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UamaImageViewConfig.initialize(context);
                ArouterUtils.startActivity("/uama_main/GuestActivity");
            }
        });
        // The header is added without an SDK click callback because its guest text view already
        // has its own listener.
        uiConfigBuilder.addCustomView(headerView, false, null);
        uiConfigBuilder.setNavHidden(true);
        uiConfigBuilder.setLogoHidden(false);

        //手机号码
        uiConfigBuilder.setNumFieldOffsetY(300);
        uiConfigBuilder.setNumberColor(context.getResources().getColor(R.color.color_txt_main));
        uiConfigBuilder.setNumberSize(28);
        uiConfigBuilder.setNumberTextBold(true);
        //Slogan
        uiConfigBuilder.setSloganOffsetY(350);
        uiConfigBuilder.setSloganTextColor(context.getResources().getColor(R.color.color_txt_common));
        uiConfigBuilder.setSloganTextSize(14);
        uiConfigBuilder.setSloganHidden(false);
        //设置隐私条款相关的文本
        uiConfigBuilder.setPrivacyTopOffsetY(460);
        uiConfigBuilder.setPrivacyOffsetX(34);
        //设置复选框
        //隐私条款是否默认勾选
        uiConfigBuilder.setPrivacyState(false);
        // 复选框宽高
        uiConfigBuilder.setPrivacyCheckboxSize(14);
        //复选框图片
        uiConfigBuilder.setCheckedImgPath("icon_choose");
        // The checkbox images are passed as resource name strings rather than resource ids.
        uiConfigBuilder.setUncheckedImgPath("icon_unchoose");
        uiConfigBuilder.setPrivacyCheckboxInCenter(false);
        //设置隐私条款字体
        uiConfigBuilder.setPrivacyTextSize(12);
        uiConfigBuilder.setPrivacyText("同意", "并使用本机号码登录");
        //显示书名号
        uiConfigBuilder.setPrivacyWithBookTitleMark(true);

        //自定义条款布局
        String url = UrlConstants.PROTOCOL_USER;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        // Picks the separator so the signed header parameters join correctly. For example,
        // "/protocol" becomes "/protocol?<header>&level=2", and "/protocol?x=1" becomes
        // "/protocol?x=1&<header>&level=2". A null url takes the "?" branch, and StringBuffer
        // appends "null".
        if (url != null && url.indexOf("?") != -1) {
            stringBuffer.append("&");
        } else {
            stringBuffer.append("?");
        }
        stringBuffer.append(SignBuilder.h5GetAppendHeader(context));
        stringBuffer.append("&level=2");

        Log.d("print-->", "getFullScreenPortraitConfig: " + Constants.PRIVACY_AGREEMENT_URL);

        // The page shows both agreements in list order. The user agreement gets the signed URL
        // built above, and the privacy policy gets the plain constant.
        PrivacyBean userAgreementBean = new PrivacyBean("《用户协议》", stringBuffer.toString(), "");
        PrivacyBean privacyPolicyBean = new PrivacyBean("《隐私政策》", Constants.PRIVACY_AGREEMENT_URL, "");

        List<PrivacyBean> privacyBeanList =new ArrayList<>();

        privacyBeanList.add(userAgreementBean);
        privacyBeanList.add(privacyPolicyBean);

        uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyBeanList);

        //自定义提示消息
        //提示框view
        View view = LayoutInflater.from(context).inflate(R.layout.toast_common, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_message.setText("请先勾选同意后\n\t\t再进行登录");
        // The toast is built once here and passed to enableHintToast, so the unchecked-agreement
        // hint uses this centred custom layout.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        //自定义toast
        uiConfigBuilder.enableHintToast(true, toast);
        //隐私条款文字颜色
        //隐私条款基础文字颜色
        //隐私条款协议文字颜色
        uiConfigBuilder.setAppPrivacyColor(0xff8D8E99, 0xffFF6C00);
        uiConfigBuilder.setPrivacyTextCenterGravity(false);
        //文字大小
        uiConfigBuilder.setPrivacyTextSize(14);

        //登录按钮
        uiConfigBuilder.setLogBtnOffsetY(520);
        uiConfigBuilder.setLogBtnTextColor(context.getResources().getColor(R.color.white));
        uiConfigBuilder.setLogBtnTextSize(16);
        uiConfigBuilder.setLogBtnText("本机号码一键登录");
        // The button width is the screen width in dp minus 34dp on each side, matching
        // setLogBtnOffsetX(34). For example, a 1080px screen at density 3 is 360dp wide and gets a
        // 292dp button.
        uiConfigBuilder.setLogBtnWidth(ScreenUtils.px2dp(context, ScreenUtils.getScreenWidth(context)) - 34 * 2);
        uiConfigBuilder.setLogBtnHeight(44);
        uiConfigBuilder.setLogBtnImgPath("icon_login_btn_bg");
        uiConfigBuilder.setLogBtnOffsetX(34);

        //邀请码注册
        LinearLayout icrGroup = new LinearLayout(context);// 按钮
        RelativeLayout.LayoutParams icrGroupParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 564 is the button's top offset of 520 plus its height of 44, so the invite-code row
        // starts where the login button ends.
        icrGroupParam.setMargins(0,
                (int) Dimension.dp2px(564), 0, 0);
        // -1 is the value of RelativeLayout.TRUE, which addRule needs for these verb-only rules.
        icrGroupParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        icrGroupParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        icrGroupParam.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);
        icrGroup.setLayoutParams(icrGroupParam);

        TextView icr = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        icr.setLayoutParams(params);

        // params is changed after setLayoutParams, but the view holds the same object, so these
        // margins and this gravity still apply.
        params.setMargins(0, (int) Dimension.dp2px(8), 0, 0);
        params.gravity = Gravity.BOTTOM;
        icr.setGravity(Gravity.BOTTOM);
        int padding10 = (int) Dimension.dp2px(10);
        int padding14 = (int) Dimension.dp2px(14);
        icr.setPadding(padding10, padding14, padding10, padding10);
        icr.setText("邀请码注册");
        icr.setTextColor(0xff8D8E99);
        icr.setTextSize(14);
        icr.setIncludeFontPadding(true);
        icrGroup.setGravity(Gravity.CENTER);

        icrGroup.addView(icr);

        uiConfigBuilder.addCustomView(icrGroup, false, new JVerifyUIClickCallback() {

            @Override
            public void onClicked(Context context, View view) {
                // 未获取授权时，弹出提示框
                if (!PreferenceUtils.getAgreePrivacyCommon("scanQRCode")) {
                    MessageDialog.showCommonDialog(context, "权限申请提示", "我们将访问您的相机，用于扫描邀请码。如果您拒绝，可能导致扫码功能无法使用。",
                            "拒绝", "同意", 0, 0, new MessageDialog.CommonDialogListener() {
                        @Override
                        public void agree() {
                            PreferenceUtils.setAgreePrivacyCommon(true, "scanQRCode");
                            ArouterUtils.startActivity("/uama_main/ScanInvitationActivity");
                        }

                        @Override
                        public void reject() {
                            ToastUtils.showTextToast(context, "您拒绝了授权");
                        }
                    });
                }
                else {
                    ArouterUtils.startActivity("/uama_main/ScanInvitationActivity");
                }
            }
        });

        LinearLayout layoutLoginGroup = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutLoginGroupParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of screen height minus 80dp pins the phone-icon row near the bottom. For
        // example, a 2340px screen at density 3 gives 2340 − 240 = 2100px.
        layoutLoginGroupParam.setMargins(0,
                ScreenUtils.getScreenHeight(context) - ScreenUtils.dp2px(context, 80), 0, 0);
        layoutLoginGroupParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layoutLoginGroupParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutLoginGroupParam.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);
        layoutLoginGroup.setLayoutParams(layoutLoginGroupParam);


        LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(context, 42),
                ScreenUtils.dp2px(context, 42));

        ImageView btnMobile = new ImageView(context);
        btnMobile.setImageResource(R.mipmap.icon_mobile);
        layoutLoginGroup.addView(btnMobile, btnParam);

        uiConfigBuilder.addCustomView(layoutLoginGroup, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Opens the verify-code page with default flags, without checking isNeedNewTask.
                ArouterUtils.startActivity("/uama_user/LoginByVerifyCodeActivity");
            }
        });

        uiConfigBuilder.setNavColor(Color.parseColor("#B4B7DC"));
        uiConfigBuilder.setStatusBarColorWithNav(true);
        uiConfigBuilder.setStatusBarDarkMode(true);

        //隐私页标题栏背景
        uiConfigBuilder.setPrivacyNavColor(context.getResources().getColor(R.color.white));
        //隐私页标题栏标题颜色
        uiConfigBuilder.setPrivacyNavTitleTextColor(context.getResources().getColor(R.color.color_txt_main));
        //隐私页标题栏标题大小
        uiConfigBuilder.setPrivacyNavTitleTextSize(18);
        //隐私页状态栏颜色
        uiConfigBuilder.setPrivacyStatusBarColorWithNav(true);
        //隐私页状态栏是否深色模式
        uiConfigBuilder.setPrivacyStatusBarDarkMode(true);
        //隐私页返回图
        uiConfigBuilder.setPrivacyNavReturnBtnPath("header_back");

        // The loading layout is stretched to the full screen size in pixels before it is handed to
        // the SDK.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.fast_login_custom_progressdialog, null);
        LinearLayout loadingLayout = (LinearLayout) loadingView.findViewById(R.id.layout);
        loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)));
        uiConfigBuilder.setLoadingView(loadingView, null);

        return uiConfigBuilder.build();
    }

    /**
     * 登录
     *
     * @param mobile 手机号
     * @param code   验证码
     * @param mode   登录方式 verification 验证码登录 jpush极光登录
     */
    private static void loginPost(final Context context, final String mobile, final String code, String mode) {
        if (userService == null) {
            userService = RetrofitManager.createService(LoginService.class);
        }

        // The stored value is split on INVITE_CODE_SPLIT. For example, "abc&myInviteCode=XY12"
        // gives ["abc", "XY12"] and sends "XY12". A blank value, or one without the separator,
        // sends an empty invite code. If the separator appears twice, only the text between the
        // first and second occurrence is used.
        String originalValue = SPrefsManager.getDefaultPrefs(context).getString("originalValue", "");
        String inviteCode = "";
        if (!Strings.isBlank(originalValue)) {
            Logger.e(originalValue);
            String[] inviteParts = originalValue.split(INVITE_CODE_SPLIT);
            if (inviteParts.length > 1) {
                inviteCode = inviteParts[1];
            }
        }

        Call<LoginResp> loginCall = userService.userLogin(mobile, code, mode, inviteCode);

        AdvancedRetrofitHelper.enqueue(context, loginCall, new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp response) {
                // A response without data ends the flow silently: no toast is shown and the stored
                // originalValue is kept for the next attempt.
                if (response.getData() == null) {
                    return;
                }
                // Cleared only after a successful response, so a given invite code is sent with at
                // most one completed login.
                SPrefsManager.getDefaultPrefs(context).putString("originalValue", "");
                doLoginSuccess(context, response.getData(), mobile, code);
            }

            @Override
            public void onError(Call<LoginResp> call, String code, final String errorMsg) {
                // Shows the server's message; the stored invite value is left in place.
                ToastUtils.showTextToast(context, errorMsg);
            }

            @Override
            public void onEnd(Call<LoginResp> call) {
            }
        });
    }

    /**
     * Saves the session and then routes the user. A new registration goes to the house chooser
     * when imported owner records exist, otherwise to the project chooser, and may then open the
     * red-packet page. A returning user with a default community goes to the main page; other
     * returning users go to the project chooser. Every route uses NEW_TASK|CLEAR_TASK.
     */
    private static void doLoginSuccess(Context context, LoginResp.DataBean loginResp, String mobile, String code) {
        // Push is resumed if it was stopped, so the new session receives notifications again.
        ServerPermissionUtils.clearJPushLinkResult();
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        PreferenceUtils.putToken(loginResp.getToken());
        PreferenceUtils.putAlias(loginResp.getAlias());

        PreferenceUtils.putUserLoginPhone(context, loginResp.getLoginMobile());
        PreferenceUtils.putLoginUserHead(loginResp.getHeadPicName());

        // For one-key login the code passed in is the empty string, so that is the password saved
        // here.
        PreferenceUtils.putLoginUserPassword(code);

        PreferenceUtils.putLoginType("verification");
        // The room and organisation ids are reset so no values from an earlier session remain; the
        // returning-user branch below fills them again from the response.
        PreferenceUtils.setRoomId("");
        PreferenceUtils.putDefOrgId("");

        String uid = loginResp.getUserId();
        PreferenceUtils.putLoginUserId(uid);

        /**
         * 注册
         * */
        if (loginResp.getIsRegister().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", uid);

            // 是否有房屋
            if (loginResp.getImportedOwnersInfos() != null && loginResp.getImportedOwnersInfos().size() > 0) {
                List<ImportedOwnersInfo> userAddressList = loginResp.getImportedOwnersInfos();
                // Each entry's group name is overwritten with its community name before the list
                // is passed on.
                for (ImportedOwnersInfo item : userAddressList) {
                    item.setGroupName(item.getCommunityName());
                }

                // The cast needs the returned list object to be Serializable at runtime, or it
                // throws ClassCastException.
                bundle.putSerializable("mImportedOwnersInfo", (Serializable) userAddressList);
                bundle.putString("mixed", loginResp.getMixed());
                ArouterUtils.startActivity("/uama_user/ChooseHouseAutoActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                bundle.putBoolean("NOT_ORG", true);
                bundle.putBoolean("REGISTER", true);
                PreferenceUtils.setIsFromLoginPage(false);
                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            // 显示注册红包
            showRegisteredRedPacket(loginResp);
        } else {
            if (!TextUtils.isEmpty(loginResp.getDefCommunityId())) {//不是首次登录  并且 有项目ID
                String defCommunityId = loginResp.getDefCommunityId();

                PreferenceUtils.setCommunityId(defCommunityId);
                PreferenceUtils.setRoomId(loginResp.getDefRoomId());
                if (loginResp.getDefOrgInfo() != null)
                    PreferenceUtils.putDefOrgId(loginResp.getDefOrgInfo().getOrgId());
                // The cache id is the user id followed by the community id; for example, "u1" and
                // "c9" give "u1c9".
                String cacheId = uid + defCommunityId;
                RetrofitManager.setCacheId(cacheId);
                ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            /**
             * 登录
             * */
            else {
                Bundle bundle = new Bundle();
                String userId = loginResp.getUserId();
                bundle.putString("userId", userId);
                // The community id and name are cleared because this user has no default community
                // to restore.
                PreferenceUtils.setCommunityId("");
                PreferenceUtils.setCommunityName("");
                bundle.putBoolean("NOT_ORG", true);
                if (loginResp.getIsRegister().equals("1")) {
                    //用户登录的标志 true表示是新登录的用户 false表示非新登录的用户
                    bundle.putBoolean("REGISTER", true);
                    PreferenceUtils.setIsFromLoginPage(true);
                } else {
                    //用户登录的标志 true表示是新登录的用户 false表示非新登录的用户
                    PreferenceUtils.setIsFromLoginPage(false);
                }


                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // This analytics event is recorded only for returning users; the registration branch
            // does not send it.
            LotuseeAndUmengUtils.onEvent(context, "Login");
        }
    }

    /**
     * Does nothing unless the response flags the red packet. Otherwise it builds the page URL from
     * the H5 base address plus the current token, community, room, user, location and app
     * constants, and opens it in the web view template.
     */
    private static void showRegisteredRedPacket(LoginResp.DataBean loginResp){
        if (loginResp.isShowRegisteredRedPacket()) {

            String url = AppUtils.getInstance().getH5BaseUrl() + "/redBag/redBag.html";

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(url).append("?");

            // Only province, city and area are URL-encoded; the other values are appended as they
            // are. The room, user and location lookups expect DataConstants to already hold those
            // objects.
            stringBuffer.append("token=" + PreferenceUtils.getToken());
            stringBuffer.append("&defCommunityId=" + DataConstants.getCommunityId());
            stringBuffer.append("&roomId=" + DataConstants.getCurrentAssetBean().getRoomId());
            stringBuffer.append("&userId=" + DataConstants.getCurrentUser().getUserId());
            stringBuffer.append("&defLongitude=" + DataConstants.getLocationInfo().longitude);
            stringBuffer.append("&defLatitude=" + DataConstants.getLocationInfo().latitude);
            stringBuffer.append("&defAreaCode=" + DataConstants.getLocationInfo().areaCode);
            stringBuffer.append("&companyCode=" + com.belvabex.common.constant.Constants.companyCode);
            stringBuffer.append("&mobileType=" + com.belvabex.common.constant.Constants.REQUEST_COMM);

            // Java guarantees UTF-8 support, so the catch does not run in practice. If one encode
            // call did throw, the parameters after it would be missing from the URL.
            try {
                stringBuffer.append("&province=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().province), "utf-8"));
                stringBuffer.append("&city=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().city), "utf-8"));
                stringBuffer.append("&area=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().area), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Bundle bundle1 = new Bundle();
            bundle1.putString("url", stringBuffer.toString());
            bundle1.putBoolean("txtVisible", true);
            bundle1.putString("title", "抽奖红包");

            bundle1.putInt("COMMON_WEBVIEW_TAG",1);

            ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle1);
        }
    }

    /**
     * Reuses the one static dialog, so the Context only matters on first creation; later callers
     * get the dialog bound to the first Context. It is shown only when not already showing, so
     * repeated calls do not stack dialogs.
     */
    private static void showLoadingDialog(Context mContext) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.setDefaultView().setCanceledOnTouchOutside(true);
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private static void dismissLoadingDialog() {
        // The null check covers the case where showLoadingDialog was never called, so dismissing
        // is then a no-op.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
