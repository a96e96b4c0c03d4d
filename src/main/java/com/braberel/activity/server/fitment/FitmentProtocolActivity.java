/*
 * Shows a web-hosted agreement page picked by the intent's "from" code, then turns the user's
 * agreement into the next step for that feature. initialized reads the intent extras, and
 * initMiddle picks the URL, appends the signed header, loads it into the bridge web view and wires
 * the buttons. The web client calls back into this activity: pageLoadFinished decides which bottom
 * controls show, and setLoadFail disables them. For several codes, agreeing stores a per-user
 * preference flag, opens the feature screen by route and finishes. The fitment and visitor codes
 * instead wait for a server reply before moving on.
 */
package com.braberel.activity.server.fitment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.hx.communityforhkyn.model.domain.StaffCheckInfoDto;
import com.hx.communityforhkyn.model.manager.FurnishManager;
import com.hx.communityforhkyn.model.observer.BaseObserver;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.neighbour.WriteRoomActivity1;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.net.service.UserService;
import com.braberel.net.service.VisitorService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.common.utlis.Toasts;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.log.LMLog;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Registered with the web client so page-load results and image taps reach this activity; the
 * chrome client gets it as its file chooser callback, whose two methods here have empty bodies.
 */
public class FitmentProtocolActivity extends BaseActivity implements BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {
    public static final int FROM_FITMENT=0;
    public static final int EXP_PROTOCOL_TAG=2;
    public static final int WORK_ROOM_TAG = 3;     //工作室专用
    public static final int USER_SAVE_PROTOCOL = 4;     //用户准则
    public static final int Eagle_Eye_PROTOCOL = 5;     //物业服务“鹰眼”协议
    public static final int COLLECT_INFORMATION = 6;    //信息收集使用
    public static final int BLE_OPEN_DOOR = 7;
    public static final int WATCHER_SPEAKING = 8;     //相聊
    public static final int GF = 9;
    BridgeWebView webView;
    FusionTextView button;
    LinearLayout layoutUserSaveButton;

    @Override
    protected int getLayoutId() {
        return R.layout.exp_qrcode_protocol;
    }

    @Override
    protected void setupViews() {

    }

    private int from = 0;
    String title = "";
    String expId;
    String subjectId = "";
    /**
     * Holds "1" when the caller wants the single agree button hidden once the page has loaded.
     */
    String showbtn = "";

    @Override
    protected void initialized() {
        // A missing "from" extra yields 0, so the activity then behaves as the fitment agreement.
        from = this.getIntent().getIntExtra("from", 0);
        // getStringExtra returns null for an absent key, so these fields can end up null despite
        // their empty-string defaults.
        title = this.getIntent().getStringExtra("title");
        subjectId = this.getIntent().getStringExtra("subjectId");
        showbtn = this.getIntent().getStringExtra("showbtn");
        initMiddle();
    }

    private void initMiddle() {
        webView = (BridgeWebView) findViewById(R.id.protocol);
        // The bridge pages need JavaScript to run.
        webView.getSettings().setJavaScriptEnabled(true);

        final BridgeWebViewClient webviewClient = new BridgeWebViewClient(mContext, webView);
        // Registering this activity is what routes setLoadFail, pageLoadFinished and
        // webviewImageClick back here.
        webviewClient.registWebClientListener(this);
        webView.setWebViewClient(webviewClient);
        final BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);

