/*
 * Drives the SDK's user lifecycle against the user service and two local SE objects: registering a
 * user, fetching or reloading the per-user SE pack, changing device, updating user info and
 * real-name auth, plus static sign, verify, encrypt and decrypt helpers. Each networked flow first
 * builds a dev SE from dev.pack under FileUtils.getStorePath(), uses its challenge as the
 * request's valid code and stores the ccks id of the configured server whose domain matches the
 * SE's domain; a "0000" reply then has its SE written to a user_<id>.pack file and its ids saved
 * to shared preferences. Loading turns that pack, together with the dev SE, into the user SE. The
 * static devSe and userSe are replaced by these flows and read by every static helper, so a helper
 * works only after some flow has built the SE it uses. Three volatile busy flags refuse a second
 * register, init or device change while one is running, and results are reported through the
 * SDKUser or User singleton with its retCode and success set.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.SE;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.virtualcard.bean.SEBean;
import com.selratro.virtualcard.http.AuthHeader;
import com.selratro.virtualcard.http.ServerCcks;
import com.selratro.virtualcard.http.request.ApplyAnySeRequest;
import com.selratro.virtualcard.http.request.AuthRequest;
import com.selratro.virtualcard.http.request.ChangeDeviceRequest;
import com.selratro.virtualcard.http.response.CommonResponse;
import com.selratro.virtualcard.http.response.UserRegistResponse;
import com.selratro.virtualcard.http.service.IUserService;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.NetworkUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Description: SDK用户相关接口实现类
 */
public class SDKUser extends Result implements ISDKUser {

    /**
     * Volatile so that the double-checked locking in getSingleton never hands another thread a
     * reference to an instance whose construction it cannot yet see.
     */
    private static volatile SDKUser singleton;

    // dev对应的se对象
    private static SE devSe;
    // user对应的se对象
    private static SE userSe;

    /**
     * Busy flag for both userInit overloads. It is set inside the synchronized entry method but
     * cleared later on whichever thread ends the chain, so every terminal path (success, C012,
     * error emission, doOnError) must reset it or later calls keep getting S008. userInitAnySe
     * clears it without ever setting it.
     */
    private volatile boolean isUserInitLoad;
    /**
     * Busy flag for changeDevice. It is cleared in the response map, in the dev SE catch block and
     * in doOnError.
     */
    private volatile boolean isChangeLoad;
    /**
     * Busy flag for userRegister. It is cleared by the existing-pack path, by the response map, or
     * by doOnError on any error in the chain.
     */
    private volatile boolean isRegisterLoad;

    /**
     * Platform user id tied to the external user id. It is filled from the register, re-download
     * and change-device replies, or read back from shared preferences when the pack already
     * exists. Outside code reads it through getcUserId.
     */
    private String cUserId;
    /**
     * Server-issued user id. Only netApplyAnySe sets it, and it names the pack file that flow
     * saves.
     */
    private String userId;
    /**
     * Last non-"0000" retCode from userRegister or applyAnySe. The userInit overloads test it for
     * "C013". Nothing in this class resets it, so a stale value persists across later calls.
     */
    private String errorCode;

    /**
     * Private so that getSingleton is the only way to get an instance. This is also why the
     * anonymous classes below can write cUserId, userId and errorCode on the enclosing instance
     * and still be writing the singleton's fields.
     */
    private SDKUser() {
    }

    /**
     * Package-private lazy accessor. The first null check avoids locking once the instance exists,
     * and the second one, under the class lock, stops two racing threads from each creating one.
     */
    static SDKUser getSingleton() {
        if (singleton == null) {
            synchronized (SDKUser.class) {
                if (singleton == null) {
                    singleton = new SDKUser();
                }
            }
        }
        return singleton;
    }

