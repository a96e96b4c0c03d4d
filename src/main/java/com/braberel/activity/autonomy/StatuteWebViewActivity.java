/*
 * Shows a statute or autonomy article in a BridgeWebView, using a shared template filled with a
 * title, a time and the content. initialized chooses the source. With no "autonomyId" extra it
 * takes the three values from the intent and renders them at once; otherwise it fetches the detail
 * by id and renders only if the response carries data. Both paths end in updateData, which reads
 * the three fields, so they must be assigned first. The web view is resumed and paused together
 * with the activity.
 */
package com.braberel.activity.autonomy;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.autonomy.AutonomyBean;
import com.belvabex.weight.uama_webview.BridgeWebView;

import retrofit2.Call;

public class StatuteWebViewActivity extends BaseActivity {

    private String autonomyId;
    private String title;
    private String inTime;
    private String content;
    private BridgeWebView webView;

    /**
     * Copies title, inTime and content into a CommonWebInfo and loads it through the template into
     * the web view.
     */
    private void updateData() {
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setTitle(title);
        commonWebInfo.setTime(inTime);
        commonWebInfo.setContent(content);
        WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.focus;
    }

    @Override
    protected void setupViews() {
        // updateData and the lifecycle hooks use this view, so it must be bound before any of them
        // run.
        webView = (BridgeWebView) findViewById(R.id.focus_content);
    }

    @Override
    protected void initialized() {
        autonomyId = getIntent().getStringExtra("autonomyId");
        // An empty or missing id selects the intent-extras path; any other value triggers a fetch
        // from the server.
        if (TextUtils.isEmpty(autonomyId)) {
            title = getIntent().getStringExtra("title");
            inTime = getIntent().getStringExtra("inTime");
            content = getIntent().getStringExtra("content");
            updateData();
        } else {
            getAutonomyDetailById(autonomyId);
        }
        StyleUtil.customStyleWithLeft(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume on to the web view, and onPause below passes the pause on
        // the same way.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    private void getAutonomyDetailById(String autonomyId) {
        ProgressDialogUtils.showProgress(this);
        NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getAutonomyDetailById(autonomyId), new SimpleRetrofitCallback<SimpleResp<AutonomyBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<AutonomyBean>> call, SimpleResp<AutonomyBean> response) {
                super.onSuccess(call, response);
                // The dialog is closed before rendering here, and onError closes it on failure.
                ProgressDialogUtils.cancelProgress();
                AutonomyBean autonomyBean = response.getData();
                // When data is null, the fields stay unchanged and nothing is rendered.
                if (autonomyBean != null) {
                    title = autonomyBean.getAutonomyTitle();
                    inTime = autonomyBean.getIntime();
                    content = autonomyBean.getAutonomyContent();
                    updateData();
                }
            }

            @Override
            public void onError(Call<SimpleResp<AutonomyBean>> call, String statusCode, String statusText) {
                super.onError(call, statusCode, statusText);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

}
