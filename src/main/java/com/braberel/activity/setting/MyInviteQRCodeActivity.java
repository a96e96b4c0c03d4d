/*
 * Shows the invite QR code that UserService returns for the orgId extra, and lets the user
 * regenerate or send it. initialized creates the service and requests the current code. Each
 * successful reply stores the code text in codeString, draws it into invite_code_pic and shows its
 * end time. Sending captures the code layout as a screenshot, keeps it in the bitmap field and
 * hands it to mShareView, which is then shown. Regenerating replaces codeString and discards that
 * screenshot, and onDestroy recycles it.
 */
package com.braberel.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.QRGroupCodeInfo;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.wi.share.scan.GenerateCodeHelper;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

public class MyInviteQRCodeActivity extends BaseActivity {
    ImageView invite_code_pic;
    LinearLayout code;
    /**
     * This holds the screenshot of the code layout used for sharing, not the generated QR image;
     * it stays null until the first send.
     */
    Bitmap bitmap;
    private UserService service;
    private String orgId;
    /**
     * This is the last code text returned by the server; sending is refused while it is null or
     * empty.
     */
    private String codeString;

    @Override
    protected int getLayoutId() {
        return R.layout.my_invite_qrcode;
    }

    /**
     * This is the only view in this class bound by ButterKnife; the rest are found by id in
     * setupViews.
     */
    @BindView(R.id.tv_invite_time_end)
    TextView tvInviteTimeEnd;
    ShareView mShareView;

    @Override
    protected void setupViews() {
        orgId = getIntent().getStringExtra("orgId");
        mShareView = (ShareView) findViewById(R.id.my_share);
        code = (LinearLayout) findViewById(R.id.code);
        invite_code_pic = (ImageView) findViewById(R.id.invite_code_pic);
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.setting_invite_code));
        service = RetrofitManager.createService(UserService.class);
        // requestData uses the orgId read in setupViews, so setupViews must already have run.
        requestData();
    }

    private void requestData() {
        AdvancedRetrofitHelper.enqueue(this, service.getMyQrCode(orgId),
                new SimpleRetrofitCallback<SimpleResp<QRGroupCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<QRGroupCodeInfo>> call, SimpleResp<QRGroupCodeInfo> result) {
                        // A reply without data is ignored silently, leaving codeString, the image
                        // and the end time as they were.
                        if (result.getData() == null)
                            return;
                        codeString = result.getData().getQrCode();
                        buildQRCode(codeString);
                        // getEndTime must be non-null here, since String.concat rejects a null
                        // argument; the end time is appended directly after the label.
                        tvInviteTimeEnd.setText(getString(R.string.setting_time_to).concat(result.getData().getEndTime()));

                    }

                    @Override
                    public void onError(Call<SimpleResp<QRGroupCodeInfo>> call, BaseResp baseResp) {
                        // Failure only shows a toast; codeString keeps its previous value, so with
                        // no earlier code, sending stays refused.
                        ToastUtil.show(mContext, R.string.setting_invite_error);
                    }
                });
    }

    private void reGetCode() {
        // Asks the server to issue a new code for the same orgId; on success the new code is drawn
        // like the initial one.
        AdvancedRetrofitHelper.enqueue(this, service.reBuildQrCode(orgId),
                new SimpleRetrofitCallback<SimpleResp<QRGroupCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<QRGroupCodeInfo>> call, SimpleResp<QRGroupCodeInfo> result) {
                        if (result.getData() == null)
                            return;
                        // codeString is replaced and the old screenshot dropped (its share row closed with it),
                        // so a later send uses the regenerated code.
                        codeString = result.getData().getQrCode();
                        buildQRCode(codeString);
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                            mShareView.setVisibility(View.GONE);
                        }
                        tvInviteTimeEnd.setText(getString(R.string.setting_time_to).concat(result.getData().getEndTime()));

                    }

                    @Override
                    public void onError(Call<SimpleResp<QRGroupCodeInfo>> call, String errorCode, String msg) {
                        ToastUtil.show(mContext, R.string.setting_invite_error);
                    }
                });
    }

    /**
     * The validation and square size match the invite screen's QR builder. The local bitmap here
     * is the generated code and is kept only by the image view, separate from the screenshot
     * field.
     */
    private void buildQRCode(String contentString) {
        if (contentString == null || contentString.trim().length() <= 0) {
            ToastUtil.show(mContext, R.string.code_error_hint);
            return;
        }
        int qrcodeSize = this.getResources().getDimensionPixelSize(R.dimen.pass_code_size);
        Bitmap bitmap = GenerateCodeHelper.generateCode(mContext, HmsScan.QRCODE_SCAN_TYPE, contentString, qrcodeSize, qrcodeSize);
        if (bitmap != null) {
            invite_code_pic.setImageBitmap(bitmap);
        } else {
            ToastUtil.show(mContext, R.string.my_qr_code_error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The drawing cache is copied into a new bitmap, so the result stays valid after the cache is
     * destroyed below.
     */
    private static Bitmap takeScreenShot(View view) {
        // 设置是否可以进行绘图缓存
        view.setDrawingCacheEnabled(true);
        // 强制构建绘图缓存
        view.buildDrawingCache();
        // 返回这个缓存视图
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        // 设置完成之后，将缓存设置为false
        view.setDrawingCacheEnabled(false);
        // 释放缓存资源
        view.destroyDrawingCache();
        return bmp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the share screenshot is recycled here; the QR image shown in invite_code_pic is
        // left to the view.
        if (null != bitmap) {
            bitmap.recycle();
        }
        // The share panel is hidden and given the slide-out animation as the screen closes.
        mShareView.setVisibility(View.GONE);
        mShareView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out));
    }

    @OnClick({R.id.tv_rebuild_code, R.id.send_code})
    public void onViewClicked(View view) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_rebuild_code:
                reGetCode();
                break;
            case R.id.send_code:
                // A send before any code has loaded shows the same hint as a blank code.
                if (TextUtils.isEmpty(codeString)) {
                    ToastUtil.show(mContext, R.string.code_error_hint);
                    return;
                }
                // The screenshot is taken on the first send and reused until the code is regenerated.
                if (bitmap == null) {
                    bitmap = takeScreenShot(code);
                }
                mShareView.setShareChannels(4369);
                // The default share image and the SMS attachment are the same screenshot object.
                mShareView.setDefaultJPMap(bitmap);
                mShareView.setSmsAttachment(bitmap);
                mShareView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
