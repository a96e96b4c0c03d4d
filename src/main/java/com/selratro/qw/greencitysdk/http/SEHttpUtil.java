/*
 * Builds, once at class load, the OkHttp clients and Retrofit instances the SDK calls its server
 * through, and hands out service proxies bound to each. The common and manage clients pass every
 * request through the shared intercept method. That method encrypts the body with a per-service
 * key id, wraps it as an encData JSON object, signs an authorization header, attaches the stored
 * token, and then decrypts the encData of the reply. The legion client does the same with SDKUser
 * encryption and signing, and adds a user id to the header. It decrypts only the message of
 * successful replies. The none client only logs. The static context is read on each encrypted
 * request to fetch the token.
 */
package com.selratro.qw.greencitysdk.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.selratro.qw.greencitysdk.presenter.SdkManager;
import com.selratro.qw.greencitysdk.utils.CacheUtils;
import com.selratro.qw.greencitysdk.utils.L;
import com.selratro.qw.greencitysdk.utils.LauchActivityUtils;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.utils.HashUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description 网络请求工具类
 */

public class SEHttpUtil {
    /**
     * Shared by the encrypting interceptors to read the saved token from SharedPreferences on
     * every request; written by the instance method setContext.
     */
    public static Context context;
    /**
     * Content type given to every rebuilt request and response body in this class.
     */
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Exposed through getClientCommon together with clientManage through getClientManage.
     */
    private static OkHttpClient clientCommon;
    private static OkHttpClient clientManage;
    private static OkHttpClient clientLegion;
    /**
     * Base URLs are joined from LauchActivityUtils.serverUrl when the class is initialized, so a
     * later change to serverUrl does not reach these Retrofit instances.
     */
    private static Retrofit retrofit_common;
    private static Retrofit retrofit_manage;
    private static Retrofit retrofitLegion;
    private static Retrofit retrofit_none;

