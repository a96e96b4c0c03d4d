/*
 * Runs a full-screen camera scanner built on an HMS Scan Kit RemoteView, and can also decode a QR
 * image picked from the gallery. Decoded text from either source goes to handleDecode1, which
 * posts it on EventBus, returns it to the caller as the "code" extra and closes the screen. A
 * second path, handleDecode to handle to processing, dispatches text by its content. Invite codes
 * go to registration. Recognised prefixes lead to product, service, barrier-gate, TV-box, link,
 * express, JSON-jump, plant-code, sign-in and device screens, and anything else opens a copy
 * dialog. The fields msg (last scanned text) and strMain (mode from the launching intent) are
 * shared along this path. Each activity lifecycle callback is forwarded to the RemoteView.
 */
package com.braberel.activity.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.braberel.R;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.my.customerServer.ExpressFirmActivity;
import com.braberel.domain.EmsBean;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.service.AfterSalesService;
import com.braberel.net.service.JService;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.view.MessageDialog;
import com.ray.common.dialogs.Dialogs;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.ui.utils.ActivityNavigationUtils;
import com.ray.common.ui.utils.QMUIStatusBarHelper;
import com.ixletra.CaptureUrl2Activity;
import com.ixletra.CaptureUrlActivity;
import com.belvabex.base.event.RegisterEvent;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.QrCodeInfo;
import com.belvabex.common.event.LifeHealthQRCodeEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LoginHelper;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.QRCodeUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.xflc.MainFramentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Activity hosting the scanner; the layout supplies the frame container, scan-line image, flash,
 * gallery and back buttons that onCreate and the set*Operation methods look up.
 */
public class LanXiScanActivity extends Activity {
    private static final String TAG = "DefinedActivity"; // 日志标记
    private RemoteView remoteView;
    private FrameLayout frameLayout;
    private ImageView flushBtn;
    /**
     * Screen size in pixels, read once in onCreate and used only to centre the scan bounding box.
     */
    int mScreenWidth;
    int mScreenHeight;
    final int SCAN_FRAME_SIZE = 240; // 扫描框大小
    private ImageView imgBtn;
    /**
     * Request code for the gallery pick, matched in onActivityResult to decode the chosen image.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    public static final String SCAN_RESULT = "scanResult";
    /**
     * Index 0 is the flashlight-on drawable and index 1 the flashlight-off drawable;
     * setFlashOperation swaps between them.
     */
    private int[] img = {R.drawable.flashlight_on, R.drawable.flashlight_off};
    /**
     * Last text given to handleDecode, replaced by the not-recognised string when empty;
     * requestCommunityInfo and the 1992 express result both read it back.
     */
    private String msg = "";
    /**
     * Mode passed in by the launching intent: empty or absent sends text to the community lookup,
     * "bar_code" makes processing match an express company.
     */
    private String strMain;


