/*
 * Runs a live camera code scanner and routes each decoded text to the matching screen, server call
 * or dialog. Camera hits from the scan view's result callback and codes decoded from a gallery
 * picture both go through handleDecode, which throttles repeats and stores the text in msg. handle
 * then checks for an invite code, asks the server when no strMain extra was given, and otherwise
 * lets processing match the text against prefixes, a link pattern, JSON, decrypted codes and
 * device numbers in a fixed order. The scan view must receive every activity lifecycle call.
 * Express-firm choices are returned to the caller with result code 1992.
 */
package com.ixletra;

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
import android.view.ViewGroup;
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

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.orhanobut.logger.Logger;
import com.ray.common.dialogs.Dialogs;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.ui.utils.ActivityNavigationUtils;
import com.ray.common.ui.utils.QMUIStatusBarHelper;
import com.belvabex.base.event.RegisterEvent;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.QrCodeInfo;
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
 * Description 识别新界面
 */
@Route(path = "/uama_main/CaptureActivity")
public class ScanActivity extends Activity {
    private static final String TAG = "DefinedActivity";
    private ImageView backBtn;
    private ImageView imgBtn;
    private ImageView flushBtn;

    private FrameLayout frameLayout;
    private RemoteView remoteView;

    /**
     * Scan box side in dp; onCreate multiplies it by the screen density to get pixels.
     */
    final int SCAN_FRAME_SIZE = 240;
    /**
     * Request code for the gallery pick; onActivityResult uses it to tell a picked image apart
     * from the express-firm result (1992).
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    /**
     * Flash button icons: index 0 is the on icon and index 1 the off icon, chosen in
     * setFlashOperation from the light state before the toggle.
     */
    private int[] img = {R.drawable.flashlight_on, R.drawable.flashlight_off};

    private Context mContext;
    public static final String SCAN_RESULT = "scanResult";
    /**
     * Extra from the launching intent that picks the routing: empty means the server is asked
     * about the code, "bar_code" turns plain text into an express-number lookup.
     */
    private String strMain;

    int mScreenWidth;
    int mScreenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent so the scan view added below can fill the screen behind
        // it.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.getStatusbarHeight(this);

        mContext = this;
        setContentView(R.layout.activity_defined);

        // Read once here; handle and processing read it for every scan.
        strMain = getIntent().getStringExtra("strMain");

        frameLayout = findViewById(R.id.rim);

        ImageView ivScanLight = findViewById(R.id.ivScanLight);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;   // 屏幕密度（0.75 / 1.0 / 1.5）
        mScreenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽（像素，如：480px）
        mScreenHeight = getResources().getDisplayMetrics().heightPixels; // 屏幕高（像素，如：800p）

