/*
 * Checks the server for a newer build and tracks how this launch relates to the previous one.
 * checkVersion fetches a VersionBean asynchronously, saves its download page and URI, and uses
 * isForce, showTips and a 24-hour throttle to decide whether to call requestVersion.
 * requestVersion compares the numeric appCode from AppUtils with the server version and either
 * opens the update screen through ArouterUtils or may show a toast. getLaunchMode compares the
 * stored "lastVersion" with the current versionName and stores the new one, so an install or
 * upgrade is reported by the first call only.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.VersionBean;
import com.belvabex.common.net.CommonService;

import retrofit2.Call;

public class AppVersionUtils {
    public static final int MODE_NEW_INSTALL = 1; //全新安装
    public static final int MODE_NEW_UPDATE = 2; //升级安装
    /**
     * The version name matches the one recorded at the last check.
     */
    public static final int MODE_OTHER = 3;

    /**
     * showTips true means the user asked for the check: the throttle is skipped, and
     * requestVersion toasts for "already latest" and "no network".
     */
    public static void checkVersion(final Context context, final boolean showTips) {
        CommonService service = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(context, service.getVersion(Constants.VERSION_TYPE), new SimpleRetrofitCallback<SimpleResp<VersionBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<VersionBean>> call, SimpleResp<VersionBean> response) {
                super.onSuccess(call, response);
                try {
                    if (response.getData() != null) {
                        if (response.getData().getDownloadPage() != null) {
                            PreferenceUtils.setDownloadPage(response.getData().getDownloadPage());
                        }
                        if (response.getData().getDownloadUri() != null) {
                            PreferenceUtils.setDownloadUri(response.getData().getDownloadUri());
                        }
                    }
                    // Silent checks of a non-forced update are throttled. They prompt only if no
                    // prompt time is stored (0) or at least 86,400,000 ms have passed. Example:
                    // last prompt at 10:00 yesterday, now 09:00 is 23 hours, so no prompt. If
                    // getData() is null, this line throws, the catch below prints it and nothing
                    // is shown.
                    if (response.getData().isForce != 1 && !showTips) {
                        // Despite the key name, this holds the time of the last update prompt,
                        // written by requestVersion.
                        long lastCheck = PreferenceUtils.getPrefLong(context, "firstInstall", 0);
                        if (lastCheck == 0) {
                            requestVersion(context, response.getData().version, response.getData().content, response.getData().isForce, showTips);
                        } else {
                            if ((System.currentTimeMillis() - lastCheck) >= (1 * 24 * 3600 * 1000)) {
                                requestVersion(context, response.getData().version, response.getData().content, response.getData().isForce, showTips);
                            }
                        }
                    } else {
                        requestVersion(context, response.getData().version, response.getData().content, response.getData().isForce, showTips);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<VersionBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                //暂不处理
            }
        });
    }


    /**
     * Does nothing visible when the network is down and showTips is false, and also when the
     * versions match and showTips is false.
     */
    public static void requestVersion(Context context, String version, String content, int isForce, boolean showTips) {
        if (NetStateUtils.isNetOk(context)) {
            try {
                // Example: appCode "36" and server version "37" gives 36 < 37, so the update
                // screen opens. An appCode that is not numeric throws, the catch prints it and
                // nothing is shown.
                int downVersion = Integer.parseInt(AppUtils.getInstance().getAppCode());
                if (downVersion < StringUtils.String2Int(version)) {//小于
                    // Stamped before navigating, so checkVersion's throttle counts from this
                    // prompt.
                    PreferenceUtils.setSettingLong(context, "firstInstall", System.currentTimeMillis());
                    Bundle bundle = new Bundle();
                    bundle.putInt("update_app_icon", R.mipmap.ic_launcher);
                    bundle.putString("update_content", content);
                    bundle.putInt("update_force", isForce);
                    ArouterUtils.startActivity("/update/UpdateActivity", bundle);
                } else {//大于,不处理
                    if (showTips) {
                        ToastUtil.show(context, R.string.is_lastest_version);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (showTips) {
                ToastUtil.show(context, R.string.cannot_find_net_work_try_again);
            }
        }
    }

    /**
     * 判断启动的版本信息状态
     */
    public static int getLaunchMode(Context context) {
        // An empty default means no version was ever recorded, which is treated as a fresh
        // install.
        String lastVersion = PreferenceUtils.getPrefString(context, "lastVersion", "");
        String thisVersion = getAppVersion(context);
        int launchMode = MODE_NEW_INSTALL; //全新安装
        if (TextUtils.isEmpty(lastVersion)) {
            launchMode = MODE_NEW_INSTALL;
            PreferenceUtils.setPrefString(context, "lastVersion", thisVersion);

        } else if (!thisVersion.equals(lastVersion)) {
            launchMode = MODE_NEW_UPDATE;
            PreferenceUtils.setPrefString(context, "lastVersion", thisVersion);

        } else {
            launchMode = MODE_OTHER;
        }
        return launchMode;
    }

    /**
     * This goes through getLaunchMode, which stores the current version. A later isNewUpdate or
     * isNewUpdateOrFirstStall call in the same run then sees MODE_OTHER and returns false.
     */
    public static boolean isNewUpdateOrFirstStall(Context context) {
        int launchMode = AppVersionUtils.getLaunchMode(context);
        if (launchMode == MODE_NEW_UPDATE || launchMode == MODE_NEW_INSTALL) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNewUpdate(Context context) {
        int launchMode = AppVersionUtils.getLaunchMode(context);
        if (launchMode == MODE_NEW_UPDATE) {
            return true;
        }
        return false;
    }

    /**
     * 获取程序 版本号
     */
    public static String getAppVersion(Context ctx) {

        // Stays "" if the package lookup fails, and getLaunchMode would then store and compare
        // that "".
        String version = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            version = pkgInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
