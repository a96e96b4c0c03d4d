/*
 * Shows an invite screen with a QR code of the download page URL stored in PreferenceUtils, and
 * offers two actions. setupViews fills the two tip texts and reads the orgId, orgName and orgLogo
 * extras. If orgId or orgName is empty, it closes the screen; otherwise it wires the two click
 * targets and builds the QR image. onClick either opens a ShareDialog describing the current
 * user's invitation, or passes orgId on to MyInviteQRCodeActivity. onActivityResult forwards every
 * result to UamaShare as well as to the base class.
 */
package com.braberel.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.wi.share.scan.GenerateCodeHelper;

import uama.share.ShareDialog;
import uama.share.UamaShare;

public class InviteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three fields are filled by InviteActivity_ViewBinding from the matching ids; the other
     * views below are looked up by hand in setupViews.
     */
    @BindView(R.id.tv_scan_tip)
    TextView tvScanTip;
    @BindView(R.id.tv_share_download)
    TextView tvShareDownload;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    LinearLayout ll_invite;
    LinearLayout all_invite;
    TextView tv_invite;
    /**
     * orgId and orgName are required extras, while orgLogoUrl may be empty, in which case the
     * share thumbnail uses a bundled icon.
     */
    private String orgId;
    private String orgName;
    private String orgLogoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.invite;
    }

    @Override
    protected void setupViews() {

        // Each format string receives the app name as its only argument, so it must not expect
        // more than one placeholder.
        tvScanTip.setText(String.format(getString(R.string.invite_tips), getString(R.string.app_name)));
        tvShareDownload.setText(String.format(getString(R.string.share_app_download_address), getString(R.string.app_name)));

        orgId = getIntent().getStringExtra("orgId");
        orgName = getIntent().getStringExtra("orgName");
        orgLogoUrl = getIntent().getStringExtra("orgLogo");
        // This check runs after the two texts are set; on a missing id or name the activity
        // finishes before any listener is attached or the QR code is built.
        if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(orgName)) {
            finish();
            return;
        }

        ll_invite = (LinearLayout) findViewById(R.id.ll_invite);
        // onClick below handles both of these ids, R.id.ll_invite and R.id.tv_invite.
        ll_invite.setOnClickListener(new MyOnClickListener(this));
        all_invite = (LinearLayout) findViewById(R.id.all_invite);
        tv_invite = (TextView) findViewById(R.id.tv_invite);
        tv_invite.setOnClickListener(new MyOnClickListener(this));

        getDownLoadCode();
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.invite));
    }


    @Override
    public void onClick(View v) {
        // Taps that Tool.isFastDoubleClick flags are dropped, which keeps a quick second tap from
        // opening a second dialog or screen.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.ll_invite:
                // The description and the SMS body both use the current user's nickname and the
                // app name; the SMS text also carries the download page link.
                String shareContent = String.format(getString(R.string.org_share_content),
                        DataConstants.getCurrentUser().getNickname(), getString(R.string.app_name));
                String smsTxt = String.format(getString(R.string.org_share_content_msg),
                        DataConstants.getCurrentUser().getNickname(), getString(R.string.app_name),
                        PreferenceUtils.getDownloadPage());
                // The dialog's title pairs the nickname with orgName, and its web link is the same
                // download page that the on-screen QR code encodes.
                ShareDialog shareDialog = new ShareDialog(mContext)
                        .setShareChannels(69649)
                        .setSmsText(smsTxt)
                        .setTitle(String.format(getString(R.string.org_share_title),
                                DataConstants.getCurrentUser().getNickname(), orgName))
                        .setWebpageUrl(PreferenceUtils.getDownloadPage())
                        .setDescription(shareContent);
                // A null or empty logo URL uses the default icon resource instead of a remote
                // image.
                if (TextUtils.isEmpty(orgLogoUrl)) {
                    shareDialog.setThumbImageResId(R.mipmap.default_organization_icon);
                } else {
                    shareDialog.setThumbImageUrl(orgLogoUrl);
                }
                shareDialog.show();
                break;
            case R.id.tv_invite:
                // orgId goes out under the same "orgId" key that MyInviteQRCodeActivity reads from
                // its intent.
                if (orgId != null) {
                    bundle = new Bundle();
                    bundle.putString("orgId", orgId);
                    qStartActivity(MyInviteQRCodeActivity.class, bundle);
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The QR content is the locally stored download page URL, not anything tied to orgId.
     */
    private void getDownLoadCode() {
        String content = PreferenceUtils.getDownloadPage();
        buildQRCode(content);
    }

    private void buildQRCode(String contentString) {
        // Null, empty or whitespace-only content shows an error toast and leaves the image view
        // unchanged; for example, "  " trims to length 0.
        if (contentString == null || contentString.trim().length() <= 0) {
            ToastUtil.show(mContext, R.string.code_error_hint);
            return;
        }

        // The bitmap is square, with both sides set to the pass_code_size dimension in pixels.
        int qrcodeSize = this.getResources().getDimensionPixelSize(R.dimen.pass_code_size);

        Bitmap bitmap = GenerateCodeHelper.generateCode(mContext, HmsScan.QRCODE_SCAN_TYPE, contentString, qrcodeSize, qrcodeSize);
        // A null result from GenerateCodeHelper means generation failed and is reported only by a
        // toast.
        if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
        } else {
            ToastUtil.show(mContext, R.string.my_qr_code_error);
        }
    }
}