    static {
        // Common and manage differ only in the key id string passed to the shared intercept
        // method.
        Interceptor interceptor_common = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return SEHttpUtil.intercept(chain, HttpAccessConstant.GetCommonCkeysString());
            }
        };
        Interceptor interceptor_manage = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return SEHttpUtil.intercept(chain, HttpAccessConstant.GetFpsCkeysString());
            }
        };
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new OkHttpLogger());
        // BASIC logs only the request and response lines, so no body, plain or encrypted, reaches
        // the logger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order added. Logging sees the plain request and the
        // already decrypted reply. TokenInterceptor sits after the encrypting interceptor, so it
        // sees the raw server reply before decryption.
        clientCommon = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor_common)
                .addInterceptor(new TokenInterceptor())
                .build();
        // Rx calls are subscribed on the io scheduler by default, so callers need no subscribeOn
        // for the network work.
        retrofit_common = new Retrofit.Builder()
                .baseUrl(LauchActivityUtils.serverUrl + "Appcommon/app/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientCommon)
                .build();
        clientManage = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor_manage)
                .addInterceptor(new TokenInterceptor())
                .build();
        retrofit_manage = new Retrofit.Builder()
                .baseUrl(LauchActivityUtils.serverUrl + "Appmanage/app/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientManage)
                .build();
        // Carries only the logging interceptor, so services from getNoneService send plain bodies
        // without signature or token headers, against the same Appcommon base URL.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false)
                .addInterceptor(loggingInterceptor)
                .build();
        retrofit_none = new Retrofit.Builder()
                .baseUrl(LauchActivityUtils.serverUrl + "Appcommon/app/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        Interceptor interceptorLegion = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                Request.Builder newBuilder = oldRequest.newBuilder();
                Request newRequest = newBuilder.build();
                Buffer buffer = new Buffer();
                // Copies the whole request body into memory so it can be encrypted and replaced.
                newRequest.body().writeTo(buffer);
                byte[] entityContentbytes = buffer.readByteArray();
                String bodyNewStr = null;
                if (entityContentbytes != null) {
                    // Encrypted through SDKUser with a fixed id string, unlike the common path,
                    // which uses SdkManager and the id passed in.
                    byte[] newBody = SDKUser.encryptUserHttp(entityContentbytes, "201608020000010");
                    bodyNewStr = Base64.encodeToString(newBody, 11);
                }

                String str = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("encData", bodyNewStr);
                    str = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The hash covers the Base64 text rather than the wrapping JSON.
                String bodyHash = HashUtils.getServerHash(bodyNewStr);
                RequestBody requestBody = RequestBody.create(JSON, str);
                newBuilder.method(chain.request().method(), requestBody);
                // The legion header adds cUserId from CacheUtils to the fields the common path
                // uses, and is signed with SDKUser instead of SdkManager.
                AuthHeader legionUserAuthHead = getLegionUserAuthHead(bodyHash);
                String AuthHeadSign = getLegionSignHeadString(legionUserAuthHead);

                newBuilder.addHeader("X-APP-AUTHORIZATION", legionUserAuthHead.toString());
                newBuilder.addHeader("X-APP-SIGN",
                        AuthHeadSign);
                String token = SharedPreferencesHelper.getValueByKey(context, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    newBuilder.addHeader("X-APP-TOKEN", token);
                }
                Response response = chain.proceed(newBuilder.build());

                ResponseBody responseBody = response.body();
                // OkHttp reports -1 for an unknown length, which also enters this branch; only an
                // explicitly empty body is passed on untouched.
                long contentLength = responseBody.contentLength();
                if (contentLength != 0) {
                    // string() consumes the body, so every path below must build a new body from
                    // this text.
                    String response_str = responseBody.string();
                    Gson gson = new Gson();
                    try {
                        BaseLegionResponse baseLegionResponse = gson.fromJson(response_str, BaseLegionResponse.class);
                        // Only successful replies carry an encrypted message. Its JSON holds
                        // encData, whose decrypted text replaces the message.
                        if (baseLegionResponse.isSuccess()) {
                            String decryptedData = SdkManager.decryptString(new JSONObject(baseLegionResponse.getMessage()).get("encData").toString());
                            baseLegionResponse.setMessage(decryptedData);
                        }
                        // Re-serializing through BaseLegionResponse keeps only the fields that
                        // class maps.
                        response_str = gson.toJson(baseLegionResponse);
                        responseBody = ResponseBody.create(JSON, response_str);
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseBody = ResponseBody.create(JSON, response_str);
                    }
                }

                return response.newBuilder()
                        .body(responseBody)
                        .build();
            }
        };

        // Uses 30-second timeouts, OkHttp's default retry and no TokenInterceptor. Logging is
        // added after the legion interceptor, so it runs inside it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptorLegion);
        builder.addInterceptor(loggingInterceptor);
        // Uses the bare serverUrl, without the Appcommon or Appmanage app/ suffix the other
        // instances add.
        retrofitLegion = new Retrofit.Builder()
                .baseUrl(LauchActivityUtils.serverUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }

    /**
     * Encrypts and signs one request for the common or manage client, then decrypts its reply. For
     * body bytes B, the sent body is {"encData": Base64(encryptBytes(B, serviceCcksId))}.
     * X-APP-AUTHORIZATION carries the timestamp, user key id and hash of that Base64 text, and
     * X-APP-SIGN carries its SdkManager signature.
     */
    private static Response intercept(Interceptor.Chain chain, String serviceCcksId) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder newBuilder = oldRequest.newBuilder();
        Request newRequest = newBuilder.build();
        Buffer buffer = new Buffer();
        newRequest.body().writeTo(buffer);
        byte[] entityContentbytes = buffer.readByteArray();

        String bodyNewStr = null;
        L.i("schoolcardsdk", "serviceCcksId:" + serviceCcksId);
        // An empty body, or an encryption that returns null, leaves bodyNewStr null.
        // JSONObject.put with a null value removes the key, so the server then receives {}.
        if (entityContentbytes.length != 0) {
            byte[] newBody = SdkManager.encryptBytes(entityContentbytes, serviceCcksId);
            if (newBody != null) {
                bodyNewStr = Base64.encodeToString(newBody, 11);
            }
        }
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("encData", bodyNewStr);
            str = jsonObject.toString();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        // Hashing the Base64 text ties the signed header to this exact encrypted body.
        String bodyHash = HashUtils.getServerHash(bodyNewStr);
        RequestBody requestBody = RequestBody.create(JSON, str);
        // Keeps the original HTTP method while swapping in the wrapped body.
        newBuilder.method(chain.request().method(), requestBody);
        String signStr = AuthHeader.getInstance()
                .timeStamp()
                .userCpkId()
                .hashBody(bodyHash)
                .toString();
        String sign = SdkManager.sign(signStr);
        newBuilder.addHeader("X-APP-AUTHORIZATION", signStr);
        newBuilder.addHeader("X-APP-SIGN", sign);

        // The token header is added only once a non-empty token has been stored under "token".
        String token = SharedPreferencesHelper.getValueByKey(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            newBuilder.addHeader("X-APP-TOKEN", token);
        }

        Response response = chain.proceed(newBuilder.build());
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        if (contentLength != 0) {
            // The stream is consumed here, so the reply is rebuilt from either response_str or the
            // decrypted text.
            String response_str = responseBody.string();
            try {

                // Expects a JSON object whose encData holds the ciphertext; the decrypted text
                // becomes the whole body handed to Retrofit's Gson converter.
                String decryptedData = SdkManager.decryptString(new JSONObject(response_str).getString("encData"));
                responseBody = ResponseBody.create(JSON, decryptedData);

            } catch (Exception e) {
                Log.e("schoolcardsdk", "response decrypt failed", e);
                // Only a body without encData, such as the server's plain error head, is passed on.
                if (!(e instanceof JSONException)) {
                    throw new IOException("response decrypt failed", e);
                }
                responseBody = ResponseBody.create(JSON, response_str);
            }
        }

        return response.newBuilder()
                .body(responseBody)
                .build();
    }

    /**
     * Each call creates a new Retrofit proxy for the interface; encryption and headers come from
     * the client bound to that Retrofit.
     */
    public static <T> T getLegionService(Class<T> service) {
        return retrofitLegion.create(service);
    }

    /**
     * Proxies here encrypt with the common key id string.
     */
    public static <T> T getCommonService(Class<T> service) {
        return retrofit_common.create(service);
    }

    /**
     * Proxies here encrypt with the manage key id string.
     */
    public static <T> T getManageService(Class<T> service) {
        return retrofit_manage.create(service);
    }

    public static <T> T getNoneService(Class<T> service) {
        return retrofit_none.create(service);
    }

    public Context getContext() {
        return context;
    }

    /**
     * An instance method that writes the shared static field, so any SEHttpUtil instance changes
     * the context every interceptor uses.
     */
    public void setContext(Context context) {
        SEHttpUtil.context = context;
    }

    public static OkHttpClient getClientCommon() {
        return clientCommon;
    }

    public static OkHttpClient getClientManage() {
        return clientManage;
    }

    /**
     * Builds the legion header from the cached cUserId, user key id, timestamp and body hash; its
     * toString is both sent and signed.
     */
    private static AuthHeader getLegionUserAuthHead(String bodyHash) {
        String cUserId = CacheUtils.getSingleton().getcUserId();
        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.userCpkId();
        authHeader.timeStamp();
        authHeader.cUserId(cUserId);
        authHeader.hashBody(bodyHash);
        return authHeader;
    }


    /**
     * Signs the exact header text with SDKUser, so X-APP-SIGN matches the X-APP-AUTHORIZATION
     * string sent alongside it.
     */
    private static String getLegionSignHeadString(AuthHeader authHeader) {
        String authHead = authHeader.toString();
        return SDKUser.signUserData(authHead);
    }

    /**
     * Routes OkHttp's log lines to slf4j at info level under the SEHttpUtil logger name.
     */
    public static class OkHttpLogger implements HttpLoggingInterceptor.Logger {

        private static Logger logger = LoggerFactory.getLogger(SEHttpUtil.class);

        @Override
        public void log(String message) {
            logger.info(message);
        }
    }
}
