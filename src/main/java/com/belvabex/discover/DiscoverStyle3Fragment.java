/*
 * Fragment that hosts a bridge-enabled web view showing the discover H5 page, and rebuilds that
 * web view when the user's address or default room changes. addView tears down any old web view
 * and creates a new one that fills relative_layout. It then applies the settings and loads the
 * URL, installs the shared web-support listener and clients, and registers the project's
 * JavaScript handlers. The URL is the discover address plus signed header parameters and theme=1,
 * and it is recomputed on every rebuild. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, which also destroys the web view.
 */
package com.belvabex.discover;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.server.webview.PaymentWebviewHelp;
import com.braberel.fragment.BaseFragment;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.CommonUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.VolunteerUrlBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.qmui.QMUIStatusBarHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;
import com.belvabex.webview.JsLocationBean;
import com.belvabex.webview.JsOCRBean;
import com.belvabex.webview.JsOCRIDBean;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.webview.interfaces.UamaWebSupportListener;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DiscoverStyle3Fragment extends BaseFragment implements BridgeWebChromeClient.FileChooserCallback {

    private BridgeWebView mWebView;
    private RelativeLayout relative_layout;
    String url = "";
    private PaymentWebviewHelp paymentWebviewHelp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so the subscribers can fire while mWebView is still
        // null; they check for that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery_style3, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        relative_layout = view.findViewById(R.id.relative_layout);
        addView();
    }

    private void addView() {
        // On a rebuild the old web view is detached and destroyed before the replacement is
        // created.
        if (mWebView != null) {
            relative_layout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        // Clears anything else left in the container, so the new web view is its only child.
        relative_layout.removeAllViews();
        mWebView = new BridgeWebView(mActivity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(lp);
        relative_layout.addView(mWebView);

        // initWebView already calls loadUrl, so the bridges below are registered after the load
        // has started, within the same call.
        initWebView();
        initCommonBridge();
        initProjBridge();
    }

    private void initWebView() {
        // Clearing the cache on every build makes each rebuild fetch the page again instead of
        // reusing cached content.
        mWebView.clearCache(true);
        mWebView.getSettings().setJavaScriptEnabled(true);// 设置支持JS
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);

        // Mixed content mode exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 允许混合内容，加载不是https的资源
        }
        loadWebView();
    }

    private void loadWebView() {
        // Recomputed on every load, so a rebuild after an address change uses whatever SignBuilder
        // returns at that moment.
        url = spliceParams(UrlConstants.H5_DISCOVER);
        Logger.e("##### url： " + url);
        Log.d("print-->", "loadWebView: " + url);
        mWebView.loadUrl(url);
    }

    private String spliceParams(String url) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        if (url != null && url.indexOf("?") != -1) {
            stringBuffer.append("&");
        } else {
            stringBuffer.append("?");
        }
        String paramStr = SignBuilder.h5GetAppendHeader(getActivity()) + "&theme=1";
        stringBuffer.append(paramStr);
        return stringBuffer.toString();
    }

    private void initCommonBridge() {
        // Only onTokenInvalid and closeActivity act; the other callbacks are left empty.
        UamaWebSupportManager.Companion.setWebSupportListener(new UamaWebSupportListener() {

            @Override
            public void onPlateOCRScan(@NotNull JsOCRBean ocrBean, @NotNull CallBackFunction function) {
            }

            @Override
            public void onIdOCRScan(@NotNull JsOCRIDBean ocrBean, @NotNull CallBackFunction function) {
            }

            @Override
            public void onGetLocation(@NotNull JsLocationBean bean, @NotNull CallBackFunction callBackFunction) {

            }

            @Override
            public void onNavRightBtnClick() {

            }


            @Override
            public void stopGoBack(@NotNull Boolean isBack) {

            }

            @Override
            public void onTokenInvalid() {

                // The expiry dialog appears only when RolesUtil reports no login. Cancel just
                // dismisses it, and the positive button hands off to the login interceptor.
                if (!RolesUtil.isLogin()) {
                    UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(getContext());
                    builder.setMessage("账号已过期，请重新登录");
                    builder.setNeutralButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
                    builder.setPositiveButton(R.string.common_go_login, (dialog, which) -> {
                        RolesUtil.loginInterceptor(getActivity());
                    });
                    AlertDialog alert = builder.create();
                    alert.setCancelable(true);
                    alert.show();
                }
            }

            @Override
            public void closeActivity() {
                // When the page asks to close, this shows a success toast and routes to
                // MainActivity.
                commitSuccess();
            }

            @Override
            public void webInitComplete(@NotNull Boolean isWebInitSetFinish, @NotNull CallBackFunction function) {

            }
        });
        mWebView.setWebChromeClient(new BridgeWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // Resource requests from the page are granted in full only when the origin's
                // scheme and host match the discover URL's. Every other request is denied.
                if (isDiscoverOrigin(permissionRequest.getOrigin())) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
            }
        });
        // The cast assumes BridgeWebView installed a BridgeWebViewClient by default. The listener
        // is attached to that existing client, which is then set back on the web view.
        BridgeWebViewClient webViewClient = (BridgeWebViewClient) mWebView.getWebViewClient();
        webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void pageLoadFinished() {

            }

            @Override
            public void setLoadFail() {

            }

            @Override
            public void webviewImageClick(List<String> urls, int index) {
                // An image tap in the page opens a preview that starts at the tapped index.
                ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(getActivity(), urls, index);
                imagePreviewPopup.show();
            }
        });
        mWebView.setWebViewClient(webViewClient);
    }

    private boolean isDiscoverOrigin(Uri origin) {
        if (origin == null || UrlConstants.H5_DISCOVER == null) {
            return false;
        }
        Uri base = Uri.parse(UrlConstants.H5_DISCOVER);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(origin.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(origin.getHost());
    }

    private void initProjBridge() {
        // A new helper is created for the new web view on each rebuild.
        paymentWebviewHelp = new PaymentWebviewHelp(mWebView, getActivity());

        mWebView.registerHandler("_app_init_call", (data, function) -> Log.d("print-->", "initProjBridge: " + "初始化"));

        mWebView.registerHandler("_app_page_jump", (data, function) -> OperateRouterUtils.goOperatePage(getActivity(), data));
        mWebView.registerHandler("_app_navHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(mActivity);
                function.onCallBack(String.valueOf(ScreenUtils.dp2px(mActivity, statusBarHeight)));

            }
        });
        // Like _app_page_jump, this forwards the raw JSON string to OperateRouterUtils, but passes
        // getContext instead of the Activity.
        mWebView.registerHandler("_app_news_detail", (data, function) -> {
            Log.d("print-->", "initProjBridge1: " + data);
            OperateRouterUtils.goOperatePage(getContext(), data);

        });
        mWebView.registerHandler("_app_h5_detail", (data, function) -> {
            Log.d("print-->", "initProjBridge2: " + data);
            // Empty payloads are ignored; otherwise the bean's url is passed as subUrl to the
            // in-app web view route.
            if (!CommonUtils.isEmpty(data)) {
                VolunteerUrlBean volunteerBean = new Gson().fromJson(data, VolunteerUrlBean.class);
                Bundle bundle = new Bundle();
                bundle.putString("subUrl", volunteerBean.getUrl());
                ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
            }
        });

        mWebView.registerHandler("_app_topic_detail", (data, function) -> {
            if (!CommonUtils.isEmpty(data)) {
                // Opens the topic list with the fields parsed from the JSON, then records an
                // analytics event carrying the topic id and title.
                NeighboursTopicBean topicBean = new Gson().fromJson(data, NeighboursTopicBean.class);
                Bundle bundle = new Bundle();
                bundle.putInt("subCode", topicBean.getSubCode());
                bundle.putString("topicType", topicBean.getTopicType());
                bundle.putString("topicName", topicBean.getTopicTitle());
                bundle.putString("topicId", topicBean.getTopicId());
                bundle.putInt("subTopicType", topicBean.getSubTopicType());

                ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);

                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("topicId", StringUtils.newString(topicBean.getTopicId()));
                map.put("topicTitle", StringUtils.newString(topicBean.getTopicTitle()));
                LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_topic_list_type_click", map);
            }
        });

    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uriCallBack) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uriCallBack) {

    }

    /**
     * Shows a success toast, then starts MainActivity with needCheckNotice set to true.
     */
    private void commitSuccess() {
        ToastUtil.show(getActivity(), R.string.submit_success);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCheckNotice", true);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
    }

    /**
     * Does nothing before the view is built or after onDestroy, since mWebView is null then;
     * otherwise it rebuilds the whole web view and reloads the URL.
     */
    public void refreshWebView() {
        if (mWebView != null) {
            addView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress actionEvent) {
        Logger.e("切换地址： " + new Gson().toJson(actionEvent));
        // This header string is only logged; the reload computes it again in spliceParams.
        String paramStr = SignBuilder.h5GetAppendHeader(getActivity());
        Logger.e("切换地址： " + paramStr);
        if (mWebView != null) {
            refreshWebView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.DefaultRoomInfoChanged actionEvent) {
        Logger.e("切换地址： " + new Gson().toJson(actionEvent));
        // A default-room change triggers the same full rebuild as an address change.
        if (mWebView != null) {
            refreshWebView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.destroy();
            // Nulling the field makes any later refreshWebView call a no-op.
            mWebView = null;
        }
    }
}
