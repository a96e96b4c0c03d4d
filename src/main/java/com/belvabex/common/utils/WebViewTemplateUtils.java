/*
 * Sets up the app's bridge web views and renders article data into an HTML template asset. The
 * setup variants apply the same settings, set a web view client and a chrome client, and register
 * JavaScript handlers that route page jumps inside the app. The loadTemplate overloads pair a
 * setup variant with setH5Data, which fills placeholders in the template and loads the result,
 * while loadRemoteUrl loads a URL directly. File-chooser callbacks wait in static fields between
 * showOptions and onActivityResult, so the hosting Activity must forward its results to
 * onActivityResult. Each callback receives a value once and is then cleared.
 */
package com.belvabex.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.R;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.OtherWebsiteBean;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.interfaces.PageStatusListener;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import retrofit2.Call;

public class WebViewTemplateUtils {

    //选择文件回调对象（单选与多选使用不同的回调对象）
    private static ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * Both callbacks are static, so every web view set up here shares them. A new chooser request
     * of the same kind replaces the one waiting in its field.
     */
    private static ValueCallback<Uri> mUploadMsgUri;

    //请求码
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    /**
     * onActivityResult accepts this code or REQUEST_CODE_PICK_IMAGE, but the gallery and camera
     * launches in this class both use REQUEST_CODE_PICK_IMAGE.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * The last intent started for a file pick. It is passed to ImageUtils.retrievePath along with
     * the result data so the chosen picture's path can be resolved.
     */
    private static Intent mSourceIntent;
    /**
     * Set when the camera screen is started, then replaced in onActivityResult by the "cameraPath"
     * extra carried in the result intent.
     */
    private static String cameraPath;

    /**
     * Setup runs before the template is loaded, so the clients and bridge handlers are in place
     * when the page starts.
     */
    public static void loadTemplate(Context context, BridgeWebView webView, CommonWebInfo commonWebInfo) {
        initWebview(context, webView);
        setH5Data(context, webView, commonWebInfo);
    }

    /**
     * Same as the plain overload, but page start and finish are also reported to
     * mPageStatusListener.
     */
    public static void loadTemplate(Context context, BridgeWebView webView, CommonWebInfo commonWebInfo, final PageStatusListener mPageStatusListener) {
        initWebviewWithPageStatus(context, webView, mPageStatusListener);
        setH5Data(context, webView, commonWebInfo);
    }

    /**
     * Uses the OperaterClickListener setup, so progress, page-finish and title events reach the
     * listener for the remote page as well.
     */
    public static void loadRemoteUrl(Context context, BridgeWebView webView, String url, final OperaterClickListener listener) {
        initWebview(context, webView, listener);
        webView.loadUrl(url);
    }

    /**
     * A null listener is fine here because every page-status call checks for null first.
     */
    public static void initWebview(Context context, BridgeWebView webView) {
        initWebviewWithPageStatus(context, webView, null);
    }

