// Stand-in for the maker's retrofit-manager library (not served by any registry): one Retrofit
// 2 + OkHttp 3 client on the provider's base URL (Gson, RxJava 1/2 adapters, callbacks on the
// main thread) that makes the app's service interfaces.
package cn.com.uama.retrofitmanager;

import android.os.Handler;
import android.os.Looper;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ApiStatusException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitManager {

    /** The status of a successful response envelope. */
    public static final String SUCCESS_STATUS = "100";
    /** Status given to a request that did not reach the server (no network, timeout). */
    public static final String NETWORK_ERROR_STATUS = "-1";
    /** Status given to an HTTP error or an answer that is not a readable envelope. */
    public static final String SERVER_ERROR_STATUS = "-2";

    private static final Gson GSON = new Gson();

    private static RetrofitProvider provider;
    private static ApiStatusInterceptor apiStatusInterceptor;
    private static LMCache cache;
    private static String cacheId;
    private static OkHttpClient client;
    private static Retrofit retrofit;

    public RetrofitManager() {
    }

    public static synchronized void init(RetrofitProvider retrofitProvider) {
        provider = retrofitProvider;
        apiStatusInterceptor = retrofitProvider.provideApiStatusInterceptor();
        cache = retrofitProvider.provideCache();
        client = null;
        retrofit = null;
    }

    public static <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Keeps cached responses apart per user and community; null goes back to the shared folder.
     * Only has an effect when the provider gave an LMCache. Services made before keep their client.
     */
    public static synchronized void setCacheId(String id) {
        cacheId = id;
        if (cache != null) {
            client = null;
            retrofit = null;
        }
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(provider().provideBaseUrl())
                    .client(getOkHttpClient())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io()))
                    .build();
        }
        return retrofit;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            OkHttpConfiguration configuration = provider().provideOkHttpConfig();
            if (configuration != null) {
                List<Interceptor> interceptors = configuration.interceptors();
                if (interceptors != null) {
                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
            }
            if (cache != null && cache.getDirectory() != null) {
                File dir = new File(cache.getDirectory(), cacheId == null || cacheId.isEmpty() ? "default" : cacheId);
                builder.cache(new Cache(dir, cache.getMaxSize()));
            }
            client = builder.build();
        }
        return client;
    }

    public static Gson getGson() {
        return GSON;
    }

    /** Passes a response envelope to the app's ApiStatusInterceptor; true means it took it over. */
    public static boolean interceptStatus(BaseResp resp) {
        ApiStatusInterceptor interceptor;
        synchronized (RetrofitManager.class) {
            interceptor = apiStatusInterceptor;
        }
        return interceptor != null && interceptor.intercept(resp);
    }

    /** The envelope a failed request is reported with. */
    public static BaseResp toErrorResp(Throwable t) {
        if (t instanceof ApiStatusException && ((ApiStatusException) t).getResp() != null) {
            return ((ApiStatusException) t).getResp();
        }
        if (t instanceof HttpException) {
            return new BaseResp(SERVER_ERROR_STATUS, "服务器异常(" + ((HttpException) t).code() + ")");
        }
        if (t instanceof JsonParseException || t instanceof MalformedJsonException || t instanceof EOFException) {
            return new BaseResp(SERVER_ERROR_STATUS, "数据解析失败");
        }
        if (t instanceof IOException) {
            return new BaseResp(NETWORK_ERROR_STATUS, "网络连接失败，请检查网络后重试");
        }
        return new BaseResp(SERVER_ERROR_STATUS, t == null || t.getMessage() == null ? "请求失败" : t.getMessage());
    }

    private static RetrofitProvider provider() {
        if (provider == null) {
            throw new IllegalStateException("RetrofitManager.init has not been called");
        }
        return provider;
    }
}
