/*
 * Sets up the app process when it starts: it configures routing with debug mode and logging on,
 * registers this Application with AppUtils, and then sets up RetrofitManager. The AppUtils setup
 * runs inside initARouter, so it happens before the network layer is configured. CommonInterceptor
 * later reads AppUtils.context and the base URL comes from AppUtils.
 */
package com.belvabex.bulter.tenement;

import android.app.Application;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.bulter.tenement.net.CommonInterceptor;
import com.belvabex.common.utils.AppUtils;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class TenementApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initARouter();
        initNetRequest();
    }

    /**
     * The provider is handed to RetrofitManager once. It supplies the base URL from AppUtils, an
     * OkHttp configuration whose only interceptor is CommonInterceptor, and null for both the
     * API-status interceptor and the cache.
     */
    private void initNetRequest() {
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public String provideBaseUrl() {
                return AppUtils.getInstance().getBaseUrl();
            }

            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        // singletonList gives an immutable one-element list, so CommonInterceptor
                        // is the only interceptor this configuration adds.
                        return Collections.<Interceptor>singletonList(new CommonInterceptor());
                    }
                };
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return null;
            }

            @Override
            public LMCache provideCache() {
                return null;
            }
        });
    }

    private void initARouter() {
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(this);
        // Passes this Application and five empty strings to the AppUtils context setup.
        AppUtils.getInstance().initAppContext(this, "", "", "", "", "");
    }
}
