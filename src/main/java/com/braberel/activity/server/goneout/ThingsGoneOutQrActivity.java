/*
 * Loads one goods-out record by the id in the launch intent, fills the pass screen with its
 * details, draws its pass code as a QR image and prepares a share message. The network call starts
 * from initialized, and its success drives setPassCodeUIP, which builds both the QR code and the
 * message. Tapping send captures a screenshot of the scroll content once, gives it and the message
 * to the share view and makes that view visible. The captured bitmap is kept and recycled when the
 * activity is destroyed.
 */
package com.braberel.activity.server.goneout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.xflc.main.api.ServeService;
import com.wi.share.scan.GenerateCodeHelper;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

public class ThingsGoneOutQrActivity extends BaseActivity implements View.OnClickListener {
    TextView community;
    TextView userTel;
    TextView visitor;
    TextView expQrCodeTitle;
    ImageView pass_code_pic;
    TextView pass_code;
    TextView send_code;
    TextView tx_get_time;
    ShareView shareView;
    View nested_ScrollView;
    /**
     * These two views are annotated for binding, unlike the views above that are looked up in
     * initialized.
     */
    @BindView(R.id.tv_rood_number)
    TextView tvRoodNumber;
    @BindView(R.id.tv_things_name)
    TextView tvThingsName;
    /**
     * The placeholders are filled in order with the app name, planned date, planned time and pass
     * code.
     */
    private String formatMsg = "【%s】您好，业主预约物品出门的时间为%s %s，您的通行码为：%s，离开园区时请出示给门岗。通行码出门当天有效。";
    private String msg;
    String goodsOutId;
    /**
     * Screenshot used for sharing; it is null until the first send tap and is reused after that.
     */
    Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_build_things_gone_out_qr;
    }

    private String AppStr = "";

    @Override
    protected void initialized() {
        goodsOutId = getIntent().getStringExtra("goodsOutId");
        expQrCodeTitle = (TextView) findViewById(R.id.exp_qr_code_title);
        community = (TextView) findViewById(R.id.community);
        visitor = (TextView) findViewById(R.id.username);
        userTel = (TextView) findViewById(R.id.user_tel);
        pass_code = (TextView) findViewById(R.id.exp_code);
        tx_get_time = (TextView) findViewById(R.id.tx_get_time);

        pass_code_pic = (ImageView) findViewById(R.id.exp_code_pic);
        send_code = (TextView) findViewById(R.id.tv_qr_code_bottom_send);
        shareView = (ShareView) findViewById(R.id.share_view);
        nested_ScrollView = findViewById(R.id.nested_ScrollView);
        send_code.setOnClickListener(this);

        findViewById(com.belvabex.mine.R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Loads the record; everything on the pass screen is filled from its response.
        getGoodsOutInfo();
    }

    private void buildQRCode(ThingsGoneOutInfo info) {
        String contentString = info.getPassCode();
        // 判断内容字符串是否为空
        if (contentString != null && contentString.trim().length() > 0) {
            // Width and height both take this dimension in pixels, so the code image is square.
            int size = getResources().getDimensionPixelSize(R.dimen.pass_code_size);
            // 根据字符串生成二维码图片并显示在界面上
            Bitmap bitmap = GenerateCodeHelper.generateCode(mContext, HmsScan.QRCODE_SCAN_TYPE, contentString, size, size);
            if (bitmap != null)
                pass_code_pic.setImageBitmap(bitmap);
            else {
                ToastUtil.show(mContext, R.string.my_qr_code_error);
            }
        } else {
            ToastUtil.show(this, R.string.my_qr_code_error);
        }

    }

    private void getGoodsOutInfo() {
        ProgressDialogUtils.showProgress(mContext);
        Call<SimpleResp<ThingsGoneOutInfo>> call = RetrofitManager.createService(ServeService.class)
                .getOutInfo(goodsOutId);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<ThingsGoneOutInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ThingsGoneOutInfo>> call, SimpleResp<ThingsGoneOutInfo> resp) {
                super.onSuccess(call, resp);
                // Null data leaves the screen unfilled; the progress still closes in onEnd.
                if (resp.getData() == null) return;
                setPassCodeUIP(resp.getData());

            }

            @Override
            public void onEnd(Call<SimpleResp<ThingsGoneOutInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });


    }

    private void setPassCodeUIP(ThingsGoneOutInfo data) {
        visitor.setText(data.getUserName());
        // The community name passes through a helper and is wrapped in dashes, so a helper result
        // X shows as "-X-".
        community.setText(String.format("-%s-", Utils.getPassCom(data.getCommunityName())));
        // The phone is set only when it is non-empty, so otherwise the layout's own text stays.
        if (! TextUtils.isEmpty(data.getMobileNum())) {
            userTel.setText(data.getMobileNum());
        }
        // The text shows the helper's form of the pass code, while the QR image and the message
        // use the raw value.
        pass_code.setText(Utils.getTrimPassCode(data.getPassCode()));
        tvThingsName.setText("物品：" + data.getGoods());
        tx_get_time.setText("预计出门时间：" + data.getPlanOutDate() + " " + data.getPlanOutTime());
        tvRoodNumber.setText("房号：" + data.getRoomAddress());
        buildQRCode(data);
        // msg is set only here, so it stays null until the record has loaded.
        msg = String.format(formatMsg, mContext.getString(R.string.app_name), data.getPlanOutDate(), data.getPlanOutTime(), data.getPassCode());
    }


    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) return;
        if (v.getId() == R.id.tv_qr_code_bottom_send) {//分享
            // The screenshot is taken only on the first tap; later taps reuse it with the message
            // set then. If capture fails, the tap does nothing.
            if (bitmap == null) {
                bitmap = ScreenShotUtils.takeScreenShot(nested_ScrollView);
                if (bitmap == null) return;
                shareView.setDefaultJPMap(bitmap, msg);
            }
            // Channels are set again on every tap, then the share view is shown if it is hidden.
            shareView.setShareChannels(69649);
            if(shareView.getVisibility()!=View.VISIBLE){
                shareView.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share library so share flows that return to this activity
        // can complete.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the screenshot's pixels; only the field set by onClick is recycled.
        if (bitmap != null)
            bitmap.recycle();
    }
}
