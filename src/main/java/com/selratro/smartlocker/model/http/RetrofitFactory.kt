/*
 * Builds Retrofit services for two backends at one base URL and gives each an OkHttp client whose
 * interceptor encrypts, hashes and signs every request body and decrypts the reply. Each
 * interceptor reads the plain body, encrypts it for a fixed server id, and wraps the Base64 text
 * as an encData JSON field. It then hashes that text into an auth header and signs the header's
 * string form. The TSM and legion paths differ in header type, server id and reply shape: TSM
 * replies carry encData at top level, and legion replies carry it inside the message of a
 * successful BaseLegionResponse.
 */
package com.selratro.smartlocker.model.http

import com.belvabex.common.utils.AppUtils
import android.util.Base64
import com.google.gson.Gson
import com.selratro.locksdk.model.bean.AuthHeader
import com.selratro.locksdk.model.http.response.BaseLegionResponse
import com.selratro.locksdk.model.http.service.LegionService
import com.selratro.locksdk.model.http.service.TSMService
import com.selratro.locksdk.utils.L
import com.selratro.locksdk.utils.SEUtil
import com.selratro.virtualcard.SDKUser
import com.selratro.virtualcard.utils.HashUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory {
    /**
     * Only the connect timeout is set, in seconds; read and write timeouts keep OkHttp's defaults.
     */
    private const val CONNECT_TIME_OUT: Long = 5

    /**
     * The lazy delegate builds the service, and through it a fresh client, once on first access;
     * later reads reuse that instance.
     */
    val legionService: LegionService by lazy {
        getLegionService(LegionService::class.java)
    }
    val tsmService: TSMService by lazy {
        getTSMService(TSMService::class.java)
    }

    private val JSON = MediaType.parse("application/json; charset=utf-8")

    /**
     * Each call builds a new Retrofit and, through the tsmOkClient getter, a new OkHttpClient, so
     * callers should go through tsmService to share one.
     */
    internal fun <T> getTSMService(clazz: Class<T>): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(AppUtils.getInstance().baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(tsmOkClient)
                .build()
        return retrofit.create(clazz)
    }

    internal fun <T> getLegionService(clazz: Class<T>): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(AppUtils.getInstance().baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(legionOkHttpClient)
                .build()
        return retrofit.create(clazz)
    }

    /**
     * A custom getter rather than a stored value, so every read builds a separate client with its
     * own connection pool.
     */
    private val tsmOkClient: OkHttpClient
        get() {
            var okHttpClientBuilder = OkHttpClient.Builder()
            val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    L.d(message)
                }
            })
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // The logging interceptor is added first, so it wraps TSMInterceptor: it logs the
            // plaintext request and the already-decrypted response, not the wire form.
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(loggingInterceptor)
                    .addInterceptor(TSMInterceptor)
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
            return okHttpClientBuilder.build()
        }

    /**
     * TSM 请求加密、签名及响应解密
     */
    private val TSMInterceptor = Interceptor { chain ->
        val newRequestBuild = chain.request().newBuilder()
        var request= newRequestBuild.build()
        val oldBuffer = Buffer()
        // The request must carry a body; a bodyless request (such as a plain GET) makes this
        // non-null assertion throw.
        request.body()!!.writeTo(oldBuffer)
        val data = oldBuffer.readByteArray()

        val serverCCKSID = "tsm.csc.so"

        var encStr: String? = null
        // An empty body leaves encStr null, and org.json's put with a null value removes the key,
        // so the sent body becomes {}.
        if (data.isNotEmpty()) {
            encStr = Base64.encodeToString(SDKUser.encryptUserHttp(data,
                    serverCCKSID), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        }

        // 加密后的body
        var newbody = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("encData", encStr)
            newbody = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        encStr?.let { L.d("encStr:$it") }

        // hashBody
        val hashBody = HashUtils.getServerHash(encStr)
        L.d("hashCode:$hashBody")

        // 改变Body
        val body = RequestBody.create(JSON, newbody)
        // Keeps the caller's HTTP method and replaces only the body with the encrypted JSON
        // wrapper.
        newRequestBuild.method(chain.request().method(), body)

        // 改变AUTH
        val auth = getTSMHeader(hashBody)

        // sign
        val sign = getTMSSignHeadString(auth)

        // addHeader appends, so if the caller already set these headers the request carries both
        // values.
        newRequestBuild.addHeader("X-APP-AUTHORIZATION", auth.toString())
        newRequestBuild.addHeader("X-APP-SIGN", sign)

        L.d("auth:" + auth.toString())
        L.d("sign:" + sign)

        request = newRequestBuild.build()

        val response = chain.proceed(request)

        // 改变ResponseBody
        val oldResponseBody = response.body()
        var newResponseBody = oldResponseBody
        // contentLength is -1 when the length is unknown, so such bodies still go through the
        // decrypt branch; only an explicit zero skips it.
        if (oldResponseBody!!.contentLength() != 0L) {
            // string() consumes the original body, which is why both branches below must build a
            // replacement from content.
            val content = oldResponseBody.string()
            try {
                val responseObject = JSONObject(content)
                val encData = responseObject.getString("encData")
                newResponseBody = ResponseBody.create(JSON, SDKUser.decodeUserData(encData))
            } catch (e: Exception) {
                e.printStackTrace()
                // A reply that is not JSON or has no encData field is passed on unchanged as its
                // raw text.
                newResponseBody = ResponseBody.create(JSON, content)
            }

        }
        // The interceptor returns the rebuilt response; its status and headers are those of the
        // original response.
        response.newBuilder().body(newResponseBody).build()
    }

    /**
     * 获取header
     */
    internal fun getTSMHeader(hashCode: String): com.selratro.virtualcard.http.AuthHeader {
        val auth = com.selratro.virtualcard.http.AuthHeader.getInstance()

        val userSe = SDKUser.getUserSe()

        // A null user SE object leaves cpkid null rather than failing here.
        auth.cpkid = userSe?.currentId
        // The timestamp is epoch milliseconds as a decimal string.
        auth.timestamp = System.currentTimeMillis().toString()
        auth.hash_body = hashCode

        return auth
    }

    /**
     * 获取sign
     */
    internal fun getTMSSignHeadString(auth: com.selratro.virtualcard.http.AuthHeader) =
            SDKUser.signUserData(auth.toString())

    /**
     * legion 加密
     */
    private val legionOkHttpClient: OkHttpClient
        get() {
            var okHttpClientBuilder = OkHttpClient.Builder()
            val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    L.d(message)
                }
            })
            // As on the TSM client, logging sits outside the legion interceptor and sees plaintext
            // on both sides.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(loggingInterceptor)
                    .addInterceptor(legionInterceptor)
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
            return okHttpClientBuilder.build()
        }

    private val legionInterceptor = Interceptor { chain ->
        val newRequestBuild = chain.request().newBuilder()
        var request = newRequestBuild.build()
        val oldBuffer = Buffer()
        request.body()!!.writeTo(oldBuffer)
        val data = oldBuffer.readByteArray()

        val serverCCKSID = "201608020000010"

        L.d("serverCCKSID : $serverCCKSID")

        // Encryption and Base64 flags match the TSM path: no padding, no line wraps, URL-safe
        // alphabet.
        val encStr: String? = if (data.isNotEmpty()) {
            Base64.encodeToString(SDKUser.encryptUserHttp(data,
                    serverCCKSID), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        } else {
            null
        }

        var newBody = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("encData", encStr)
            newBody = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        encStr?.let { L.d("encStr:$it") }

        // hashBody
        val hashBody = HashUtils.getServerHash(encStr)

        // 改变Body
        val body = RequestBody.create(JSON, newBody)
        // The original method is kept while the body becomes the encData wrapper, or {} when the
        // input body was empty.
        newRequestBuild.method(chain.request().method(), body)

        // 改变Auth
        val auth = getLegionUserAuthHead(hashBody)

        // 改变sign
        val sign = getLegionSignHeadString(auth)

        newRequestBuild.addHeader("X-APP-AUTHORIZATION", auth.toString())
        newRequestBuild.addHeader("X-APP-SIGN", sign)

        L.d("auth:" + auth.toString())
        L.d("sign:" + sign)

        request = newRequestBuild.build()
        val response = chain.proceed(request)
        val oldResponseBody = response.body()
        var newResponseBody = oldResponseBody
        if (oldResponseBody!!.contentLength() != 0L) {
            val content = oldResponseBody.string()
            try {
                val baseResponse = Gson().fromJson(content, BaseLegionResponse::class.java)
                // Only a successful response has its message decrypted; otherwise the parsed
                // object is re-serialized with its message untouched.
                if (baseResponse.isSuccess) {
                    val message = baseResponse.message

                    val jsonObject = JSONObject(message)
                    // Here encData sits inside the message string, which is itself parsed as JSON,
                    // unlike the top-level field in TSM replies.
                    val encData = jsonObject.get("encData").toString()
                    val deMsg = SEUtil.decodeUserData(encData)

                    baseResponse.message = deMsg
                }
                // The body is rebuilt from the parsed object, so only fields that
                // BaseLegionResponse maps reach Retrofit.
                newResponseBody = ResponseBody.create(JSON, Gson().toJson(baseResponse))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse or decrypt failure falls back to the raw reply text.
                newResponseBody = ResponseBody.create(JSON, content)
            }

        }
        response.newBuilder().body(newResponseBody).build()
    }

    /**
     * 获取header
     */
    internal fun getLegionUserAuthHead(hashCode: String): AuthHeader {
        // The header is filled by calls on the instance, so the hash must be set before toString
        // is used for the header value and signature.
        val auth = AuthHeader.getInstance()
        auth.userCpkId()
        auth.timeStamp()
        auth.appId()
        auth.hashBody(hashCode)
        return auth
    }

    /**
     * 获取sign
     */
    internal fun getLegionSignHeadString(auth: AuthHeader) =
            SDKUser.signUserData(auth.toString())
}
