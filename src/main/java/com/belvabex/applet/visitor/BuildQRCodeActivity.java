/*
 * Shows one visitor pass taken from the serializable "codeInfo" intent extra. It fills the text
 * fields and draws the pass code as a square QR image whose side is the screen width. It also
 * builds a share message. That message is first made without a short URL and is replaced when the
 * async visitor-info request returns one. Tapping send, which the generated view binding wires up,
 * snapshots the scroll view into a bitmap once. It hands that bitmap and the message to the share
 * view and shows it. The bitmap is kept for later sends and recycled in onDestroy.
 */
package com.belvabex.applet.visitor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.InputLowerToUpper;
import com.belvabex.common.utils.ScreenUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.wi.share.scan.GenerateCodeHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

@Route(path = "/applet/BuildQRCodeActivity")
public class BuildQRCodeActivity extends BaseActivity {
    TextView tx_express_get_time, pass_code, community, visitor, visitor_time, send_code, license;
    ImageView pass_code_pic;
    NestedScrollView nested_ScrollView;
    /**
     * Pass read from the intent; when it is null the screen stays unfilled and no request or QR
     * code is made.
     */
    PassCodeInfo info;
    private int screenWidth;
    ShareView shareView;
    /**
     * Snapshot of the whole scroll content, created on the first send and reused by every later
     * send.
     */
    Bitmap bitmap;
    /**
     * formatMsg is the share template; msg is its filled form with app name, nickname, schedule
     * time, owner address and short URL, in that order.
     */
    private String formatMsg, msg;

    @Override
    protected int getLayoutId() {
        return R.layout.visitor_build_qrcode;
    }

    /**
     * Needs info to be non-null, which holds because initialized() returns before this call when
     * info is null. A blank or whitespace-only code shows the error hint; a null bitmap from the
     * generator shows a retry toast.
     */
    private void buildQRCode() {
        String contentString = info.getPassCode();
        if (contentString != null && contentString.trim().length() > 0) {
            // 根据字符串生成二维码图片并显示在界面上，宽高均为屏幕宽度
            Bitmap qrCodeBitmap = GenerateCodeHelper.generateCode(mContext, HmsScan.QRCODE_SCAN_TYPE, contentString, screenWidth, screenWidth);
            if (qrCodeBitmap != null) {
                pass_code_pic.setImageBitmap(qrCodeBitmap);
            } else {
                ToastUtil.show(mContext, "二维码生成失败，请重新生成");
            }
        } else {
            ToastUtil.show(mContext, R.string.code_error_hint);
        }
    }

    @Override
    protected void initialized() {
        formatMsg = getString(R.string.my_format_msg);
        // The same width sizes both the QR bitmap and its image view, so the two stay square and
        // equal.
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        community = findViewById(R.id.community);
        visitor = findViewById(R.id.username);
        license = findViewById(R.id.user_tel);
        license.setTransformationMethod(new InputLowerToUpper());
        pass_code = findViewById(R.id.exp_code);
        visitor_time = findViewById(R.id.tx_express_company);
        pass_code_pic = findViewById(R.id.exp_code_pic);
        send_code = findViewById(R.id.tv_qr_code_bottom_send);
        shareView = findViewById(R.id.share_view);
        tx_express_get_time = findViewById(R.id.tx_express_get_time);
        nested_ScrollView = findViewById(R.id.nested_ScrollView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pass_code_pic.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        info = (PassCodeInfo) getIntent().getSerializableExtra("codeInfo");
        // With no pass, msg stays null, so a later send hands the share view a snapshot with a
        // null message.
        if (info == null)
            return;
        visitor.setText(String.format(getString(R.string.my_qr_code_txt), StringUtils.getSurName(info.getSurname(), info.getGender())));
        // A plate number shows the plate with one hint; without one the plate view is left unset
        // and a different hint is shown.
        if (!TextUtils.isEmpty(info.getPlateNumber())) {
            license.setText(info.getPlateNumber());
            tx_express_get_time.setText(R.string.my_qr_code_out_txt);
        } else {
            tx_express_get_time.setText(R.string.my_qr_code_hint);
        }
        pass_code.setText(StringUtils.getTrimPassCode(info.getPassCode()));
        visitor_time.setText(String.format(getString(R.string.my_right_time), info.getScheduleAt()));
        community.setText(String.format("-%s-", info.getCommunityName()));
        // The current user is read without a null check; a null or empty nickname becomes "".
        final String finalNickName = DataConstants.getCurrentUser().getNickname();
        final String nickName = TextUtils.isEmpty(finalNickName) ? "" : finalNickName;
        // Uses "" for the short URL so a share message exists even before, or without, the
        // visitor-info reply.
        msg = String.format(formatMsg, AppUtils.getApplicationName(), nickName, info.getScheduleAt(), info.getOwnerAddress(), "");
        Call<SimpleResp<PassCodeInfo>> callPassCode = RetrofitManager.createService(JumpService.class).getVisitorInfo(info.getVisitorId());
        AdvancedRetrofitHelper.enqueue(mContext, callPassCode, new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> resp) {
                // This local shadows the info field; only msg is updated, and the displayed fields
                // keep the intent's values.
                PassCodeInfo info = resp.getData();
                if (info != null) {
                    // On failure or null data, msg keeps the earlier version without the short
                    // URL.
                    msg = String.format(formatMsg, AppUtils.getApplicationName(), nickName, info.getScheduleAt(), info.getOwnerAddress(), info.getShortUrl());
                }
            }
        });
        // The QR code is drawn right away from the intent's pass code and does not wait for the
        // request.
        buildQRCode();
    }

    @OnClick(R.id.tv_qr_code_bottom_send)
    public void send() {
        // Repeated fast taps are dropped, so the share view is not set up twice in quick
        // succession.
        if (Tool.isFastDoubleClick())
            return;
        // The bitmap and msg reach the share view only on the first send. A msg updated by the
        // reply after that tap is not passed on.
        if (bitmap == null) {
            bitmap = BuildQRCodeActivity.getBitmapByView(nested_ScrollView);
            // If no snapshot is made, the share view is neither given content nor shown, and the
            // next tap tries again.
            if (bitmap == null)
                return;
            shareView.setDefaultJPMap(bitmap, msg);
        }
        shareView.setShareChannels(69649);
        if (shareView.getVisibility() != View.VISIBLE) {
            shareView.setVisibility(View.VISIBLE);
        }
        LotuseeAndUmengUtils.onEvent(mContext, "Visitor_DetailSendClick");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from share channels launched by the share view are handed back to the share SDK.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Sums the children's heights so the bitmap covers the full scrollable content, not just the
     * visible part. For example, one child 2400 px tall gives a 2400 px high bitmap at the view's
     * width. A copy is also saved as screen_test.png in the app cache directory, replacing any
     * earlier one. Open or write errors only print a stack trace, and the bitmap is still
     * returned.
     */
    public static Bitmap getBitmapByView(NestedScrollView scrollView) {
        int totalHeight = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            totalHeight += scrollView.getChildAt(i).getHeight();
        }
        // createBitmap()方法中定义的参数和我们要截取的大小一样
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(scrollView.getContext().getCacheDir(), "screen_test.png"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

}
