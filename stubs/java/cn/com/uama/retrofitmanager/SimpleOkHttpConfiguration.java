// Stand-in for the maker's retrofit-manager library (not served by any registry): an OkHttp
// set-up with no interceptors, for the app to override.
package cn.com.uama.retrofitmanager;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class SimpleOkHttpConfiguration implements OkHttpConfiguration {

    @Override
    public List<Interceptor> interceptors() {
        return Collections.emptyList();
    }
}
