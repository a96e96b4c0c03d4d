/*
 * Shows a web page in a bridge-enabled WebView, loaded from the "url" extra or, when that is
 * empty, from the "H5Data" HTML content through a template. Unless the InitBridge extra is false,
 * it registers JavaScript handlers that let the page set the title, show dialogs and take over the
 * back key. The back key takes over once the page calls "_app_init_call": the page is then asked
 * through "_h5_goback_cb" and only a null or false reply navigates back. File-chooser callbacks
 * from the WebView are held in fields until onActivityResult or a cancel completes them.
 */
package com.belvabex.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.R;
import com.belvabex.common.R2;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.H5DialogInfo;
import com.belvabex.common.entity.WebViewBackStateInfo;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.utils.BridgeWebViewUtils;
import com.belvabex.common.utils.CameraUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.GsonStreamUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.UamaBridgeWebViewUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.io.File;
import java.util.List;

import uama.hangzhou.image.album.Matisse;

@Route(path = "/uama_common/UnifiedWebActivity")
public class UnifiedWebActivity extends BaseActivity implements BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {
    @BindView(R2.id.webTitle)
    TextView webTitle;
    @BindView(R2.id.right_img)
    ImageView rightImg;
    @BindView(R2.id.head_info)
    ImageView headInfo;
    @BindView(R2.id.head_right_tv)
    TextView headRightTv;
    @BindView(R2.id.ler_save)
    LinearLayout lerSave;
    @BindView(R2.id.progress_simple_h5)
    ProgressBar progressBar;
    @BindView(R2.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R2.id.webCloseBtn)
    TextView webCloseBtn;
    /**
     * Intent extra key; absent means true, so handlers are registered by default.
     */
    public final static String InitBridge = "InitBridge";//判断是否要开启jssdk验证
    private BridgeWebView bridgeWebView;
    /**
     * True means the back key navigates directly; a page that has set up the bridge sets it to
     * false, and each finished page load resets it to true.
     */
    private boolean reBackFinish = true;//控制返回键
    /**
     * Two separate CameraUtils instances, one for each bridge utility class, so their photo
     * results are handled apart.
     */
    private CameraUtils cameraUtils;
    private CameraUtils outCameraUtils;
    private boolean initBridge = true;

    private String url;
    private String h5Data;

    /**
     * Pending file-chooser callbacks, one for the single-Uri form and one for the array form; each
     * is cleared once it has been given a value.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;

    @OnClick({R2.id.back_press_btn, R2.id.webCloseBtn, R2.id.ler_save})
    public void onViewClicked(View view) {
        // The ler_save click is bound but does nothing.
        if (view.getId() == R.id.back_press_btn) {
            goBack();
        } else if (view.getId() == R.id.webCloseBtn) {
            finish();
        } else if (view.getId() == R.id.ler_save) {
        }
    }

    /**
     * Steps back through WebView history first and closes the screen only when there is no history
     * left.
     */
    private void goBack() {
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unified_web;
    }

    @Override
    protected void initialized() {
        cameraUtils = new CameraUtils(this);
        outCameraUtils = new CameraUtils(this);
        // Read before initBridgeHandler runs, which returns early when this is false.
        initBridge = getIntent().getBooleanExtra(InitBridge, true);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        webTitle.setText(title);
        //使用自定义的webview
        bridgeWebView = new BridgeWebView(this);
        //先清空frameLayout
        frameLayout.removeAllViews();
        // The WebView must be in place before loading and handler registration below, which both
        // use bridgeWebView.
        frameLayout.addView(bridgeWebView);
        url = getIntent().getStringExtra("url");
        h5Data = getIntent().getStringExtra("H5Data");
        Log.i("ailee", "url:" + url);
        Log.i("ailee", "h5Data:" + h5Data);
        // A non-empty url wins; the H5Data content is only loaded when url is empty.
        if (!TextUtils.isEmpty(url)) {
            setUrlWebView();
        } else if (!TextUtils.isEmpty(h5Data)) {
            setH5Data();
        }


        initBridgeHandler();
    }

