// Stand-in for the maker's retrofit-manager library (not served by any registry): what the app
// hands to RetrofitManager.init — the base URL, the OkHttp set-up, the status interceptor and the
// optional response cache (the last two may be null).
package cn.com.uama.retrofitmanager;

public interface RetrofitProvider {

    String provideBaseUrl();

    OkHttpConfiguration provideOkHttpConfig();

    ApiStatusInterceptor provideApiStatusInterceptor();

    LMCache provideCache();
}
