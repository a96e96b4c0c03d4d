/*
 * Hosts a template web page whose content depends on the integer extra COMMON_WEBVIEW_TAG. Type 0
 * fetches a focus article by fid and renders it through WebViewTemplateUtils' template. Type 1
 * loads the url extra directly, with an optional share button and a JS bridge handler that can
 * close the page. Type 2 fetches a repair fee standard and renders it as a template. initialized
 * configures the WebView and title bar before requestData dispatches on the type, and for type 0
 * the time spent on the page is reported to analytics in onDestroy.
 */
package com.belvabex.common.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FeeScaleBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ActiveShareManger;
import com.belvabex.common.utils.CommonUtils;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.ImageDownloadAsync;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.WebViewTitleBar;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.share.ShareDialog;
import uama.share.UamaShare;

/** 模板网页：焦点详情、公共详情、报修收费标准 */
@Route(path = "/uama_common/WebViewTemplateActivity")
public class WebViewTemplateActivity extends BaseActivity {

  private WebViewTitleBar titleBar;

  /**
   * Started in initialized; onDestroy reads its duration for the focus page.
   */
  private DurationUtils durationUtils;

  private BridgeWebView webView;
  /**
   * A missing extra leaves this at -1, which matches no branch in requestData, so the page stays
   * blank.
   */
  int webType = -1;
  /**
   * Focus article id, used as the request parameter, in the analytics maps and in the share link.
   */
  private String fid;

  /**
   * Filled from the server response in the focus and fee cases. It stays null until a response
   * carrying data arrives, which is why onDestroy and the jump-event handler check it.
   */
  private CommonWebInfo info;

  /**
   * Read only by type 1, as the page to load.
   */
  private String url;

  @Override
  protected int getLayoutId() {
    return R.layout.common_template_webview_activity;
  }

  @Override
  protected void initialized() {
    // The timer starts at creation, so the reported duration covers the whole time until
    // onDestroy.
    durationUtils = new DurationUtils();
    durationUtils.initTime();
    webType = getIntent().getIntExtra("COMMON_WEBVIEW_TAG", -1);
    fid = getIntent().getStringExtra("fid");
    url = getIntent().getStringExtra("url");

    titleBar = (WebViewTitleBar) findViewById(R.id.tb_simple_html);
    webView = (BridgeWebView) findViewById(R.id.webView);
    //自适应屏幕
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setBuiltInZoomControls(true);
    //允许混合内容，解决图片不显示
    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    titleBar.customTitleStyle(
        "",
        getString(R.string.common_close),
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        },
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
    // Every branch of requestData writes to the WebView or the title bar, so it must run after
    // both are found and set up.
    requestData();
  }