    private void setUrlWebView() {
        WebViewTemplateUtils.loadRemoteUrl(this, bridgeWebView,
                TextUtils.isEmpty(url) ? "" : url,
                new OperaterClickListener() {
                    @Override
                    public void onOperateClick(String type) {

                    }


                    @Override
                    public void processChanged(int newProgress) {
                        // At 100 the bar is hidden; for 40 it is shown again if hidden and set to
                        // 40.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            if (View.GONE == progressBar.getVisibility()) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            progressBar.setProgress(newProgress);
                        }
                    }

                    @Override
                    public void setTitle(String title) {
                        webTitle.setText(title);
                    }

                    @Override
                    public void setCloseVisible() {
                        // INVISIBLE rather than GONE keeps the close button's space in the header.
                        if (bridgeWebView.canGoBack()) {
                            webCloseBtn.setVisibility(View.VISIBLE);
                        } else {
                            webCloseBtn.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    private void setH5Data() {
        if (TextUtils.isEmpty(h5Data)) {
            return;
        }
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(h5Data);
        WebViewTemplateUtils.loadTemplate(this, bridgeWebView, commonWebInfo);
    }

    @Override
    public void setLoadFail() {
    }


    @Override
    public void pageLoadFinished() {
        // Each finished load restores direct back handling, so a new page must call
        // "_app_init_call" again to take over the back key.
        reBackFinish = true;
        if (bridgeWebView.canGoBack()) {
            webCloseBtn.setVisibility(View.VISIBLE);
        } else {
            webCloseBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void webviewImageClick(List<String> urls, int position) {
        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(this, urls, position);
        imagePreviewPopup.show();
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
        // Only the callback is stored here; it is completed in onActivityResult or
        // setReceiveValueNull.
        mUploadMsgUris = filePathCallback;
        goChooseImage();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
        mUploadMsgUri = uploadMsg;
        goChooseImage();
    }

    private void goChooseImage() {
        // Picks at most one image under request code 1943; if the picker can't start, the pending
        // callbacks get null so the file input is released.
        SelectImageUtils.goToChooseImageWithFailCallBack(this, 1, false, 1943, () -> setReceiveValueNull());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both bridge utilities see every result first, each with its own CameraUtils.
        BridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, cameraUtils);
        UamaBridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, outCameraUtils);
        // Any OK result with data is read as a picker result, without checking the request code.
        if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = Matisse.obtainPathResult(data);
            if (!CollectionUtils.hasData(pathList)) {
                return;
            }
            // Only the first picked path is used, wrapped as a file Uri for either callback form.
            Uri uri = Uri.fromFile(new File(pathList.get(0)));
            Uri[] uris = {uri};
            if (mUploadMsgUri != null) {
                // Each callback is cleared after use so it is answered once only.
                mUploadMsgUri.onReceiveValue(uri);
                mUploadMsgUri = null;
            }
            if (mUploadMsgUris != null) {
                mUploadMsgUris.onReceiveValue(uris);
                mUploadMsgUris = null;
            }
        } else {
            setReceiveValueNull();
        }
    }

    /**
     * Answering null tells the WebView that the choice was cancelled, so the page can open the
     * chooser again.
     */
    private void setReceiveValueNull() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (reBackFinish) {
            goBack();
        } else {
            // Asks the page whether it handled back; a reply whose state is true leaves navigation
            // to the page.
            bridgeWebView.callHandler("_h5_goback_cb", "", data -> {
                WebViewBackStateInfo webInfo = GsonStreamUtils.jsonFormatter(data, WebViewBackStateInfo.class);
                // A reply that can't be parsed counts the same as false and goes back natively.
                if (webInfo == null) {
                    goBack();
                    return;
                } else if (!webInfo.isState()) {
                    goBack();
                    return;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before being paused and destroyed, and the field
        // is nulled so later calls see it gone.
        frameLayout.removeAllViews();
        if (bridgeWebView != null) {
            bridgeWebView.onPause();
            bridgeWebView.removeAllViews();
            bridgeWebView.destroy();
            bridgeWebView = null;
        }
        super.onDestroy();
    }

    private void initBridgeHandler() {
        if (!initBridge) {
            return;
        }
        //先调用js页面返回方法 返回false时才相应返回上一页操作

        //设置标题栏title值
        bridgeWebView.registerHandler("_app_setTitle", (data, function) -> {
            ((TextView) findViewById(R.id.webTitle)).setText(data);
        });

        //初始化bridge成功判断 成功后进行返回页面控制
        bridgeWebView.registerHandler("_app_init_call", (data, function) -> reBackFinish = false);

        // 用于弹框
        bridgeWebView.registerHandler("_app_showdialog", (data, function) -> {
            // Type 1 shows a single confirm dialog with no action; type 2 shows a two-button
            // dialog that goes back when it reports type 1; any other type shows nothing.
            H5DialogInfo h5DialogInfo = GsonStreamUtils.jsonFormatter(data, H5DialogInfo.class);
            if (h5DialogInfo != null) {
                if (h5DialogInfo.getType() == 1) {
                    MessageDialog.showSingleConfirmDialog(mContext, "", h5DialogInfo.getContent(), "确定",
                            () -> {
                            });
                } else if (h5DialogInfo.getType() == 2) {
                    MessageDialog.showDoubleConfirmDialog(mContext, "", h5DialogInfo.getContent(), "确定", "取消", type -> {
                        if (type == 1) {
                            goBack();
                        }
                    });
                }
            }
        });
        // Photo and upload handlers are registered after the handlers above, through two utility
        // classes that each get their own camera helper.
        BridgeWebViewUtils.initWebViewToPhoto(this, bridgeWebView, cameraUtils, this);
        BridgeWebViewUtils bridgeWebViewUtils = new BridgeWebViewUtils();
        bridgeWebViewUtils.setShareRegister(this, bridgeWebView)
                .setWXMini(this, bridgeWebView)
                .uploadImages(this, bridgeWebView);
        UamaBridgeWebViewUtils.initWebViewToPhoto(this, bridgeWebView, outCameraUtils, this);
        UamaBridgeWebViewUtils uamaBridgeWebViewUtils = new UamaBridgeWebViewUtils();
        uamaBridgeWebViewUtils.getLocation(this, bridgeWebView)
                .uploadImages(this, bridgeWebView);
    }
}
