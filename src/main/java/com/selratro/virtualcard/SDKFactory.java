/*
 * Initializes the SDK on a device and registers it with the server, delivering the outcome as an
 * RxJava Observable of SDKUser. sdkInit fills the shared AuthHeader at once, and on subscription
 * checks the storage permission, prepares logs, the init pack and the database, and checks the app
 * certificate fingerprint. flatMap then turns that step's status code into an error Observable or
 * into sdkRegister. sdkRegister loads the init pack into the static se object, reads its challenge
 * and serial number, and either emits the cached SDKUser at once or calls the registration service
 * and stores the returned pack and identifiers. Failures reach subscribers as SDKExpection values
 * carrying a code and message.
 */
package com.selratro.virtualcard;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.virtualcard.http.AuthHeader;
import com.selratro.virtualcard.http.LogUpdateHelper;
import com.selratro.virtualcard.http.ServerCcks;
import com.selratro.virtualcard.http.request.AppRegistRequest;
import com.selratro.virtualcard.http.request.GetServerCcksIdRequest;
import com.selratro.virtualcard.http.response.AppRegistResponse;
import com.selratro.virtualcard.http.response.GetServerCcksIdResponse;
import com.selratro.virtualcard.http.service.IUserService;
import com.selratro.virtualcard.log.CrashHandler;
import com.selratro.virtualcard.log.SDKLogs;
import com.selratro.virtualcard.utils.DatabaseHelper;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.NetworkUtils;
import com.selratro.virtualcard.utils.PackageUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SHA1Utils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One process-wide instance, created lazily by getSingleton. The static se and the validCode field
 * are shared across calls, so each sdkRegister replaces what an earlier one loaded.
 */
public class SDKFactory implements ISDKFactory {

    /**
     * volatile is what makes the double-checked locking in getSingleton work: without it, another
     * thread could see a non-null reference to an object that is not yet fully constructed.
     */
    private volatile static SDKFactory singleton;
    /**
     * File name under FileUtils.getStorePath() that sdkRegister reads first; sdkInit calls
     * FileUtils.saveInitPack before sdkRegister runs in the same chain.
     */
    public static final String INIT_PACK_NAME = "init.pack";
    /**
     * File name under the same store path; sdkRegister only test-loads it, and its result only
     * decides whether the offline shortcut may be taken.
     */
    public static final String DEV_PACK_NAME = "dev.pack";
    /**
     * Set by sdkRegister, then used by close and by the static initDec. It stays null until
     * sdkRegister first gets past AndroidSEFactory.create, and initDec reads whichever object the
     * latest sdkRegister stored.
     */
    private static SE se;
    /**
     * Challenge read from se right after creation. It is sent as the request's validCode and read
     * again inside the response callback for initDec, so that callback uses the field's value at
     * response time, not at request time.
     */
    private String validCode;

    /**
     * Private so that getSingleton is the only way to obtain an instance.
     */
    private SDKFactory() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static SDKFactory getSingleton() {
        if (singleton == null) {
            synchronized (SDKFactory.class) {
                if (singleton == null) {
                    singleton = new SDKFactory();
                }
            }
        }
        return singleton;
    }

