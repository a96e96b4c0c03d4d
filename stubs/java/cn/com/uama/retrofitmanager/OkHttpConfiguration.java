// Stand-in for the maker's retrofit-manager library (not served by any registry): the OkHttp
// set-up the app supplies; its interceptors are added, in order, to the shared client.
package cn.com.uama.retrofitmanager;

import java.util.List;

import okhttp3.Interceptor;

public interface OkHttpConfiguration {

    List<Interceptor> interceptors();
}