        // Converts the dp size to pixels, e.g. 240 dp at density 2.0 gives 480 px.
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);

        Rect rect = new Rect();
        // Centres the box on the screen: on a 1080x1920 screen with 480 px the box runs from left
        // 300 to right 780 and from top 720 to bottom 1200.
        rect.left = mScreenWidth / 2 - scanFrameSize / 2;
        rect.right = mScreenWidth / 2 + scanFrameSize / 2;
        rect.top = mScreenHeight / 2 - scanFrameSize / 2;
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2;

        // The bounding box limits decoding to the centred square.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        flushBtn = (ImageView) findViewById(R.id.flush_btn);

        // lightCallBack when light is open
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // Only shows the flash button; nothing here hides it again when visible turns
                // false.
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // result callback when remoteView has decoded
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否识别到二维码
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    HmsScan obj = result[0];
                    obj.getScanType();
                    final String strCode = obj.getOriginalValue();
                    // A code that was already handled is ignored while the camera keeps seeing it;
                    // onResume clears lastScanCode so the same code works again after returning to
                    // this screen.
                    if (strCode.equals(lastScanCode)) {
                        return;
                    }
                    // handleDecode advances clickTime only when it gets past its throttle, so
                    // comparing before and after shows whether this code was really handled.
                    long handled = clickTime;
                    handleDecode(strCode);
                    // Only a code that handleDecode took past its 500 ms throttle is kept.
                    if (clickTime != handled) {
                        lastScanCode = strCode;
                    }
                }
            }
        });

        // must call onCreate of remoteView
        remoteView.onCreate(savedInstanceState);
        // The scan view fills the whole frame; the box set above only limits where codes are read.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // add remoteView to the front of your layout file
        frameLayout.addView(remoteView, params);
        setBackOperation();
        setPictureScanOperation();
        setFlashOperation();

        // Starts the looping scan-line animation on the overlay image.
        scanMask(ivScanLight);
    }

    /**
     * 描黑屏 扫描二维码动画
     *
     * @param v
     */
    public void scanMask(View v) {
        TranslateAnimation mAnimation;
        // Moves the view vertically from 10% to 90% of its parent's height with no horizontal
        // movement.
        mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0.1f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(3500);
        // A repeat count of -1 loops forever, and RESTART jumps the line back to the top each
        // cycle instead of reversing it.
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        v.startAnimation(mAnimation);
    }

    /**
     * Last text accepted by handleDecode; requestCommunityInfo and the 1992 branch of
     * onActivityResult read it after the scan has been handled.
     */
    private String msg = "";
    /**
     * Elapsed-realtime millis of the last accepted decode; it starts at 0, so the first decode
     * always passes the check.
     */
    public long clickTime;
    /**
     * Text of the last camera hit that was actually handled; used by the result callback to drop
     * repeats.
     */
    private String lastScanCode;

    /**
     * Shared entry for camera and gallery decodes: throttles, substitutes a "not recognized"
     * string for empty text, then hands off to handle with the current strMain.
     */
    public void handleDecode(String rawResult) {
        Logger.e("二维码结果:" + rawResult);

        long curClickTime = SystemClock.elapsedRealtime();
        // With clickTime 10000, a decode at 10300 is dropped (300 < 500) and one at 10600 goes
        // through and sets clickTime to 10600.
        if (curClickTime - clickTime < 500) {// 0.5秒内不响应第二次点击
            return;
        }
        clickTime = curClickTime;
        //判断是否为空
        msg = rawResult;
        if (msg == null || "".equals(msg)) {
            msg = getString(R.string.not_recognized);
        }
        //处理结果
        handle(strMain, msg);
    }

    /**
     * The invite-code check runs before the mode check, so an invite code is handled the same way
     * whatever strMain holds.
     */
    private void handle(String mainType, final String scanContent) {
        // 注册
        if (registerByW(scanContent)) {
            return;
        }
        // 如果mainType为空，则从后台获取，否则按照类型直接进行
        if (TextUtils.isEmpty(mainType)) {
            requestCommunityInfo(scanContent);
        } else {
            processing(scanContent);
        }
    }

    /**
     * 从后台获取识别结果
     *
     * @param qrCode 识别内容
     */
    private void requestCommunityInfo(String qrCode) {
        // Asks the server about the scanned text; on success with valid tag "0" it opens
        // registration with the code and the returned info, any other answer shows the
        // expired-invitation toast.
        JService service = RetrofitManager.createService(JService.class);
        AdvancedRetrofitHelper.enqueue(this, service.selectQrcodeByQrcode(qrCode), new SimpleRetrofitCallback<SimpleResp<QrCodeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QrCodeInfo>> call, SimpleResp<QrCodeInfo> resp) {
                super.onSuccess(call, resp);
                QrCodeInfo info = resp.getData();
                if (info != null && "0".equals(info.getValidTag())) {
                    Bundle bundle = new Bundle();
                    // Passes the msg field, which handleDecode set to the same text as qrCode.
                    bundle.putString("msgCode", msg);
                    bundle.putSerializable("QrCodeInfo", info);
                    ArouterUtils.startActivity("/uama_user/RegisterActivity", bundle);
                } else {
                    ToastUtil.show(mContext, R.string.invitation_code_has_expired);

                }
            }

            @Override
            public void onError(Call<SimpleResp<QrCodeInfo>> call, BaseResp baseResp) {
                // Errors get only the base callback's handling; the scanner stays open.
                super.onError(call, baseResp);

            }
        });
    }

    /**
     * Returns true and leaves the screen when the text holds the invite marker exactly once with
     * something after it; the part after the marker, minus its first character, is the invite
     * code.
     */
    private boolean registerByW(String msg) {
        String code = "myInviteCode";
        if (msg.contains(code)) {
            // split drops trailing empty strings, so "abcmyInviteCode" gives one piece and falls
            // through, and a marker appearing twice gives three pieces and also falls through.
            String[] temp = msg.split(code);
            if (temp.length == 2) {
                // Drops the character right after the marker, e.g. "...myInviteCode=AB12" gives
                // "=AB12" and then "AB12".
                String result = temp[1].substring(1, temp[1].length());
                // The code is both posted as an event and passed to the registration screen in the
                // bundle.
                EventBus.getDefault().post(new RegisterEvent(result));
                Bundle bundle = new Bundle();
                bundle.putString(code, result);
                ArouterUtils.startActivity("/uama_user/RegisterActivity", bundle);
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 处理识别结果
     *
     * @param msg 识别内容
     */
    private void processing(String msg) {
        // Prefix checks run in order and the first match wins; texts matching none of them go on
        // to the link, bar-code, JSON, decrypt, activity-sign and device checks in the else
        // branch.
        if (msg.startsWith("productId:")) {
            //商品id
            String goodsId = msg.replaceFirst("productId:", "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("productId", goodsId);
            bundle.putInt("type", 0);
            // Opens product detail with request code 1000; onActivityResult does not handle that
            // code.
            ActivityNavigationUtils.readyGoForResult(this, SkuProductDetailActivity.class, 1000, bundle);
        } else if (msg.startsWith("sub_id:")) {
            //服务他id
            String serverId = msg.replaceFirst("sub_id:", "");
            requestServer(serverId);
        } else if (msg.startsWith("type=01&")) {
            //道闸
            try {
                // The whole scanned text, prefix included, is Base64-encoded; NO_WRAP keeps it on
                // one line for the request.
                String base64msg = Base64.encodeToString(msg.getBytes(), Base64.NO_WRAP);
                requsetArm(base64msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.contains("uama_scantype=2&class=2")) {
            //TV 绑定
            if (TextUtils.isEmpty(PreferenceUtils.getToken())) {
                LoginHelper.enterLoginPage(mContext, false);
            } else {
                // A user with no owner asset or no room id must bind a room first.
                if (DataConstants.getCurrentUser().getOwnerAsset() == null || TextUtils.isEmpty(DataConstants.getCurrentUser().getOwnerAsset().getRoomId())) {
                    MessageDialog.showDoubleConfirmDialog(this, "提示", "该功能只有绑定了小区房号才能使用哦", "去绑定", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                        @Override
                        public void confirm(int index) {
                            // Index 0 closes the scanner; any other index opens room registration
                            // for the current user.
                            if (index == 0) {
                                finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("userId", DataConstants.getCurrentUser().getUserId());
                                ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
                            }
                        }
                    });
                } else {
                    // Review state 0 and 2 only show a toast; only 1 binds, and any other value
                    // does nothing.
                    if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 0) {
                        ToastUtil.show(mContext, "您的房号正在审核中，请耐心等待！");
                    } else if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 2) {
                        ToastUtil.show(mContext, "您的房号信息正在审核中，请前往“我的-我的小区”修改后再确认提交");
                    } else if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 1) {
                        // Takes the text after the last "=", e.g.
                        // "...uama_scantype=2&class=2&stbid=X9" gives "X9".
                        String[] data = msg.split("=");
                        Bundle bundle = new Bundle();
                        bundle.putString("stbid", data[data.length - 1]);
                        ArouterUtils.startActivity("/uama_mine/BindingTVBoxActivity", bundle);
                        finish();
                    }
                }

            }
        } else {
            String regex1 = "((http[s]{0,1}|ftp)://[\\\\d\\\\D]*)";
            Pattern pattern1 = Pattern.compile(regex1);
            // find searches the whole text, so a link anywhere in it counts, not only at the
            // start.
            Matcher matcher1 = pattern1.matcher(msg);
            isUrl = false;
            if (matcher1.find()) {
                // 有效URL
                isUrl = true;
                // The positive button cancels and the negative button opens the link, so the
                // button roles are the reverse of their usual meaning.
                new Dialogx.Builder(mContext)
                        .withMessage(msg)
                        .withPositiveText("取消")
                        .withPositiveListener(new DialogxOnClickListener() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .withNegativeText("打开链接")
                        .withNegativeListener(new DialogxOnClickListener() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, CaptureUrlActivity.class);
                                // Passes the full scanned text, not only the matched part.
                                intent.putExtra("webUrl", msg);
                                startActivity(intent);
                            }
                        })
                        .build()
                        .show();
                return;
            }
            if (null != strMain) {
                // In bar-code mode, any text that is not a link is treated as an express number.
                if (strMain.equals("bar_code")) {
                    // The progress dialog is opened here and dismissed once the lookup answers.
                    Dialogs.showProgressDialog(this, getString(R.string.in_shipping_by_express_company), false);
                    matchingEmsCompany(msg);
                    return;
                }
            }
            try {
                Gson gson = new Gson();
                // Text that is not valid JSON throws here and is caught below, so plain text falls
                // through to the next checks.
                CommonJumpBean commonJumpBean = gson.fromJson(msg, CommonJumpBean.class);
                if (commonJumpBean != null) {
                    // Hands the raw JSON text to the router; the parsed bean is only used for the
                    // analytics event.
                    OperateRouterUtils.goOperatePage(mContext, msg);
                    LotuseeAndUmengUtils.onV40MapEvent(this, "home_scan_qrcode_services_click", "subId", commonJumpBean.getDetailId());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The decrypted code decides the plant route: scan type "2" and class "2" open the
            // code page with type 2.
            QRCodeUtils.QRCode qrCode = QRCodeUtils.decrypt(msg);
            if ("2".equals(qrCode.getScanType()) && "2".equals(qrCode.getClazz())) {
                Intent intent = new Intent(mContext, CaptureUrl2Activity.class);
                intent.putExtra("code", qrCode.getCode());
                intent.putExtra("type", 2);
                startActivity(intent);
                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("plantsId", StringUtils.newString(qrCode.getCode()));
            } else if (msg.startsWith("scantype=6&class=3")) {
                // Takes the piece after the first "&id=", e.g. "scantype=6&class=3&id=42" gives
                // "42"; with no id nothing happens.
                String[] result = msg.split("&id=");
                if (result.length > 1) {
                    String id = result[1];
                    ArouterUtils.startActivity("/uama_main/ActiveSignActivity", "id", id);
                }

            } else if (isDevice(msg)) {
                MainFramentService service = RetrofitManager.createService(MainFramentService.class);
                // Device-like numbers are checked with the server before opening the device page.
                AdvancedRetrofitHelper.enqueue(this, service.verifyQRCode(msg), new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                        super.onSuccess(call, resp);
                        if (resp != null) {
                            try {
                                // Data that is not a Boolean throws ClassCastException, and null
                                // data throws when it is unboxed; both land in the catch and show
                                // the plain text dialog.
                                boolean isVerified = (boolean) resp.getData();
                                if (isVerified == true) {
                                    //设备 扫码跳转
                                    String code = msg.split("\u221d")[0];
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
                        // Any network or server error falls back to showing the text.
                        showDialog(msg);
                    }
                });
            } else {
                showDialog(msg);
            }
        }
    }

    /**
     * Reset and set by processing's link check.
     */
    boolean isUrl = false;

    /**
     * Looks up express firms for the scanned number and lets the user pick one; the pick is
     * returned to the caller and this screen closes.
     */
    private void matchingEmsCompany(final String emsCode) {
        AfterSalesService service = RetrofitManager.createService(AfterSalesService.class);
        AdvancedRetrofitHelper.enqueue(this, service.autoExpInfo(emsCode), new SimpleRetrofitCallback<SimpleListResp<EmsBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<EmsBean>> call, SimpleListResp<EmsBean> result) {
                super.onSuccess(call, result);
                final List<EmsBean> emsBeans = result.getData();
                // Firm names are added in the server's order, so a position in dataList also
                // indexes emsBeans in confirm.
                final ArrayList<String> dataList = new ArrayList<>();
                // With no data the chooser gets an empty list and only "other" or cancel can be
                // used.
                if (CollectionUtils.hasData(emsBeans)) {
                    for (EmsBean text : emsBeans) {
                        dataList.add(text.getExpFirm());
                    }
                }
                MessageDialog.showChooseEms(mContext, dataList, new MessageDialog.EmsItemClickListener() {
                    @Override
                    public void chooseOther() {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(mContext, ExpressFirmActivity.class);
                        // The firm picked there comes back in onActivityResult, which returns it
                        // to the caller with the scanned number.
                        startActivityForResult(intent, 1992);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm(int pos) {
                        Intent i = new Intent();
                        // Returns the firm's display name, the scanned number and the firm's own
                        // code under three separate extras.
                        String emsStr = dataList.get(pos);
                        i.putExtra("ems_name", emsStr);
                        i.putExtra("ems_code", emsCode);
                        i.putExtra("emsCode", emsBeans.get(pos).getExpCode());
                        // 1992 is used as the result code, not RESULT_OK, so the caller must check
                        // for it.
                        setResult(1992, i);
                        finish();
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
     * Whole-string match of digits only; an empty string also matches.
     */
    private boolean justNumber(String txt) {
        return txt.matches("[0-9]*");
    }

    /**
     * Treats digits-only text as a device number if it has exactly 6 digits, 9 digits starting
     * with 4, or more than 9 digits.
     */
    private boolean isDevice(String msg) {
        // 带分隔符时只校验分隔符前的部分
        if (msg.contains("\u221d")) {
            String[] data = msg.split("\u221d");
            return isDevice(data[0]);
        }
        if (!justNumber(msg)) {
            return false;
        }
        boolean result = false;
        // 6位数
        if (msg.length() == 6) {
            result = true;
        }
        // 9位 以4开头
        if (msg.length() == 9 && msg.startsWith("4")) {
            result = true;
        }
        // 超过9位
        if (msg.length() > 9) {
            result = true;
        }
        return result;
    }


    /**
     * Fallback for text no route handled: shows the text with cancel and copy buttons.
     */
    private void showDialog(final String message) {
        new Dialogx.Builder(mContext)
                .withMessage(message)
                .withPositiveText("取消")
                .withPositiveListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .withNegativeText("复制内容")
                .withNegativeListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                        ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(CLIPBOARD_SERVICE);
                        // Copies the trimmed text, so surrounding spaces and newlines are left
                        // out.
                        cmb.setText(message.trim());
                        ToastUtil.show(mContext, R.string.copied_to_clipboard);

                    }
                })
                .build()
                .show();
    }


    /**
     * Records an analytics event with the encoded id, then asks the server to open the gate;
     * success shows a toast and closes the scanner.
     */
    private void requsetArm(String armid) {

        HashMap<String, String> map = MapUtils.getHashMap();
        map.put("barrierId", StringUtils.newString(armid));
        LotuseeAndUmengUtils.onV40MapEvent(this, "scan_qrcode_barrier", map);

        ServiceService service = RetrofitManager.createService(ServiceService.class);
        AdvancedRetrofitHelper.enqueue(this, service.ownerPassage(armid), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                ToastUtil.show(mContext, R.string.gate_is_open);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                // On error only the base callback runs and the scanner stays open.
                super.onError(call, errorCode, msg);
            }
        });
    }

    /**
     * Looks up the service for the id; non-null data is handed to the jump helper, null data shows
     * a toast.
     */
    private void requestServer(String subId) {
        BusinessCircleService service = RetrofitManager.createService(BusinessCircleService.class);
        AdvancedRetrofitHelper.enqueue(this, service.getServiceInfo(subId), new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> result) {
                super.onSuccess(call, result);
                IconBean icon = result.getData();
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
     * select pictures for scanning
     */
    private void setPictureScanOperation() {
        imgBtn = (ImageView) findViewById(R.id.img_btn);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from external image storage; the chosen image comes back in
                // onActivityResult under REQUEST_CODE_PHOTO.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
            }
        });
    }

    /**
     * turn on or turn off the flashlight
     */
    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The light state is read before the toggle, so the new icon matches the state
                // after switchLight.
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
     * back
     */
    private void setBackOperation() {
        backBtn = (ImageView) findViewById(R.id.back_img);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The scan view has its own lifecycle; every activity lifecycle method forwards to it.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each resume so a code handled before leaving this screen can be scanned
        // again.
        lastScanCode = null;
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
     * return the firm picked in ExpressFirmActivity to the caller, or get the picture`s bitmap.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param data        An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The firm-list result is checked before resultCode, so any non-null data from request
        // 1992 is returned with the scanned number from msg.
        if (requestCode == 1992 && data != null) {
            data.putExtra("ems_code", msg);
            setResult(1992, data);
            finish();
            return;
        }
        // Gallery images are decoded only when the pick succeeded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // Photo mode decodes a still image instead of camera frames.
                    HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(ScanActivity.this, bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                    if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                        HmsScan hmsScan = hmsScans[0];
                        String strCode = hmsScan.getOriginalValue();
                        // Gallery results skip the lastScanCode check but still pass the 500 ms
                        // throttle in handleDecode.
                        handleDecode(strCode);
                    }
                } catch (IOException e) {
                    // An unreadable image only logs the stack trace; no message is shown.
                    e.printStackTrace();
                }
            }
        }
    }
}
