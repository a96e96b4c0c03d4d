/*
 * Shows one notice in a web view template and reports how long the user stayed on it. The notice
 * either arrives ready-made as a serialized extra or, when only an id is given, comes from a
 * network request whose success handler stores it and calls updateData. updateData fills a
 * CommonWebInfo and passes it to WebViewTemplateUtils with a listener that can retitle the bar and
 * log an event. The send type taken from the extra object picks one of three event names, both for
 * operate clicks and for the duration event sent in onDestroy.
 */
package com.belvabex.xflc.message.notice.detail;

import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.base.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.ExtraObjectBean;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeDetail;

import java.util.HashMap;

import retrofit2.Call;

public class NoticeDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read in initialized: the title and id are strings, while the extra object
     * and the detail are Serializable values.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_NOTICE_ID = "noticeId";
    public static final String ARG_EXTRA_OBJECT = "extraObject";
    public static final String ARG_NOTICE_DETAIL = "noticeDetail";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(com.braberel.R.id.web_view)
    BridgeWebView webView;
    private String title;
    private String noticeId;
    private ExtraObjectBean objectBean;
    private NoticeDetail noticeDetail;
    /**
     * Copied from the extra object and left at 0 when none was passed. It is sent to
     * getNoticeDetail, and 0 matches no case in either switch, so no event is logged for it.
     */
    private int sendType;
    //页面停留时长计算工具
    private DurationUtils durationUtils;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.message_activity_notice_detail;
    }

    @Override
    protected void initialized() {
        // The timer is started before any data loads, so the duration read in onDestroy is
        // measured from screen creation.
        durationUtils = new DurationUtils();
        durationUtils.initTime();

        title = getIntent().getStringExtra(ARG_TITLE);
        noticeId = getIntent().getStringExtra(ARG_NOTICE_ID);

        // A missing extra casts as null; a value of another type would throw ClassCastException
        // here.
        objectBean = (ExtraObjectBean) getIntent().getSerializableExtra(ARG_EXTRA_OBJECT);
        noticeDetail = (NoticeDetail) getIntent().getSerializableExtra(ARG_NOTICE_DETAIL);

        if (objectBean != null) {
            sendType = objectBean.getSendType();
        }

        // Both branches set the bar, so an absent title shows an empty title.
        if (TextUtils.isEmpty(title)) {
            titleBar.setTitle("");
        } else {
            titleBar.setTitle(title);
        }

        // The web view has to be initialised before updateData loads the template into it.
        WebViewTemplateUtils.initWebview(this, webView);

        // A passed detail takes priority and no request is made; with neither a detail nor an id,
        // the page stays empty.
        if (noticeDetail != null) {
            updateData();
        } else if (!TextUtils.isEmpty(noticeId)) {
            requestNoticeDetail();
        }
    }

    private void updateData() {
        // Also guards the network path, where resp.getData() may be null.
        if (noticeDetail == null) {
            return;
        }
        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setAppTitle(title);
        webInfo.setTitle(noticeDetail.getNoticeTitle());
        webInfo.setTime(noticeDetail.getIntime());
        // The read count is always passed as empty.
        webInfo.setReadCount("");
        webInfo.setContent(noticeDetail.getNoticeContent());
        WebViewTemplateUtils.loadTemplate(this, webView, webInfo, new OperaterClickListener() {
            @Override
            public void onOperateClick(String operateUrl) {
                // Builds the same four-key map as onDestroy, with every value passed through
                // StringUtils.newString.
                if (noticeDetail != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("noticeId", StringUtils.newString(noticeId));
                    map.put("noticeName", StringUtils.newString(noticeDetail.getNoticeTitle()));
                    map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                    map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));

                    // Send types 1, 2 and 3 select the self, community and all event names; any
                    // other value logs nothing.
                    switch (sendType) {
                        case 1:
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeDetailActivity.this, "self_notice_detail_duration", map);
                            break;
                        case 2:
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeDetailActivity.this, "community_notice_detail_duration", map);
                            break;
                        case 3:
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeDetailActivity.this, "all_notice_detail_duration", map);
                            break;
                    }
                }

            }

            @Override
            public void setTitle(String titleStr) {
                // A null title from the page is ignored, so the intent title stays.
                if (null != titleStr) {
                    titleBar.setTitle(titleStr);
                }
            }

            @Override
            public void setCloseVisible() {

            }

            @Override
            public void processChanged(int progess) {
            }
        });
    }

    /**
     * Called from initialized only when no detail was passed. It sends the notice id, an empty
     * second argument and sendType to getNoticeDetail.
     */
    public void requestNoticeDetail() {
        MessageApiService service = RetrofitManager.createService(MessageApiService.class);
        Call<SimpleResp<NoticeDetail>> call = service.getNoticeDetail(noticeId, "", sendType);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> resp) {
                super.onSuccess(call, resp);
                // Storing the result in the field also lets onDestroy report a notice that was
                // loaded over the network.
                noticeDetail = resp.getData();
                updateData();
            }

            @Override
            public void onError(Call<SimpleResp<NoticeDetail>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                super.onEnd(call);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Reports only when a notice was passed in or loaded. The event is sent before
        // super.onDestroy runs.
        if (noticeDetail != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("noticeId", StringUtils.newString(noticeId));
            map.put("noticeName", StringUtils.newString(noticeDetail.getNoticeTitle()));
            map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
            map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));

            switch (sendType) {
                case 1:
                    LotuseeAndUmengUtils.onV40MapEventDuration("self_notice_detail_duration", map, durationUtils.getDuration());
                    break;
                case 2:
                    LotuseeAndUmengUtils.onV40MapEventDuration("community_notice_detail_duration", map, durationUtils.getDuration());
                    break;
                case 3:
                    LotuseeAndUmengUtils.onV40MapEventDuration("all_notice_detail_duration", map, durationUtils.getDuration());
                    break;
            }
        }
        super.onDestroy();
    }
}
