/*
 * Lists the notices of one type and opens the page that each item points to. Intent extras give
 * the type, the unread flag and the title. The unread flag decides between requestNoticeUnRead and
 * requestList for the first load, pull-to-refresh and load-more. The presenter sends results back
 * through the View callbacks, which fill or extend noticeInfoList, the list the adapter draws
 * from. A tap parses the item's skip data and routes by page id: to a template web view, a web
 * page, a QR check request or the general operate router. Leaving the screen goes through exit, so
 * that notice type 6 also posts a RefreshHomeEvent.
 */
package com.belvabex.xflc.message.notice.type;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hx.communityforhkyn.model.Server;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.ExtraObjectBean;
import com.belvabex.common.event.RefreshHomeEvent;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListItem;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NoticeTypeListActivity extends SimpleBigTitleActivity<NoticeTypeContract.View, NoticeTypePresenter> implements NoticeTypeContract.View {

    @BindView(R.id.notice_type_rv)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(R.id.um_refresh_view)
    UamaRefreshView umRefreshView;

    /**
     * The adapter holds this same list. setData, addData and cleanNotice change it in place and
     * then notify, so the reference must not be replaced.
     */
    private List<NoticeListItem> noticeInfoList;
    /**
     * Read from the intent with a default of 0 and sent to the presenter as a string.
     */
    private int noticeType;
    /**
     * When this is 1, every load (first, refresh and load-more) uses the unread request instead of
     * the plain list.
     */
    private int isUnread;
    private String title;

    @Override
    public int getContentLayoutId() {
        return R.layout.message_activity_notice_list;

    }

    @Override
    protected void initInject() {
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    public String getBigTitle() {
        return title;
    }

    @Override
    protected void initialized() {
        Logger.e("######################");
        noticeType = getIntent().getIntExtra("noticeType", 0);
        isUnread = getIntent().getIntExtra("isUnread", 0);
        // May be null. It feeds the big title, getBigTitle and the bundle given to the detail
        // screen.
        title = getIntent().getStringExtra("title");
        mBigTitleContainer.setBigTitle(title);
        noticeInfoList = new ArrayList<>();
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<NoticeListItem>(this, noticeInfoList, R.layout.message_item_list_notice) {
            @Override
            public void convert(RecycleCommonViewHolder helper, NoticeListItem item, int position) {
                // The item is stored as the row's tag, so the click listener reads the item the
                // row currently shows rather than a captured position.
                helper.itemView.setTag(item);
                helper.setText(R.id.push_time_tv, item.getLatestTime());
                helper.setText(R.id.notice_title_tv, item.getNoticeTitle());
                helper.setText(R.id.notice_desc_tv, item.getNoticeSummary());
                // The image is shown only for a non-empty URL. The else branch hides it again,
                // because a recycled row may have shown one before.
                if (item.getImgUrl() != null && item.getImgUrl().length() > 0) {
                    helper.setUamaImage(R.id.notice_img, item.getImgUrl());
                    helper.getView(R.id.notice_img).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.notice_img).setVisibility(View.GONE);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NoticeListItem noticeListItem = (NoticeListItem) view.getTag();
                        if (noticeListItem != null) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("noticeId", StringUtil.newString(noticeListItem.getNoticeId()));
                            map.put("noticeName", StringUtils.newString(noticeListItem.getNoticeTitle()));
                            map.put("mobileName", StringUtils.newString(PreferenceUtils.getDeviceName()));
                            map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                            map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeTypeListActivity.this, "main_notice_detail_click", map);
                            try {
                                Gson gson = new Gson();
                                // Any exception thrown while parsing or routing is caught below
                                // and only logged, so such a tap opens nothing.
                                CommonJumpBean commonJumpBean = gson.fromJson(noticeListItem.getSkipData(), CommonJumpBean.class);
                                // Page id 40000 opens the template web view with a URL built by
                                // OperateRouterUtils.genUrl, then returns before the other routes
                                // are tried.
                                if (commonJumpBean.getPageId().equals(String.valueOf(40000))) {
                                    /*** 组装URL链接*/
                                    String url = commonJumpBean.getUrl();
                                    url = OperateRouterUtils.genUrl(mContext, commonJumpBean.getIsJoint(), url,commonJumpBean);

                                    ExtraObjectBean extraObject = commonJumpBean.getExtraObject();
                                    if (null != extraObject) {
                                        // The presenter is told about the tapped notice before the
                                        // URL is extended.
                                        mPresenter.addNoticeRedCount(noticeListItem.getNoticeId(), commonJumpBean.getExtraObject().getSendType());
                                        if (!TextUtils.isEmpty(commonJumpBean.getExtraObject().getNoticeId())
                                                && !TextUtils.isEmpty(String.valueOf(commonJumpBean.getExtraObject().getSendType()))) {
                                            // Adds the notice id, send type and sign as query
                                            // parameters. For example, notice id 12 with send type
                                            // 2 appends &noticeId=12&sendType=2&signType= followed
                                            // by the sign.
                                            url += "&noticeId=" + commonJumpBean.getExtraObject().getNoticeId() + "&sendType=" + commonJumpBean.getExtraObject().getSendType() + "&signType=" + commonJumpBean.getExtraObject().getSign();
                                        }
                                    }

                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putInt("COMMON_WEBVIEW_TAG", 1);
                                    ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                                    return;
                                }

                                // Page id 30035 builds an h5 URL from the API host and the detail
                                // id and opens it in SSWebView.
                                if (commonJumpBean.getPageId().equals(String.valueOf(30035))) {
                                    String url = Server.I.getApiHost() + "/h5new/newUser/index.html#/goodsOut/goodExitAudit?goodsOutId=" + commonJumpBean.getDetailId();
                                    Bundle b = new Bundle();
                                    b.putString("subUrl", url);
                                    ArouterUtils.startActivity("/uama_main/SSWebView", b);
                                    return;
                                }
                                // Other ids go through filter first, which handles 30011 itself;
                                // everything else goes to the general router.
                                if (!filter(noticeListItem.getSkipData())) {
                                    OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, noticeListItem.getSkipData());
                                }
                            } catch (Exception e) {
                                LMLog.e(e.getMessage());
                            }
                        }
                    }
                });
            }
        });

        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes false for needLoading, while pull-to-refresh and the first load
                // pass true.
                if (isUnread == 1) {
                    mPresenter.requestNoticeUnRead("" + noticeType, false);
                } else {
                    mPresenter.requestList("" + noticeType, false);
                }
            }
        });

        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isUnread == 1) {
                    mPresenter.requestNoticeUnRead("" + noticeType, true);
                } else {
                    mPresenter.requestList("" + noticeType, true);
                }
            }
        });
        // The first page is requested as soon as the screen is set up.
        if(isUnread == 1){
            mPresenter.requestNoticeUnRead("" + noticeType,true);
        }else{
            mPresenter.requestList("" + noticeType,true);
        }

        // The right-hand title text opens the clear confirmation and logs the click.
        mTitleBar.customStyleWithRightText(this, "", getString(R.string.message_clean), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCleanNotice();
                LotuseeAndUmengUtils.onV40Event(mContext, "main_notice_category_clear_click");
            }
        });
        // The back arrow goes through exit, just like the back key.
        mTitleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }


    private void exit() {
        // Type 6 also posts RefreshHomeEvent before the screen finishes.
        if (noticeType == 6) {
            EventBus.getDefault().post(new RefreshHomeEvent());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exit instead of the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void clickCleanNotice() {
        // With an empty list only a toast appears. With items, the presenter is asked to clear
        // them only after the user confirms.
        if (null != noticeInfoList && noticeInfoList.size() >= 1) {
            new UMAlertDialog.UMBuilder(this)
                    .setNegativeButtonStr(R.string.no)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (null != mPresenter) {
                                mPresenter.requestCleanNotice(noticeType + "");
                            }
                        }
                    })
                    .setMessage(R.string.message_sure_clean_all_notice)
                    .show();
        } else {
            ToastUtil.show(mContext, R.string.message_no_notice_clean);
        }
    }

    @Override
    public void setData(List<NoticeListItem> noticeListItems) {
        // UpdateNumEvent is posted on every call, even when the list is null.
        EventBus.getDefault().post(new UpdateNumEvent());
        if (null != noticeListItems) {
            // Replaces the contents in place and switches from the no-data view back to the list.
            noticeInfoList.clear();
            noticeInfoList.addAll(noticeListItems);
            refreshRecyclerView.notifyData();
            noDataView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addData(List<NoticeListItem> noticeListItems) {
        if (null != noticeListItems) {
            // Appends a later page and ends the load-more state; a null page leaves that state
            // unchanged.
            noticeInfoList.addAll(noticeListItems);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtil.show(mContext, errorMessage);
    }

    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        refreshRecyclerView.setCanLoadMore(canLoadMore);
    }

    @Override
    public void cleanNotice() {
        // Empties the local list without reloading it, then shows the empty view.
        ToastUtil.show(mContext, R.string.message_tip_clean_success);
        noticeInfoList.clear();
        refreshRecyclerView.notifyData();
        showNoData();
    }

    /*** 处理通知详情*/
    @Override
    public void handleNoticeDetail(final NoticeDetail noticeDetail) {
        // Skip type "1" opens the native detail screen with the detail already attached, so that
        // screen makes no request of its own. Other types route by skip data and do nothing when
        // it is empty.
        if (null == noticeDetail) {
            return;
        }
        if (("1").equals(noticeDetail.getSkipType())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putSerializable("noticeDetail", noticeDetail);
            ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bundle);
        } else {
            if (!TextUtils.isEmpty(noticeDetail.getSkipData())) {
                if (!filter(noticeDetail.getSkipData())) {
                    OperateRouterUtils.goOperatePage(this, noticeDetail.getSkipData());
                }
            }
        }
    }

    /**
     * Returns true when it has taken over navigation itself: page id 30011, after conversion with
     * ConvertUtils.getIntByString, starts queryActivityQR. False leaves routing to the caller.
     */
    private boolean filter(String sourceJson) {
        LMLog.i("sourceJson:" + sourceJson);
        Gson gson = new Gson();
        CommonJumpBean jumpBean = gson.fromJson(sourceJson, CommonJumpBean.class);
        int pageId = ConvertUtils.getIntByString(jumpBean.getPageId());
        jumpBean.getUrl();
        String detailId = jumpBean.getDetailId();
        if (pageId == 30011) {
            queryActivityQR(detailId, sourceJson);
            return true;
        }

        return false;
    }

    /**
     * Posts the detail id as activeUserId. Status 100 opens the page from the original skip JSON,
     * any other status shows the server's msg, and a failed request does nothing.
     */
    private void queryActivityQR(final String aid, final String activityInfo) {
        RequestParams params = V36CommonParamsUtils.getV36CommonParams(this);
        params.put("activeUserId", aid);//活动id
        HttpUtilsV36.post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), params, new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject response, String url) {
                int status = JSONHelper.getInt(response, "status");
                String msg = JSONHelper.getString(response, "msg");
                if (status == 100) {
                    OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, activityInfo);
                } else {
                    ToastUtil.show(mContext, msg);
                }
            }

            @Override
            public void requestFailure(String url) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap<String, String> map = new HashMap<>();
        map.put("noticeType", title);
    }
}
