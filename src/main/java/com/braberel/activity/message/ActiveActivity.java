/*
 * Shows a news detail page inside a bridge web view, with a button to mark the item read and a
 * share icon. initialized registers with EventBus, fetches the detail for the "detailId" intent
 * extra, copies it into a NoticeInfo and renders it through a web template. The read button only
 * works once mCanClickRead is set: by scrolling near the bottom, by a page short enough to fit, or
 * at once below Android M. A sticky PartyInfoReadEvent reveals that button and a successful read
 * request hides it again. Sharing needs both kId and the loaded info.
 */
package com.braberel.activity.message;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.CommonUtils;
import com.braberel.utils.StyleUtil;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.NoticeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.event.PartyInfoReadEvent;
import com.belvabex.common.interfaces.PageStatusListener;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.ActiveShareManger;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 党建资讯详情页面
 */

public class ActiveActivity extends BaseActivity {


    /**
     * Receives the rendered detail in updateData; its scroll position and bottom edge decide when
     * reading counts as finished.
     */
    BridgeWebView webView;
    TextView mLoading;
    //点击已读布局
    RelativeLayout mWebLayout;

    LinearLayout layout;
    /**
     * Stays null until the detail request returns data; updateData and the share click both check
     * it before use.
     */
    NoticeInfo info;

    //是否可以点击已读
    private boolean mCanClickRead = false;

    //已读Button
    TextView mReadView;
    /**
     * Title-bar image that is given the share icon and acts as the share button.
     */
    ImageView head_info;

