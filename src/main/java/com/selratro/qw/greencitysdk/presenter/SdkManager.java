/*
 * Lazily created singleton that runs a user session against the SDKFactory and SDKUser library and
 * offers signing and encryption helpers. init must succeed first: it stores the SDKUser in the
 * session, and registerUser, login and switchDevice report "1001" and stop while it is missing.
 * Each session call runs its library call on an io thread and delivers results on the main thread,
 * where outcomes reach the single SdkCallback as onSuccess2 or onError2 with a code string. A
 * successful registerUser continues into login, which stores the User. The static crypto methods
 * use SDKUser.getUserSe() directly and share the class lock, so they never run at the same time as
 * each other.
 */
package com.selratro.qw.greencitysdk.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.certificate.COFactory;
import com.selratro.certificate.pos.exceptions.SoftCredentialsException;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.qw.greencitysdk.base.BaseObserver2;
import com.selratro.qw.greencitysdk.utils.CacheUtils;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.L;
import com.selratro.qw.greencitysdk.utils.SDKSecurity;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.virtualcard.SDKExpection;
import com.selratro.virtualcard.SDKFactory;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.User;
import com.selratro.virtualcard.UserInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SdkManager {

    /**
     * Session data shared by the methods below; the result handlers and getCardCheckData write to
     * it.
     */
    private class SessionState {

        SDKUser sdkUser;
        User user;
        String userId;
    }

    private static SdkManager instance;
    private SessionState session = new SessionState();
    /**
     * Single receiver for every outcome; each call site checks it for null, so results are dropped
     * when none is set. It must be set before init for init's result to be seen.
     */
    private SdkCallback callback;

    public static SdkManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check keeps a thread
        // that waited on the lock from creating a second instance.
        if (null == instance) {
            synchronized (SdkManager.class) {
                if (null == instance) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    private SdkManager() {
    }

    /**
     * sdk初始化
     *
     * @param context
     * @param mID
     * @param mKEY
     */
    public void init(Context context, String mID, String mKEY) {
        Context appContext;
        // Hands the library the application context rather than an Activity or other short-lived
        // context; context must be non-null.
        if (!(context instanceof Application)) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
        // The init call runs on an io thread, while onNext and onError run on the main thread, so
        // the session is written there.
        SDKFactory.getSingleton().sdkInit(appContext, mID, mKEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2() {

                    @Override
                    public void onNext(Object obj) {
                        handleResult((SDKUser) obj);
                    }

                    @Override
                    public void handleComplete() {
                    }

                    /**
                     * 处理结果
                     */
                    public void handleResult(SDKUser user) {
                        // Success stores the SDKUser that every later session call needs; failure
                        // clears it, so a failed re-init disables those calls again.
                        if (user.isSuccess()) {
                            session.sdkUser = user;
                            if (null != callback) {
                                callback.onSuccess2("");
                            }
                        } else {
                            session.sdkUser = null;
                            if (null != callback) {
                                callback.onError2(user.getRetCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any error clears the session SDKUser; only an SDKExpection supplies its
                        // own code, and any other throwable becomes "1001".
                        session.sdkUser = null;
                        if (t instanceof SDKExpection) {
                            if (null != callback) {
                                callback.onError2(((SDKExpection)t).getErrCode());
                            }
                        } else {
                            if (null != callback) {
                                callback.onError2("1001");
                            }
                        }
                    }
                });
    }

    /**
     * 注册用户
     *
     * @param context
     * @param userId     username
     * @param cellNumber mobile number
     */
    public void registerUser(final Context context, final String userId, final String cellNumber) {
        // The init check comes before the user id check, so an uninitialized SDK reports "1001"
        // even when userId is empty.
        if (null == session.sdkUser) {
            if (null != callback) {
                callback.onError2("1001");
            }
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            if (null != callback) {
                callback.onError2("1009");
            }
            return;
        }

        // Only the cell number is set on the UserInfo sent with the registration.
        UserInfo userInfo = new UserInfo();
        userInfo.setCell(cellNumber);

        session.sdkUser
                .userRegister(userId, userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object obj) {
                        handleResult((SDKUser) obj);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error the value stored under the key shared with a successful
                        // registration and switchDevice is replaced with an empty value.
                        SharedPreferencesHelper.putValueByKey(context, "flash_pay_se_cuser_id_key", "");
                        if (null != callback) {
                            callback.onError2("1009");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    /**
                     * 处理结果
                     */
                    public void handleResult(SDKUser user) {
                        if (user.isSuccess()) {
                            // On success the returned card-account id is saved and login runs with
                            // the same userId and cell number, so a successful registration ends
                            // in login's callback rather than one of its own.
                            SharedPreferencesHelper.putValueByKey(context, "flash_pay_se_cuser_id_key", user.getcUserId());
                            login(userId, cellNumber);
                        } else {
                            if (null != callback) {
                                if (user.getRetCode().equals("")) {
                                    callback.onError2("");
                                } else if ("".equals(user.getRetCode())) {
                                    callback.onError2("");
                                } else {
                                    callback.onError2("1009");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 登录
     *
     * @param userId        username
     * @param cellPhone     mobile number
     */
    public void login(String userId, String cellPhone) {
        if (null == session.sdkUser) { // 表示SDK层还未初始化, 这里给提示
            if (null != callback) {
                callback.onError2("1001");
            }
            return;
        }

        // An empty userId stops here with "1005", before any library call.
        if (TextUtils.isEmpty(userId)) {
            if (null != callback) {
                callback.onError2("1005");
            }
            return;
        }

        session.sdkUser.userInit(userId, cellPhone)//初始化User
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2() {

                    @Override
                    public void onNext(Object obj) {
                        handleResult((User) obj);
                    }

                    @Override
                    public void handleComplete() {
                    }

                    /**
                     * 处理结果
                     */
                    public void handleResult(User user) {
                        if (user.isSuccess()) {
                            // The User is stored before onSuccess2 reports "1004", so a callback
                            // that reacts to it finds the session filled in.
                            session.user = user;
                            if (null != callback) {
                                callback.onSuccess2("1004");
                            }
                        } else {
                            if ("".equals(user.getRetCode())) {
                                if (null != callback) {
                                    callback.onError2("");
                                }
                            } else {
                                if (null != callback) {
                                    callback.onError2(user.getRetCode());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Library exceptions pass on their own code; any other throwable becomes
                        // "1005", the same code as an empty userId.
                        if (t instanceof SDKExpection) {
                            if (null != callback) {
                                callback.onError2(((SDKExpection)t).getErrCode());
                            }
                        } else {
                            if (null != callback) {
                                callback.onError2("1005");
                            }
                        }
                    }
                });
    }

    /**
     * 换绑设备
     *
     * @param context
     * @param cUserId
     */
    public void switchDevice(final Context context, final String cUserId) {
        if (null == session.sdkUser) { // 表示SDK层还未初始化, 这里给提示
            if (null != callback) {
                callback.onError2("1001");
            }
            return;
        }

        // cUserId goes to changeDevice as given.
        session.sdkUser.changeDevice(cUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2() {

                    @Override
                    public void onNext(Object obj) {
                        handleResult((SDKUser) obj);
                    }

                    @Override
                    public void handleComplete() {
                    }

                    /**
                     * 处理结果
                     */
                    public void handleResult(SDKUser user) {
                        if (user.isSuccess()) {
                            // 卡账户id
                            SharedPreferencesHelper.putValueByKey(context, "flash_pay_se_cuser_id_key", user.getcUserId());

                            if (null != callback) {
                                callback.onSuccess2("1006");
                            }
                        } else {
                            if (null != callback) {
                                callback.onError2(user.getRetCode());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every throwable maps to "1007", library exceptions included.
                        if (null != callback) {
                            callback.onError2("1007");
                        }
                    }
                });
    }

    /**
     * 获取卡的校验数据
     *
     * @param cardId 卡ID
     * @return 校验数据
     */
    public String getCardCheckData(String cardId) {
        Log.i("savelog", "do getCardCheckData funtion");
        // Stays null at every early exit: when either default id for the card is empty, when no
        // container is cached, when loading the VC fails, when no user SE exists, or when signing
        // throws.
        String userId = null;
        String cceId = CommonUtils.getDefaultAid(cardId);
        String ccksId = CommonUtils.getDefaultCcksId(cardId);
        if (!TextUtils.isEmpty(cceId) && !TextUtils.isEmpty(ccksId)) {
            // 从V卡容器里获取VC
            CacheUtils cacheUtils = CacheUtils.getSingleton();
            Container container = cacheUtils.getCtn();
            if (container == null) {
                Log.i("savelog", "container is null");
                return userId;
            }
            VC vc = null;
            try {
                // The VC and card id are cached in CacheUtils once loadVC returns; a
                // SecurityLibExecption skips caching, leaves vc null and ends the method below.
                vc = AndroidVCFactory.loadVC(container, SDKUser.getUserSe(), cardId, ccksId);
                cacheUtils.setVirtualCard(vc);
                cacheUtils.setCurrentCardId(cardId);
            } catch (SecurityLibExecption e) {
                e.printStackTrace();
            }
            if (vc == null) {
                Log.i("savelog", "vc is null");
                return userId;
            }
            try {
                if (SDKUser.getUserSe() == null) {
                    return userId;
                }
                String qrHead = "";
                Log.i("savelog", "cardId:" + cardId);
                Log.i("savelog", "qrHead:" + qrHead);
                Log.i("savelog", "" + cceId);
                Log.i("savelog", "" + ccksId);
                // The result is a CCKS certificate signature over qrHead's bytes for the card's
                // default AID; it is returned and also kept in session.userId.
                userId = COFactory.getCredentialsOperator().getCertificateSign(StandardsEnum.CCKS, cceId, qrHead.getBytes(),
                        SDKSecurity.LOG_PATH);
                session.userId = userId;
            } catch (SoftCredentialsException e) {
                Log.i("savelog", "getCardCheckData SoftCredentialsException");
                e.printStackTrace();
            }
        } else {
            Log.i("savelog", "");
        }
        return userId;
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public void setCallback(SdkCallback callback) {
        // Replaces any earlier callback; only one receiver is kept at a time.
        this.callback = callback;
    }

    /**
     * 签名
     *
     * @param data 签名原报文
     */
    public static synchronized String sign(String data) {
        // Returns "" when no user SE exists, but null when signing or encoding throws, so callers
        // must handle both.
        if (null == SDKUser.getUserSe()) {
            return "";
        }

        String signData = null;
        try {
            byte[] sign = SDKUser.getUserSe().signData(0, data.getBytes(), 4, 0);
            // The signature is Base64 encoded URL-safe, without padding or line breaks, the same
            // flags decryptString expects.
            signData = Base64.encodeToString(sign, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signData;
    }

    /**
     * 加密结果返回byte
     *
     * @param data        原报文
     * @param keyIndex    key index
     */
    public static synchronized byte[] encryptBytes(byte[] data, String keyIndex) {
        L.e("" + keyIndex);

        // Returns null both when no user SE exists and when encryption throws.
        if (null == SDKUser.getUserSe()) {
            return null;
        }

        byte[] encData = null;
        try {
            // Encrypts with AES_192_CBC and CKEYS80 keys at the given key index; the raw bytes are
            // returned without Base64 encoding.
            encData = SDKUser.getUserSe().encData(0, data, keyIndex, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
        } catch (SecurityLibExecption e) {
            e.printStackTrace();
        }
        return encData;
    }

    /**
     * 加密结果返回base64字符串
     *
     * @param origin      原报文
     * @param keyIndex    密钥index
     */
    public static synchronized String encryptString(String origin, String keyIndex) {
        // Returns "" when no user SE exists, and null when encryption or encoding throws, for
        // example on a null origin.
        if (null == SDKUser.getUserSe()) {
            return "";
        }

        String encData = null;
        try {
            byte[] originBytes = origin.getBytes();
            // Encrypts with AES_256_CBC, then encodes with the same URL-safe, unpadded, unwrapped
            // Base64 flags as sign.
            byte[] encByte = SDKUser.getUserSe().encData(0, originBytes, keyIndex, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_256_CBC);
            encData = Base64.encodeToString(encByte, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encData;
    }

    /**
     * 解密
     *
     * @param origin 已加密的原报文String类型
     */
    public static synchronized String decryptString(String origin) {
        // Expects Base64 text in the URL-safe, unpadded form the methods above produce; bad Base64
        // or a failed decryption is caught and yields null.
        if (null == SDKUser.getUserSe()) {
            return "";
        }

        String decData = null;
        try {
            // 由Base64字符串转换成byte[]
            byte[] encData = Base64.decode(origin, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

            byte[] decByte = SDKUser.getUserSe().decData(0, encData, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
            // Bytes become text with the platform default charset, the same one origin.getBytes()
            // uses in encryptString.
            decData = new String(decByte);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decData;
    }

    /**
     * Every outcome of init, registerUser, login and switchDevice arrives through these two
     * methods; success carries a status code such as "1004" or "1006", and errors carry either a
     * library code or one of this class's fixed codes.
     */
    public interface SdkCallback {

        void onSuccess2(String tSn);

        void onError2(String code);
    }
}
