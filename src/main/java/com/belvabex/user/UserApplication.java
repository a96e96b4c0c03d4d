/*
 * Sets up process-wide services when the Android application starts: the ARouter navigation
 * library, the Retrofit client used by the user API, the image view configuration and the shared
 * app context held by AppUtils. onCreate calls the framework's own setup first and then runs each
 * step in turn. The network step only registers a provider object; RetrofitManager asks it for the
 * base URL, OkHttp settings, status interceptor and cache.
 */
package com.belvabex.user;

import android.app.Application;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.UamaImageViewConfig;
import com.belvabex.user.api.CommonInterceptor;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class UserApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // initARouter also hands this Application to AppUtils, so that context is already set when
        // the network and image setup run.
        initARouter();
        initNetRequest();
        // imageloader
        UamaImageViewConfig.initialize(this);
        AppUtils.getInstance().initAppContext(this, "", "", "", "", "");
    }


    private void initNetRequest() {
        // Endpoint paths in UserUrlConstants are resolved against the base URL returned by this
        // provider.
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public String provideBaseUrl() {
                return "http://192.168.20.63:7000/";
            }

            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                // Overrides only interceptors(), so requests sent through this client pass through
                // CommonInterceptor while the other settings stay as SimpleOkHttpConfiguration
                // defines them.
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        return Collections.<Interceptor>singletonList(new CommonInterceptor());
                    }
                };
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                // No status interceptor is supplied here, and no cache is supplied below.
                return null;
            }

            @Override
            public LMCache provideCache() {
                return null;
            }
        });
    }

    private void initARouter() {
        // Debug and log modes are switched on before ARouter.init, because ARouter reads them when
        // it initializes.
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(this);
        AppUtils.getInstance().initAppContext(this, "", "", "", "", "");
    }

}
