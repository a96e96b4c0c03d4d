/*
 * Intro page for joining the union. It fetches the user's application page and, from applyState,
 * either shows the intro content with a join button or shows a status placeholder. setupViews
 * publishes the activity through the static instance field, hides the button and sends the query.
 * requestSuccess reads content, applyState and title and passes them to setUi. setUi enables the
 * button, which opens ApplyUnionActivity, and loads the web content only for states "0", "3" and
 * "4". Every other state, and empty content, adds a placeholder view to all_layout instead.
 */
package com.braberel.activity.autonomy.host_union;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.json.JSONObject;

public class UnionPartInActivity extends BaseActivity {

    private BridgeWebView webView;

    private TextView join_us;

    /**
     * Last applyState string returned by the server.
     */
    private String applyState;

    FrameLayout all_layout;
    LinearLayout layout;

    /**
     * Read by ApplyUnionActivity to finish this page after a successful application.
     */
    public static UnionPartInActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.union_part_in;
    }

    private ImageView bg_introduce;
    private LinearLayout parent_dialong;
    private TextView content, no_needs, continueing;

    @Override
    protected void setupViews() {
        // The static reference is set on creation and cleared in onDestroy.
        instance = this;

        webView = (BridgeWebView) findViewById(R.id.webview_content);
        join_us = (TextView) findViewById(R.id.join_us);
        // INVISIBLE rather than GONE keeps the button's space until the response decides its
        // state.
        join_us.setVisibility(View.INVISIBLE);



        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        // Placeholder view inflated without a parent; ViewUtils.addView places it into all_layout
        // for each status message.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);

        bg_introduce = (ImageView) findViewById(R.id.bg_introduce);
        content = (TextView) findViewById(R.id.content);
        no_needs = (TextView) findViewById(R.id.no_needs);
        continueing = (TextView) findViewById(R.id.continueing);
        parent_dialong = (LinearLayout) findViewById(R.id.layout_introduce_un);

        bg_introduce.setImageResource(R.drawable.be_host_union_part_in);

        requestData(true);

    }

    @Override
    public boolean isBigTitle() {
        return false;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.neighbours_union_apply));
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points here, so destroying an older instance cannot
        // wipe a newer one's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void requestData(boolean isShowLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionApplyPage"), params, isShowLoading);
    }

    private String strContent;

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");
            try {
                if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionApplyPage"))) {
                    // The button is made visible before parsing; setUi may hide it again.
                    join_us.setVisibility(View.VISIBLE);
                    JSONObject obj = new JSONObject(data);
                    // Any missing key makes getString throw; the catch below then skips setUi
                    // entirely.
                    strContent = obj.getString("content");
                    applyState = obj.getString("applyState");
                    title = obj.getString("title");

                    setUi(strContent, applyState, title);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private String title;

    void setUi(String strWebContent, String state, String strWebTitle) {
        // States "0" and "4" show the enabled join_us button wired to ApplyUnionActivity, then
        // fall through to load the web content.
        if ("0".equals(state) || "4".equals(state)) {
            join_us.setVisibility(View.VISIBLE);
            join_us.setText(R.string.join_us);
            join_us.setEnabled(true);
            goApplyUnion();

        } else if ("1".equals(state)) {
            join_us.setVisibility(View.GONE);
            ViewUtils.addView(this, all_layout, layout, R.drawable.icon_apply_waiting, R.string.union_checking_code);
            return;
        } else if ("2".equals(state)) {
            join_us.setVisibility(View.GONE);
            ViewUtils.addView(this, all_layout, layout, R.drawable.icon_apply_waiting, R.string.union_waiting_code);
            return;
        } else if ("3".equals(state)) {
            join_us.setVisibility(View.VISIBLE);
            join_us.setText(R.string.apply_again);
            goApplyUnion();
            join_us.setEnabled(true);
        } else {
            join_us.setVisibility(View.GONE);
            ViewUtils.addView(this, all_layout, layout, R.drawable.icon_apply_waiting, R.string.union_error_code);
            return;
        }

        // Reached only for states "0", "3" and "4".
        initwWebViewAttr(strWebTitle, strWebContent);
    }

    private void goApplyUnion() {
        // Each call replaces the listener, so the button never holds more than one.
        join_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, ApplyUnionActivity.class);
                startActivity(intent);
                LotuseeAndUmengUtils.onV40Event(getContext(), "tradeunion_apply_submit_click");
            }
        });
    }

    private void initwWebViewAttr(String strWebTitle, String strWebContent) {
        try {
            // Empty content hides the button and shows the no-data placeholder, even for states
            // that allow applying.
            if (TextUtils.isEmpty(strWebContent)) {
                join_us.setVisibility(View.GONE);
                ViewUtils.addView(this, all_layout, layout, R.mipmap.no_data_view, R.string.no_union_info);
                return;
            }
            CommonWebInfo commonWebInfo = new CommonWebInfo();
            commonWebInfo.setTitle(strWebTitle);
            commonWebInfo.setContent(strWebContent);
            WebViewTemplateUtils.loadTemplate(this, webView, commonWebInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
