/*
 * Shows one rental listing as a web page and lets the user phone its contact. The listing arrives
 * as a serialized extra under RENTING. initialized builds the page URL from it, wires a progress
 * callback that swaps the progress bar for the call row, and loads the page. The click handler and
 * back-key handler both rely on the bean and web view set up there.
 */
package com.braberel.activity.server;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.datatype.UrlUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.H5UrlConstants;
import com.belvabex.common.entity.RentingBean;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;

import java.util.HashMap;

/**
 * 官方出租详情
 */
public class OfficialRentingDetailActivity extends BaseActivity {

    public static final String RENTING = "RENTING";
    @BindView(R.id.wv_official_renting_detail)
    WebView wvOfficialRentingDetail;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.lv_renting_call)
    LinearLayout lvRentingCall;
    @BindView(R.id.title_official_detail)
    TitleBar titleBar;

    private RentingBean rentingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_renting_detail;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.detail);
        // If the extra is missing, the method stops before any URL is loaded and the web view
        // stays empty; the click handler makes the same null check, so the call row then does
        // nothing.
        rentingBean = (RentingBean) getIntent().getSerializableExtra(RENTING);
        if (rentingBean == null) {
            return;
        }
        HashMap<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("token", PreferenceUtils.getToken());
        urlParamsMap.put("mobileType", Constants.REQUEST_COMM);
        urlParamsMap.put("id", rentingBean.getId());
        // The token, the client type constant and the listing id are handed to the URL helper as
        // query values for the rent page.
        String url = UrlUtils.getUrl(H5UrlConstants.RENT, urlParamsMap);
        wvOfficialRentingDetail.getSettings().setJavaScriptEnabled(true);
        wvOfficialRentingDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is done, so the call row is shown and the bar hidden. Any lower
                // value brings the bar back if it was gone and sets it there: 40 after a new link
                // is followed shows the bar at 40.
                if (newProgress == 100) {
                    lvRentingCall.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvOfficialRentingDetail.loadUrl(url);
    }

    @OnClick(R.id.lv_renting_call)
    public void onViewClicked() {
        if (rentingBean == null) {
            return;
        }

        PhoneUtils phoneUtils = new PhoneUtils(this);
        phoneUtils.makeCall(rentingBean.getTitle(), rentingBean.getTelephone(), true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's own history; only when it has no earlier page does the
        // activity finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvOfficialRentingDetail.canGoBack()) {
            wvOfficialRentingDetail.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
