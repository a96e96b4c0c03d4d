package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.braberel.uamautil.permission.PermissionUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.entity.H5LocationBridgeBean;
import com.belvabex.common.entity.H5PickBean;
import com.belvabex.common.entity.H5UploadImageBean;
import com.belvabex.common.entity.UploadPicture;
import com.belvabex.common.view.CameraAlbumDialog;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uama.hangzhou.image.album.Matisse;

public class UamaBridgeWebViewUtils {

    /**
     * Holds the callback of the most recent Uama_chooseImage call; being static, a later call from
     * any page overwrites it, so setOnActivityResult replies to that latest caller.
     */
    private static CallBackFunction mChooseImageCallBackFunction;

    // 定位客户端
    static AMapLocationClient mLocationClient = null;

    private static final String PrefixUrl = "lmimgs://";

    // 已返回给H5的本地图片路径
    private static final Set<String> mPickedImagePaths = Collections.synchronizedSet(new HashSet<>());

    /**
     * The same cameraUtils instance must later be passed to setOnActivityResult, because the photo
     * path for request 201 is read back from it.
     */
    public static void initWebViewToPhoto(Activity activity, BridgeWebView mUamaWebView, CameraUtils cameraUtils, BridgeWebViewClient.WebClientListener our_itemFragment) {
        mUamaWebView.getSettings().setJavaScriptEnabled(true);
        mUamaWebView.getSettings().setDomStorageEnabled(true);
        mUamaWebView.getSettings().setUseWideViewPort(true);
        mUamaWebView.getSettings().setLoadWithOverviewMode(true);
        mUamaWebView.getSettings().setAllowFileAccess(true);
        mUamaWebView.getSettings().setDomStorageEnabled(true);

        //关闭缓存
        mUamaWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mUamaWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(activity, mUamaWebView) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The string overload matches the prefix anywhere in the URL and passes the whole
                // URL on; getWebResourceResponse strips the prefix itself.
                if (url.contains(PrefixUrl)) {
                    return getWebResourceResponse(url);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null && request.getUrl().getScheme() != null && request.getUrl().getScheme().contains("lmimgs")) {
                    return getWebResourceResponse(request.getUrl().getPath());
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        };
        // The listener is optional; without it the client is installed with no listener
        // registered.
        if (our_itemFragment != null) {
            mBridgeWebViewClient.registWebClientListener(our_itemFragment);
        }
        mUamaWebView.setWebViewClient(mBridgeWebViewClient);

        mUamaWebView.registerHandler("Uama_chooseImage", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                // When parsing yields null, no dialog is shown and the page's callback is never
                // called.
                final H5PickBean bean = new Gson().fromJson(data, H5PickBean.class);
                // Stored before the dialog opens so that setOnActivityResult, which runs later,
                // can reply to this call.
                mChooseImageCallBackFunction = function;
                if (bean != null) {
                    CameraAlbumDialog.show(activity, bean.getType(), new CameraAlbumDialog.CameraAlbumChooseListener() {
                        @Override
                        public void camera() {
                            // The camera is started only after permission is granted; request code
                            // 201 must match the camera branch in setOnActivityResult.
                            PermissionUtils.checkCameraPermission(activity, "", () -> {
                                try {
                                    // 201：拍照请求码
                                    cameraUtils.dispatchTakePictureIntent(201);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // If the camera cannot be started, the page gets an empty
                                    // UploadPicture as JSON instead of waiting for an activity
                                    // result.
                                    function.onCallBack(new Gson().toJson(new UploadPicture()));
                                }
                            });
                        }

                        @Override
                        public void album() {
                            // 202：相册多选请求码
                            SelectImageUtils.goToChooseImageInActivity(activity, bean.getMaxCount(), false, 202);
                        }
                    });
                }
            }
        });
    }


    private static String getUrlByHtmlPath(String path) {
        return path.replace(PrefixUrl, "");
    }

    /**
     * Records the path before prefixing it, so the page can both display and upload exactly the
     * files handed to it.
     */
    private static String getHtmlPathByUrl(String url) {
        rememberPickedPath(url);
        return com.braberel.uamautil.datatype.StringUtils.concatString(PrefixUrl, url);
    }

    /**
     * Compares canonical forms, so "/sdcard/./a.jpg" matches a recorded "/sdcard/a.jpg"; a path
     * that cannot be resolved counts as not picked.
     */
    private static boolean isPickedPath(String path) {
        try {
            return mPickedImagePaths.contains(new File(path).getCanonicalPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A null path, or one whose canonical form cannot be resolved, is not recorded, so later reads
     * and uploads of it are refused.
     */
    private static void rememberPickedPath(String path) {
        if (path == null) {
            return;
        }
        try {
            mPickedImagePaths.add(new File(path).getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for any file that is missing, unrecorded or unreadable, so no image data is
     * substituted for that request.
     */
    private static WebResourceResponse getWebResourceResponse(String url) {
        try {
            WebResourceResponse mReturnResponse = new WebResourceResponse();
            mReturnResponse.setEncoding("gzip");
            mReturnResponse.setMimeType("image/png");
            File mRealFile = new File(getUrlByHtmlPath(url));
            if (!mRealFile.exists()) {
                return null;
            }
            // Only files recorded by getHtmlPathByUrl are served; any other existing file under
            // the prefix is refused.
            if (!mPickedImagePaths.contains(mRealFile.getCanonicalPath())) {
                return null;
            }
            // The open stream is handed to the response as its body and is not closed here.
            FileInputStream mInputStream = new FileInputStream(mRealFile);
            mReturnResponse.setData(mInputStream);
            return mReturnResponse;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return null;
    }


    /**
     * Must be called from the host's activity-result handling. It does nothing until a chooseImage
     * call has stored a callback, and a result other than RESULT_OK sends no reply.
     */
    public static void setOnActivityResult(int requestCode, int resultCode, Intent data, CameraUtils cameraUtils) {
        if (mChooseImageCallBackFunction == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 202) {
                if (data == null) return;

                // Each selected album path is recorded and prefixed; an empty selection returns
                // without replying.
                List<String> imags = Matisse.obtainPathResult(data);
                if (!CollectionUtils.hasData(imags)) return;
                List<String> tempFilePaths = new ArrayList<>();
                for (String path : imags) {
                    tempFilePaths.add(getHtmlPathByUrl(path));
                }
                UploadPicture result = new UploadPicture();
                result.setTempFilePaths(tempFilePaths);
                mChooseImageCallBackFunction.onCallBack(new Gson().toJson(result));
            } else if (requestCode == 201) {
                // Without cameraUtils there is no photo path, so no reply is sent.
                if (cameraUtils == null) return;

                List<String> tempFilePaths = new ArrayList<>();
                tempFilePaths.add(getHtmlPathByUrl(cameraUtils.getCurrentPhotoPath()));

                UploadPicture result = new UploadPicture();
                result.setTempFilePaths(tempFilePaths);

                mChooseImageCallBackFunction.onCallBack(new Gson().toJson(result));

            }
        }
    }

    /**
     * Allows chained setup, e.g. new UamaBridgeWebViewUtils().uploadImages(ctx,
     * view).getLocation(ctx, view).
     */
    public UamaBridgeWebViewUtils() {
    }

    /**
     * 链式使用
     *
     * @param context
     * @param mBridgeWebView
     */
    public UamaBridgeWebViewUtils uploadImages(final Context context, BridgeWebView mBridgeWebView) {
        // Paths from the page are stripped of the prefix and only recorded ones are kept. If none
        // survive, UpLoadImagesUtil reports its empty-path error through the error branch.
        mBridgeWebView.registerHandler("Uama_uploadImage", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                H5UploadImageBean h5UploadImageBean = GsonStreamUtils.jsonFormatter(data, H5UploadImageBean.class);
                if (h5UploadImageBean != null) {
                    List<String> imagePath = new ArrayList<>();
                    for (String path : h5UploadImageBean.getImageFilePaths()) {
                        String realPath = path.replace(PrefixUrl, "");
                        if (isPickedPath(realPath)) {
                            imagePath.add(realPath);
                        }
                    }
                    UpLoadImagesUtil.uploadImage(context, h5UploadImageBean.getUploadUrl(), imagePath,
                            h5UploadImageBean.getType(), new UpLoadImagesUtil.UploadListener() {
                                @Override
                                public void success(String url) {
                                    // On success, the uploader's raw string is passed through
                                    // unchanged. On error, it is wrapped as {"errorMsg": message}.
                                    function.onCallBack(url);
                                }

                                @Override
                                public void error(String message) {
                                    function.onCallBack(new Gson().toJson(Collections.singletonMap("errorMsg", message)));
                                }
                            });
                }
            }
        });
        return this;
    }

    public UamaBridgeWebViewUtils getLocation(Context context, BridgeWebView mBridgeWebView) {
        // Each request replaces any earlier client, so only one location request runs at a time.
        // The first result, success or failure, replies and releases the client, making each call
        // one-shot.
        mBridgeWebView.registerHandler("Uama_getLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PermissionUtils.checkLocationPermission(context, "", () -> {
                    // Stopping the earlier client first means an unfinished earlier request never
                    // answers its page.
                    releaseLocation();
                    try {
                        mLocationClient = new AMapLocationClient(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the client cannot be created, the page gets no reply.
                        return;
                    }
                    //声明mLocationOption对象
                    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                    //设置定位模式为高精度模式
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mLocationClient.setLocationOption(mLocationOption);
                    //设置定位回调监听
                    mLocationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            Log.d("print-->", "UamaBridgeWebView onLocationChanged: ");
                            // On success, the reply holds coordinates, province, city, district
                            // and area code. Otherwise it is {"errorMsg": info}.
                            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {// 定位成功的回调信息，设置相关消息
                                H5LocationBridgeBean bean = new H5LocationBridgeBean();
                                bean.setLongitude(aMapLocation.getLongitude());
                                bean.setLatitude(aMapLocation.getLatitude());
                                bean.setProvince(aMapLocation.getProvince());
                                bean.setCity(aMapLocation.getCity());
                                bean.setDistrict(aMapLocation.getDistrict());
                                bean.setAreaCode(aMapLocation.getAdCode());
                                function.onCallBack(new Gson().toJson(bean));
                                releaseLocation();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("errorMsg", aMapLocation.getErrorInfo());
                                    function.onCallBack(jsonObject.toString());
                                    releaseLocation();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    mLocationClient.startLocation();
                });
            }
        });
        return this;
    }

    /**
     * Stops, destroys and clears the shared client; it does nothing when no client exists.
     */
    static void releaseLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

}