    /**
     * 用户注册
     *
     * @param externalUserId
     * @param userInfo
     * @return Observable<SDKUser>
     */
    @Override
    public synchronized Observable<SDKUser> userRegister(final String externalUserId, final UserInfo userInfo) {
        // Synchronized together with the flag, so two threads cannot both pass the check and start
        // a registration. The flag itself is cleared asynchronously, after this method has
        // returned.
        Log.i("savelog", "userRegister");
        if (isRegisterLoad) {
            Log.i("savelog", "userRegister is loading");
            // A busy call returns a deferred error and leaves the flag untouched, so the
            // registration already running still owns it.
            return error("S008", "SDK\u6b63\u5728\u52a0\u8f7d");
        }
        // 正常情况都应该没有进行加载
        isRegisterLoad = true;
        // No subscribeOn is applied before the flatMap, so the dev pack read and SE creation in
        // this callable run on whatever thread subscribes. Only the network call later moves to
        // the io scheduler.
        return Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // Both holders get the external user id before any request is built, so
                        // requests sent later in this chain see the new id.
                        AuthHeader authHeader = AuthHeader.getInstance();
                        authHeader.setExtUserId(externalUserId);
                        ParamsUtils paramsUtils = ParamsUtils.getInstance();
                        paramsUtils.setExtUserId(externalUserId);
                        // The context comes from ParamsUtils, so ParamsUtils must already hold one
                        // before registration starts.
                        Context context = paramsUtils.getContext();
                        // Starts empty and stays empty if SE creation fails. The flatMap below
                        // reads an empty value as failure.
                        String validCode = "";
                        try {
                            File devFile = new File(FileUtils.getStorePath() + File.separator + "dev.pack");
                            // An IOException here (for example, a missing dev.pack) is not caught
                            // by the SecurityLibExecption handler. It leaves call(), fromCallable
                            // emits it as an error, and doOnError then clears the busy flag.
                            byte[] devFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(devFile);
                            // Replaces the static devSe that every static helper uses, so an
                            // in-flight sign or encrypt call may hit the old or the new instance.
                            devSe = AndroidSEFactory.create(devFileBytes, "dev");
                            Log.e("virtualcard", "devSe init success");
                            // The challenge is taken before the domain lookup, so a failure in the
                            // lookup loop still throws out of the callable instead of returning a
                            // half-valid code.
                            validCode = devSe.getChallenge();
                            // 获取当前服务器的域名
                            String domainName = devSe.getCurrentDomainName();
                            Log.i("virtualcard", "dev se domain:" + domainName);
                            // Every configured server whose domain equals the dev SE's domain
                            // saves its ccks id. With two matches the later entry's id wins, and
                            // with none the stored id is left as it was.
                            List<ServerCcks> serverCcksList = paramsUtils.getServerList();
                            if (serverCcksList != null && serverCcksList.size() > 0) {
                                for (int i = 0; i < serverCcksList.size(); i++) {
                                    ServerCcks serverCcks = serverCcksList.get(i);
                                    if (serverCcks.getDomainName().equals(domainName)) {
                                        Log.i("savelog", "dev se domain save success:" + domainName);
                                        Log.i("savelog", "dev se domain save success:" + serverCcks.getServerCcksId());
                                        SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, serverCcks.getServerCcksId());
                                    }
                                }
                            }
                        } catch (SecurityLibExecption e) {
                            // Only a security-library failure is swallowed here. The empty
                            // validCode then turns into an S003 error downstream.
                            Log.i("savelog", "init devSe catch execption");
                            e.printStackTrace();
                        }
                        return validCode;
                    }
                })
                .flatMap(new Function<String, ObservableSource<SDKUser>>() {
                    @Override
                    public ObservableSource<SDKUser> apply(String challenge) {
                        // The empty challenge is the only failure signal from the step above; the
                        // doOnError below clears the flag.
                        if (TextUtils.isEmpty(challenge)) {
                            return error("S003", "\u8bbe\u5907SE\u521d\u59cb\u5316\u5931\u8d25");
                        }
                        // Hands the challenge to the network step, which either reuses an existing
                        // pack or registers.
                        return netUserRegister(externalUserId, userInfo, challenge);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRegisterLoad = false;
                    }
                });
    }

    /**
     * Picks between reusing and registering. If user_<externalUserId>.pack already exists, it
     * emits success with cUserId restored from preferences and makes no network call. Otherwise it
     * sends a register request carrying the challenge and flag "0", and on "0000" saves the
     * returned SE, ccks id and cUserId.
     */
    private Observable<SDKUser> netUserRegister(final String externalUserId, UserInfo userInfo, String challenge) {
        Log.i("savelog", "netUserRegister");
        // For externalUserId "u1" this gives <storePath>/user_u1.pack. It is the same name
        // userLoad and userInit look for, so they find a pack saved here.
        String userPath = FileUtils.getStorePath() + "/user_" + externalUserId + ".pack";
        File userFile = new File(userPath);
        Observable<SDKUser> observable;
        if (userFile.exists()) {
            Log.i("savelog", "user se file exist");
            // Observable.create runs the body only on subscribe, so the flag reset and the
            // preference read happen when the caller subscribes, not when this method returns.
            observable = Observable.create(new ObservableOnSubscribe<SDKUser>() {
                @Override
                public void subscribe(ObservableEmitter<SDKUser> emitter) throws Exception {
                    isRegisterLoad = false;
                    SDKUser sdkUser = SDKUser.getSingleton();
                    // Assigns the enclosing instance's field. Because the constructor is private
                    // that instance is the singleton, so the value is the one getcUserId later
                    // returns.
                    cUserId = SharedPreferenceUtils.getCUserIdFromSp(ParamsUtils.getInstance().getContext(), externalUserId);
                    sdkUser.setSuccess(true);
                    emitter.onNext(sdkUser);
                    emitter.onComplete();
                }
            });
        } else {
            // Writes the challenge, id and flag "0" onto the caller's own UserInfo object, so the
            // caller sees these values afterwards. The re-download paths build their own UserInfo
            // with flag "1".
            userInfo.setValidCode(challenge);
            userInfo.setExtUserId(externalUserId);
            userInfo.setFlag("0");
            // Uses USER_INSTANCE with io scheduling. The map below therefore runs on an io thread.
            observable = IUserService.USER_INSTANCE
                    .userRegist(userInfo)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<UserRegistResponse, SDKUser>() {
                        @Override
                        public SDKUser apply(UserRegistResponse userRegistResponse) {
                            SDKUser sdkUser = SDKUser.getSingleton();
                            String retCode = userRegistResponse.getRetCode();
                            sdkUser.setRetCode(retCode);
                            // Only "0000" counts as success. Any other code is stored in errorCode
                            // and reported through setSuccess(false) as a normal emission, not as
                            // an error.
                            if (retCode.equals("0000")) {
                                cUserId = userRegistResponse.getData().getcUserId();
                                // The SE is saved under the external user id. This lets a later
                                // userInit with the same id find the pack and skip the download.
                                FileUtils.saveUserSeToSD(externalUserId, userRegistResponse.getData().getSe());
                                SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                                // cUserId is keyed by the external user id, which is how the
                                // existing-pack branch above reads it back.
                                SharedPreferenceUtils.saveCUserIdToSp(ParamsUtils.getInstance().getContext(), externalUserId, cUserId);
                                sdkUser.setSuccess(true);
                            } else {
                                errorCode = retCode;
                                sdkUser.setSuccess(false);
                            }
                            // The flag is cleared on both the success and the failure branch. A
                            // network error never reaches this map; doOnError in userRegister
                            // clears it then.
                            isRegisterLoad = false;
                            return sdkUser;
                        }
                    });
        }
        return observable;
    }

    /**
     * Same dev SE preparation and challenge check as userRegister, but with no busy flag and no
     * doOnError. Concurrent calls are therefore not refused, and each one rebuilds devSe.
     */
    @Override
    public Observable<SDKUser> applyAnySe() {
        Log.i("savelog", "applyAnySe");
        return Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        ParamsUtils paramsUtils = ParamsUtils.getInstance();
                        Context context = paramsUtils.getContext();
                        // Empty unless the dev SE yields a challenge. An IOException from the file
                        // read propagates as an error from fromCallable.
                        String validCode = "";
                        try {
                            File devFile = new File(FileUtils.getStorePath() + File.separator + "dev.pack");
                            byte[] devFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(devFile);
                            devSe = AndroidSEFactory.create(devFileBytes, "dev");
                            Log.e("virtualcard", "devSe init success");
                            validCode = devSe.getChallenge();
                            // 获取当前服务器的域名
                            String domainName = devSe.getCurrentDomainName();
                            Log.i("virtualcard", "dev se domain:" + domainName);
                            List<ServerCcks> serverCcksList = paramsUtils.getServerList();
                            if (serverCcksList != null && serverCcksList.size() > 0) {
                                for (int i = 0; i < serverCcksList.size(); i++) {
                                    ServerCcks serverCcks = serverCcksList.get(i);
                                    if (serverCcks.getDomainName().equals(domainName)) {
                                        Log.i("savelog", "dev se domain save success:" + domainName);
                                        Log.i("savelog", "dev se domain save success:" + serverCcks.getServerCcksId());
                                        SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, serverCcks.getServerCcksId());
                                    }
                                }
                            }
                        } catch (SecurityLibExecption e) {
                            Log.i("savelog", "init devSe catch execption");
                            e.printStackTrace();
                        }
                        return validCode;
                    }
                })
                .flatMap(new Function<String, ObservableSource<SDKUser>>() {
                    @Override
                    public ObservableSource<SDKUser> apply(String challenge) {
                        if (TextUtils.isEmpty(challenge)) {
                            return error("S003", "\u8bbe\u5907SE\u521d\u59cb\u5316\u5931\u8d25");
                        }
                        // A non-empty challenge continues to the request that asks the server for
                        // an SE not tied to an external user id.
                        return netApplyAnySe(challenge);
                    }
                });
    }

    /**
     * The request carries only the challenge. On "0000" the server's userId becomes the key of the
     * saved pack name, getUserId exposes it, and userInitAnySe(userId) can then find
     * user_<userId>.pack. Failures set errorCode and emit success false.
     */
    private Observable<SDKUser> netApplyAnySe(String challenge) {
        Log.i("savelog", "netUserRegister");
        ApplyAnySeRequest request = new ApplyAnySeRequest();
        request.setValidCode(challenge);
        Observable<SDKUser> observable = IUserService.USER_INSTANCE
                .applyAnySe(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<UserRegistResponse, SDKUser>() {
                    @Override
                    public SDKUser apply(UserRegistResponse userRegistResponse) {
                        SDKUser sdkUser = SDKUser.getSingleton();
                        String retCode = userRegistResponse.getRetCode();
                        sdkUser.setRetCode(retCode);
                        if (retCode.equals("0000")) {
                            userId = userRegistResponse.getData().getUserId();
                            // Saved as user_<userId>.pack, where userId is the server's value and
                            // not an external id.
                            FileUtils.saveUserSeToSD(userId, userRegistResponse.getData().getSe());
                            SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                            sdkUser.setSuccess(true);
                        } else {
                            errorCode = retCode;
                            sdkUser.setSuccess(false);
                        }
                        return sdkUser;
                    }
                });
        return observable;
    }

    /**
     * Not synchronized and does not check or set isUserInitLoad. The same pack and ccks-id test as
     * userInit chooses between userAnyLoad and getAnyUserSe.
     */
    @Override
    public Observable<User> userInitAnySe(String userId) {
        Log.i("savelog", "userInit");
        // 先初始化authHeader
        AuthHeader authHeader = AuthHeader.getInstance();
        // The server-issued id is stored as the external user id, so later requests and
        // changeDevice use it.
        authHeader.setExtUserId(userId);
        // 初始化SDK用到的一些参数
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        paramsUtils.setExtUserId(userId);
        String userPath = FileUtils.getStorePath() + "/user_" + userId + ".pack";
        File userFile = new File(userPath);
        // noCcks is true when no user ccks id is stored. A pack file without a stored ccks id is
        // therefore re-downloaded instead of loaded.
        boolean noCcks = TextUtils.isEmpty(SharedPreferenceUtils.getUserCcksIdFromSp(ParamsUtils.getInstance().getContext()));
        Log.i("savelog", "noCcks:" + noCcks);
        // Loading needs both conditions: the pack file exists and a ccks id is stored. Missing
        // either one leads to the download branch.
        if (userFile.exists() && !noCcks) {
            Log.i("savelog", "user file is exist");
            return userAnyLoad(userId);
        } else {
            // Downloads when the last error was "C013", the pack file is missing, or the ccks id
            // is missing.
            if ((!TextUtils.isEmpty(this.errorCode) && this.errorCode.equals("C013")) || !userFile.exists() || noCcks) {
                Log.i("savelog", "get back user file");
                return getAnyUserSe(userId);
            }
        }
        isUserInitLoad = false;
        return error("S002", "\u7528\u6237\u52a0\u8f7d\u5931\u8d25");
    }

    /**
     * Unlike the fromCallable flows, this builds the dev SE and reads the challenge immediately on
     * the calling thread. Only the request and what follows are deferred.
     */
    private Observable<User> getAnyUserSe(final String userId) {
        Log.i("savelog", "get user se funtion");
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        final Context context = paramsUtils.getContext();
        // Without a network connection it ends early with S013 and clears the flag, since nothing
        // later would clear it.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            isUserInitLoad = false;
            return error("S013", "\u7528\u6237SE\u4e0d\u53ef\u7528\uff0c\u6ca1\u6709\u7f51\u7edc\u65e0\u6cd5\u4e0b\u8f7d");
        }
        // 创建dev的se对象
        String challenge = "";
        // Here both SecurityLibExecption and IOException are caught. A missing dev.pack leaves the
        // challenge empty and becomes S003 below, instead of escaping as an exception.
        try {
            File devFile = new File(FileUtils.getStorePath() + File.separator + "dev.pack");
            byte[] devFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(devFile);
            devSe = AndroidSEFactory.create(devFileBytes, "dev");
            Log.e("virtualcard", "devSe init success");
            challenge = devSe.getChallenge();
            // 获取当前服务器的域名
            String domainName = devSe.getCurrentDomainName();
            Log.i("virtualcard", "dev se domain:" + domainName);
            List<ServerCcks> serverCcksList = paramsUtils.getServerList();
            if (serverCcksList != null && serverCcksList.size() > 0) {
                for (int i = 0; i < serverCcksList.size(); i++) {
                    ServerCcks serverCcks = serverCcksList.get(i);
                    if (serverCcks.getDomainName().equals(domainName)) {
                        SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, serverCcks.getServerCcksId());
                    }
                }
            }
        } catch (SecurityLibExecption e) {
            isUserInitLoad = false;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty challenge cannot go into the request. The flag is cleared here because the
        // error observable returned next never reaches the doOnError further down.
        if (TextUtils.isEmpty(challenge)) {
            isUserInitLoad = false;
            return error("S003", "\u8bbe\u5907SE\u521d\u59cb\u5316\u5931\u8d25");
        }
        ApplyAnySeRequest request = new ApplyAnySeRequest();
        request.setValidCode(challenge);
        // Raw Observable type. The map below turns the reply into the User singleton before the
        // flatMap chooses the outcome.
        Observable observable = IUserService.USER_INSTANCE
                .applyAnySe(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<UserRegistResponse, User>() {
                    @Override
                    public User apply(UserRegistResponse userRegistResponse) {
                        // Cleared first, for every reply. If the reply is "0000", the flatMap then
                        // continues into userLoad, which clears the flag again when it finishes.
                        isUserInitLoad = false;
                        User user = User.getSingleton();
                        String retCode = userRegistResponse.getRetCode();
                        user.setRetCode(retCode);
                        if (retCode.equals("0000")) {
                            // Saved under the userId argument given to userInitAnySe, so the
                            // userLoad step below finds the file.
                            FileUtils.saveUserSeToSD(userId, userRegistResponse.getData().getSe());
                            SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                            user.setSuccess(true);
                        } else {
                            user.setSuccess(false);
                        }
                        return user;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Covers network or mapping failures, which skip the map's own flag reset.
                        isUserInitLoad = false;
                    }
                })
                .flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) {
                        // "C012" is emitted as a value with success false rather than as an error,
                        // so the subscriber's onNext receives it.
                        if (user.getRetCode().equals("C012")) {
                            isUserInitLoad = false;
                            return Observable.just(user);
                        }
                        if (user.getRetCode().equals("0000")) {
                            // After a successful download this continues into userLoad keyed by
                            // the same id. If userLoad fails to build the user SE, it falls back
                            // to getUserSe.
                            return userLoad(userId);
                        }
                        isUserInitLoad = false;
                        // Every other retCode becomes an SDKExpection carrying that code.
                        return error(user.getRetCode(), "下载失败");
                    }
                });
        return observable;
    }

    /**
     * 获取userId
     *
     * @return
     */
    public String getUserId() {
        // Returns the id stored by netApplyAnySe, or null if that flow has not yet succeeded on
        // this instance.
        return userId;
    }

    /**
     * 用户初始化加载
     *
     * @param externalUserId
     * @return Observable<User>
     */
    @Override
    public synchronized Observable<User> userInit(String externalUserId) {
        // Synchronized together with the flag check, so only one init chain runs at a time. Every
        // branch below that returns without starting a chain clears the flag itself.
        Log.i("savelog", "userInit");
        if (isUserInitLoad) {
            Log.i("savelog", "userInit is loading");
            return error("S008", "SDK\u6b63\u5728\u52a0\u8f7d");
        }
        // Set before any early return that reaches the chain. Paths that end immediately clear it
        // before returning.
        isUserInitLoad = true;
        // 先初始化authHeader
        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.setExtUserId(externalUserId);
        // 初始化SDK用到的一些参数
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        paramsUtils.setExtUserId(externalUserId);
        // Same pack path as registration, for example <storePath>/user_u1.pack for "u1".
        String userPath = FileUtils.getStorePath() + "/user_" + externalUserId + ".pack";
        File userFile = new File(userPath);
        boolean noCcks = TextUtils.isEmpty(SharedPreferenceUtils.getUserCcksIdFromSp(ParamsUtils.getInstance().getContext()));
        Log.i("savelog", "noCcks:" + noCcks);
        if (userFile.exists() && !noCcks) {
            Log.i("savelog", "user file is exist");
            // An existing pack with a stored ccks id is loaded locally. No download happens unless
            // the SE build fails.
            return userLoad(externalUserId);
        } else {
            if ((!TextUtils.isEmpty(this.errorCode) && this.errorCode.equals("C013")) || !userFile.exists() || noCcks) {
                Log.i("savelog", "get back user file");
                // Downloads through the register endpoint with flag "1" and no phone number.
                return getUserSe(externalUserId);
            }
        }
        isUserInitLoad = false;
        return error("S002", "\u7528\u6237\u52a0\u8f7d\u5931\u8d25");
    }

    /**
     * 用户初始化加载
     *
     * @param externalUserId
     * @param cell           手机号
     * @return Observable<User>
     */
    @Override
    public synchronized Observable<User> userInit(String externalUserId, String cell) {
        // Identical to the one-argument overload except that a needed download sends cell in the
        // request.
        Log.i("savelog", "userInit");
        if (isUserInitLoad) {
            Log.i("savelog", "userInit is loading");
            return error("S008", "SDK\u6b63\u5728\u52a0\u8f7d");
        }
        isUserInitLoad = true;
        // 先初始化authHeader
        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.setExtUserId(externalUserId);
        // 初始化SDK用到的一些参数
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        paramsUtils.setExtUserId(externalUserId);
        String userPath = FileUtils.getStorePath() + "/user_" + externalUserId + ".pack";
        File userFile = new File(userPath);
        boolean noCcks = TextUtils.isEmpty(SharedPreferenceUtils.getUserCcksIdFromSp(ParamsUtils.getInstance().getContext()));
        Log.i("savelog", "noCcks:" + noCcks);
        if (userFile.exists() && !noCcks) {
            Log.i("savelog", "user file is exist");
            return userLoad(externalUserId);
        } else {
            if ((!TextUtils.isEmpty(this.errorCode) && this.errorCode.equals("C013")) || !userFile.exists() || noCcks) {
                Log.i("savelog", "get back user file");
                // Passes cell along. userLoad's own fallback calls the one-argument getUserSe, so
                // a retry there goes without cell.
                return getUserSe(externalUserId, cell);
            }
        }
        isUserInitLoad = false;
        return error("S002", "\u7528\u6237\u52a0\u8f7d\u5931\u8d25");
    }


    /**
     * Builds devSe and then userSe from the pack. A SecurityLibExecption sets userSe to null, and
     * the flatMap then re-downloads through getUserSe. A missing file raises an IOException that
     * ends the chain as an error handled by doOnError.
     */
    private Observable<User> userLoad(final String externalUserId) {
        Log.i("savelog", "userLoad");
        return Observable
                .fromCallable(new Callable<SEBean>() {
                    @Override
                    public SEBean call() throws Exception {
                        ParamsUtils paramsUtils = ParamsUtils.getInstance();
                        Context context = paramsUtils.getContext();
                        try {
                            File devFile = new File(FileUtils.getStorePath() + File.separator + "dev.pack");
                            byte[] devFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(devFile);
                            // The dev SE is rebuilt on every load because the user SE is created
                            // from it.
                            devSe = AndroidSEFactory.create(devFileBytes, "dev");

                            // 创建user的se对象
                            File userFile = new File(FileUtils.getStorePath() + File.separator + "user_" + externalUserId + ".pack");
                            byte[] userFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(userFile);
                            // The user SE is created from the pack bytes, the dev SE and the
                            // external user id.
                            userSe = AndroidSEFactory.create(userFileBytes, devSe, externalUserId);
                            Log.e("virtualcard", "userSe init success");
                            // Domain matching uses the user SE's domain and saves into the
                            // service-user slot, separate from the service-dev slot used by the
                            // dev flows.
                            String domainName = userSe.getCurrentDomainName();
                            Log.i("virtualcard", "user se domain:" + domainName);
                            List<ServerCcks> serverCcksList = paramsUtils.getServerList();
                            if (serverCcksList != null && serverCcksList.size() > 0) {
                                for (int i = 0; i < serverCcksList.size(); i++) {
                                    ServerCcks serverCcks = serverCcksList.get(i);
                                    Log.i("virtualcard", "user se domain:" + domainName);
                                    if (serverCcks.getDomainName().equals(domainName)) {
                                        Log.i("savelog", "user se domain save success:" + domainName);
                                        SharedPreferenceUtils.saveServiceUserCcksIdToSp(context, serverCcks.getServerCcksId());
                                    }
                                }
                            }
                        } catch (SecurityLibExecption securityLibExecption) {
                            Log.i("savelog", "userLoad catch execption");
                            securityLibExecption.printStackTrace();
                            // Also clears the static userSe, so static user helpers called after a
                            // failed load return null or throw instead of using the previous
                            // user's SE.
                            userSe = null;
                        }
                        // The SE is wrapped because an RxJava 2 fromCallable may not return null,
                        // and a null SE is a normal outcome here.
                        SEBean seBean = new SEBean();
                        seBean.setSe(userSe);
                        return seBean;
                    }
                })
                .flatMap(new Function<SEBean, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(SEBean seBean) {
                        if (seBean.getSe() != null) {
                            // 用户文件没有问题
                            ParamsUtils paramsUtils = ParamsUtils.getInstance();
                            Context context = paramsUtils.getContext();
                            // 保存用户的ccks_id
                            SharedPreferenceUtils.saveUserCcksIdToSp(context, userSe.getCurrentId());
                            Log.i("savelog", "user load success");
                            isUserInitLoad = false;
                            User user = User.getSingleton();
                            user.setSuccess(true);
                            // A local load sets retCode "0000" itself, so a subscriber sees the
                            // same code as for a downloaded SE.
                            user.setRetCode("0000");
                            return Observable.just(user);
                        } else {
                            // 用户文件有问题，需要重新下载
                            return getUserSe(externalUserId);
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clears the flag when the file read fails or the fallback download fails.
                        isUserInitLoad = false;
                    }
                });
    }

    /**
     * Mirrors userLoad for a server-issued userId. Its fallback goes to getAnyUserSe rather than
     * getUserSe.
     */
    private Observable<User> userAnyLoad(final String userId) {
        Log.i("savelog", "userLoad");
        return Observable
                .fromCallable(new Callable<SEBean>() {
                    @Override
                    public SEBean call() throws Exception {
                        ParamsUtils paramsUtils = ParamsUtils.getInstance();
                        Context context = paramsUtils.getContext();
                        try {
                            File devFile = new File(FileUtils.getStorePath() + File.separator + "dev.pack");
                            byte[] devFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(devFile);
                            devSe = AndroidSEFactory.create(devFileBytes, "dev");
                            Log.e("virtualcard", "devSe init success");

                            // 创建user的se对象
                            File userFile = new File(FileUtils.getStorePath() + File.separator + "user_" + userId + ".pack");
                            byte[] userFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(userFile);
                            // Keyed by the server userId that netApplyAnySe or getAnyUserSe used
                            // when it saved the file.
                            userSe = AndroidSEFactory.create(userFileBytes, devSe, userId);
                            Log.e("virtualcard", "userSe init success");
                            String domainName = userSe.getCurrentDomainName();
                            Log.i("virtualcard", "user se domain:" + domainName);
                            List<ServerCcks> serverCcksList = paramsUtils.getServerList();
                            if (serverCcksList != null && serverCcksList.size() > 0) {
                                for (int i = 0; i < serverCcksList.size(); i++) {
                                    ServerCcks serverCcks = serverCcksList.get(i);
                                    Log.i("virtualcard", "user se domain:" + domainName);
                                    if (serverCcks.getDomainName().equals(domainName)) {
                                        Log.i("savelog", "user se domain save success:" + domainName);
                                        SharedPreferenceUtils.saveServiceUserCcksIdToSp(context, serverCcks.getServerCcksId());
                                    }
                                }
                            }
                        } catch (SecurityLibExecption securityLibExecption) {
                            Log.i("savelog", "userLoad catch execption");
                            securityLibExecption.printStackTrace();
                            // Nulling the static field here makes the flatMap choose the
                            // re-download branch.
                            userSe = null;
                        }
                        SEBean seBean = new SEBean();
                        seBean.setSe(userSe);
                        return seBean;
                    }
                })
                .flatMap(new Function<SEBean, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(SEBean seBean) {
                        // This succeeds only if the SE build above did not fail. Otherwise the SE
                        // is fetched again from the server.
                        if (seBean.getSe() != null) {
                            // 用户文件没有问题
                            ParamsUtils paramsUtils = ParamsUtils.getInstance();
                            Context context = paramsUtils.getContext();
                            // 保存用户的ccks_id
                            SharedPreferenceUtils.saveUserCcksIdToSp(context, userSe.getCurrentId());
                            Log.i("savelog", "user load success");
                            isUserInitLoad = false;
                            User user = User.getSingleton();
                            user.setSuccess(true);
                            user.setRetCode("0000");
                            return Observable.just(user);
                        } else {
                            // 用户文件有问题，需要重新下载
                            return getAnyUserSe(userId);
                        }
                    }
                });
    }

    /**
     * The re-download path for userInit. It checks the network, builds the dev SE for a challenge,
     * and sends a register request with flag "1". A "0000" reply saves the SE and ids, then
     * continues into userLoad. "C012" is passed through as a value carrying extra data.
     */
    private Observable<User> getUserSe(final String extUserId) {
        Log.i("savelog", "get user se funtion");
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        final Context context = paramsUtils.getContext();
        // Checked before touching the dev SE, so an offline device fails fast with S013.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            isUserInitLoad = false;
            return error("S013", "\u7528\u6237SE\u4e0d\u53ef\u7528\uff0c\u6ca1\u6709\u7f51\u7edc\u65e0\u6cd5\u4e0b\u8f7d");
        }
        // 创建dev的se对象
        String challenge = "";
        try {
            File devFile = new File(FileUtils.getStorePath() + File.separator + "dev.pack");
            byte[] devFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(devFile);
            devSe = AndroidSEFactory.create(devFileBytes, "dev");
            Log.e("virtualcard", "devSe init success");
            challenge = devSe.getChallenge();
            // 获取当前服务器的域名
            String domainName = devSe.getCurrentDomainName();
            Log.i("virtualcard", "dev se domain:" + domainName);
            List<ServerCcks> serverCcksList = paramsUtils.getServerList();
            if (serverCcksList != null && serverCcksList.size() > 0) {
                for (int i = 0; i < serverCcksList.size(); i++) {
                    ServerCcks serverCcks = serverCcksList.get(i);
                    if (serverCcks.getDomainName().equals(domainName)) {
                        SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, serverCcks.getServerCcksId());
                    }
                }
            }
        } catch (SecurityLibExecption e) {
            isUserInitLoad = false;
            e.printStackTrace();
        } catch (IOException e) {
            // An IOException is swallowed and leaves the challenge empty, so it becomes S003
            // below.
            e.printStackTrace();
        }
        // The request object is built before the challenge check. When the check fails it is
        // simply discarded.
        UserInfo userInfo = new UserInfo();
        userInfo.setExtUserId(extUserId);
        // Flag "1" distinguishes this fetch from a first registration, which sends "0".
        userInfo.setFlag("1");
        userInfo.setValidCode(challenge);
        if (TextUtils.isEmpty(challenge)) {
            isUserInitLoad = false;
            return error("S003", "\u8bbe\u5907SE\u521d\u59cb\u5316\u5931\u8d25");
        }
        // The request is deferred to subscription. The flag resets below cover the reply, a failed
        // request, and the final outcome.
        Observable observable = IUserService.USER_INSTANCE
                .userRegist(userInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<UserRegistResponse, User>() {
                    @Override
                    public User apply(UserRegistResponse userRegistResponse) {
                        // Cleared at the start of the reply handling. A "0000" reply still
                        // continues into userLoad, which resets the flag again when it ends.
                        isUserInitLoad = false;
                        User user = User.getSingleton();
                        String retCode = userRegistResponse.getRetCode();
                        user.setRetCode(retCode);
                        // Saves the SE, ccks id and cUserId just as userRegister does, so userLoad
                        // can read the new pack right away.
                        if (retCode.equals("0000")) {
                            cUserId = userRegistResponse.getData().getcUserId();
                            FileUtils.saveUserSeToSD(extUserId, userRegistResponse.getData().getSe());
                            SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                            SharedPreferenceUtils.saveCUserIdToSp(ParamsUtils.getInstance().getContext(), extUserId, cUserId);
                            user.setSuccess(true);
                        } else {
                            if (retCode.equals("C012")) {
                                // On "C012" the reply's flag, newSendSms and outUserInfoRes are
                                // copied onto the User singleton for the caller to read, and
                                // success is false.
                                user.setFlag(userRegistResponse.getData().isFlag());
                                user.setNewSendSms(userRegistResponse.getData().getNewSendSms());
                                user.setOutUserInfoRes(userRegistResponse.getData().getOutUserInfoRes());
                                user.setSuccess(false);
                            } else {
                                user.setSuccess(false);
                            }
                        }
                        // The same User singleton is returned on every call, so a subscriber
                        // holding an earlier result sees it overwritten.
                        return user;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isUserInitLoad = false;
                    }
                })
                .flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) {
                        if (user.getRetCode().equals("C012")) {
                            isUserInitLoad = false;
                            return Observable.just(user);
                        }
                        if (user.getRetCode().equals("0000")) {
                            // After a successful download, userLoad builds the user SE from the
                            // freshly saved file. Its result becomes this chain's result.
                            return userLoad(extUserId);
                        }
                        // Any code other than "0000" and "C012" ends in an SDKExpection with that
                        // code.
                        isUserInitLoad = false;
                        return error(user.getRetCode(), "下载失败");
                    }
                });
        return observable;
    }

    /**
     * Same as the one-argument getUserSe, except that the request also carries cell.
     */
    private Observable<User> getUserSe(final String extUserId, String cell) {
        Log.i("savelog", "get user se funtion");
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        final Context context = paramsUtils.getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            isUserInitLoad = false;
            return error("S013", "\u7528\u6237SE\u4e0d\u53ef\u7528\uff0c\u6ca1\u6709\u7f51\u7edc\u65e0\u6cd5\u4e0b\u8f7d");
        }
        // 创建dev的se对象
        String challenge = "";
        try {
            File devFile = new File(FileUtils.getStorePath() + File.separator + "dev.pack");
            byte[] devFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(devFile);
            devSe = AndroidSEFactory.create(devFileBytes, "dev");
            Log.e("virtualcard", "devSe init success");
            challenge = devSe.getChallenge();
            // 获取当前服务器的域名
            String domainName = devSe.getCurrentDomainName();
            Log.i("virtualcard", "dev se domain:" + domainName);
            List<ServerCcks> serverCcksList = paramsUtils.getServerList();
            if (serverCcksList != null && serverCcksList.size() > 0) {
                for (int i = 0; i < serverCcksList.size(); i++) {
                    ServerCcks serverCcks = serverCcksList.get(i);
                    if (serverCcks.getDomainName().equals(domainName)) {
                        SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, serverCcks.getServerCcksId());
                    }
                }
            }
        } catch (SecurityLibExecption e) {
            isUserInitLoad = false;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setExtUserId(extUserId);
        userInfo.setFlag("1");
        userInfo.setValidCode(challenge);
        // The only difference from the one-argument version is this phone number in the request.
        userInfo.setCell(cell);
        if (TextUtils.isEmpty(challenge)) {
            isUserInitLoad = false;
            return error("S003", "\u8bbe\u5907SE\u521d\u59cb\u5316\u5931\u8d25");
        }
        Observable observable = IUserService.USER_INSTANCE
                .userRegist(userInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<UserRegistResponse, User>() {
                    @Override
                    public User apply(UserRegistResponse userRegistResponse) {
                        isUserInitLoad = false;
                        User user = User.getSingleton();
                        String retCode = userRegistResponse.getRetCode();
                        user.setRetCode(retCode);
                        if (retCode.equals("0000")) {
                            cUserId = userRegistResponse.getData().getcUserId();
                            FileUtils.saveUserSeToSD(extUserId, userRegistResponse.getData().getSe());
                            SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                            SharedPreferenceUtils.saveCUserIdToSp(ParamsUtils.getInstance().getContext(), extUserId, cUserId);
                            user.setSuccess(true);
                        } else {
                            if (retCode.equals("C012")) {
                                user.setFlag(userRegistResponse.getData().isFlag());
                                user.setNewSendSms(userRegistResponse.getData().getNewSendSms());
                                user.setOutUserInfoRes(userRegistResponse.getData().getOutUserInfoRes());
                                user.setSuccess(false);
                            } else {
                                user.setSuccess(false);
                            }
                        }
                        return user;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isUserInitLoad = false;
                    }
                })
                .flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) {
                        if (user.getRetCode().equals("C012")) {
                            isUserInitLoad = false;
                            return Observable.just(user);
                        }
                        if (user.getRetCode().equals("0000")) {
                            return userLoad(extUserId);
                        }
                        isUserInitLoad = false;
                        return error(user.getRetCode(), "下载失败");
                    }
                });
        return observable;
    }

    /**
     * 更换设备
     *
     * @param sms
     * @return Observable<SDKUser>
     */
    @Override
    public synchronized Observable<SDKUser> changeDevice(String sms) {
        // Synchronized together with the flag, so only one device change runs at a time.
        Log.i("savelog", "changeDevice");
        if (isChangeLoad) {
            Log.i("savelog", "changeDevice is loading");
            return error("S008", "SDK\u6b63\u5728\u52a0\u8f7d");
        }
        isChangeLoad = true;
        final ParamsUtils paramsUtils = ParamsUtils.getInstance();
        // The external user id is read from ParamsUtils when the method is called. A register or
        // init must therefore have run first, or the request goes out with whatever id is
        // currently stored there.
        final String externalUserId = paramsUtils.getExtUserId();
        return Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // Stays empty on a dev SE failure. An IOException from the file read
                        // escapes the callable and is handled by doOnError.
                        String validCode = "";
                        ParamsUtils paramsUtils = ParamsUtils.getInstance();
                        Context context = paramsUtils.getContext();
                        try {
                            File devFile = new File(FileUtils.getStorePath() + File.separator + "dev.pack");
                            byte[] devFileBytes = org.apache.commons.io.FileUtils.readFileToByteArray(devFile);
                            devSe = AndroidSEFactory.create(devFileBytes, "dev");
                            Log.e("virtualcard", "devSe init success");
                            validCode = devSe.getChallenge();
                            // 获取当前服务器的域名
                            String domainName = devSe.getCurrentDomainName();
                            Log.i("virtualcard", "dev se domain:" + domainName);
                            List<ServerCcks> serverCcksList = paramsUtils.getServerList();
                            if (serverCcksList != null && serverCcksList.size() > 0) {
                                for (int i = 0; i < serverCcksList.size(); i++) {
                                    ServerCcks serverCcks = serverCcksList.get(i);
                                    if (serverCcks.getDomainName().equals(domainName)) {
                                        SharedPreferenceUtils.saveServiceDevCcksIdToSp(context, serverCcks.getServerCcksId());
                                    }
                                }
                            }
                        } catch (SecurityLibExecption e) {
                            // On a dev SE failure, the flag is cleared and the valid code stays
                            // empty, which the flatMap below turns into an S003 error.
                            isChangeLoad = false;
                            e.printStackTrace();
                        }
                        return validCode;
                    }
                })
                .flatMap(new Function<String, ObservableSource<SDKUser>>() {
                    @Override
                    public ObservableSource<SDKUser> apply(String validCode) {
                        if (TextUtils.isEmpty(validCode)) {
                            return error("S003", "\u8bbe\u5907SE\u521d\u59cb\u5316\u5931\u8d25");
                        }
                        // The SMS code and the challenge go out together in the change-device
                        // request.
                        return netChangeDevice(externalUserId, validCode, sms);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clears the flag on the S003 error and on any request failure.
                        isChangeLoad = false;
                    }
                });
    }

    /**
     * Sends the external id, the challenge and the SMS code. On "0000" it overwrites
     * user_<id>.pack with the new SE and saves the ccks id and cUserId. The flag is cleared for
     * every reply, before the retCode is checked.
     */
    private Observable<SDKUser> netChangeDevice(final String externalUserId, String validCode, String sms) {
        Log.i("savelog", "netChangeDevice");
        ChangeDeviceRequest request = new ChangeDeviceRequest();
        request.setExtUserId(externalUserId);
        request.setValidCode(validCode);
        // The SMS code is sent as the verify code field of the request.
        request.setVerfiyCode(sms);
        Observable<SDKUser> observable = IUserService.USER_INSTANCE
                .changeDevice(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<UserRegistResponse, SDKUser>() {
                    @Override
                    public SDKUser apply(UserRegistResponse userRegistResponse) {
                        isChangeLoad = false;
                        SDKUser sdkUser = SDKUser.getSingleton();
                        sdkUser.setRetCode(userRegistResponse.getRetCode());
                        if (userRegistResponse.getRetCode().equals("0000")) {
                            cUserId = userRegistResponse.getData().getcUserId();
                            // Overwrites the pack under the same external id, so the next userInit
                            // loads the new SE.
                            FileUtils.saveUserSeToSD(externalUserId, userRegistResponse.getData().getSe());
                            SharedPreferenceUtils.saveUserCcksIdToSp(ParamsUtils.getInstance().getContext(), userRegistResponse.getData().getCcks_id());
                            SharedPreferenceUtils.saveCUserIdToSp(ParamsUtils.getInstance().getContext(), externalUserId, cUserId);
                            sdkUser.setSuccess(true);
                        } else {
                            // A failed change reports success false with the server's retCode. It
                            // does not touch errorCode.
                            sdkUser.setSuccess(false);
                        }
                        return sdkUser;
                    }
                });
        return observable;
    }

    /**
     * 更新用户信息
     *
     * @param userInfo 用户信息
     * @return Observable<SDKUser>
     */
    @Override
    public Observable<SDKUser> updateUserInfo(UserInfo userInfo) {
        // Sets the header's external user id from the UserInfo itself, not from ParamsUtils.
        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.setExtUserId(userInfo.getExtUserId());
        // Writes flag "1" onto the caller's object. No busy flag protects this call.
        userInfo.setFlag("1");
        // Goes through IUserService.INSTANCE, not USER_INSTANCE as the register, download and
        // change calls do.
        Observable<SDKUser> observable = IUserService.INSTANCE
                .updateUserInfo(userInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<CommonResponse, SDKUser>() {
                    @Override
                    public SDKUser apply(CommonResponse commonResponse) {
                        SDKUser sdkUser = SDKUser.getSingleton();
                        sdkUser.setRetCode(commonResponse.getRetCode());
                        if (commonResponse.getRetCode().equals("0000")) {
                            sdkUser.setSuccess(true);
                        } else {
                            sdkUser.setSuccess(false);
                        }
                        return sdkUser;
                    }
                });
        return observable;
    }

    /**
     * 用户实名认证
     *
     * @param authRequest
     * @return
     */
    @Override
    public Observable<Boolean> auth(AuthRequest authRequest) {
        // A null request ends with S011 before any network call.
        if (authRequest == null) {
            return error("S011", "\u5b9e\u540d\u8ba4\u8bc1\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a");
        }
        return IUserService.INSTANCE
                .auth(authRequest)
                .subscribeOn(Schedulers.io())
                .map(new Function<CommonResponse, Boolean>() {
                    @Override
                    public Boolean apply(CommonResponse commonResponse) {
                        // The constant-first comparison yields false for a null retCode instead of
                        // throwing.
                        if ("0000".equals(commonResponse.getRetCode())) {
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * 判断外置存储是否有指定文件
     *
     * @return boolean
     */
    public static boolean userSEExit(String userId) {

        // Checks for user_<userId>.pack in a fixed folder on external storage. This location is
        // independent of FileUtils.getStorePath, and the method returns false whenever storage is
        // not mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/selratro/gc_pro";
            String fileName = "user_" + userId + ".pack";
            File sdFile = new File(sdCardDir, fileName);
            if (sdFile.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 释放se占用资源
     */
    @Override
    public void devClose() {
        // Closes the SE but keeps the reference, so later helper calls still reach the closed
        // instance.
        if (devSe != null) {
            devSe.close();
        }
    }

    @Override
    public void userClose() {
        // Same for userSe. The field keeps its reference after close.
        if (userSe != null) {
            userSe.close();
        }
    }

    /**
     * 对plainStr进行签名加密
     *
     * @param plainStr
     * @return
     */
    public static synchronized String signUserData(String plainStr) {
        // Signs the platform-default bytes of plainStr with the user SE and returns the signature
        // as URL-safe Base64 with no padding and no line breaks. A 32-byte signature, for example,
        // becomes 43 characters. Any exception, including a null userSe, returns null.
        String signValue = null;
        try {
            // Static synchronized methods lock SDKUser.class, the same monitor getSingleton's
            // block uses, so all SE helpers run one at a time.
            signValue = Base64.encodeToString(userSe.signData(0, plainStr.getBytes(), 4, 0), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signValue;
    }

    /**
     * 对plainStr进行签名加密
     *
     * @param plainStr
     * @return
     */
    public static synchronized String signData(String plainStr) {
        // Same encoding as signUserData, but signed with the dev SE, so a dev flow must have built
        // devSe first.
        String signValue = null;
        try {
            signValue = Base64.encodeToString(devSe.signData(0, plainStr.getBytes(), 4, 0), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signValue;
    }

    /**
     * 验证数据签名以及数据的合法性
     *
     * @param plainStr 原始数据
     * @param signStr  签名数据
     * @param cpkId    服务端公钥key
     * @return
     */
    public static synchronized boolean validSign(String plainStr, String signStr, String cpkId) {
        boolean signCheckResult = false;
        try {
            // The signature string's own bytes are passed as they are, not Base64-decoded,
            // together with the server key id cpkId. Any exception yields false.
            signCheckResult = devSe.checkSign(0, cpkId, signStr.getBytes(), plainStr.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signCheckResult;
    }

    /**
     * 解密
     *
     * @param encryptStr
     * @return
     */
    public static synchronized String decodeData(String encryptStr) {
        // Reverses encryptData: it decodes URL-safe unpadded Base64, decrypts with the dev SE
        // using CKEYS80 and AES_192_CBC, and builds a String in the platform charset. Null on any
        // failure.
        String decStr = null;
        try {
            byte[] ori = Base64.decode(encryptStr, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            byte[] decResult = devSe.decData(0, ori, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            decStr = new String(decResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decStr;
    }

    /**
     * 解密
     *
     * @param encryptStr
     * @return
     */
    public static synchronized String decodeUserData(String encryptStr) {
        // Same as decodeData but uses the user SE, which exists only after a successful userLoad.
        String decStr = null;
        try {
            byte[] ori = Base64.decode(encryptStr, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            byte[] decResult = userSe.decData(0, ori, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            decStr = new String(decResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decStr;
    }

    /**
     * 加密
     *
     * @param plainStr
     * @return
     */
    public static synchronized String encryptData(String plainStr) {
        // Encrypts the text bytes for the dev SE's own current id and returns URL-safe unpadded
        // Base64, the form decodeData accepts. Null on any failure.
        String encStr = null;
        try {
            encStr = Base64.encodeToString(devSe.encData(0, plainStr.getBytes(), devSe.getCurrentId(), CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encStr;
    }

    /**
     * 加密
     *
     * @param plainStr
     * @return
     */
    public static synchronized byte[] encryptUserData(String plainStr) {
        // Unlike encryptData, the input is itself Base64 (URL-safe, unpadded) and is decoded
        // first, and the ciphertext is returned as raw bytes for the user SE's current id. Null on
        // any failure.
        byte[] data = null;
        try {
            byte[] bytes = Base64.decode(plainStr, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            data = userSe.encData(0, bytes, userSe.getCurrentId(), CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Like encryptData, but encrypts for the given ccksId instead of the dev SE's own id.
     */
    public static synchronized String encryptDataFps(String plainStr, String ccksId) {
        String encStr = null;
        try {
            encStr = Base64.encodeToString(devSe.encData(0, plainStr.getBytes(), ccksId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encStr;
    }


    /**
     * 使用devSE对body进行加密
     *
     * @return 返回加密后的body的字节数组
     */
    public static synchronized byte[] encryptDevHttp(byte[] origin, String ccksId) {
        // Encrypts a request body for the given ccksId with the dev SE. Only SecurityLibExecption
        // is caught, and then null is returned; any other exception, such as one from a null
        // devSe, reaches the caller.
        byte[] bytes = null;
        try {
            Log.i("virtualcard", "DomainName:" + devSe.getCurrentDomainName());
            Log.i("virtualcard", "ccksId:" + ccksId);
            bytes = devSe.encData(0, origin, ccksId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
        }
        return bytes;
    }

    /**
     * 使用userSE对body进行加密
     *
     * @return 返回加密后的body的字节数组
     */
    public static synchronized byte[] encryptUserHttp(byte[] origin, String ccksId) {
        // User-SE version of encryptDevHttp, with the same catch rule: only SecurityLibExecption
        // yields null.
        byte[] bytes = null;
        try {
            bytes = userSe.encData(0, origin, ccksId, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
        }
        return bytes;
    }

    /**
     * Generic, so the same helper serves Observable<SDKUser>, Observable<User> and
     * Observable<Boolean>. The error is raised only on subscribe, which is why callers reset their
     * busy flags before returning it.
     */
    private <T> Observable<T> error(final String errCode, final String errMsg) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // Subscribers receive an SDKExpection carrying the given code and message. No
                // onNext is ever emitted.
                emitter.onError(new SDKExpection(errCode, errMsg));
            }
        });
    }


    /**
     * Returns the live static reference. It is null before the first successful userLoad and after
     * a failed one.
     */
    public static SE getUserSe() {
        return userSe;
    }

    /**
     * Null until some flow has created the dev SE. After devClose it still points at the closed
     * instance.
     */
    public static SE getDevSe() {
        return devSe;
    }

    /**
     * Holds whatever the last register, re-download, change or existing-pack path set, or what
     * setcUserId stored.
     */
    public String getcUserId() {
        return cUserId;
    }

    public void setcUserId(String cUserId) {
        this.cUserId = cUserId;
    }
}