    /**
     * Replaced in initialized by the "detailId" extra and reused for the detail, read-mark and
     * share requests.
     */
    private String kId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.focus;
    }

    @Override
    protected void setupViews() {
        // Empty title; the share icon set below is what this page puts in the bar.
        StyleUtil.customStyleWithLeft(this, "");

        mReadView = (TextView) findViewById(R.id.read_view);
        head_info = (ImageView) findViewById(R.id.head_info);
        head_info.setImageResource(R.drawable.share_icon56);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized, so the sticky subscriber stops receiving
        // after the page closes.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Being sticky, this runs even when the event was posted before the page registered. It is
     * delivered during the register call, so it needs mReadView and mWebLayout already found.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PartyInfoReadEvent event) {
        mReadView.setVisibility(View.VISIBLE);
        // Removing the sticky event keeps it from reviving the read button on a later page that
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWebLayout.getLayoutParams();
        // The 50dp bottom margin keeps the read button from covering the web content; the read
        // success handler sets it back to 0.
        lp.bottomMargin = ConvertUtils.dip2px(mContext, 50);
        mWebLayout.setLayoutParams(lp);
    }
    @Override
    protected void initialized() {
        webView = (BridgeWebView) findViewById(R.id.focus_content);
        mLoading = (TextView) findViewById(R.id.loading_view);

        layout = (LinearLayout) findViewById(R.id.layout);
        mWebLayout = (RelativeLayout) findViewById(R.id.web_layout);
        // Registered only after mWebLayout is found, because a pending sticky event arrives inside
        // this call and its handler changes mWebLayout's layout params.
        EventBus.getDefault().register(this);
        JumpService jumpService = RetrofitManager.createService(JumpService.class);
        kId = getIntent().getStringExtra("detailId");
        AdvancedRetrofitHelper.enqueue(
                mContext,
                jumpService.getKnowledgeInfo(kId),
                new SimpleRetrofitCallback<SimpleResp<InformationEntity>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<InformationEntity>> call, SimpleResp<InformationEntity> response) {
                        // Empty data ends here, leaving info null and the web view unloaded.
                        InformationEntity info_ = response.getData();
                        if (info_ != null) {
                            NoticeInfo bean = new NoticeInfo();
                            bean.setMsgTitle(info_.getTitle());
                            bean.setMsgContent(info_.getContent());
                            bean.setMsgTime(info_.getIntime());
                            bean.setViewCount(info_.getViewCount());
                            bean.setImgUrl(info_.getPicUrl());
                            // info must be set before updateData, which reads it and returns early
                            // on null.
                            info = bean;
                            updateData();
                        }
                    }
                });
        //监听webview 滑动到底部
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener only sets the flag and never clears it, so reaching the bottom once
            // enables reading for the rest of the page.
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                float webViewContentHeight = webView.getContentHeight() * webView.getScale();//webview的高度
                float webViewCurrentHeight = (webView.getHeight() + scrollY);//当前webview的高度
                // Content height times scale gives the pixel height of the page. Example: 1000 ×
                // 2.0 = 2000; with a view height of 1200 and scrollY 795 the visible bottom is
                // 1995, the gap of 5 is under 10, and reading is enabled.
                if ((webViewContentHeight - webViewCurrentHeight) < 10) {
                    setCanClickRead();
                }

            });

        } else {
            // The scroll listener API needs Android M, so older devices can mark the item read
            // without scrolling.
            setCanClickRead();
        }
        mReadView.setOnClickListener(v -> {
            if (!mCanClickRead) {
                ToastUtil.show(mContext, "阅读完资讯后即可点击");
                return;
            }
            // The read mark goes to the server only after the user has reached the end of the
            // content.
            AdvancedRetrofitHelper.enqueue(
                    mContext,
                    jumpService.updatePartyBuildingInfoRead(kId),
                    new SimpleRetrofitCallback<SimpleResp<String>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                            if (response != null) {
                                mReadView.setVisibility(View.GONE);
                                // Posting the refresh event tells other subscribers that the read
                                // state has changed.
                                EventBus.getDefault().post(new PartyInfoReadEvent.PartyInfoRefreshEvent());
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWebLayout.getLayoutParams();
                                // Removes the space made for the now-hidden button by the sticky
                                // event handler.
                                lp.bottomMargin = 0;
                                mWebLayout.setLayoutParams(lp);
                            }
                        }
                    });
        });

        head_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the id and the loaded detail are needed, because the share URL uses kId and
                // the title and image come from info.
                if(CommonUtils.isEmpty(kId) || info == null){
                    ToastUtils.showTextToast(mContext, "分享链接为空");
                    return;
                }
                H5ShareEntity entity = new H5ShareEntity();
                String url = "https://h5.example:10020/h5new/newUser/index.html#/InformationDetails/index";
                // The base URL has no "?", so spliceParams starts the query with "?" after its
                // fragment.
                url = spliceParams(url);
                entity.setUrl(url);
                // info is set only after the detail request returns data, so a tap before that
                // stops at the check above.
                entity.setTitle(info.getMsgTitle());
                // The content is a single space instead of empty text.
                entity.setContent(" ");
                entity.setImg(info.getImgUrl());
                ActiveShareManger shareManger = new ActiveShareManger();
                shareManger.share(ActiveActivity.this, entity);
            }
        });
    }

    /**
     * 拼接参数
     */
    private String spliceParams(String originUrl) {
        // The query string goes after the whole URL, fragment included, with "&" if a "?" is
        // already present, otherwise "?".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(originUrl);
        //判断是否包括了?
        if (originUrl != null && originUrl.indexOf("?") != -1) {
            //存在
            stringBuffer.append("&");
        } else {
            //不存在
            stringBuffer.append("?");
        }

        // Adds the signed header parameters, the logged-in user id and the detail id. Example: a
        // base URL without "?" becomes base + "?" + header + "&userId=…&knowledgeId=" + kId.
        String appendTxt = SignBuilder.h5GetAppendHeader(this) + "&userId=" + PreferenceUtils.getLoginUserId() + "&knowledgeId=" + kId;
        stringBuffer.append(appendTxt);


        return stringBuffer.toString();
    }

    /**
     * 可以已读
     */
    private void setCanClickRead() {
        mCanClickRead = true;
        // The background change is the only visible sign that the read button can now be used.
        mReadView.setBackgroundResource(R.color.common_color_party);

    }

    private void updateData() {
        if (info == null) {
            return;
        }
        // Only title, time, content and view count go to the template; the image URL in info is
        // used only for sharing.
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setTitle(info.getMsgTitle());
        commonWebInfo.setTime(info.getMsgTime());
        commonWebInfo.setContent(info.getMsgContent());
        commonWebInfo.setReadCount(info.getViewCount());
        WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo, new PageStatusListener() {
            @Override
            public void onPageStarted(WebView webView, String url) {

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // If the web view ends above the read button's top edge, nothing is hidden behind
                // the button, so the item counts as read once loading finishes.
                if (ActiveActivity.this.webView.getBottom() < mReadView.getTop()) {
                    setCanClickRead();
                }


            }
        });
    }

}