  private void requestData() {
    if (webType == 0) {
      requestFocusData();
    } else if(webType == 1) {
      //公共详情
      CommonJumpBean commonJumpBean = null;
      // A missing or wrong-typed extra is swallowed here and leaves commonJumpBean null. In that
      // case no share button is added, but the url still loads.
      try {
        commonJumpBean = (CommonJumpBean) getIntent().getSerializableExtra("COMMON_JUMP_BEAN");
      } catch (Exception e) {
      }
      if(commonJumpBean != null){
        String shareTitle = commonJumpBean.getShareTitle();
        final String shareUrl = commonJumpBean.getUrl();
        // An empty share title is replaced by a single space before the click handler captures it.
        if(CommonUtils.isEmpty(shareTitle)){
          shareTitle = " ";
        }
        final String finalShareTitle = shareTitle;
        titleBar.customStyleWithRight(this, "", R.mipmap.share_icon,
            new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            H5ShareEntity h5ShareEntity = new H5ShareEntity();
            List<Integer> type = new ArrayList<>();
            type.add(16);
            type.add(4096);
            h5ShareEntity.setTypes(type);
            h5ShareEntity.setUrl(shareUrl);
            h5ShareEntity.setTitle(finalShareTitle);
            ActiveShareManger activeShareManger = new ActiveShareManger();
            activeShareManger.share(mContext, h5ShareEntity);

          }
        });
      }
      //加载一个请求地址
      WebViewTemplateUtils.loadRemoteUrl(
          this,
          webView,
          url,
          new OperaterClickListener() {
            @Override
            public void onOperateClick(String operation) {}

            @Override
            public void setTitle(String title) {
              titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
            }

            @Override
            public void setCloseVisible() {
              if (webView.canGoBack()) {
                titleBar.tvClose.setVisibility(View.VISIBLE);
              } else {
                // 无法后退时关闭按钮不显示
                titleBar.tvClose.setVisibility(View.INVISIBLE);
              }

              titleBar.setTitle(TextUtils.isEmpty(webView.getTitle()) ? "" : webView.getTitle());
            }

            @Override
            public void processChanged(int newProgress) {}
          });
      // The page can call _app_close_h5 with a message, which is shown in a dialog whose confirm
      // button finishes the activity. A call with an empty or null message finishes the activity
      // at once.
      webView.registerHandler(
          "_app_close_h5",
          new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
              if (data != null && data.length() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewTemplateActivity.this);
                // Because the dialog can't be cancelled, the only way out is the confirm button,
                // which finishes the activity.
                builder.setCancelable(false);
                builder.setMessage(data);
                builder.setPositiveButton(
                    "确定",
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        finish();
                      }
                    });
                builder.show();
              } else {
                finish();
              }
            }
          });
    } else if (webType == 2) {
      //新增工单-收费标准详情
      getRepairPayExplain();
    }
  }

  /**
   * Sends fid to the focus detail service. On success with data it fills info, sets up the title
   * bar, and renders info in the template. A null data payload leaves the page empty.
   */
  private void requestFocusData() {
    Map<String, String> map = new HashMap<>();
    map.put("fid", fid);
    Call<SimpleResp<FocusBean>> call = RetrofitManager.createService(CommonService.class).focusDetail(map);
    AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<FocusBean>>() {
      @Override
      public void onSuccess(Call<SimpleResp<FocusBean>> call, SimpleResp<FocusBean> response) {
        super.onSuccess(call, response);
        if (response.getData() == null) {
          return;
        }
        info = new CommonWebInfo();
        info.setTime(response.getData().getBriefIntime());
        info.setTitle(response.getData().getTitle());
        info.setContent(response.getData().getContent());
        info.setReadCount(response.getData().getPageview());
        // The share button appears only when the article has share content; otherwise the title
        // bar shows only the app title. That title is not set in this method, and a null value
        // falls back to an empty string.
        if (webType == 0 && !TextUtils.isEmpty(response.getData().getShareContent())) {
          titleBar.customStyleWithRight(WebViewTemplateActivity.this,
              info.getAppTitle() != null ? info.getAppTitle() : "",
              R.mipmap.share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Shares the FocusBean from the response rather than info, because the link needs
              // its share url, picture and id.
              shareDetail(response.getData());
            }
          });
        } else {
          titleBar.customStyleWithLeft(WebViewTemplateActivity.this,
              info.getAppTitle() != null ? info.getAppTitle() : "");
        }
        WebViewTemplateUtils.loadTemplate(WebViewTemplateActivity.this, webView, info, new OperaterClickListener() {

          @Override
          public void onOperateClick(String operation) {
            // Sends a jump analytics event with the focus id and title plus the current community;
            // nothing is sent while info is null.
            if (null == info) {
              return;
            }
            HashMap<String, String> hashMap = MapUtils.getHashMap();
            hashMap.put("focusId", StringUtils.newString(fid));
            hashMap.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
            hashMap.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
            hashMap.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
            LotuseeAndUmengUtils.onV40MapEvent(WebViewTemplateActivity.this, "focus_detail_jump", hashMap);
          }

          @Override
          public void setTitle(String title) {
            titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
          }

          @Override
          public void setCloseVisible() {
            if (webView.canGoBack()) {
              titleBar.tvClose.setVisibility(View.VISIBLE);
            } else {
              // 无法后退时关闭按钮不显示
              titleBar.tvClose.setVisibility(View.INVISIBLE);
            }
          }

          @Override
          public void processChanged(int newProgress) {}
        });
      }

      @Override
      public void onError(Call<SimpleResp<FocusBean>> call, String errorCode, String msg) {
        super.onError(call, errorCode, msg);
        // Shows the server message as a toast, and the page stays blank.
        ToastUtil.show(mContext, msg);
      }
    });
  }

  @Override
  public void onBackPressed() {
    // webView is null-checked because onDestroy sets it to null.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Only the focus page reports duration, using the same keys as the jump event. If the request
    // never succeeded, info is null and the name is sent empty.
    if (webType == 0) {
      // 时长统计
      HashMap<String, String> map = new HashMap<>();
      map.put("focusId", StringUtils.newString(fid));
      map.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
      map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
      map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
      LotuseeAndUmengUtils.onV40MapEventDuration(
          "focus_detail_duration", map, durationUtils.getDuration());
    }
    if (webView != null) {
      // The WebView is paused, stripped of its child views and destroyed before the reference is
      // dropped. Any exception is printed, and super.onDestroy still runs.
      try {
        webView.onPause();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes first to the share library and then to WebViewTemplateUtils.
    UamaShare.onActivityResult(requestCode, resultCode, data);
    WebViewTemplateUtils.onActivityResult(this, requestCode, resultCode, data);
  }

  /**
   * 获取报修收费标准（新增工单）
   */
  private void getRepairPayExplain() {
    // The fixed charging-standard title is set before the request. categoryMappingId comes
    // straight from the intent and is null when the extra is absent.
    titleBar.setTitle(R.string.common_charging_standard);
    String categoryMappingId = getIntent().getStringExtra("categoryMappingId");
    Call<SimpleResp<FeeScaleBean>> call = RetrofitManager.createService(CommonService.class).getRepairPayExplain(categoryMappingId);
    AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<FeeScaleBean>>() {
      @Override
      public void onSuccess(Call<SimpleResp<FeeScaleBean>> call, SimpleResp<FeeScaleBean> resp) {
        FeeScaleBean data = resp.getData();
        if (data == null) {
          return;
        }
        info = new CommonWebInfo();
        // Only the fee text is shown; read count and app title are blanked so the template has no
        // values for them.
        info.setContent(data.getFeeScale());
        info.setReadCount("");
        info.setAppTitle("");
        WebViewTemplateUtils.loadTemplate(WebViewTemplateActivity.this, webView, info);
      }

      @Override
      public void onError(Call<SimpleResp<FeeScaleBean>> call, String errorCode, String msg) {
        ToastUtil.show(mContext, msg);
      }

      // Unlike in the focus request, these overrides don't call their super methods.
      @Override
      public void onEnd(Call<SimpleResp<FeeScaleBean>> call) {}
    });
  }

  public void share(final FocusBean bean) {
    // Whatever menu item is picked, the position is ignored and the bean goes to shareDetail.
    MessageDialog.showShareMenu(mContext, true,true,true, false, new MessageDialog.MenuDialogOnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        shareDetail(bean);
      }
    });
  }

  /** 拼接url后拼参数 */
  private String getUrlParams() {
    // Builds the query string appended to share links: version 2, a sign computed by
    // SecureUtils.getSHA over the version concatenated with Constants.KEY, the company code and
    // mobile type constants, and the saved default community and room ids. The ids are empty when
    // not stored. The result begins with '?', so callers add further parameters with '&'.
    String ver = "2";
    String params =
        "?version="
            + ver
            + "&fieds="
            + "version"
            + "&companyCode="
            + Constants.companyCode
            + "&sign="
            + SecureUtils.getSHA(ver + Constants.KEY)
            + "&mobileType="
            + Constants.REQUEST_COMM
            + "&defCommunityId="
            + PreferenceUtils.getPrefString(mContext, "defCommunityId", "")
            + "&defRoomId="
            + PreferenceUtils.getPrefString(mContext, "defRoomId", "");
    return params;
  }

  private void shareDetail(final FocusBean focusBean) {
    // A null bean, an empty share url or one rejected by ProductUtils only shows an error toast.
    if(focusBean == null || TextUtils.isEmpty(focusBean.getShareUrl())){
      ToastUtil.show(mContext, R.string.share_info_error);
      return;
    }
    if (!ProductUtils.getShareUrlIsRight(focusBean.getShareUrl())) {
      ToastUtil.show(mContext, R.string.share_info_error);
      return;
    }
    final ShareDialog shareDialog = new ShareDialog(mContext);
    // The link is shareUrl + getUrlParams() + "&fid=" + focusDetailId. For example, share url S
    // and id 7 give S?version=2&…&defRoomId=R&fid=7, where R is the saved room id.
    shareDialog.setShareChannels(4113)
        .setTitle(focusBean.getTitle())
        .setWebpageUrl(focusBean.getShareUrl() + getUrlParams() + "&fid=" + focusBean.getFocusDetailId())
        .setDescription(focusBean.getShareContent());
    // Without a small picture, the default thumbnail is used and the dialog opens at once.
    // Otherwise the picture is downloaded first, and the dialog opens from onDownloadSuccess with
    // that bitmap.
    if (TextUtils.isEmpty(focusBean.getSmallPic())) {
      shareDialog.setThumbImageResId(R.mipmap.share_default);
      shareDialog.show();
    }else{
      ImageDownloadAsync imageDownloadAsync = new ImageDownloadAsync();
      imageDownloadAsync.execute(focusBean.getSmallPic());
      imageDownloadAsync.setOnDownLoadListener(new ImageDownloadAsync.OnDownLoadListener() {
        @Override
        public void onDownloadSuccess(Bitmap bit) {
          shareDialog.setThumbBitmap(bit);
          shareDialog.setThumbImageQQUrl(focusBean.getSmallPic());
          shareDialog.show();
        }
      });
    }
  }
}
