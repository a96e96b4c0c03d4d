package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.permission.PermissionUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.R;
import com.belvabex.common.entity.H5ClientBean;
import com.belvabex.common.entity.H5LocationBridgeBean;
import com.belvabex.common.entity.H5PickBean;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.entity.H5UploadImageBean;
import com.belvabex.common.entity.UploadPicture;
import com.belvabex.common.view.CameraAlbumDialog;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

public class BridgeWebViewUtils {
    private static final String PrefixUrl = "lmimgs://";

    /**
     * At most one client is held at a time, because each new request releases the previous client
     * before creating its own.
     */
    private static AMapLocationClient mLocationClient;

    /**
     * 定位
     */
    public static void getLocation(Context context, BridgeWebView webView) {
        // The page's data is ignored, and each call starts a fresh one-shot location request.
        webView.registerHandler("Uama_getLocation", (data, function) -> {
            getLocationInfo(context, function);
        });
    }

    /**
     * Work runs only inside the permission-granted lambda. The callback gets the JSON of
     * H5LocationBridgeBean on success, or {"errorMsg": ...} on failure.
     */
    public static void getLocationInfo(Context context, CallBackFunction callBackFunction) {
        PermissionUtils.checkLocationPermission(context, "", () -> {
            // 初始化location。
            releaseLocation();
            try {
                mLocationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
                // If the client cannot be built, the page's callback is never answered.
                return;
            }

            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位监听.
            mLocationClient.setLocationListener(aMapLocation -> {
                Log.d("print-->", "Discovery getLocationInfo: ");
                // An error code of 0 is treated as success; any other code takes the errorMsg
                // branch.
                if (aMapLocation.getErrorCode() == 0) {
                    H5LocationBridgeBean bridgeBean = new H5LocationBridgeBean();
                    bridgeBean.setLongitude(aMapLocation.getLongitude());
                    bridgeBean.setLatitude(aMapLocation.getLatitude());
                    bridgeBean.setProvince(aMapLocation.getProvince());
                    bridgeBean.setCity(aMapLocation.getCity());
                    bridgeBean.setDistrict(aMapLocation.getDistrict());
                    bridgeBean.setAreaCode(aMapLocation.getAdCode());
                    callBackFunction.onCallBack(new Gson().toJson(bridgeBean));
                    // Releasing after the first answer makes the request one-shot and resets the
                    // field to null.
                    releaseLocation();
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("errorMsg", aMapLocation.getErrorInfo());
                        callBackFunction.onCallBack(jsonObject.toString());
                        releaseLocation();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            });
            // 启动定位.
            mLocationClient.startLocation();

        });
    }

    /**
     * Safe to call repeatedly: the null check skips the work, and nulling the field marks that
     * nothing is left to release.
     */
    private static void releaseLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }


    /**
     * Callback of the most recent chooseImage call, overwritten on each call, so only the latest
     * page request gets the result. While it is null, setOnActivityResult does nothing.
     */
    private static CallBackFunction mChooseImageCallBackFunction;
    /**
     * Allow-list of local paths the user actually picked. Only these can be served through the
     * lmimgs prefix or uploaded. It is wrapped synchronized because interception reads it while
     * activity results write it.
     */
    private static final Set<String> mChosenImagePaths = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Code 204 matches the album launch and 203 matches the camera launch in initWebViewToPhoto.
     * Results other than RESULT_OK are ignored, and the page's callback is left unanswered.
     */
    public static void setOnActivityResult(int requestCode, int resultCode, Intent data, CameraUtils cameraUtils) {
        if (mChooseImageCallBackFunction == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 204 && data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                List<String> resultPaths = new ArrayList<String>();
                // An empty or null selection sends nothing back to the page.
                if (CollectionUtils.hasData(paths)) {
                    for (String path : paths) {
                        if (path != null) {
                            mChosenImagePaths.add(path);
                        }
                        resultPaths.add(getHtmlPathByUrl(path));
                    }

                    UploadPicture picture = new UploadPicture();
                    picture.setTempFilePaths(resultPaths);
                    // The reply is the JSON of UploadPicture, with the prefixed paths in
                    // tempFilePaths.
                    mChooseImageCallBackFunction.onCallBack(new Gson().toJson(picture));
                }
            } else if (requestCode == 203) {
                // The camera result carries no path of its own, so cameraUtils must supply the
                // path of the photo it was asked to write.
                if(cameraUtils == null) {
                    return;
                }
                List<String> resultPaths = new ArrayList<String>();
                String photoPath = cameraUtils.getCurrentPhotoPath();
                if (photoPath != null) {
                    mChosenImagePaths.add(photoPath);
                }
                resultPaths.add(getHtmlPathByUrl(photoPath));
                UploadPicture picture = new UploadPicture();
                picture.setTempFilePaths(resultPaths);
                mChooseImageCallBackFunction.onCallBack(new Gson().toJson(picture));
            }
        }
    }

    private static String getHtmlPathByUrl(String url) {
        return com.braberel.uamautil.datatype.StringUtils.concatString(PrefixUrl, url);
    }

    /**
     * 启动选择照片功能，将照片的路径改为自定义前缀的H5可以识别的路径，
     * 需要配合setOnActivityResult使用
     * @param activity
     * @param webView
     * @param cameraUtils
     * @param webClientListener
     */
    public static void initWebViewToPhoto(final Activity activity, BridgeWebView webView, CameraUtils cameraUtils, BridgeWebViewClient.WebClientListener webClientListener) {
        // JavaScript is needed for the bridge. LOAD_NO_CACHE makes pages reload from the network
        // each time. Mixed content mode exists only from Lollipop on, hence the version check.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both interception overloads are overridden so that lmimgs requests are answered from
        // local files whichever one the WebView calls.
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(activity, webView){
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // Matches the prefix anywhere in the URL and passes the full URL;
                // getWebResourceResponse strips the prefix itself.
                if(url.contains(PrefixUrl)){
                   return getWebResourceResponse(url);
                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                if(webResourceRequest.getUrl() != null && webResourceRequest.getUrl().getScheme()!=null && webResourceRequest.getUrl().getScheme().contains("lmimgs")){
                    return getWebResourceResponse(webResourceRequest.getUrl().getPath());

                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };
        if(webClientListener != null) {
            webViewClient.registWebClientListener(webClientListener);
        }
        webView.setWebViewClient(webViewClient);
        // The callback is stored before the bean is checked. When data parses to null, no dialog
        // is shown and the stored callback is never answered.
        webView.registerHandler("chooseImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                H5PickBean bean = new Gson().fromJson(data, H5PickBean.class);
                mChooseImageCallBackFunction = function;
                if(bean != null) {
                    CameraAlbumDialog.show(activity, bean.getType(), new CameraAlbumDialog.CameraAlbumChooseListener() {
                        @Override
                        public void camera() {
                            // Taking a picture runs only after camera permission is granted. If
                            // dispatching the intent throws IOException, the page gets no reply.
                            PermissionUtils.checkCameraPermission(activity, "", () -> {
                                try {
                                    cameraUtils.dispatchTakePictureIntent(203);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            });
                        }

                        @Override
                        public void album() {
                            // Opens the album with the page's maxCount and request code 204, which
                            // setOnActivityResult expects.
                            SelectImageUtils.goToChooseImageInActivity(activity, bean.getMaxCount(), false, 204);
                        }
                    });
                }
            }
        });
    }

    /**
     * 根据H5的图片路径获取图片
     * @param url
     * @return WebResourceResponse
     */
    private static WebResourceResponse getWebResourceResponse(String url){
        // Returns null, so the request is not served from a local file, when the path is not in
        // the allow-list or the file does not exist. The MIME type and encoding are fixed whatever
        // the file holds.
        try {
            WebResourceResponse webResourceResponse = new WebResourceResponse();
            webResourceResponse.setEncoding("gzip");
            webResourceResponse.setMimeType("image/png");
            String path = getUrlByHtmlPath(url);
            // The allow-list is checked before the file system is touched, so only paths the user
            // picked can be read through the prefix.
            if (!mChosenImagePaths.contains(path)) {
                return null;
            }
            File file = new File(path);
            if(!file.exists()){
                return null;
            }
            FileInputStream fileInputStream = null;
            fileInputStream = new FileInputStream(file);
            // The open stream becomes the response body, which the WebView reads from.
            webResourceResponse.setData(fileInputStream);
            return webResourceResponse;
        } catch (FileNotFoundException e) {
            return null;
        }

    }

    /**
     * Removes every occurrence of the prefix, not only a leading one.
     */
    private static String getUrlByHtmlPath(String path) {
        return path.replace(PrefixUrl, "");
    }

    /**
     * Returns this so that registrations can be chained. Type codes are mapped to the four share
     * flags in the order 2, 1, 3, 4. For example, types [1, 3] call share(context, false, true,
     * true, false, entity). A missing or empty list turns all four on.
     */
    public BridgeWebViewUtils setShareRegister(Context context,BridgeWebView webView) {
        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                H5ShareEntity entity = new Gson().fromJson(data, H5ShareEntity.class);
                // Unparsable or empty data gives a null entity, and the page gets no reply.
                if (entity == null) {
                    return;
                }
                List<Integer> type = entity.getTypes();
                BridgeShareManger shareManger = new BridgeShareManger();
                // Whatever result the share manager reports is passed to the page unchanged.
                shareManger.setShareListener(new BridgeShareManger.ShareResultListener() {
                    @Override
                    public void result(String data) {
                        function.onCallBack(data);
                    }
                });
                if (CollectionUtils.hasData(type)){
                    shareManger.share(context,type.contains(2), type.contains(1),  type.contains(3),  type.contains(4), entity);
                } else {
                    shareManger.share(context,true, true, true, true, entity);
                }
            }
        });
        return this;
    }
    /**
     * Launches the mini program named by the page through the WeChat SDK, or shows a toast if
     * WeChat is not installed. The page's callback is not called in either case.
     */
    public BridgeWebViewUtils setWXMini(Context context,BridgeWebView webView) {
        webView.registerHandler("launchWXMiniProgram", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                H5ClientBean h5ClientBean = GsonStreamUtils.jsonFormatter(data, H5ClientBean.class);
            if (h5ClientBean != null) {
                 IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AppUtils.getInstance().getWXAPPId());
                if (iwxapi.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = h5ClientBean.getAppletId();
                    req.path = h5ClientBean.getAppletPath();
                    req.miniprogramType = 0;
                    iwxapi.sendReq(req);
                } else {
                    ToastUtil.show(context,R.string.neighbours_install_wechat);}
                }
            }
        });
        return this;
    }
    /**
     * Strips the prefix from each requested path, keeps only paths in the allow-list and uploads
     * them. The page gets the server's data on success, or {"errorMsg": ...} on error.
     */
    public BridgeWebViewUtils uploadImages(Context context,BridgeWebView webView) {
        webView.registerHandler("uploadImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                H5UploadImageBean h5UploadImageBean = GsonStreamUtils.jsonFormatter(data, H5UploadImageBean.class);
                if (h5UploadImageBean != null) {
                    List<String> imagePath = new ArrayList<>();
                    for (String filePath : h5UploadImageBean.getImageFilePaths()) {
                        String localPath = filePath.replace(PrefixUrl, "");
                        // Paths not picked through chooseImage are dropped without notice. If
                        // every path is dropped, an empty list is still passed to the uploader.
                        if (!mChosenImagePaths.contains(localPath)) {
                            continue;
                        }
                        imagePath.add(localPath);
                    }
                    UpLoadImagesUtil.uploadImage(context, h5UploadImageBean.getUploadUrl(),
                            imagePath, h5UploadImageBean.getType(),
                            new UpLoadImagesUtil.UploadListener() {
                                @Override
                                public void success(String data) {
                                    function.onCallBack(data);
                                }

                                @Override
                                public void error(String errorMsg) {
                                    function.onCallBack(new Gson().toJson(Collections.singletonMap("errorMsg", errorMsg)));
                                }
                            });
                }
            }
        });

        return this;
    }
}
