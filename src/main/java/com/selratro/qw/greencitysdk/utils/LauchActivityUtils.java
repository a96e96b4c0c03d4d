package com.selratro.qw.greencitysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.http.HttpLegionObserver;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.user.ServiceRegisterRequest;
import com.selratro.qw.greencitysdk.http.response.user.ServiceRegisterResponse;
import com.selratro.qw.greencitysdk.http.service.LegionService;
import com.selratro.qw.greencitysdk.module.GreenCityMainActivity;
import com.selratro.qw.greencitysdk.module.cardpack.CardPackageActivity;
import com.selratro.qw.greencitysdk.module.cardpack.ClaimCardActivity;
import com.selratro.qw.greencitysdk.module.home.NewDeviceLoginActivity;
import com.selratro.qw.greencitysdk.module.setting.SetPayPwdActivity;
import com.selratro.qw.greencitysdk.module.verified.VerifiedInfoActivity;
import com.selratro.qw.greencitysdk.presenter.SdkManager;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Entry of the e-card (邑卡通) SDK for the host app (ZCSdkUtils.lauchToStartUpPageActivity).
 * <p>
 * Order: the SDK security layer is initialised (SdkManager.init), the user is logged in on this
 * device (SdkManager.login); a new device first needs the SMS check of NewDeviceLoginActivity,
 * after which the user enters again. Then the service registration (legion
 * apps/o/c/user/v1/getBusinessParam) returns the session token and the user's state, which are
 * stored under the keys the screens read ("token", "user_id", "authStatus", "pwdStatus",
 * "cardId", "isClaimbrhCard", "isClaimCards", "brhId", "brandId"). Finally the first screen is
 * chosen the same way the verification screens continue (VerifiedInfoActivity,
 * SetPayRePwdActivity): real-name verification, then the pay password, then the card
 * (GreenCityMainActivity for a card already claimed at this branch/brand, else the card package
 * or the claim screen).
 */
public class LauchActivityUtils {

    private static final String TAG = "LauchActivityUtils";

    /**
     * The SDK's server, from the app's one address setting (system property "app.server", else the
     * string app_server_url), read here before SEHttpUtil is first touched: its hosts are built on it.
     */
    public static String serverUrl;

    private LauchActivityUtils() {
    }

    /**
     * @param appName    name of the host app, passed to the SDK initialisation as its id
     * @param phone      the user's mobile number
     * @param extUserId  the user's id in the host app (its login phone)
     * @param brhId      institution (branch) the host app belongs to, may be null
     * @param brandId    card brand to open directly, may be null
     */
    public static void lauchToCardPageActivity(final Context context, String appName, final String phone,
                                               final String extUserId, final String brhId, final String brandId) {
        final Context appContext = context.getApplicationContext();
        serverUrl = System.getProperty("app.server", appContext.getString(R.string.app_server_url));
        serverUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        SEHttpUtil.context = appContext;
        SharedPreferencesHelper.putValueByKey(appContext, "brhId", brhId == null ? "" : brhId);
        SharedPreferencesHelper.putValueByKey(appContext, "brandId", brandId == null ? "" : brandId);

        final SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.setCallback(new SdkManager.SdkCallback() {
            private boolean initDone;

            @Override
            public void onSuccess2(String code) {
                if (!initDone) {
                    // SDK ready: log the user in on this device.
                    initDone = true;
                    sdkManager.login(extUserId, phone);
                } else {
                    registerService(context, extUserId, brhId, brandId);
                }
            }

            @Override
            public void onError2(String code) {
                Log.e(TAG, "e-card SDK start failed: " + code);
                if ("C012".equals(code)) {
                    // New device: the SDK sent an SMS code to the user's phone.
                    Intent intent = new Intent(context, NewDeviceLoginActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("externalNum", extUserId);
                    intent.putExtra("isSendSMS", true);
                    start(context, intent);
                } else {
                    ToastUtil.showShort(appContext, "邑卡通初始化失败，请稍后重试");
                }
            }
        });
        sdkManager.init(appContext, appName, appVersion(appContext));
    }

    private static void registerService(final Context context, String extUserId, String brhId, String brandId) {
        final Context appContext = context.getApplicationContext();
        String cUserId = SharedPreferenceUtils.getCUserIdFromSp(appContext, extUserId);
        CacheUtils.getSingleton().setcUserId(cUserId);
        ServiceRegisterRequest request = new ServiceRegisterRequest();
        request.setCuserId(cUserId);
        request.setExtUserId(extUserId);
        request.setBrhId(brhId);
        request.setBrandId(brandId);
        LegionService.SERVICE.serviceRegister(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLegionObserver<ServiceRegisterResponse>(ServiceRegisterResponse.class) {
                    @Override
                    public void onSuccess(ServiceRegisterResponse data) {
                        if (data == null) {
                            ToastUtil.showShort(appContext, "数据异常，请稍后再试");
                            return;
                        }
                        save(appContext, "token", data.getToken());
                        save(appContext, "user_id", data.getUserId());
                        save(appContext, "authStatus", data.getAuthStatus());
                        save(appContext, "pwdStatus", data.getPwdStatus());
                        save(appContext, "cardId", data.getCardId());
                        save(appContext, "isClaimbrhCard", data.getIsClaimbrhCard());
                        save(appContext, "isClaimCards", data.getIsClaimCards());
                        if (data.getRealName() != null) {
                            DataCache.getDataCache().setRealName(appContext, data.getRealName());
                        }
                        start(context, new Intent(context, firstScreen(appContext)));
                    }

                    @Override
                    public void onFailure(ServiceRegisterResponse data) {
                        ToastUtil.showShort(appContext, TextUtils.isEmpty(data.getMessage()) ? "服务注册失败" : data.getMessage());
                    }

                    @Override
                    public void onNetworkError(String errorMessage) {
                        ToastUtil.showShort(appContext, errorMessage);
                    }
                });
    }

    /**
     * Verification first (real name, then pay password), then the card.
     */
    private static Class<?> firstScreen(Context context) {
        if (!"1".equals(SharedPreferencesHelper.getValueByKey(context, "authStatus", "0"))) {
            return VerifiedInfoActivity.class;
        }
        if ("0".equals(SharedPreferencesHelper.getValueByKey(context, "pwdStatus", ""))) {
            return SetPayPwdActivity.class;
        }
        String brhId = SharedPreferencesHelper.getValueByKey(context, "brhId", "");
        String brandId = SharedPreferencesHelper.getValueByKey(context, "brandId", "");
        if (TextUtils.isEmpty(brhId) && TextUtils.isEmpty(brandId)) {
            return "0".equals(SharedPreferencesHelper.getValueByKey(context, "isClaimCards", ""))
                    ? CardPackageActivity.class : ClaimCardActivity.class;
        }
        return "0".equals(SharedPreferencesHelper.getValueByKey(context, "isClaimbrhCard", ""))
                ? GreenCityMainActivity.class : ClaimCardActivity.class;
    }

    private static void start(Context context, Intent intent) {
        if (intent.getComponent() != null
                && GreenCityMainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent.putExtra("cardId", SharedPreferencesHelper.getValueByKey(context, "cardId", ""));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void save(Context context, String key, String value) {
        SharedPreferencesHelper.putValueByKey(context, key, value == null ? "" : value);
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
