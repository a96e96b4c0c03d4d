/*
 * Shows a user's sign-up code for an activity. initialized requests queryQRCodeInfo for the
 * activeUserId from the intent, and requestSuccess fills the views, builds the share message and
 * draws the QR image from the returned code. The send button takes one screenshot of the info
 * layout, caches it in bitmap and hands it with the message to the share view. The cancel button
 * confirms in a dialog and posts deleteActivityMembers. On that answer it posts an ActivityQREvent
 * of type 1 and closes.
 */
package com.braberel.activity.neighbour.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.ml.scan.HmsScan;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ActivityDetailUsersBean;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.common.view.LRTextView;
import com.wi.share.scan.GenerateCodeHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import uama.share.ShareView;

/**
 * 二维码页面
 */
public class ActivityUserQRCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title_apply_detail_cancel)
    TextView cancel;
    @BindView(R.id.community)
    TextView community;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.user_tel)
    TextView userTel;
    @BindView(R.id.exp_code)
    TextView expCode;
    @BindView(R.id.exp_code_pic)
    ImageView expCodePic;
    @BindView(R.id.lr_activity_name)
    LRTextView lrActivityName;
    @BindView(R.id.lr_activity_address)
    LRTextView lrActivityAddress;
    @BindView(R.id.lr_activity_time)
    LRTextView lrActivityTime;
    @BindView(R.id.lr_activity_project)
    LRTextView lrActivityProject;
    /**
     * Starts as a new bean in initialized and is replaced by the parsed query result, so click
     * handlers always have an object to read.
     */
    ActivityDetailUsersBean info;
    @BindView(R.id.layout_info)
    ScrollView layoutInfo;
    @BindView(R.id.share_view)
    uama.share.ShareView shareView;
    /**
     * Id from the intent, sent to the query; cancel uses the id inside info instead.
     */
    private String activeUserId;
    @BindView(R.id.send_code)
    TextView sendCode;


    /**
     * Message template loaded in initialized and filled in requestSuccess with six values in
     * order: app name, activity name, item, date, dashed code and address.
     */
    private String formatMsg = "";
    private String msg;
    /**
     * Screenshot cached on the first send so later sends reuse it; recycled in onDestroy.
     */
    Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_qrcode;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        formatMsg = getString(R.string.activity_user_qrcode_msg);
        activeUserId = getIntent().getStringExtra("activeUserId");
        info = new ActivityDetailUsersBean();
        shareView = (ShareView) findViewById(R.id.share_view);
        requestQueryQRcode();
    }

    /**
     * Encodes info's code as a square QR image of the pass_code_size dimension. A null or
     * whitespace-only code shows an error toast, and a null image from the generator shows
     * another.
     */
    private void buildQRCode() {

        String contentString = info.getQrcode();

        if (contentString == null || contentString.trim().length() <= 0) {
            ToastUtil.show(mContext, R.string.code_error_hint);
            return;
        }

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.pass_code_size);
        Bitmap bitmap = GenerateCodeHelper
                .generateCode(mContext, HmsScan.QRCODE_SCAN_TYPE, contentString, dimensionPixelSize, dimensionPixelSize);
        if (bitmap != null) {
            expCodePic.setImageBitmap(bitmap);
        } else {
            ToastUtil.show(mContext, R.string.my_qr_code_error);
        }
    }

    /**
     * Returns without a dialog until info carries an activeUserId.
     */
    protected void delApplyMember() {
        if (info == null || TextUtils.isEmpty(info.getActiveUserId())){
            return;
        }
        DialogBuilder.showDialog(this, R.string.sure_to_apply_member, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel request is sent first, then an analytics event with the activity id,
                // topic, user name and phone is recorded.
                requestCancleApply();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("activeId", info.getActivityId());
                hashMap.put("activeTopic", info.getActivityName());
                hashMap.put("applyUser", info.getUserName());
                hashMap.put("phoneNo", info.getTelephone());
                LotuseeAndUmengUtils.onV40MapEvent(ActivityUserQRCodeActivity.this, "mine_apply_active_QRcode_cancel_click", hashMap);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 取消参与
     */
    public void requestCancleApply() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("activeUserId", info.getActiveUserId());
        post(UrlConstants.fomatUrl("scActivityActionV36!deleteActivityMembers"), params, true);
    }

    /**
     * 二维码详情
     */
    public void requestQueryQRcode() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("activeUserId", activeUserId);
        post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {

            String data = JSONHelper.getString(json, "data");
            // Responses are told apart by comparing url with the formatted endpoint URL of each
            // request.
            if (url.equals(UrlConstants.fomatUrl("scActivityActionV36!deleteActivityMembers"))) {
                ToastUtil.show(mContext, R.string.cancel_apply_success);
                ActivityQREvent activityQREvent = new ActivityQREvent();
                activityQREvent.type = 1;
                EventBus.getDefault().post(activityQREvent);
                finish();
            } else if (url.equals(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"))) {
                try {
                    // On a JSONException from the data, the info layout and both buttons are
                    // hidden; cancel and send are made visible only after a successful parse.
                    JSONObject obj = new JSONObject(data);
                    info = ActivityDetailUsersBean.buildBean(obj);
                    username.setText(info.getUserName());
                    // The code is shown in dashed groups. Example: "1234567890" becomes
                    // "123-456-7890", since the second insert index counts the first dash. A code
                    // shorter than 6 characters, or a missing code, is shown without dashes.
                    StringBuilder sb = new StringBuilder(info.getQrcode() == null ? "" : info.getQrcode());
                    if (sb.length() >= 6) {
                        sb.insert(3, "-");
                        sb.insert(7, "-");
                    }
                    cancel.setVisibility(View.VISIBLE);
                    sendCode.setVisibility(View.VISIBLE);
                    expCode.setText(sb.toString());
                    // Wraps the community name in dashes, e.g. "Green Park" becomes "-Green
                    // Park-".
                    community.setText(String.format("-%s-", info.getCommunityName()));
                    userTel.setText(info.getTelephone());
                    lrActivityName.setTvRight(info.getActivityName());
                    lrActivityAddress.setTvRight(info.getAddress());
                    lrActivityTime.setTvRight(info.getActivityDate());
                    lrActivityProject.setTvRight(info.getItem());

                    msg = String.format(formatMsg, AppUtils.getApplicationName(), info.getActivityName(), info
                              .getItem(),
                            info.getActivityDate(), sb.toString(), info.getAddress());
                    buildQRCode();
                } catch (JSONException e) {
                    layoutInfo.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    sendCode.setVisibility(View.GONE);
                }
            }
        }
        // Always returns false once the answer has been handled.
        return false;
    }

    @Override protected void requestFailure(String url){
        super.requestFailure(url);
    }

    @OnClick({R.id.iv_title_apply_detail_return, R.id.send_code, R.id.tv_title_apply_detail_cancel})
    public void onViewClicked(View view) {

        if (Tool.isFastDoubleClick()) { return;}
        switch (view.getId()) {
            case R.id.iv_title_apply_detail_return:
                finish();
                break;
            case R.id.send_code:
                // Ignores send until the query has filled an activeUserId.
                if (TextUtils.isEmpty(info.getActiveUserId())) {return;}
                HashMap<String, String> hashMap1 = new HashMap<>();
                hashMap1.put("activeId", info.getActivityId());
                hashMap1.put("activeTopic", info.getActivityName());
                hashMap1.put("applyUser", info.getUserName());
                hashMap1.put("phoneNo", info.getTelephone());
                LotuseeAndUmengUtils.onV40MapEvent(this, "mine_apply_active_QRcode_send_click", hashMap1);
                // The screenshot is taken only once; if capture returns null, the share view is
                // not shown and the next click tries again.
                if (bitmap == null) {
                    bitmap = ScreenShotUtils.takeScreenShot(layoutInfo);
                    if (bitmap == null) {
                        return;
                    }
                    shareView.setDefaultJPMap(bitmap, msg);
                }
                if (shareView.getVisibility() != View.VISIBLE) {
                    shareView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_title_apply_detail_cancel:
                // Last case, so the missing break changes nothing.
                delApplyMember();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cached screenshot's pixels when the page is destroyed.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
