package com.braberel;

import android.app.Application;
import android.content.Intent;

import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.LMCache;
import cn.com.uama.retrofitmanager.OkHttpConfiguration;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.RetrofitProvider;
import cn.com.uama.retrofitmanager.SimpleOkHttpConfiguration;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RouterInitEvent;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.UamaImageViewConfig;
import com.belvabex.mid.provider.ISettingProvider;
import com.belvabex.xflc.XFLCEventBusIndex;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's Application: sets up what the screens expect before any of them runs. The server
 * addresses come from one setting, the string resource app_server_url, which a run may replace
 * with the system property "app.server".
 */
public class MainApp extends Application {

    /** The Ezviz key of the community, fetched by WelcomeActivity. */
    public static String EYE_KEY = "";

    private static MainApp instance;

    /** The route roots of the app and of ARouter itself, named as ARouter names a module's root. */
    private static final String[] ROUTE_ROOTS = {"com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"};

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String server = System.getProperty("app.server", getString(R.string.app_server_url));
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        AppUtils.getInstance().initAppContext(this, server + "v36/", server, server, server + "h5/",
                server + "h5/", server + "h5/pay/", server + "h5/public/", getPackageName(), "",
                getString(R.string.app_code), getString(R.string.app_version_name));
        AppUtils.getInstance().initProjectConfig("", getString(R.string.app_version_type), "");
        initEventBus();
        initNetRequest(server);
        Fresco.initialize(this);
        UamaImageViewConfig.initialize(this);
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                PreferenceUtils.setJVerificationInitStatus(code);
            }
        });
        initRouter();
        startScreenshotService();
    }

    /** The screenshot-feedback service, which the setting module's provider names. */
    private void startScreenshotService() {
        ISettingProvider setting = (ISettingProvider) ARouter.getInstance().build("/setting/ISettingProvider").navigation();
        if (setting != null) {
            startService(new Intent(this, setting.getScreenshotService()));
        }
    }

    private void initEventBus() {
        try {
            EventBus.builder().addIndex(new XFLCEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // an earlier Application of this process installed it (tests start several)
        }
    }

    private void initNetRequest(final String server) {
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public String provideBaseUrl() {
                return server;
            }

            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration() {
                    @Override
                    public List<Interceptor> interceptors() {
                        return Collections.<Interceptor>singletonList(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                String time = Long.toString(System.currentTimeMillis() / 1000);
                                Request request = SignBuilder.newBuilder(MainApp.this, chain.request().newBuilder(), time);
                                return chain.proceed(request);
                            }
                        });
                    }
                };
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return new ApiStatusInterceptor() {
                    @Override
                    public boolean intercept(BaseResp resp) {
                        return ServerPermissionUtils.handResult(MainApp.this, resp);
                    }
                };
            }

            @Override
            public LMCache provideCache() {
                return null;
            }
        });
    }

    /**
     * ARouter finds its route tables by scanning the installed dex files, which a host without
     * dex files lacks, so the groups of the route roots are handed to it here; then ARouter sets
     * up its interceptor service again, now that its own routes are known.
     */
    private void initRouter() {
        ARouter.init(this);
        try {
            for (String root : ROUTE_ROOTS) {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(root).newInstance()).loadInto(groups);
                for (Class<? extends IRouteGroup> group : groups.values()) {
                    ARouter.getInstance().addRouteGroup(group.newInstance());
                }
            }
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new RouterInitEvent());
    }
}
