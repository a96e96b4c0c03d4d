/*
 * Holds app-wide setup values for the rest of the app. The lazy singleton writes URLs, IDs and
 * version strings into the ProjectConfig object it takes at construction, while static members
 * hold the Application, a lazily built Dagger component and an org type string. initAppContext
 * must run first: getAppContext throws until the static context is set, and getAppComponent,
 * getApplicationName and getStrByResId all go through it. initAppContext also measures the screen
 * once, for getWidth and getHeight.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.OrgTypeEnum;
import com.belvabex.common.di.AppComponent;
import com.belvabex.common.di.AppModule;
import com.belvabex.common.di.DaggerAppComponent;

public class AppUtils {

    /**
     * Stored on this object, apart from config.wxAppId, which getWxAppId and setWxAppId use;
     * nothing here copies one into the other.
     */
    private String WINXIN_APPid;

    public void setWXAPPId(String wXAPPId) {
        WINXIN_APPid = wXAPPId;
    }

    public String getWXAPPId() {
        return WINXIN_APPid;
    }

    /**
     * Every setter below writes into this object, taken from ProjectConfig.getInstance() once,
     * when the singleton is constructed.
     */
    private ProjectConfig config = ProjectConfig.getInstance();
    public void setZcykt(String zcyktUrl, String brhIdStr) {
        config.zcyktUrl = zcyktUrl;
        config.brhId = brhIdStr;
    }

    public void setJpushAppKey(String jpushAppkey) {
        config.jpushAppKey = jpushAppkey;
    }

    /**
     * Stores the argument into config and returns that same argument, so it never reads a value
     * back from config.
     */
    public String getJpushAppKey(String jpushAppKey) {
        config.jpushAppKey = jpushAppKey;
        return jpushAppKey;
    }

    public String getZcyktUrl() {
        return config.zcyktUrl;
    }

    public String getZcyktBrhId() {
        return config.brhId;
    }

    /**
     * Short form: it sets only five config fields, so h5NewBaseUrl, h5PayUrl, h5PublicUrl,
     * sha_key, appCode and appVersionName keep whatever they held before.
     */
    public void initAppContext(Application mContext, String v36BaseUrl, String baseUrl, String baseUrl2, String h5BaseUrl, String appId) {
        // Set before initWidthHeight runs, which needs a Context to reach the WindowManager.
        context = mContext;
        config.v36BaseUrl = v36BaseUrl;
        config.baseUrl = baseUrl;
        config.baseUrl2 = baseUrl2;
        config.h5BaseUrl = h5BaseUrl;
        config.aplicationId = appId;
        initWidthHeight(context);
    }

    /**
     * Full form. appCode must hold a plain integer string, because AppVersionUtils.requestVersion
     * parses it with Integer.parseInt to compare with the server version.
     */
    public void initAppContext(Application mContext, String v36BaseUrl, String baseUrl, String baseUrl2, String h5BaseUrl, String h5NewBaseUrl,
                               String h5PayUrl, String h5PublicUrl, String appId, String sha_key, String appCode, String appVersionName) {
        context = mContext;
        config.v36BaseUrl = v36BaseUrl;
        config.baseUrl = baseUrl;
        config.baseUrl2 = baseUrl2;
        config.h5BaseUrl = h5BaseUrl;
        config.h5NewBaseUrl = h5NewBaseUrl;
        config.h5PayUrl = h5PayUrl;
        config.h5PublicUrl = h5PublicUrl;
        config.aplicationId = appId;
        config.sha_key = sha_key;
        config.appCode = appCode;
        config.appVersionName = appVersionName;
        initWidthHeight(context);
    }

    public void initProjectConfig(String requestComm, String versionType, String communityCode) {
        config.requestComm = requestComm;
        config.versionType = versionType;
        config.communityCode = communityCode;
    }

    /**
     * Screen size in pixels. Both stay 0 until an initAppContext call fills them.
     */
    private int width, height;

    /**
     * Built on the first getAppComponent call and reused after that.
     */
    private static AppComponent mAppComponent;

    /**
     * Static so the static helpers can reach it. Only initAppContext assigns it.
     */
    public static Application context;

    public String getWxAppId() {
        return config.wxAppId;
    }

    public void setWxAppId(String appId) {
        config.wxAppId = appId;
    }

    public ProjectConfig getConfig() {
        return config;
    }

    private String lifeSearchHotFirstName;

    private static AppUtils instance;

    private AppUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * Reads the default display's metrics. A 1080×1920 portrait screen gives width 1080 and height
     * 1920, as measured at init time.
     */
    private void initWidthHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        this.width = dm.widthPixels;
        this.height = dm.heightPixels;
    }

    public String getApplicationId() {
        return config.aplicationId;
    }

    /**
     * Throws with a message rather than returning null, so a call made before initAppContext fails
     * right here.
     */
    public static Context getAppContext() {
        if (context == null) {
            throw new NullPointerException("AppContext is null");
        }
        return context;
    }

    /**
     * The first call needs initAppContext to have run, because AppModule is built from
     * getAppContext(), which throws otherwise.
     */
    public static AppComponent getAppComponent() {
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(getAppContext()))
                    .build();
        }
        return mAppComponent;
    }

    public String getBaseUrl() {
        return config.baseUrl;
    }

    public String getBaseUrl2() {
        return config.baseUrl2;
    }

    public String getAppCode() {
        return config.appCode;
    }

    public String getAppVersionName() {
        return config.appVersionName;
    }

    public String getH5BaseUrl() {
        return config.h5BaseUrl;
    }

    public String getH5NewBaseUrl() {
        return config.h5NewBaseUrl;
    }

    public String getV36BaseUrl() {
        return config.v36BaseUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setLifeSearchFirst(String name) {
        lifeSearchHotFirstName = name;
    }

    public String getH5PayUrl() {
        return config.h5PayUrl;
    }

    /**
     * Returns "" instead of null if setLifeSearchFirst was never called or was given null.
     */
    public String getLifeSearchHotFirstName() {
        if (lifeSearchHotFirstName == null) {
            return "";
        }
        return lifeSearchHotFirstName;
    }

    /**
     * Looks up this package's ApplicationInfo and returns PackageManager's label for it, cast to
     * String.
     */
    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getAppContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    public static String getStrByResId(int strId) {
        Context context = getAppContext();
        return context.getString(strId);
    }

    public static Boolean isShowAddressExamineToast(Context activity) {
        int authId = DataConstants.getUserAddressExamine();
        if (authId == 0) {
            return false;
        }
        if (DataConstants.getUserAddressExamine() == 2) {
            return false;
        }
        return false;
    }

    /**
     * Raw org type read by the no-argument getOrgTypeEnum(). Callers assign it directly.
     */
    public static String orgType;

    public static OrgTypeEnum getOrgTypeEnum(){
        // The string-to-enum mapping is done entirely by OrgTypeEnum.getEnum.
        return OrgTypeEnum.getEnum(orgType);
    }

    public static OrgTypeEnum getOrgTypeEnum(String type){
        return  OrgTypeEnum.getEnum(type);
    }

    public static boolean activityIsAlive(Activity activity){
        // An activity counts as alive only if it is non-null, not destroyed and not finishing.
        // Activity.isDestroyed exists from API 17.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public static boolean fragmentIsAlive(Fragment fragment){
        // Uses visibility to mean alive, so a fragment that is added but hidden also returns
        // false.
        return fragment.isVisible();//detach时返回false
    }
}
