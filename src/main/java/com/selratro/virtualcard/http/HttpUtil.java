/*
 * Builds Retrofit access to the SDK server over four channels that differ in how bodies are
 * handled. Two channels encrypt each JSON request into an {"encData": ...} envelope and add a
 * signed authorisation header. They also decrypt the encData of each response: one channel uses
 * the user SE and keys, the other the device SE and keys. A third channel only unwraps encData
 * from responses, and a fourth passes bodies through as they are. The static initialiser builds
 * all four once, and each service factory copies one with the current base URL.
 */
package com.selratro.virtualcard.http;

import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.SE;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.utils.HashUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtil {
    /**
     * Template over the client whose interceptor leaves requests alone and only unwraps the
     * encData field of responses.
     */
    private static Retrofit retrofit_common;
    /**
     * Template over userClient, which encrypts and signs requests with the user SE and keys and
     * decrypts responses with decodeUserData.
     */
    private static Retrofit retrofit_head;
    /**
     * Template over loginClient, which does the same with the device SE and keys, signData and
     * decodeData.
     */
    private static Retrofit retrofit_user;
    /**
     * Template over a client with logging only, so request and response bodies travel unchanged.
     */
    private static Retrofit retrofit_none;

    /**
     * Used for both the rebuilt request body and every replaced response body, so the Gson
     * converter receives JSON whatever content type the server sent.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String SUCCESS = "0000";

    static {
        // One logger instance is shared by all four clients. It is added before each crypto
        // interceptor, so it is the outer one: it sees a request before encryption and a response
        // after decryption.
        OkHttpLogger okHttpLogger = new OkHttpLogger();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(okHttpLogger);
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //普共渠道
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();

                Request.Builder requestBuilder = chain.request().newBuilder();

                Request request = requestBuilder.build();

                Buffer buffer = new Buffer();
                // Requires a request body on every call through this client. The plaintext JSON
                // from Retrofit's converter is copied out here so it can be encrypted and
                // replaced.
                request.body().writeTo(buffer);

                byte[] dataBytes = buffer.readByteArray();
                // The server-side ccks id for the user channel comes from shared preferences
                // through the SDK context and is handed to encryptUserHttp with the plaintext.
                String cpkid = SharedPreferenceUtils.getServiceUserCcksIdFromSp(ParamsUtils.getInstance().getContext());
                String encStr = null;
                // An empty body leaves encStr null. Android's JSONObject.put removes a key whose
                // value is null, so the request goes out as {} and getServerHash receives null.
                if (dataBytes.length != 0) {
                    byte[] encByte = SDKUser.encryptUserHttp(dataBytes, cpkid);
                    encStr = Base64.encodeToString(encByte, 11);
                }
                String bodyStr = "";
                // If building the envelope throws, the exception is swallowed and the request is
                // sent with an empty string as its body.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("encData", encStr);
                    bodyStr = jsonObject.toString();
                } catch (Exception e) {
                }
                Log.i("virtualcard", "encStr:" + encStr);
                // The hash is taken over the Base64 text in encStr, not over the JSON envelope
                // that wraps it.
                String hashStr = HashUtils.getServerHash(encStr);
                Log.i("virtualcard", "hashCode:" + hashStr);
                RequestBody body = RequestBody.create(JSON, bodyStr);
                // The original HTTP method is kept while the body is swapped. The builder still
                // carries the original headers, and the two auth headers are added to them.
                requestBuilder.method(original.method(), body);

                // X-APP-SIGN is the signature over the exact string sent in X-APP-AUTHORIZATION,
                // so both headers must come from this same AuthHeader object.
                AuthHeader authHeader = getAuthHead(hashStr);
                requestBuilder.addHeader("X-APP-AUTHORIZATION", authHeader.toString());
                requestBuilder.addHeader("X-APP-SIGN", getSignHeadString(authHeader));
                Log.i("virtualcard", "auth:" + authHeader.toString());
                Log.i("virtualcard", "sign:" + getSignHeadString(authHeader));

                request = requestBuilder.build();

                Response originalResponse = chain.proceed(request);
                ResponseBody responseBody = originalResponse.body();
                // contentLength is -1 when the length is unknown, so such a body is still decoded.
                // Only a body declared empty passes through unchanged.
                if (responseBody.contentLength() != 0) {
                    // string() consumes the stream, so each path below has to supply a new body.
                    String result = responseBody.string();
                    responseBody = null;
                    try {
                        // The server is expected to send a JSON object with an encData string,
                        // which decodeUserData turns into the plaintext JSON that Gson parses. If
                        // parsing fails, the field is missing or decoding throws, the raw response
                        // text becomes the body instead.
                        JSONObject response2 = new JSONObject(result);

                        String encData = response2.getString("encData");
                        String decodeByte = SDKUser.decodeUserData(encData);
                        responseBody = ResponseBody.create(JSON, decodeByte);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                        responseBody = ResponseBody.create(JSON, result);
                    }

                }
                return originalResponse.newBuilder().body(responseBody).build();
            }
        };
        //登录
        Interceptor userInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();

                Request.Builder requestBuilder = chain.request().newBuilder();

                Request request = requestBuilder.build();

                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);

                byte[] dataBytes = buffer.readByteArray();
                String cpkid = SharedPreferenceUtils.getServiceDevCcksIdFromSp(ParamsUtils.getInstance().getContext());
                String encStr = null;
                if (dataBytes.length != 0) {
                    byte[] encByte = SDKUser.encryptDevHttp(dataBytes, cpkid);
                    encStr = Base64.encodeToString(encByte, 11);
                }
                String bodyStr = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("encData", encStr);
                    bodyStr = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("virtualcard", "bodyBytes:" + dataBytes.length);
                Log.i("virtualcard", "encStr:" + encStr);
                String hashStr = HashUtils.getServerHash(encStr);
                Log.i("virtualcard", "hashCode:" + hashStr);
                RequestBody body = RequestBody.create(JSON, bodyStr);
                requestBuilder.method(original.method(), body);

                AuthHeader authHeader = getUserAuthHead(hashStr);
                requestBuilder.addHeader("X-APP-AUTHORIZATION", authHeader.toString());
                requestBuilder.addHeader("X-APP-SIGN", getUserSignHeadString(authHeader));
                Log.i("virtualcard", "auth:" + authHeader.toString());
                Log.i("virtualcard", "sign:" + getUserSignHeadString(authHeader));

                request = requestBuilder.build();

                Response originalResponse = chain.proceed(request);
                ResponseBody responseBody = originalResponse.body();
                if (responseBody.contentLength() != 0) {
                    String result = responseBody.string();
                    responseBody = null;
                    try {
                        JSONObject response2 = new JSONObject(result);

                        String encData = response2.getString("encData");
                        String decodeByte = SDKUser.decodeData(encData);
                        responseBody = ResponseBody.create(JSON, decodeByte);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                        responseBody = ResponseBody.create(JSON, result);
                    }

                }
                return originalResponse.newBuilder().body(responseBody).build();
            }
        };
        //普通渠道
        Interceptor headInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request.Builder requestBuilder = chain.request().newBuilder();

                Request request = requestBuilder.build();

                request = requestBuilder.build();

                Response originalResponse = chain.proceed(request);

                ResponseBody responseBody = originalResponse.body();
                if (responseBody.contentLength() != 0) {
                    String result = responseBody.string();
                    responseBody = null;
                    try {
                        JSONObject response2 = new JSONObject(result);

                        String encData = response2.getString("encData");
                        responseBody = ResponseBody.create(JSON, encData);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                        responseBody = ResponseBody.create(JSON, result);
                    }
                }
                return originalResponse.newBuilder().body(responseBody).build();
            }
        };
        // userClient backs retrofit_head, not retrofit_user. All clients allow 60 seconds each for
        // connecting, reading and writing.
        OkHttpClient userClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(interceptor)
                .build();

        // Every Rx call from these services subscribes on the IO scheduler. server() is already
        // read here at class load, so AppUtils must hold a valid base URL before HttpUtil is first
        // used, or Retrofit throws and class initialisation fails.
        retrofit_head = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(server())
                .client(userClient)
                .build();
        // common
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(headInterceptor)
                .build();

        // Wired to headInterceptor, which only unwraps responses.
        retrofit_common = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(server())
                .client(client)
                .build();
        // loginClient backs retrofit_user through userInterceptor.
        OkHttpClient loginClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(userInterceptor)
                .build();

        retrofit_user = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(server())
                .client(loginClient)
                .build();
        //none login
        OkHttpClient noneLoginClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();

        retrofit_none = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(server())
                .client(noneLoginClient)
                .build();
    }

    /** The SDK's server: the app's address setting (AppUtils' base URL), read at each service made. */
    private static String server() {
        return com.belvabex.common.utils.AppUtils.getInstance().getBaseUrl();
    }

    /**
     * Each call copies the template with the base URL current at that moment, so a changed address
     * reaches services created afterwards. Service objects created earlier keep their old address.
     * The OkHttp client and its interceptors are shared by every copy.
     */
    public static <T> T commonService(Class<T> clazz) {
        return retrofit_common.newBuilder().baseUrl(server()).build().create(clazz);
    }

    /**
     * Creates services on the user-encrypted channel, backed by retrofit_head.
     */
    public static <T> T HeadService(Class<T> clazz) {
        return retrofit_head.newBuilder().baseUrl(server()).build().create(clazz);
    }

    /**
     * Creates services on the device-encrypted channel, backed by retrofit_user.
     */
    public static <T> T UserService(Class<T> clazz) {
        return retrofit_user.newBuilder().baseUrl(server()).build().create(clazz);
    }

    /**
     * Creates services whose bodies pass through unchanged.
     */
    public static <T> T NoneService(Class<T> clazz) {
        return retrofit_none.newBuilder().baseUrl(server()).build().create(clazz);
    }

    private static String getHash(Request request) throws IOException {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        byte[] dataBytes = buffer.readByteArray();
        byte[] hash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            hash = md.digest(dataBytes);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String hashStr = null;
        if (hash != null) {
            hashStr = Base64.encodeToString(hash, 11);
        }

        return hashStr;
    }

    /**
     * The timestamp is the epoch time in milliseconds as decimal text. If no user SE is loaded,
     * cpkid is an empty string rather than null. The header object is filled in place by the
     * setters.
     */
    private static AuthHeader getAuthHead(String hashStr) {
        String timeStamp = "" + System.currentTimeMillis();
        String cpkId = "";
        SE se = SDKUser.getUserSe();
        if (se != null) {
            cpkId = se.getCurrentId();
        }
        AuthHeader header = AuthHeader.getInstance();
        header.setCpkid(cpkId);
        header.setTimestamp(timeStamp);
        header.setHash_body(hashStr);

        return header;
    }

    /**
     * Same fields as getAuthHead, but the cpkid comes from the device SE.
     */
    private static AuthHeader getUserAuthHead(String hashStr) {
        String timeStamp = "" + System.currentTimeMillis();
        String cpkId = "";
        SE se = SDKUser.getDevSe();
        if (se != null) {
            cpkId = se.getCurrentId();
        }
        AuthHeader header = AuthHeader.getInstance();
        header.setCpkid(cpkId);
        header.setTimestamp(timeStamp);
        header.setHash_body(hashStr);

        return header;
    }

    /**
     * Signs AuthHeader.toString, so changing that method changes both the header that is sent and
     * the signed text.
     */
    private static String getSignHeadString(AuthHeader authHeader) {
        return SDKUser.signUserData(authHeader.toString());
    }

    /**
     * Device-channel counterpart, signed through signData.
     */
    private static String getUserSignHeadString(AuthHeader authHeader) {
        return SDKUser.signData(authHeader.toString());
    }

    /**
     * Forwards each OkHttp log line to an SLF4J logger named after HttpUtil, at info level.
     */
    public static class OkHttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
        private static Logger logger = LoggerFactory.getLogger(HttpUtil.class);

        @Override
        public void log(String message) {
            logger.info(message);
        }
    }
}
