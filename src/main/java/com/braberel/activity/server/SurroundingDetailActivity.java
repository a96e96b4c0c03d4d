/*
 * Shows one BuildBean, passed in as a serializable extra, in a web page whose URL carries the user
 * token, a mobile type and the entry's id, and shows a call bar once the page finishes loading.
 * The page can call _app_mapNav through the bridge named UamaJSBridge. That call stores the
 * coordinates in mLat and mlon and posts Guide to mHandler, which then offers a menu of two map
 * apps that receive those coordinates.
 */
package com.braberel.activity.server;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.datatype.UrlUtils;
import com.braberel.uamautil.unittype.GpsUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.H5UrlConstants;
import com.belvabex.common.entity.BuildBean;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;

import java.util.HashMap;

/**
 * 周边详情
 */
public class SurroundingDetailActivity extends BaseActivity {
    public static final String BUILD = "BUILD";
    /**
     * The only message code mHandler acts on; any other code is ignored.
     */
    public static final int Guide = 1;

    @BindView(R.id.wv_official_renting_detail)
    WebView wvOfficialRentingDetail;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.lv_renting_call)
    LinearLayout lvRentingCall;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.title_official_detail)
    TitleBar titleBar;

    /**
     * Set only by the bridge, just before Guide is sent, so showMapSelect always sees the
     * coordinates from the latest call.
     */
    private String mLat = "";
    private String mlon = "";
    private BuildBean buildBean;
    /**
     * Created with the activity on the main thread, so handleMessage runs there. Bridge methods
     * run off the main thread, which is why they post here instead of showing the dialog
     * themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Guide:
                    showMapSelect();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_renting_detail;
    }

    @Override
    protected void initialized() {
        buildBean = (BuildBean) getIntent().getSerializableExtra(BUILD);
        // Without a BuildBean the page never loads and the title is never set; onViewClicked
        // checks for the same case.
        if (buildBean == null) {
            return;
        }
        tvBottom.setText(R.string.service_phone);
        titleBar.setTitle(buildBean.getBuildingName());
        HashMap<String, String> params = new HashMap<>();
        params.put("token", PreferenceUtils.getToken());
        params.put("mobileType", Constants.REQUEST_COMM);
        params.put("id", buildBean.getId());
        // UrlUtils.getUrl combines the three parameters with H5UrlConstants.AROUND.
        String url = UrlUtils.getUrl(H5UrlConstants.AROUND, params);
        WebSettings webSetting = wvOfficialRentingDetail.getSettings();
        // JavaScript must be on for the page to reach the bridge added below.
        webSetting.setJavaScriptEnabled(true);
        wvOfficialRentingDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the call bar appears and the progress bar hides. Below 100 the bar is
                // shown again if an earlier load hid it, and then takes the new value.
                if (newProgress == 100) {
                    lvRentingCall.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });

        // Only methods marked @JavascriptInterface on this object are visible to the page.
        wvOfficialRentingDetail.addJavascriptInterface(new JavaScriptObject(),
                "UamaJSBridge");
        wvOfficialRentingDetail.loadUrl(url);

    }

    private class JavaScriptObject {
        @JavascriptInterface
        public void _app_mapNav(String lon, String lat) {
            mLat = lat;
            mlon = lon;
            // Only the message code is sent; the coordinates pass through the fields.
            mHandler.sendEmptyMessage(Guide);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; back with no history closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvOfficialRentingDetail.canGoBack()) {
            wvOfficialRentingDetail.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.lv_renting_call)
    public void onViewClicked() {
        if (buildBean == null) {
            return;
        }
        PhoneUtils phoneUtils = new PhoneUtils(this);
        // Places the call through PhoneUtils with the entry's name, its telephone and true.
        phoneUtils.makeCall(buildBean.getBuildingName(), buildBean.getTelephone(), true);
    }

    /**
     * 选择地图
     */
    private void showMapSelect() {
        String[] items = {getString(R.string.baidu_map), getString(R.string.amap)};
        MessageDialog.showBottomMenu(this, items, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    // Id 1 converts the coordinates with getBDLocation before calling openBDMap.
                    // Id 2 passes the raw latitude and longitude to openAMap. Any other id does
                    // nothing.
                    case 1:
                        GpsUtils.openBDMap(mContext, GpsUtils.getBDLocation(mLat, mlon), buildBean.getBuildingName());
                        break;
                    case 2:
                        GpsUtils.openAMap(mContext, mLat, mlon, buildBean.getBuildingName(), "示例应用");
                        break;

                }
            }
        });
    }
}