    /**
     * Time of the last accepted handleDecode call in elapsed-realtime milliseconds; it starts at
     * 0, so the first call always passes the 100 ms debounce.
     */
    public long clickTime;
    boolean isUrl = false;
    private ImageView backBtn;
    /**
     * Kept so the anonymous callbacks and dialogs below can use this activity as their context.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent before the layout is set, so the camera preview can
        // reach the top of the screen.
        QMUIStatusBarHelper.translucent(this);
        mContext = this;
        setContentView(R.layout.activity_defined);
        strMain = getIntent().getStringExtra("strMain");
        frameLayout = findViewById(R.id.rim);
        ImageView ivScanLight = findViewById(R.id.ivScanLight);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;      // 屏幕密度比
        //屏幕宽度，单位为内像素
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // 屏幕高度，单位为内像素
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // Converts the 240 dp frame to pixels; at density 3.0 this gives 720 px.
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);
        Rect rect = new Rect();
        // Centres a square box on the screen: on 1080 x 2340 px with a 720 px frame, left = 540 -
        // 360 = 180, right = 900, top = 1170 - 360 = 810, bottom = 1530.
        rect.left = mScreenWidth / 2 - scanFrameSize / 2;
        rect.right = mScreenWidth / 2 + scanFrameSize / 2;
        rect.top = mScreenHeight / 2 - scanFrameSize / 2;
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2;
        // The scanner only decodes codes inside the bounding box computed above.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        flushBtn = findViewById(R.id.flush_btn);
        // Reveals the flash button when the scanner reports the light control as visible; the
        // button starts out in whatever state the layout gives it.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Acts only on the first result, and only when it exists and has non-empty text,
                // so empty or null callbacks are ignored and the scanner keeps running.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    HmsScan hmsScan = result[0];
                    int format = hmsScan.getScanType();
                    String text = hmsScan.getOriginalValue();
                    handleDecode1(text);
                }
            }
        });
        // Forwards the activity's creation state to the RemoteView; onStart, onResume, onPause,
        // onStop and onDestroy are forwarded the same way below.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView,params);
        // Wires the back, gallery and flash buttons, then starts the scan-line animation on the
        // overlay image.
        setBackOperation();
        setPictureScanOperation();
        setFlashOperation();
        scanMask(ivScanLight);
    }

    /**
     * Shared exit for camera and gallery results: posts the raw text as a LifeHealthQRCodeEvent,
     * hands it back under "code" with RESULT_OK, then finishes, so a single scan closes the
     * screen.
     */
    public void handleDecode1(String rawResult) {
        EventBus.getDefault().post(new LifeHealthQRCodeEvent(rawResult));
        Intent intent = new Intent();
        intent.putExtra("code", rawResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Moves the scan line from 10% to 90% of its parent's height over 3.5 seconds at constant
     * speed, restarting from the top forever; horizontal position stays fixed.
     */
    public void scanMask(View v) {

        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(3500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        v.startAnimation(mAnimation);
    }

    /**
     * Entry to the content-routing path; it drops calls that come within 100 ms of the last
     * accepted one.
     */
    public void handleDecode(String rawResult) {
        long curClickTime = SystemClock.elapsedRealtime();
        // For example, clickTime 5000 and now 5080 gives 80 < 100, so the call returns without
        // touching msg or clickTime.
        boolean difftime = (curClickTime - clickTime) < 100;
        if (difftime) {//防止快速多次点击
            return;
        }
        clickTime = curClickTime;
        msg = rawResult;
        // Null or empty text is replaced by the not-recognised message, which then goes through
        // routing like any other text.
        if (msg == null || "".equals(msg)) {
            msg = getString(R.string.not_recognized);
        }
        handle(strMain, msg);
    }

    /**
     * Invite-code text is handled first and stops here; otherwise strMain decides between the
     * community lookup and the full routing in processing.
     */
    private void handle(String strMain_, String msg_) {
        if (registerByW(msg_)) return;
        if (TextUtils.isEmpty(strMain_)) {
            requestCommunityInfo(msg_);
        } else {
            processing(msg_);
        }
    }

    /**
     * Looks up the scanned code on the server; a returned record whose validTag is "0" opens the
     * register route with the code and record, and a null record or any other tag shows the
     * expired-invitation toast.
     */
    private void requestCommunityInfo(String qrCode) {
        JService jService = RetrofitManager.createService(JService.class);
        Call<SimpleResp<QrCodeInfo>> call = jService.selectQrcodeByQrcode(qrCode);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<QrCodeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QrCodeInfo>> call, SimpleResp<QrCodeInfo> resp) {
                super.onSuccess(call, resp);
                QrCodeInfo info = resp.getData();
                if (info != null && "0".equals(info.getValidTag())) {
                    Bundle bundle = new Bundle();
                    // Uses the msg field rather than qrCode; on the handleDecode path both hold
                    // the same text.
                    bundle.putString("msgCode", msg);
                    bundle.putSerializable("QrCodeInfo", info);
                    ArouterUtils.startActivity("/uama_user/RegisterActivity", bundle);
                } else {
                    ToastUtil.show(mContext, R.string.invitation_code_has_expired);
                }
            }

            @Override
            public void onError(Call<SimpleResp<QrCodeInfo>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });
    }

    /**
     * Detects "myInviteCode" in the text, posts a RegisterEvent with the code that follows it,
     * opens the register route and finishes; the msg parameter shadows the field of the same name.
     */
    private boolean registerByW(String msg) {
        String code = "myInviteCode";
        if (msg.contains(code)) {
            // Example: "a?myInviteCode=X7" splits into "a?" and "=X7"; text with the marker twice
            // or only at the very end does not give two parts and returns false.
            String[] temp = msg.split(code);
            if (temp.length == 2) {
                // Drops the single character right after the marker, so "=X7" becomes "X7".
                String result = temp[1].substring(1, temp[1].length());
                EventBus.getDefault().post(new RegisterEvent(result));

                Bundle bundle = new Bundle();
                bundle.putString("myInviteCode", result);
                ArouterUtils.startActivity("/uama_user/RegisterActivity", bundle);
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Routes text by prefix or content in a fixed order; the first branch that matches wins, so a
     * link is offered before the express, JSON, plant, sign-in and device checks are tried.
     */
    private void processing(String msg) {
        if (msg.startsWith("productId:")) {
            // Only the first "productId:" is removed, so "productId:123" gives "123".
            String goodsId = msg.replaceFirst("productId:", "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("productId", goodsId);
            bundle.putInt("type", 0);
            // Opens the product detail for result with request code 1000; this screen stays open.
            ActivityNavigationUtils.readyGoForResult(this, SkuProductDetailActivity.class, 1000, bundle);
        } else if (msg.startsWith("sub_id:")) {
            String serverId = msg.replaceFirst("sub_id:", "");
            requestServer(serverId);
        } else if (msg.startsWith("type=01&")) {
            try {
                // Sends the whole scanned text, Base64-encoded from the platform default charset
                // with no line breaks, as the barrier id.
                requsetArm(Base64.encodeToString(msg.getBytes(), Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.contains("uama_scantype=2&class=2")) {
            // Without a saved token the user is sent to login and nothing else happens.
            if (TextUtils.isEmpty(PreferenceUtils.getToken())) {
                LoginHelper.enterLoginPage(mContext, false);
            } else if (DataConstants.getCurrentUser().getOwnerAsset() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getOwnerAsset().getRoomId())) {
                if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 0) {//0待审核
                    ToastUtil.show(mContext, "您的房号正在审核中，请耐心等待！");
                } else if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 2) {
                    ToastUtil.show(mContext, "您的房号信息正在审核中，请前往“我的-我的小区”修改后再确认提交");
                } else if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 1) {//1审核通过
                    // Takes the text after the last "=" as the box id, for example
                    // "...class=2&stbid=AB12" gives "AB12".
                    String[] data = msg.split("=");
                    Bundle bundle = new Bundle();
                    bundle.putString("stbid", data[data.length - 1]);
                    ArouterUtils.startActivity("/uama_mine/BindingTVBoxActivity", bundle);
                    finish();
                    return;
                }
            } else {
                // The confirm type 0 means the cancel button, which closes the scanner; any other
                // type opens the registration-complete route with the current user id and leaves
                // this screen open.
                MessageDialog.showDoubleConfirmDialog(this, "提示", "该功能只有绑定了小区房号才能使用哦", "去绑定", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int type) {
                        if (type == 0) {//取消
                            finish();
                        } else {//去绑定
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", DataConstants.getCurrentUser().getUserId());
                            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
                        }
                    }
                });
            }
        } else {
            //正则表达式：验证url
            String urlRegex = "((http[s]{0,1}|ftp)://[\\\\d\\\\D]*)";
            //编译正则表达式
            Pattern urlPattern = Pattern.compile(urlRegex);
            Matcher urlMatcher = urlPattern.matcher(msg);
            // Reset before every check so it reflects only the current text.
            isUrl = false;
            //字符串是否与正则表达式相匹配
            boolean hasUrl = urlMatcher.find();
            if (hasUrl) {
                isUrl = true;
                // The positive button is labelled cancel and only dismisses; the negative button
                // opens the text in CaptureUrlActivity under "webUrl".
                new Dialogx.Builder(mContext).withMessage(msg).withPositiveText("取消").withPositiveListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                    }
                }).withNegativeText("打开链接").withNegativeListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, CaptureUrlActivity.class);
                        intent.putExtra("webUrl", msg);
                        startActivity(intent);
                    }
                }).build().show();
                return;
            }
            // In express mode a progress dialog is shown before the lookup; matchingEmsCompany's
            // onEnd dismisses it.
            if (strMain != null && strMain.equals("bar_code")) {
                //扫描快递单号并匹配快递公司
                Dialogs.showProgressDialog(this, this.getString(R.string.in_shipping_by_express_company), false);
                matchingEmsCompany(msg);
                return;
            }
            try {
                // Text that does not parse as a CommonJumpBean throws, the exception is caught,
                // and routing falls through to the checks below.
                CommonJumpBean commonJumpBean = new Gson().fromJson(msg, CommonJumpBean.class);
                if (commonJumpBean != null) {
                    OperateRouterUtils.goOperatePage(mContext, msg);
                    LotuseeAndUmengUtils.onV40MapEvent(this, "home_scan_qrcode_services_click", "subId", commonJumpBean.getDetailId());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The plant-code branch needs both scan type "2" and class "2" from the decoded
            // result, and passes the code to CaptureUrl2Activity with type 2.
            QRCodeUtils.QRCode qRCode = QRCodeUtils.decrypt(msg);
            if ("2".equals(qRCode.getScanType()) && "2".equals(qRCode.getClazz())) {
                Intent intent = new Intent(mContext, CaptureUrl2Activity.class);
                intent.putExtra("code", qRCode.getCode());
                intent.putExtra("type", 2);
                startActivity(intent);
                //扫描植物防疫码
                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("plantsId", StringUtils.newString(qRCode.getCode()));
                return;
            }

            // Opens the sign-in route with the text after "&id="; without that marker nothing
            // opens, but routing still stops here.
            if (msg.startsWith("scantype=6&class=3")) {
                String[] result = msg.split("&id=");
                if (result.length > 1) {
                    String id = result[1];
                    ArouterUtils.startActivity("/uama_main/ActiveSignActivity", "id", id);
                }
                return;
            }

            // Only text shaped like a device code is checked with the server; everything else gets
            // the copy dialog.
            if (isDevice(msg)) {
                //验证是否是设备码
                MainFramentService apiService = RetrofitManager.createService(MainFramentService.class);
                Call<SimpleResp> call = apiService.verifyQRCode(msg);
                AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                        super.onSuccess(call, resp);
                        if (resp != null) {
                            try {
                                // The data is cast to boolean; a null or non-boolean value throws,
                                // is caught, and shows the copy dialog, the same as a false reply.
                                boolean bool = (boolean) resp.getData();
                                if (bool) {
                                    // Sends only the part before the first separator as the code,
                                    // with type 1.
                                    String code = msg.split("∝")[0];
                                    Intent intent = new Intent(mContext, CaptureUrl2Activity.class);
                                    intent.putExtra("code", code);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    HashMap<String, String> map = MapUtils.getHashMap();
                                    map.put("equipmentId", StringUtils.newString(msg));
                                } else {
                                    showDialog(msg);
                                }
                            } catch (Exception e) {
                                showDialog(msg);
                            }
                        } else {
                            showDialog(msg);
                        }

                    }

                    @Override
                    public void onError(Call<SimpleResp> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        showDialog(msg);
                    }
                });
            } else {
                showDialog(msg);
            }
        }
    }

    /**
     * Asks the server which express companies match the tracking number and lets the user pick
     * one; a pick returns the name, the scanned number and the company code with result code 1992.
     */
    private void matchingEmsCompany(final String emsCode) {
        Call<SimpleListResp<EmsBean>> call = RetrofitManager.createService(AfterSalesService.class).autoExpInfo(emsCode);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<EmsBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<EmsBean>> call, SimpleListResp<EmsBean> result) {
                super.onSuccess(call, result);
                final List<EmsBean> emsBeans = result.getData();
                final ArrayList<String> dataList = new ArrayList<>();
                // An empty or missing list still opens the chooser, with no entries.
                if (CollectionUtils.hasData(emsBeans)) {
                    for (EmsBean text : emsBeans) {
                        dataList.add(text.getExpFirm());
                    }
                }
                // dataList and emsBeans share the same order, so the chosen position indexes both.
                MessageDialog.showChooseEms(mContext, dataList, new MessageDialog.EmsItemClickListener() {
                    @Override
                    public void chooseOther() {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, ExpressFirmActivity.class);
                        // Choosing another company starts the firm list for request 1992;
                        // onActivityResult then adds the scanned number and passes the result on.
                        startActivityForResult(intent, 1992);
                    }

                    @Override
                    public void confirm(int position) {
                        Intent i = new Intent();
                        i.putExtra("ems_name", dataList.get(position));
                        i.putExtra("ems_code", emsCode);
                        i.putExtra("emsCode", emsBeans.get(position).getExpCode());
                        // Uses 1992 as the result code rather than RESULT_OK; the caller has to
                        // match that value.
                        setResult(1992, i);
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            public void onError(Call<SimpleListResp<EmsBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleListResp<EmsBean>> call) {
                super.onEnd(call);
                // Runs after success or error, so the lookup's progress dialog is always dismissed.
                Dialogs.dismiss();
            }
        });
    }


    /**
     * 是否全数字
     */
    private boolean justNumber(String str) {
        // Only digits; the empty string also matches, because of the * quantifier.
        return str.matches("[0-9]*");
    }

    /**
     * 判断是否为绑定设备
     */
    private boolean isDevice(String msg) {
        // Decides by shape alone: text containing the separator is judged by its part before the
        // first one, and all-digit text counts when it has exactly 6 digits, 9 digits starting
        // with 4, or more than 9.
        if (!msg.contains("∝") && !justNumber(msg)) {
            return false;
        }
        if (msg.contains("∝")) {
            // Example: "123456∝xyz" checks "123456" and returns true; "abc∝1" checks "abc" and
            // returns false.
            return isDevice(msg.split("∝")[0]);
        } else if (msg.length() == 6) {
            return true;
        } else if ((msg.length() == 9) && msg.startsWith("4")) {
            //9位且以4开头的设备码
            return true;
        } else {
            //长度大于9的设备码
            return msg.length() > 9;
        }
    }

    /**
     * Fallback for text nothing else handles: shows it with a cancel button and a copy button.
     */
    private void showDialog(final String msg_) {
        new Dialogx.Builder(mContext).withMessage(msg_).withPositiveText("取消").withPositiveListener(new DialogxOnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                dialog.dismiss();
            }
        }).withNegativeText("复制内容").withNegativeListener(new DialogxOnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                dialog.dismiss();
                //获取剪贴板管理器：
                ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(msg_.trim());
                ToastUtil.show(mContext, R.string.copied_to_clipboard);
            }
        }).build().show();
        return;
    }

    /**
     * Logs an analytics event with the barrier id, then asks the server to open the gate.
     */
    private void requsetArm(String armid) {// 道闸id
        HashMap<String, String> map = MapUtils.getHashMap();
        map.put("barrierId", StringUtils.newString(armid));
        LotuseeAndUmengUtils.onV40MapEvent(this, "scan_qrcode_barrier", map);
        Call<BaseResp> call = RetrofitManager.createService(ServiceService.class).ownerPassage(armid);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                // The screen closes only when the request succeeds; on error it stays open.
                ToastUtil.show(mContext, R.string.gate_is_open);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }

    /**
     * Fetches the service for the scanned id and opens its page, or shows a toast when the reply
     * has no data.
     */
    private void requestServer(String sub_id) {
        Call<SimpleResp<IconBean>> call = RetrofitManager.createService(BusinessCircleService.class).getServiceInfo(sub_id);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> result) {
                super.onSuccess(call, result);
                IconBean icon = result.getData();
                // A null IconBean means the id did not resolve to a service.
                if (icon != null) {
                    ServerJumpUtils.qStartActivity(mContext, icon);
                } else {
                    ToastUtil.show(mContext, R.string.failed_to_target_the_corresponding_service_product);
                }
            }

            @Override
            public void onError(Call<SimpleResp<IconBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }

    /**
     * The gallery button launches the system picker for images; the chosen image returns through
     * onActivityResult with REQUEST_CODE_PHOTO.
     */
    private void setPictureScanOperation() {
        imgBtn = findViewById(R.id.img_btn);
        /**
         * 从相册中获取二维码图片,此方式为调用系统的图库
         */
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开本地相册
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
            }
        });

    }

    /**
     * Each tap toggles the torch and sets the icon that matches the state being switched to.
     */
    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the light is on it is switched off and the off icon is shown, otherwise it
                // is switched on and the on icon is shown.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[1]);
                } else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[0]);
                }
            }
        });
    }

    /**
     * Back simply finishes, with no result set.
     */
    private void setBackOperation() {
        backBtn = findViewById(R.id.back_img);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts the RemoteView's camera with the activity; each lifecycle method below calls super
     * first and then the matching RemoteView method.
     */
    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    /**
     * Handles both the express-firm pick and the gallery image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the firm list with data, whatever its result code, is returned under
        // 1992 with the scanned tracking number added.
        if (requestCode == 1992 && data != null) {
            // msg still holds the tracking number, because processing ran matchingEmsCompany with
            // it.
            data.putExtra("ems_code", msg);
            setResult(1992, data);
            finish();
            return;
        }
        // A cancelled pick (no RESULT_OK) is ignored and the camera scanner stays active.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            Bitmap scanBitmap;
            try {
                // Loads the full image from its content URI; an IOException is caught and printed,
                // and the screen stays open.
                scanBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                // Photo mode tells the decoder to treat the bitmap as a still picture instead of a
                // camera frame.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, scanBitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    HmsScan hmsScan = hmsScans[0];
                    // A decoded photo uses the same exit as a camera scan: event, result intent,
                    // finish.
                    handleDecode1(hmsScan.getOriginalValue());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }
}