    /**
     * Applies the shared settings, then installs a client that reports page start and finish to
     * the optional listener. It also installs a chrome client that opens the pick-or-shoot dialog
     * for file inputs, image-click previews, the two jump handlers and the download listener.
     * Nothing here loads content; callers load a page afterwards.
     */
    public static void initWebviewWithPageStatus(final Context context, BridgeWebView webView, final PageStatusListener mPageStatusListener) {
        final WebSettings webSettings = webView.getSettings();
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //支持Dom操作
        webSettings.setDomStorageEnabled(true);
        //关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持https与http同时加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The constant comes from the platform WebSettings and goes to the SDK's setter. Below
            // Lollipop the call is skipped and the default mixed-content behaviour stays.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Each override tells the listener before calling super, so the listener sees the event
        // before the bridge client's own handling runs.
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(context, webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mPageStatusListener != null)
                    mPageStatusListener.onPageStarted(view, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mPageStatusListener != null)
                    mPageStatusListener.onPageFinished(view, url);
                super.onPageFinished(view, url);
            }
        };

        webView.setWebViewClient(webViewClient);

        // A chooser request only stores its callback and opens the options dialog. The file is
        // delivered later, when the Activity forwards its result to onActivityResult.
        webView.setWebChromeClient(new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
            @Override
            public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
                mUploadMsgUris = filePathCallback;
                showOptions(context);
            }

            @Override
            public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
                mUploadMsgUri = uploadMsg;
                showOptions(context);
            }
        }));

        // Load-fail and load-finished do nothing in this variant. Tapping an image opens a preview
        // of the page's image list at the tapped index.
        webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void setLoadFail() {
            }

            @Override
            public void pageLoadFinished() {

            }

            @Override
            public void webviewImageClick(List<String> imgList, int currentImgIndex) {
                ImagePreviewPopup previewPopup = new ImagePreviewPopup(context, imgList, currentImgIndex);
                previewPopup.show();
            }
        });

        // The page's JSON string goes straight to the router. The CallBackFunction is not used, so
        // the page gets no reply.
        webView.registerHandler("_app_page_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                OperateRouterUtils.goOperatePage(context, data);
            }
        });

        // Sends the page's code, detailId and url to the backend and routes to the jump target it
        // returns. Malformed JSON or any other exception thrown while building the request is
        // caught and printed.
        webView.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    // Gson returns null for empty input, and in that case nothing happens and no
                    // progress dialog is shown.
                    if (otherWebsiteBean == null) return;
                    final String code = StringUtils.newString(otherWebsiteBean.getCode());
                    final String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
                    final String url = StringUtils.newString(otherWebsiteBean.getUrl());

                    JumpService jumpService = RetrofitManager.createService(JumpService.class);
                    // The progress dialog is shown before validation, so the missing-code branch
                    // below must cancel it itself.
                    ProgressDialogUtils.showProgress(context);
                    Map<String, String> params = new HashMap<>();
                    // Only code is required. detailId and url are sent only when non-empty. For
                    // example, {"code":"A","url":""} produces the params {code=A}.
                    if (!TextUtils.isEmpty(code)) {
                        params.put("code", code);
                    } else {
                        // This copy shows its toast with AppUtils.context, while the other two
                        // copies use the passed context.
                        ToastUtil.show(AppUtils.context, R.string.common_data_error);
                        ProgressDialogUtils.cancelProgress();
                        return;
                    }
                    if (!TextUtils.isEmpty(detailId)) {
                        params.put("detailId", detailId);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        params.put("url", url);
                    }
                    // The returned data is turned back into JSON, so the router gets the same
                    // string form that _app_page_jump passes it. A response with no data only
                    // closes the dialog.
                    AdvancedRetrofitHelper.enqueue(context, jumpService.getOtherInfo(params), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> response) {
                            try {
                                // The dialog is cancelled before routing, so it closes even if
                                // routing throws.
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean info = response.getData();
                                if (info != null) {
                                    OperateRouterUtils.goOperatePage(context, new Gson().toJson(info));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp error) {
                            // Both error overloads keep the base handling from super and then
                            // close the progress dialog.
                            super.onError(call, error);
                            ProgressDialogUtils.cancelProgress();
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String errCode, String errMsg) {
                            super.onError(call, errCode, errMsg);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //http下载链接交给外部应用打开
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https download links are handed to an external ACTION_VIEW
                // activity. Other schemes and null URLs are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    /**
     * Parses the template asset, swaps each placeholder for the matching field, and loads the
     * resulting HTML. It must run after one of the setup methods if bridge handlers are needed.
     */
    public static void setH5Data(Context context, BridgeWebView webView, CommonWebInfo commonWebInfo) {
        // With no info, nothing is loaded and the web view keeps its current content.
        if (commonWebInfo == null) return;
        try {
            // The asset is read and parsed again on every call. The empty base URI matters only
            // for resolving relative links inside jsoup.
            Document document = Jsoup.parse(context.getResources().getAssets().open("h5_app_template.html"), "UTF-8", "");
            // getElementsContainingOwnText matches elements whose own text contains the token.
            // text() then replaces all of the element's content, so other text beside the token is
            // lost. For example, <p>Title: {{title}}</p> becomes <p>Hello</p>. text() also escapes
            // markup, so a title holding tags shows them literally.
            Elements elements = document.getElementsContainingOwnText("{{title}}");
            for (Element element : elements) {
                element.text(StringUtils.newString(commonWebInfo.getTitle()));
            }

            elements = document.getElementsContainingOwnText("{{time}}");
            for (Element element : elements) {
                element.text(StringUtils.newString(commonWebInfo.getTime()));
            }

            elements = document.getElementsContainingOwnText("{{readCount}}");
            for (Element element : elements) {
                // An empty read count leaves the element blank. Otherwise the count, such as "12",
                // is formatted into the common_read string resource.
                element.text(TextUtils.isEmpty(commonWebInfo.getReadCount()) ? "" : String.format(context.getString(R.string.common_read), commonWebInfo.getReadCount()));
            }

            elements = document.getElementsContainingOwnText("{{body}}");
            for (Element element : elements) {
                // The body is treated as HTML, not text. The relaxed whitelist keeps common
                // formatting, list, link and image tags and drops everything else, such as script
                // elements and event attributes.
                String text = StringUtils.newString(commonWebInfo.getContent());
                element.html(Jsoup.clean(text, Whitelist.relaxed()));
            }

            String text = document.html();
            // The asset base URL makes relative src and href values in the template resolve
            // against the app's assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", text, "text/html;charset=UTF-8", null, null);
        } catch (IOException e) {
            // If the asset cannot be read, the error is printed and nothing is loaded.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the other loadTemplate overloads, with progress, title, close-button and jump
     * events passed to the listener.
     */
    public static void loadTemplate(Context context, BridgeWebView webView, CommonWebInfo commonWebInfo, OperaterClickListener listener) {
        initWebview(context, webView, listener);
        setH5Data(context, webView, commonWebInfo);
    }

    /**
     * Differs from initWebviewWithPageStatus in these ways: the client has no page start or finish
     * hooks, progress is forwarded, page finish shows the close control, an _app_setTitle handler
     * is added, and the listener's onOperateClick("") runs before each in-app jump. The listener
     * may be null.
     */
    public static void initWebview(Context context, BridgeWebView webView, OperaterClickListener listener) {
        WebSettings webSettings = webView.getSettings();
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //支持Dom操作
        webSettings.setDomStorageEnabled(true);
        //关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持https与http同时加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This is a plain bridge client, so no page start or finish callbacks reach the caller
        // here.
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(context, webView);
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
            @Override
            public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
                mUploadMsgUris = filePathCallback;
                showOptions(context);
            }

            @Override
            public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
                mUploadMsgUri = uploadMsg;
                showOptions(context);
            }
        }) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // super runs first, then the raw 0–100 progress value is passed on.
                super.onProgressChanged(view, newProgress);
                if (listener != null)
                    listener.processChanged(newProgress);
            }
        });

        webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void setLoadFail() {
            }

            @Override
            public void pageLoadFinished() {
                // The close control is shown only once the client reports the page finished
                // loading.
                if (listener != null)
                    listener.setCloseVisible();
            }

            @Override
            public void webviewImageClick(List<String> imgList, int currentImgIndex) {
                ImagePreviewPopup previewPopup = new ImagePreviewPopup(context, imgList, currentImgIndex);
                previewPopup.show();
            }
        });

        // The page's raw data string becomes the title unchanged. No reply is sent back.
        webView.registerHandler("_app_setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (listener != null) {
                    listener.setTitle(data);
                }
            }
        });

        webView.registerHandler("_app_page_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (listener != null) {
                    // The listener is told with an empty string before routing, so the host can
                    // react before the new page opens.
                    listener.onOperateClick("");
                }
                OperateRouterUtils.goOperatePage(context, data);
            }
        });

        webView.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    if (otherWebsiteBean == null) return;
                    final String code = StringUtils.newString(otherWebsiteBean.getCode());
                    final String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
                    final String url = StringUtils.newString(otherWebsiteBean.getUrl());

                    JumpService jumpService = RetrofitManager.createService(JumpService.class);
                    ProgressDialogUtils.showProgress(context);
                    Map<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(code)) {
                        params.put("code", code);
                    } else {
                        // Unlike the copy in initWebviewWithPageStatus, the toast here uses the
                        // passed context.
                        ToastUtil.show(context, R.string.common_data_error);
                        ProgressDialogUtils.cancelProgress();
                        return;
                    }
                    if (!TextUtils.isEmpty(detailId)) {
                        params.put("detailId", detailId);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        params.put("url", url);
                    }
                    AdvancedRetrofitHelper.enqueue(context, jumpService.getOtherInfo(params), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> response) {
                            try {
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean info = response.getData();
                                if (info != null) {
                                    // The listener is told only when the backend returned jump
                                    // data. Error responses reach only the error overloads below.
                                    if (listener != null) {
                                        listener.onOperateClick("");
                                    }
                                    OperateRouterUtils.goOperatePage(context, new Gson().toJson(info));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp error) {
                            super.onError(call, error);
                            ProgressDialogUtils.cancelProgress();
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String errCode, String errMsg) {
                            super.onError(call, errCode, errMsg);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //http下载链接交给外部应用打开
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    /**
     * Registers only the two jump handlers and the download listener. Settings, clients and file
     * choosing are left as they are. When isHomeFragment is true, each in-app jump also records an
     * analytics event.
     */
    public static void registerJumper(Context context, BridgeWebView webView, final boolean isHomeFragment) {
        webView.registerHandler("_app_page_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                OperateRouterUtils.goOperatePage(context, data);
                // The event is sent after routing and only for the home screen.
                if (isHomeFragment) {
                    LotuseeAndUmengUtils.onV40Event(context, "main_hone_operate_card");
                }
            }
        });

        webView.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    if (otherWebsiteBean == null) return;
                    final String code = StringUtils.newString(otherWebsiteBean.getCode());
                    final String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
                    final String url = StringUtils.newString(otherWebsiteBean.getUrl());

                    JumpService jumpService = RetrofitManager.createService(JumpService.class);
                    ProgressDialogUtils.showProgress(context);
                    Map<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(code)) {
                        params.put("code", code);
                    } else {
                        ToastUtil.show(context, R.string.common_data_error);
                        ProgressDialogUtils.cancelProgress();
                        return;
                    }
                    if (!TextUtils.isEmpty(detailId)) {
                        params.put("detailId", detailId);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        params.put("url", url);
                    }
                    AdvancedRetrofitHelper.enqueue(context, jumpService.getOtherInfo(params), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> response) {
                            try {
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean info = response.getData();
                                if (info != null) {
                                    OperateRouterUtils.goOperatePage(context, new Gson().toJson(info));
                                    // Here the event fires only after a successful lookup that
                                    // returned data. An empty code or an error response records
                                    // nothing.
                                    if (isHomeFragment) {
                                        LotuseeAndUmengUtils.onV40Event(context, "main_hone_operate_card");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp error) {
                            super.onError(call, error);
                            ProgressDialogUtils.cancelProgress();
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String errCode, String errMsg) {
                            super.onError(call, errCode, errMsg);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //http下载链接交给外部应用打开
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    /**
     * Asks for camera and storage permissions before offering a choice. When they are granted, a
     * dialog offers the gallery (item 0) or the camera screen (any other item). When they are
     * refused, the waiting callbacks receive null so the page's file input is released.
     */
    private static void showOptions(final Context context) {

        PermissionUtils.checkPermission(context, new SuccessOrFailListener() {
            @Override
            public void success() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                // Dismissing the dialog without choosing hands null to the waiting callback, so
                // the page is not left waiting for a file.
                alertDialog.setOnCancelListener(new ReOnCancelListener());
                alertDialog.setTitle(R.string.common_choose_picture);
                alertDialog.setItems(new String[]{context.getString(R.string.common_choose_picture1), context.getString(R.string.common_take_photo)}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // context must be an Activity here, because the pick is started with
                        // startActivityForResult on a cast of context.
                        if (which == 0) {
                            mSourceIntent = ImageUtils.choosePicture();
                            ((Activity) context).startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        } else {
                            gotoCarma(context);
                        }
                    }
                });
                alertDialog.show();

            }

            @Override
            public void fail() {
                setReceiveValueNull();
                PermissionUtils.rejectPermissionTip(context, context.getString(R.string.uama_util_no_camera_and_storage_permission));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Releases the waiting chooser callbacks with null when the options dialog is cancelled.
     */
    private static class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            setReceiveValueNull();
        }
    }

    /**
     * Opens TakePhotoActivity under the pick code, so its result goes through the same branch of
     * onActivityResult as a gallery pick. The path stored afterwards has the form <external
     * storage>/<CACHE_FILE_SECOND>/IMG_<current millis>.jpg.
     */
    private static void gotoCarma(final Context context) {
        mSourceIntent = new Intent();
        mSourceIntent.setClass(context, TakePhotoActivity.class);
        ((Activity) context).startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
        cameraPath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The hosting Activity must call this from its own onActivityResult. It picks a file path and
     * delivers it as a Uri to whichever chooser callback is waiting, or null when no usable file
     * exists.
     */
    public static void onActivityResult(Context context,int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as a user cancel, releases the waiting callbacks. This
        // happens before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            setReceiveValueNull();
            return;
        }

        // Results for other request codes return early and leave the callbacks waiting.
        if (requestCode != REQUEST_CODE_PICK_IMAGE && requestCode != REQUEST_CODE_IMAGE_CAPTURE) {
            return;
        }

        ValueCallback<Uri> tempUriCallback;
        ValueCallback<Uri[]> tempUrisCallback;

        try {
            // With no chooser waiting, the result is ignored.
            if (mUploadMsgUri == null && mUploadMsgUris == null) {
                return;
            }
            // The gallery path is preferred. The camera path from the result's "cameraPath" extra
            // is used only when the gallery path is empty or missing on disk. If neither exists,
            // null is delivered.
            String picturePath = ImageUtils.retrievePath(context, mSourceIntent, data);
            cameraPath = data.getStringExtra("cameraPath");
            if (!TextUtils.isEmpty(picturePath) && new File(picturePath).exists()) {
                //优先选择图库文件
            } else if (!TextUtils.isEmpty(cameraPath) && new File(cameraPath).exists()) {
                picturePath = cameraPath;//图库选择文件失败或者不存在 选择拍照照片
            } else {
                setReceiveValueNull();
                return;
            }
            // The single chosen file serves both callback styles, either as one Uri or as a
            // one-element array.
            Uri uri = Uri.fromFile(new File(picturePath));
            Uri[] uris = new Uri[]{uri};

            if (mUploadMsgUri != null) {
                // Each field is cleared before its callback is invoked, so the same callback can
                // never receive a second value.
                tempUriCallback = mUploadMsgUri;
                mUploadMsgUri = null;
                tempUriCallback.onReceiveValue(uri);
            }

            if (mUploadMsgUris != null) {
                tempUrisCallback = mUploadMsgUris;
                mUploadMsgUris = null;
                tempUrisCallback.onReceiveValue(uris);
            }
        } catch (Exception e) {
            // Any failure while resolving or delivering is printed, and whatever callback is still
            // waiting receives null.
            e.printStackTrace();
            setReceiveValueNull();
        }
    }

    /**
     * Passing null tells the web view no file was chosen. Clearing each field afterwards means a
     * later result cannot deliver to the same callback again.
     */
    private static void setReceiveValueNull() {
        //这次的回调没有返回数据，所以置空之前保存的回调对象
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }
}
