/*
 * Hosts a health web page in a bridge-enabled WebView and links it to native screens. setupViews
 * builds the page address with community, token and step values, and registers bridge handlers
 * that set the title, open an image pager, start order confirmation and launch a code scanner. A
 * web file input reaches showFileChooserUri or showFileChooserUris, which store the page's
 * callback and open a permission-gated pick-or-photo dialog. onActivityResult then sends the
 * chosen file or scan text back through the stored callback. Every path that ends without a file
 * answers a stored callback with null and clears it.
 */
package com.braberel.activity.health;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.log.LMLog;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.wi.share.scan.DefinedActivity;

import java.io.File;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.List;

public class LanxiHealthActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback {

    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Created in setupViews and released and set to null in onDestroy; onBackPressed reads it to
     * walk the page history.
     */
    private BridgeWebView webView;
    /** 拍照生成的照片路径 */
    private String cameraPath;
    /**
     * Shown by onPageFinished only when the WebView has history to go back to, so the whole screen
     * can be closed from a nested page.
     */
    private TextView closeButton;
    /**
     * Kept so that ImageUtil.retrievePath can read the result in terms of the request that was
     * sent, whether that was the gallery chooser or TakePhotoActivity.
     */
    private Intent mSourceIntent;
    /**
     * Pending single-file callback from the web page; it is answered at most once and then cleared
     * by setReceiveValueNull.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    /**
     * Pending multi-file callback; it is handled the same way as mUploadMsgUri, and a pick always
     * returns a one-element array.
     */
    private ValueCallback<Uri[]> mUploadMsgUris;
    private Gson gson;
    private TextView titleTextView;
    private static final int SCAN_CODE = 2;
    /**
     * Stored by the _app_getCodeScan handler until the scanner returns, then used in the SCAN_CODE
     * branch to hand the decoded text to the page.
     */
    private CallBackFunction scanCodeCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lanxi_health;
    }

    @Override
    protected void setupViews() {
        gson = new Gson();
        // Only a non-empty title extra replaces the layout's default; the page can override it
        // later through _app_setTitle.
        titleTextView = (TextView) findViewById(com.belvabex.base.R.id.title_text);
        String appTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(appTitle)) {
            titleTextView.setText(appTitle);
        }

        findViewById(com.belvabex.base.R.id.iv_back).setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(com.belvabex.base.R.id.head_left_tv)).setText("返回");
        LinearLayout bback = (LinearLayout) findViewById(com.belvabex.base.R.id.ler_back);
        bback.setVisibility(View.VISIBLE);
        bback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard drops a second tap in quick succession, so two back steps
                // or two launched screens cannot happen from a double tap.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // Delegates to onBackPressed, so the header back button steps back through web
                // history before it leaves the activity.
                onBackPressed();
            }
        });

        ImageView bsave = (ImageView) findViewById(R.id.head_info);
        bsave.setBackgroundResource(R.drawable.head_info);
        LinearLayout rback = (LinearLayout) findViewById(R.id.ler_save);
        rback.setVisibility(View.VISIBLE);
        rback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // The info button opens the shared web screen by route path and passes a title and
                // the protocol page address in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.community_health));
                bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.LANXI_HEALTH_PEOTOCOL, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
            }
        });

        TextView ltitle = (TextView) findViewById(com.belvabex.base.R.id.tv_close);
        closeButton = ltitle;
        ltitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        webView = (BridgeWebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new BridgeWebChromeClient(this));
        webView.setWebViewClient(new BridgeWebViewClient(mContext, webView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // A tel: link is not loaded; the user confirms first, then ACTION_CALL dials
                // directly. If starting the call throws, for example when the call permission is
                // missing, a toast tells the user to grant it.
                if (url.startsWith("tel:")) {
                    final Uri phoneUri = Uri.parse(url);
                    DialogBuilder.showDialog(LanxiHealthActivity.this.mContext, "确认拨打" + phoneUri.getSchemeSpecificPart() + "?", new MyDialogOnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL, phoneUri);
                                startActivity(intent);
                            } catch (Exception ex) {
                                ToastUtil.show(LanxiHealthActivity.this.mContext, "请在手机设置中开启应用拨号权限");
                            }
                        }
                    }, new MyDialogOnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Returning true tells the WebView the link was handled natively, so it does
                    // not try to load it.
                    return true;
                } else if (url.startsWith("alipays://platformapi/startApp")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        startActivity(intent);
                        return true;
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //是否显示关闭按钮
                if (view.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch fresh content, and DOM storage is enabled for pages
        // that keep state in web storage.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from Lollipop onward, so older devices skip
            // it.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.registerHandler("_app_setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw bridge string is used as the title text, and the page gets no reply
                // through function.
                titleTextView.setText(data);
            }
        });

        webView.registerHandler("_app_getImages", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects JSON such as {"images":["a.jpg","b.jpg"],"currentIndex":1}, which
                    // opens the pager on the second image. Malformed JSON is caught and ignored.
                    ImagesBean imagesBean = gson.fromJson(data, ImagesBean.class);
                    Bundle bundle = new Bundle();
                    List<String> images = imagesBean.getImages();
                    // The list is copied into an array because the pager reads its images from a
                    // string-array extra.
                    bundle.putStringArray("com.braberel.universalimageloader.IMAGES", images.toArray(new String[images.size()]));
                    bundle.putInt("com.braberel.universalimageloader.IMAGE_POSITION", imagesBean.getCurrentIndex());
                    qStartActivity(ImagePagerActivity.class, bundle);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("_app_getOrderInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    LMLog.w("_app_getOrderInfo---data:" + data);
                    // Expects an object with productInfo, count and healthID. Any exception thrown
                    // while handling it is caught below, so a bad payload opens nothing.
                    OrderInfoBean orderInfoBean = gson.fromJson(data, OrderInfoBean.class);
                    ProductDetailInfo productInfo = orderInfoBean.getProductInfo();
                    // The cover image is copied into the product image field, which the order
                    // screen presumably displays.
                    productInfo.setProductImg(productInfo.getProductCoverimg());
                    String count = orderInfoBean.getCount();
                    String healthID = orderInfoBean.getHealthID();
                    // A confirmation screen opens only when a count string is present; otherwise
                    // the call does nothing.
                    if (productInfo != null && !TextUtils.isEmpty(count) && !StringUtil.isNull(count)) {
                        int number = 0;
                        try{
                         number = com.braberel.utils.StringUtils.String2Int(count);
                        }catch (NumberFormatException e){
                            // an unparsable count leaves the buy count at 0
                        }

                        productInfo.setBuyCount(number);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("OEDER_LIST_INFO",
                                OrderListInfo.getOrderListInfos(productInfo,healthID));
                        // payType is taken from subPaytype when it is non-empty and from
                        // subIsOnlinepay otherwise. The + "" turns either value into a string.
                        if(!TextUtils.isEmpty(productInfo.getSubPaytype())){
                            bundle.putString("payType", productInfo.getSubPaytype()+"");
                        } else {
                            bundle.putString("payType", productInfo.getSubIsOnlinepay()+"");
                        }
                        qStartActivity(ProductConfirmActivity.class, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("_app_getCodeScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the latest request is kept, so a second scan request before a result
                // replaces the first callback.
                scanCodeCallback = function;
                qStartActivityForResult(DefinedActivity.class, null, SCAN_CODE);
            }
        });

        String url = getIntent().getStringExtra("url");
        // A missing url extra becomes an empty string so the concatenation below still works and
        // yields a query-only address.
        if (url == null) {
            url = "";
        }
        String steps = getIntent().getStringExtra("steps");
        //拼接url
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        if (url.indexOf("?") != -1) {
            stringBuffer.append("&");
        } else {
            stringBuffer.append("?");
        }
        stringBuffer.append("communityId=" + DataConstants.getCommunityId() + "&token=" + PreferenceUtils.getToken() + "&stepNum=" + steps);
        LMLog.i("健康：" + url);
        webView.loadUrl(stringBuffer.toString());
    }

    /**
     * Gson binds JSON keys to these fields by name, so the field names must match the keys the
     * page sends.
     */
    private static class ImagesBean {
        private int currentIndex;
        private List<String> images;

        public int getCurrentIndex() {
            return currentIndex;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }

    /**
     * Gson fills this from the _app_getOrderInfo payload. count arrives as a string and is
     * converted to an int before it is used.
     */
    private static class OrderInfoBean implements Serializable {
        private ProductDetailInfo productInfo;
        private String count;
        private String healthID;

        public ProductDetailInfo getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductDetailInfo productInfo) {
            this.productInfo = productInfo;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getHealthID() {
            return healthID;
        }

        public void setHealthID(String healthID) {
            this.healthID = healthID;
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onBackPressed() {
        // Back first goes through web history and leaves the activity only when the WebView is on
        // its first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void showOptions() {
        // The dialog appears only after the camera and both storage permissions are granted. If
        // any is refused, fail answers the pending callback with null so the page is not left
        // waiting.
        PermissionUtils.checkPermission(mContext, new SuccessOrFailListener() {
            @Override
            public void success() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                // Dismissing the dialog without choosing also answers the pending callback with
                // null.
                alertDialog.setOnCancelListener(new ReOnCancelListener());
                alertDialog.setTitle("图片选取");
                String[] items = new String[]{"选择图片", "拍照"};
                alertDialog.setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is "choose picture" and opens the gallery chooser; any other item
                        // opens the camera screen.
                        if (which == 0) {
                            mSourceIntent = ImageUtil.choosePicture();
                            startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        } else {
                            gotoCarma();
                        }

                    }
                });
                alertDialog.show();
            }

            @Override
            public void fail() {
                setReceiveValueNull();
                PermissionUtils.rejectPermissionTip(mContext, mContext.getString(R.string.uama_util_no_camera_and_storage_permission));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Sends null to whichever file callback is pending and then clears it, so each callback is
     * answered exactly once and a later chooser starts clean.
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

    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            setReceiveValueNull();
        }
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsg) {
        // Stores the page's callback before showOptions runs, because every later branch looks for
        // a stored callback to answer.
        mUploadMsgUris = uploadMsg;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
        mUploadMsgUri = uploadMsg;
        showOptions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancelled scan, answers the file callbacks with
        // null and returns before the request code is checked.
        if (resultCode != RESULT_OK) {
            setReceiveValueNull();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {

                    // If no file callback is pending, for example after the activity was
                    // recreated, the result is dropped.
                    if (mUploadMsgUri == null && mUploadMsgUris == null) return;
                    String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                    // The camera screen reports its file through the cameraPath extra, which
                    // replaces the value set in gotoCarma.
                    cameraPath = data.getStringExtra("cameraPath");

                    // The picked path is used if its file exists. Otherwise the camera path is
                    // tried, and if neither file exists the callbacks receive null.
                    if (TextUtils.isEmpty(sourcePath) || !(new File(sourcePath)).exists()) {

                        Log.w(TAG, "sourcePath empty or not exists.");
                        if (TextUtils.isEmpty(cameraPath) || !(new File(cameraPath)).exists()) {
                            setReceiveValueNull();
                            return;
                        } else
                            sourcePath = cameraPath;
                    }
                    // The file is wrapped as a file URI. The single and array callbacks both
                    // receive it, and normally only one of them is set.
                    Uri uri = Uri.fromFile(new File(sourcePath));
                    Uri[] uris = {uri};
                    if (mUploadMsgUri != null) {
                        mUploadMsgUri.onReceiveValue(uri);
                    }
                    if (mUploadMsgUris != null) {
                        mUploadMsgUris.onReceiveValue(uris);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SCAN_CODE:
                // Reads the scanner's HmsScan parcel and passes its original text to the page. The
                // stored callback is not cleared, so a later scan reuses it unless a new request
                // replaces it.
                HmsScan hmsScan = (HmsScan) data.getParcelableExtra("scanResult");
                String code = hmsScan.getOriginalValue();
                if(scanCodeCallback != null){
                    scanCodeCallback.onCallBack(code);
                }
                break;
        }
    }

    private void gotoCarma() {
        mSourceIntent = new Intent();
        mSourceIntent.setClass(this, TakePhotoActivity.class);
        // The camera screen uses the same request code as the gallery, so both results go through
        // the same path-resolution branch in onActivityResult.
        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
        // Builds a timestamped file name under the external cache folder, for example
        // IMG_1700000000000.jpg. This value is overwritten by the cameraPath extra when the result
        // arrives.
        cameraPath = Environment.getExternalStorageDirectory() + File.separator +
                Constants.CACHE_FILE_SECOND + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                // Pauses the WebView, removes its child views and then destroys it. The field is
                // set to null so later calls skip it, and any exception during teardown is only
                // logged.
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