        StyleUtil.customStyleWithLeft(this, title);
        // Stays empty for a code with no branch, such as 10; the loaded address is then just "?"
        // followed by the header.
        String url = "";
        if (from == FROM_FITMENT) {
            url = UrlConstants.FITMENT_PEOTOCOL;
        }else if (from == EXP_PROTOCOL_TAG) {
            url = UrlConstants.EXP_PEOTOCOL;
            // expId is read only for the visitor code; requestVisitorData forwards it to
            // ExpQRCodeActivity after the server accepts.
            expId = this.getIntent().getStringExtra("expId");
        }else if (from == WORK_ROOM_TAG) {
            url = UrlConstants.STUDIO_CONVENTION;
        }else if (from == USER_SAVE_PROTOCOL) {
            url = UrlConstants.USER_SAVE_PROTOCOL;
        }else if (from == Eagle_Eye_PROTOCOL) {
            url = UrlConstants.EAGLE_EYE_PEOTOCOL;
        }else if (from == 1) {
            url = UrlConstants.SMART_OPEN_PEOTOCOL;
        }else if (from == COLLECT_INFORMATION) {
            url = UrlConstants.INFORMATION_COLLECT_PROTOCOL;
        }else if (from == BLE_OPEN_DOOR) {
            url = UrlConstants.REMOTE_OPEN_DOOR_PROTOCOL;
        }else if (from == WATCHER_SPEAKING) {
            url = UrlConstants.WATCHER_SPEAKING_PROTOCOL;
        }else if (from == GF) {
            url = UrlConstants.GF_PROTOCOL;
        }else if (from == 41) {
            url = UrlConstants.GF_PROTOCOL_41;
        }else if (from == 42) {
            url = UrlConstants.GF_PROTOCOL_42;
        }else if (from == 43) {
            url = UrlConstants.GF_PROTOCOL_43;
        }else if (from == 51) {
            url = UrlConstants.GF_PROTOCOL_51;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        // A URL that already has a query, like ".../p?a=1", gets "&" before the header; one
        // without gets "?".
        if (url != null && (url.indexOf("?") != -1)) {
            stringBuffer.append("&");
        } else {
            stringBuffer.append("?");
        }
        stringBuffer.append(SignBuilder.h5GetAppendHeader(this));
        LMLog.d("url-->"+stringBuffer.toString());
        webView.loadUrl(stringBuffer.toString());
        button = (FusionTextView) findViewById(R.id.agree);
        layoutUserSaveButton = (LinearLayout) findViewById(R.id.layout_user_save_button);
        // The agree button branches on the same from code that chose the page, so each page leads
        // to its own follow-up.
        button.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the follow-up screen or request is not started
                // twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (from == FROM_FITMENT) {
                    // The key is the prefix plus the current user id, so consent is remembered per
                    // account; requestUserInfo reads this same key to skip the agreement page.
                    PreferenceUtils.setPrefBoolean(FitmentProtocolActivity.this, "FITMENT_RULE_TAG" + DataConstants.getCurrentUser()
                            .getUserId(), true);
                    // The activity is not finished here; getFitmentStatus finishes it only once
                    // the status arrives, and on error it stays open with a toast.
                    getFitmentStatus(mContext);
                } else if (from == Eagle_Eye_PROTOCOL) {
                    PreferenceUtils.setPrefBoolean(FitmentProtocolActivity.this, "EagleEyeService" + DataConstants.getCurrentUser()
                            .getUserId(), true);
                    Bundle bundle = new Bundle();
                    bundle.putString("subjectId", subjectId);
                    // subjectId is passed on as received, which may be null.
                    ArouterUtils.startActivity("/uama_bulter/EagleEyeServiceActivity", bundle);
                    finish();
                } else if (from == EXP_PROTOCOL_TAG) {
                    // Nothing is stored locally here; the visitor consent is sent to the server
                    // first.
                    requestVisitorData();
                } else if (from == WORK_ROOM_TAG) {
                    //工作室管理
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.neighbours_open_workstudio));
                    // The studio code stores no flag, so this page appears every time the studio
                    // entry leads here.
                    qStartActivity(WriteRoomActivity1.class, bundle);
                    finish();
                } else if (from == 1) {
                    PreferenceUtils.setPrefBoolean(mContext, "Bluetooth_OPEN_DOOR" + DataConstants.getCurrentUser()
                            .getUserId(), true);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getIntent().getStringExtra("title"));
                    ArouterUtils.startActivity("/applet/BleDoorOpenActivity", bundle);
                    finish();
                } else if (from ==  COLLECT_INFORMATION) {
                    // stays on the page
                } else if (from ==  BLE_OPEN_DOOR) {
                    PreferenceUtils.setPrefBoolean(mContext, "RemoteDoorOpenActivity" + DataConstants.getCurrentUser()
                            .getUserId(), true);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getIntent().getStringExtra("title"));
                    ArouterUtils.startActivity("/applet/RemoteDoorOpenActivity", bundle);
                    finish();
                } else if (from ==  WATCHER_SPEAKING) {
                    PreferenceUtils.setPrefBoolean(mContext, "REAL_VIDEO_INTERCOM" + DataConstants.getCurrentUser()
                            .getUserId(), true);
                    ServerJumpUtils.goToRealVideo(mContext);
                    finish();
                } else {
                    // Codes without their own branch, including the GF codes and the user-security
                    // page, just close on agreement.
                    finish();
                }
            }
        });
        LinearLayout back = (LinearLayout) findViewById(com.belvabex.base.R.id.ler_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Disagreeing sends nothing to the server; it only closes the page through the guarded
        // back().
        layoutUserSaveButton.findViewById(R.id.user_disAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        layoutUserSaveButton.findViewById(R.id.user_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This bar is visible only for the user-security page, so only that page posts the
                // security-protocol consent.
                requestUserSaveData(true);
            }
        });
    }

    /**
     * On success it posts a refresh event to the home fragment and finishes; no failure handling
     * is added here, so the page stays open if the call fails.
     */
    private void requestUserSaveData(boolean isAgree) {
        UserService userService = RetrofitManager.createService(UserService.class);
        AdvancedRetrofitHelper.enqueue(this, userService.agreeUserSecurityProtocol(), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> resp) {
                EventBus.getDefault().post(new EventUtils.MainHomeFragment(EventUtils.MainHomeFragment.REFRESH));
                finish();
            }
        });
    }

    /**
     * Fetches the user's profile and branches on the real-name approval status: 1 leads to the
     * fitment flow or a waiting dialog, 0 shows a pending dialog, and any other value offers the
     * authentication screen.
     */
    private void requestUserInfo(final Context mContext, final IconBean bean) {
        CommonService commonService = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(mContext, commonService.queryInfo(), new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> userInfoSimpleResp) {
                if (userInfoSimpleResp != null) {
                    UserInfo currentUser = userInfoSimpleResp.getData();
                    int realNameStatus = currentUser.getRealnameApproveStatus();
                    if (realNameStatus == 1) {
                        // With approval status 1 but no stored room id, the user gets the "under
                        // review" message instead of the fitment flow.
                        if (TextUtils.isEmpty(PreferenceUtils.getRoomId())) {
                            new UMAlertDialog.UMBuilder(mContext).setMessage("您的实名认证信息正在审核中，请耐心等待")
                                    .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setCancelable(false).show();
                        } else {
                            Bundle bundle = new Bundle();
                            // "from" 0 makes the relaunched page the fitment agreement, titled
                            // with the icon's custom name plus the agreement suffix.
                            bundle.putInt("from", 0);
                            bundle.putString("title", bean.getCustomName() + mContext.getString(R.string.common_agreement));
                            //家装入口
                            if (PreferenceUtils.getPrefBoolean(mContext, "FITMENT_RULE_TAG" + DataConstants.getCurrentUser()
                                    .getUserId(), false)) { //阅读协议中添加过
                                // The flag set by the agree button lets a returning user skip the
                                // agreement page and go straight to the status lookup.
                                getFitmentStatus(mContext);
                            } else {
                                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                            }
                        }
                    } else if (realNameStatus == 0) {
                        new UMAlertDialog.UMBuilder(mContext).setMessage(R.string.common_wait_real_authentication)
                                .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setCancelable(false).show();
                    } else {
                        new UMAlertDialog.UMBuilder(mContext).setTitle("提示")
                                .setMessage(R.string.common_need_authentication_first)
                                .setNegativeButton(R.string.common_forget_it, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(R.string.common_certified, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the confirm button navigates; the negative button
                                        // just dismisses.
                                        ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String s, String msg) {
            }
        });
    }

    /**
     * 获取装修状态
     */
    public void getFitmentStatus(final Context context) {
        // Routes the user by their fitment application record: audit page, information page or
        // instructions page, then closes this activity.
        FurnishManager furnishManager = new FurnishManager();
        furnishManager.staffCheckInfo().subscribe(new BaseObserver<List<StaffCheckInfoDto>>() {
            @Override
            public void onNext(List<StaffCheckInfoDto> staffCheckInfoDtos) {
                super.onNext(staffCheckInfoDtos);
                if (CollectionVerify.isEffective(staffCheckInfoDtos)) {
                    // Only the first record in the list is considered.
                    StaffCheckInfoDto staffCheckInfoDto = staffCheckInfoDtos.get(0);
                    Integer checkStatus = staffCheckInfoDto.getCheckStatus();
                    // Status 1 or 2 leads to the audit page.
                    if (checkStatus == 1 || checkStatus == 2) {
                        ArouterUtils.startActivity("/guangfa_furnish/AuditActivity");
                    } else if (checkStatus == 0) {
                        Integer isEarnestMoney = staffCheckInfoDto.getIsEarnestMoney();
                        Integer earnestStatus = staffCheckInfoDto.getEarnestStatus();
                        // Under status 0, isEarnestMoney 1 opens the information page keyed by the
                        // record id; otherwise earnestStatus 0 or 1 does the same, and any other
                        // earnestStatus goes to the audit page.
                        if (isEarnestMoney == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("decorationId", staffCheckInfoDto.getId());
                            ArouterUtils.startActivity("/guangfa_furnish/DecorationInformationActivity", bundle);
                        } else if (earnestStatus == 0 || earnestStatus == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("decorationId", staffCheckInfoDto.getId());
                            ArouterUtils.startActivity("/guangfa_furnish/DecorationInformationActivity", bundle);
                        } else {
                            ArouterUtils.startActivity("/guangfa_furnish/AuditActivity");
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        // Any other check status, say 3, opens the information page keyed by
                        // decorationId instead of the record id.
                        bundle.putString("decorationId", staffCheckInfoDto.getDecorationId());
                        ArouterUtils.startActivity("/guangfa_furnish/DecorationInformationActivity", bundle);
                    }
                } else {
                    // Without a usable record the user has not applied yet, so the instructions
                    // page opens.
                    ArouterUtils.startActivity("/guangfa_furnish/DecorationInstructionsActivity");
                }
                // Every onNext path ends by finishing this activity, whatever context was passed
                // in; the context is used only for the error toast.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the activity stays open and shows the error message.
                Toasts.show(context, e.getMessage());
            }
        });
    }

    private void requestVisitorData() {
        // The progress dialog is shown before the request, and onEnd cancels it whether the call
        // succeeds or fails.
        ProgressDialogUtils.showProgress(this.mContext);
        Map<String, String> params = new HashMap<>();
        // Sends isAgree as the string "1".
        params.put("isAgree", String.valueOf(1));
        VisitorService visitorService = RetrofitManager.createService(VisitorService.class);
        AdvancedRetrofitHelper.enqueue(FitmentProtocolActivity.this, visitorService.saveUserAgreeOrNot(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                // A shared flag records the consent for the rest of the app before the QR code
                // screen opens.
                Constants.expIsAgree = true;
                Bundle bundle = new Bundle();
                bundle.putSerializable("expId", expId);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // setFlags replaces any flags on the intent with SINGLE_TOP, so an
                // ExpQRCodeActivity already at the top of the stack is reused rather than stacked
                // again.
                intent.setClass(mContext, ExpQRCodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                FitmentProtocolActivity.this.finish();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }


    @Override
    public void setLoadFail() {
        // When the page fails to load, both bottom controls are greyed out and disabled, so
        // consent cannot be given for a page the user never saw.
        button.setBackgroundResource(R.drawable.btn_put_back_gray);
        button.setClickable(false);
        button.setEnabled(false);
        layoutUserSaveButton.findViewById(R.id.user_agree).setClickable(false);
        layoutUserSaveButton.findViewById(R.id.user_disAgree).setClickable(false);
        layoutUserSaveButton.findViewById(R.id.user_agree).setEnabled(false);
        layoutUserSaveButton.findViewById(R.id.user_disAgree).setEnabled(false);
    }

    @Override
    public void pageLoadFinished() {
        // setBottom runs first because it makes the single button visible for most codes; the
        // showbtn check must come after it, or the hide would be undone.
        setBottom();
        if(!TextUtils.isEmpty(showbtn) && showbtn.equals("1")){
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void webviewImageClick(List<String> imgUrls, int position) {
        // The preview opens at the tapped image's index within the page's image list.
        ImagePreviewPopup previewPopup = new ImagePreviewPopup(this, imgUrls, position);
        previewPopup.show();
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsg) {
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    private void back() {
        // Shared by the header back arrow, the disagree button and system back, so all of them
        // respect the double-tap guard.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        finish();
    }

    /**
     * The user-security page shows only the agree/disagree bar; all other pages show only the single agree button.
     */
    private void setBottom() {
        if (from == USER_SAVE_PROTOCOL) {
            button.setVisibility(View.GONE);
            layoutUserSaveButton.setVisibility(View.VISIBLE);
        } else {
            layoutUserSaveButton.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 退出
     */
    protected void exit() {
        // Either outcome finishes the activity; only success records the "Logout" analytics event.
        ServiceService serviceService = RetrofitManager.createService(ServiceService.class);
        AdvancedRetrofitHelper.enqueue(this, serviceService.userLogout(), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                LotuseeAndUmengUtils.onEvent(mContext, "Logout");
                finish();

            }

            @Override
            public void onError(Call<BaseResp> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                finish();
            }
        });
    }
}