    /**
     * @param intoCont   当前activity的上下文
     * @param intoId     商户号
     * @param appVersion apk版本号
     * @return SDKUser
     * @Description 初始化，完成设备注册
     */
    @Override
    public Observable<SDKUser> sdkInit(final Context intoCont, final String intoId, final String appVersion) {
        // The application context is kept instead of the Activity, because the callable and later
        // callbacks hold it after this call returns.
        final Context context = intoCont.getApplicationContext();
        final String appId = "APP_ID_PLACEHOLDER";
        // These header fields are set eagerly when sdkInit is called, before anyone subscribes;
        // sdkRegister adds deviceId later.
        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.setAppId(appId);
        authHeader.setAppVersion(appVersion);
        authHeader.setOsType("android");
        authHeader.setOsVersion(Build.VERSION.RELEASE);

        // fromCallable defers this work until subscription and runs it on whatever scheduler the
        // caller subscribes on. It returns -1 when WRITE_EXTERNAL_STORAGE is not granted and 0
        // otherwise; an exception thrown inside becomes onError.
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                boolean peimis = PackageUtils.selfPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                Log.i("savelog", "permiss:" + peimis);
                // Returning early skips all setup below, including log and database
                // initialization.
                if (!peimis) {
                    return -1;
                }
                SDKLogs.initLogs(context);
                ParamsUtils paramsUtils = ParamsUtils.getInstance();
                paramsUtils.setContext(context);
                FileUtils.saveInitPack(paramsUtils.getContext());
                DatabaseHelper.setupDatabase(paramsUtils.getContext());
                //对apk签名进行校验
                String SHA1Fingerprint = PackageUtils.getCertificateSHA1Fingerprint(paramsUtils.getContext());
                Log.i("savelog", "SHA1Fingerprint:" + SHA1Fingerprint);
                // Any exception thrown by this check reaches the subscriber through fromCallable's
                // onError rather than as a status code.
                SHA1Utils.checkSHA1(SHA1Fingerprint);
                return 0;
            }
        }).flatMap(new Function<Integer, ObservableSource<SDKUser>>() {
            @Override
            public ObservableSource<SDKUser> apply(Integer aBoolean) {
                // Each status code maps to an error with its own code; any other value continues
                // to registration.
                if (aBoolean == -1) {
                    return error("S007", "没有文件读写权限");
                } else if (aBoolean == -2) {
                    return error("S001", "签名不匹配");
                } else {
                    // getServerCcksId subscribes separately and is not waited for, so its server
                    // list may be stored before or after sdkRegister starts.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        getServerCcksId(appId, appVersion);
                    }
                    return sdkRegister(appId, appVersion);
                }
            }
        });
    }

    /**
     * @Description 关闭security Lib
     */
    @Override
    public void close() {
        if (se != null) {
            se.close();
        }
    }

    /**
     * Fetches the server list and then chains into sdkRegister. The list is stored only when it is
     * non-empty, but any successful response still leads to registration. A service error, or a
     * response whose getData() is null, ends the chain with onError before registering.
     */
    private Observable<SDKUser> getServerCcksIds(final String appId, final String appVersion) {
        GetServerCcksIdRequest request = new GetServerCcksIdRequest();
        request.setAppId(appId);
        request.setAppVersion(appVersion);
        Observable<GetServerCcksIdResponse> observable = IUserService.NOHEAD_INSTANCE.getServerCcksId(request);
        return observable
                .map(new Function<GetServerCcksIdResponse, Boolean>() {
                    @Override
                    public Boolean apply(GetServerCcksIdResponse getServerCcksIdResponse) throws Exception {
                        Log.i("savelog", "getServerCcksIds true");
                        List<ServerCcks> list = getServerCcksIdResponse.getData().getServerList();
                        if (list != null && list.size() > 0) {
                            ParamsUtils.getInstance().setServerList(list);
                        }
                        return true;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<SDKUser>>() {
                    @Override
                    public ObservableSource<SDKUser> apply(Boolean aBoolean) {
                        Log.i("virtualcard", "getServerCcksIds SDKUser");
                        return sdkRegister(appId, appVersion);
                    }
                });
    }

    /**
     * Returns an error Observable instead of throwing when the init pack cannot be loaded or no
     * network is available. An unexpected exception from the dev-pack probe propagates out, which
     * inside a flatMap becomes onError.
     */
    private Observable<SDKUser> sdkRegister(final String appId, final String appVersion) {
        Log.i("savelog", "sdkRegister start");
        String deviceId = "";
        String devCcks = "";
        final Context context = ParamsUtils.getInstance().getContext();
        try {
            File file = new File(FileUtils.getStorePath() + File.separator + INIT_PACK_NAME);
            // The previous se is closed before being replaced, so repeated sdkInit calls do not
            // leave the old object open.
            close();
            se = null;
            se = AndroidSEFactory.create(org.apache.commons.io.FileUtils.readFileToByteArray(file), "init");
            validCode = se.getChallenge();
            deviceId = se.getSn();
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            return error("S003", "\u8bbe\u5907SE\u521d\u59cb\u5316\u5931\u8d25");
        } catch (Throwable e) {
            e.printStackTrace();
            LogUpdateHelper.update(CrashHandler.getStackTraceString(e));
            return error("S010", "找不到so文件");
        }
        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.setDeviceId(deviceId);

        devCcks = SharedPreferenceUtils.getDeviceCcksIdFromSp(context);
        Log.i("savelog", "deviceId:" + deviceId);
        Log.i("savelog", "devCcks:" + devCcks);
        // True only when the stored ccks id starts with the current device serial; see checkSkip.
        boolean isSkip = checkSkip(deviceId, devCcks);
        Log.i("savelog", "dev se skip:" + isSkip);
        boolean isExist = SharedPreferenceUtils.checkApp(context, appId, appVersion);
        boolean isDevLoad = false;
        try {
            // only checks that the dev pack loads; the init SE stays in use
            File file = new File(FileUtils.getStorePath() + File.separator + DEV_PACK_NAME);
            AndroidSEFactory.create(org.apache.commons.io.FileUtils.readFileToByteArray(file), "dev");
            isDevLoad = true;
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            isDevLoad = false;
        } catch (IOException e) {
            e.printStackTrace();
            isDevLoad = false;
        }
        Observable<SDKUser> observable;
        // All four conditions are needed for the offline path. For example, if the dev pack loads,
        // devCcks is "A1B2xyz", deviceId is "A1B2" and the stored app id and version match, the
        // cached SDKUser is emitted with success true and no request is made.
        if (isDevLoad && !TextUtils.isEmpty(devCcks) && isExist && isSkip) {
            observable = Observable.create(new ObservableOnSubscribe<SDKUser>() {
                @Override
                public void subscribe(ObservableEmitter<SDKUser> emitter) throws Exception {
                    SDKUser sdkUser = SDKUser.getSingleton();
                    sdkUser.setSuccess(true);
                    emitter.onNext(sdkUser);
                    emitter.onComplete();
                }
            });
        } else {
            //判断网络
            boolean available = NetworkUtils.isNetworkAvailable(context);
            if (available) {
                AppRegistRequest request = new AppRegistRequest();
                request.setAppId(appId);
                request.setAppVersion(appVersion);
                request.setOsType("android");
                request.setOsVersion(Build.VERSION.RELEASE);
                request.setDeviceName(Build.MODEL);
                request.setTimestamp(System.currentTimeMillis() + "");
                request.setValidCode(validCode);
                request.setDeviceId(deviceId);
                // subscribeOn(io) moves the HTTP call and the map below off the subscriber's
                // thread.
                observable = IUserService.NOHEAD_INSTANCE.appRegist(request).subscribeOn(Schedulers.io())
                        .map(new Function<AppRegistResponse, SDKUser>() {
                            @Override
                            public SDKUser apply(AppRegistResponse appRegistResponse) {
                                SDKUser sdkUser = SDKUser.getSingleton();
                                Log.i("virtualcard", "--->>appRegistResponse:" + appRegistResponse.getRetCode());
                                // The retCode and serverCcksId are saved whatever the result; only
                                // "0000" goes on to decode and save the pack.
                                sdkUser.setRetCode(appRegistResponse.getRetCode());
                                Context context = ParamsUtils.getInstance().getContext();
                                //保存serverCcksId入库
                                SharedPreferenceUtils.saveServiceCcksIdToSp(context, appRegistResponse.getServerCcksId());
                                //只有注册成功时做以下操作
                                if (appRegistResponse.getRetCode().equals("0000")) {
                                    //保存芯片库开发包入库
                                    byte[] data = Base64.decode(appRegistResponse.getData().getSe(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                                    byte[] se = initDec(data, validCode);
                                    // A null from initDec means decoding failed. The result is
                                    // then success false, with no pack or ids saved.
                                    if (se == null) {
                                        sdkUser.setSuccess(false);
                                        return sdkUser;
                                    }
                                    // The pack is saved before the ids, so later runs store the
                                    // device ccks id only once a pack has been written.
                                    FileUtils.savePackToSD(se);
                                    //保存deviceCcksId入库
                                    SharedPreferenceUtils.saveDeviceCcksIdToSp(context, appRegistResponse.getData().getCcks_id());
                                    SharedPreferenceUtils.saveAppId(context, appId);
                                    SharedPreferenceUtils.saveAppVersion(context, appVersion);
                                    sdkUser.setSuccess(true);
                                } else {
                                    sdkUser.setSuccess(false);
                                }
                                return sdkUser;
                            }
                        });
            } else {
                return error("S012", "设备SE不可用，没有网络无法下载");
            }
        }
        return observable;
    }

    /**
     * @param deviceId dev se id
     * @param devCcks  sp save ccks_id
     * @return boolean
     * @Description 比较deviceId和devCcks，如果前n位相等，则采用dev se
     */
    private boolean checkSkip(String deviceId, String devCcks) {
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(devCcks) && devCcks.length() > deviceId.length()) {
            String devCcksPrefix = devCcks.substring(0, deviceId.length());
            if (deviceId.equals(devCcksPrefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fire-and-forget: the Disposable is not kept and errors are dropped in onError. The only
     * effect is storing a non-empty server list.
     */
    private void getServerCcksId(final String appId, final String appVersion) {
        GetServerCcksIdRequest request = new GetServerCcksIdRequest();
        request.setAppId(appId);
        request.setAppVersion(appVersion);
        Observable<GetServerCcksIdResponse> observable = IUserService.NOHEAD_INSTANCE.getServerCcksId(request);
        observable.subscribe(new Observer<GetServerCcksIdResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetServerCcksIdResponse getServerCcksIdResponse) {
                List<ServerCcks> list = getServerCcksIdResponse.getData().getServerList();
                if (list != null && list.size() > 0) {
                    ParamsUtils.getInstance().setServerList(list);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each subscription gets a fresh SDKExpection through onError. The type parameter lets the
     * result stand in for any Observable in a chain.
     */
    private <T> Observable<T> error(final String errCode, final String errMsg) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onError(new SDKExpection(errCode, errMsg));
            }
        });
    }

    /**
     * static synchronized serializes all callers on the class lock around the shared se. On
     * SecurityLibExecption it returns null, which the registration callback treats as failure.
     */
    public static synchronized byte[] initDec(byte[] result, String challengeCode) {
        byte[] deviceSe = null;
        try {
            deviceSe = se.initDec(result, challengeCode);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
        }
        return deviceSe;
    }

}
