/*
 * Shows a parcel's pickup details with a QR code and lets the user share a screenshot of them.
 * initialized picks one of two sources from the intent: a deposit id fetches an
 * ExpressDepositBean, and otherwise an express id fetches an ExpressMailBean. Each response fills
 * the same text views, builds the share message msg and draws a QR code from the parcel code. The
 * send button takes one screenshot of the scroll view, hands it with msg to the share view, and
 * onDestroy recycles that bitmap.
 */
package com.braberel.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ExpressDepositBean;
import com.braberel.net.service.VisitorService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.wi.share.scan.GenerateCodeHelper;

import retrofit2.Call;

import uama.share.ShareView;
import uama.share.UamaShare;

public class ExpQRCodeActivity extends BaseActivity implements View.OnClickListener{


	TextView community;
	TextView username;
	TextView user_tel;
	TextView exp_code;
	TextView arrive_time;
	TextView exp_tips;
	TextView tx_express_company;
	TextView tx_express_get_time;
	ImageView exp_code_pic;
	ImageView iv_exp_accepted;
	View mengban_accepted;//当包裹被领取后出现一个灰色的蒙版
	ExpressMailBean info;
	StringBuilder sb = null;

	private TextView tvTitle;
	private TextView tvBottomSend;

	private ShareView shareView;
	View scroll_view;
	/**
	 * Screenshot taken on the first send click and reused for later clicks.
	 */
	Bitmap bitmap;
	private ExpressDepositBean expInfo;
	/**
	 * Share text: empty until a response is shown, and setDepositInfo leaves it unchanged for an
	 * unknown deposit type.
	 */
	private String msg = "";
	private String userMsg;
	private String otherMsg;
	private String express;
    private String expQRId;
	@Override
	protected int getLayoutId(){
		return R.layout.exp_qrcode;
	}

	@Override
	protected void setupViews(){
		userMsg = getString(R.string.my_qr_code_user_msg);
		otherMsg = getString(R.string.my_qr_code_other_msg);
		express = getString(R.string.my_qr_code_express_msg);
		tvTitle = (TextView) findViewById(R.id.exp_qr_code_title);
		tvBottomSend = (TextView) findViewById(R.id.tv_qr_code_bottom_send);
		tvBottomSend.setOnClickListener(this);
		community = (TextView) findViewById(R.id.community);
		username = (TextView) findViewById(R.id.username);
		user_tel = (TextView) findViewById(R.id.user_tel);
		exp_code = (TextView) findViewById(R.id.exp_code);
		arrive_time = (TextView) findViewById(R.id.arrive_time);
		exp_tips = (TextView) findViewById(R.id.exp_tips);

		exp_code_pic = (ImageView) findViewById(R.id.exp_code_pic);
		iv_exp_accepted = (ImageView) findViewById(R.id.iv_exp_accepted);
		tx_express_company = (TextView) findViewById(R.id.tx_express_company);
		tx_express_get_time = (TextView) findViewById(R.id.tx_express_get_time);

		shareView = (ShareView) findViewById(R.id.share_view);
		scroll_view = findViewById(R.id.scroll_view);
		findViewById(com.belvabex.mine.R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mengban_accepted = findViewById(R.id.mengban_accepted);
	}

	/**
	 * Encodes the raw express code, without the display dashes, as a square QR image at the
	 * pass_code_size dimension; a blank code or a failed generation shows an error toast instead.
	 */
	private void buildQRCode() {
		final String contentString = info.getExpCode();
		if (contentString != null && contentString.trim().length() > 0) {

			//生成二维码
			int qrcode_size = getResources().getDimensionPixelSize(
					R.dimen.pass_code_size);

			Bitmap bmp = GenerateCodeHelper.generateCode(mContext
					, HmsScan.QRCODE_SCAN_TYPE, contentString, qrcode_size, qrcode_size);

			if (bmp != null) {
				exp_code_pic.setImageBitmap(bmp);
			} else {
				ToastUtil.show(mContext, R.string.code_error_hint);
			}
		} else {
			ToastUtil.show(mContext, R.string.code_error_hint);
		}
	}

	/**
	 * Same as buildQRCode, but encodes the deposit number and uses its own error text.
	 */
	private void buildExpQRCode(){
		final String contentString = expInfo.getDepositNo();
		if (contentString != null && contentString.trim().length() > 0) {

			//生成二维码
			int qrcode_size = getResources().getDimensionPixelSize(
					R.dimen.pass_code_size);

			Bitmap bmp = GenerateCodeHelper.generateCode(mContext
					, HmsScan.QRCODE_SCAN_TYPE, contentString, qrcode_size, qrcode_size);

			if (bmp != null) {
				exp_code_pic.setImageBitmap(bmp);
			} else {
				ToastUtil.show(mContext, R.string.my_qr_code_error);
			}
		} else {
			ToastUtil.show(mContext, R.string.my_qr_code_error);
		}
	}

	@Override
	protected void initialized() {
        // A non-empty newExpQRId takes priority and switches the button text to share; otherwise
        // the expId path runs, and with neither extra the screen stays unfilled.
        expQRId = getIntent().getStringExtra("newExpQRId");
        if (expQRId != null && !expQRId.isEmpty()){
            getQRCodeData();
            tvBottomSend.setText(R.string.my_share);
        }else {
            String expId = getIntent().getStringExtra("expId");
            if (expId != null && !expId.isEmpty()) {
                requestExp(expId);
            }
        }
	}

    /**
     * Requires info to be set. An accepted parcel shows the grey overlay and badge and hides the
     * send button, and onClick checks that overlay again.
     */
    private void setExpInfo(){
        if (info.isAccepted()) {
            mengban_accepted.setVisibility(View.VISIBLE);
            iv_exp_accepted.setVisibility(View.VISIBLE);
            tvBottomSend.setVisibility(View.GONE);
        } else {
            mengban_accepted.setVisibility(View.GONE);
            iv_exp_accepted.setVisibility(View.GONE);
            tvBottomSend.setVisibility(View.VISIBLE);
        }
        username.setText(info.getUserName());
        // Groups the code in threes: 123456789 becomes 123-456789, then 123-456-789. The second
        // insert needs a code of at least six characters, and a null code throws.
        sb = new StringBuilder(info.getExpCode());
        sb.insert(3, "-");
        sb.insert(7, "-");
        exp_code.setText(sb.toString());
        community.setText(String.format("-%s-", info.getCommunityName()));
        user_tel.setText(info.getUserPhone());
        arrive_time.setText(String.format(getString(R.string.my_qr_code_arrive_time), info.getExpCheckedInTime()));
        exp_tips.setText(Html.fromHtml(String.format(getString(R.string.my_qr_code_get_exp), info.getExpMemo())));
        tx_express_company.setText(String.format("%s：%s", info.getExpFirm(), info.getExpNo()));
        tx_express_get_time.setText(String.format(getString(R.string.my_qr_code_take_time), info.getExpressTime()));
        // The message uses the dashed code read back from exp_code, not the raw one.
        msg = String.format(express, AppUtils.getApplicationName(), exp_code.getText().toString().trim(), info.getExpMemo());
        buildQRCode();
    }

    private void setDepositInfo(){
        if (expInfo == null) return;
		tvTitle.setText(getString(R.string.exp_qr_code_deposit,getString(R.string.app_name)));
		sb = new StringBuilder(expInfo.getDepositNo());
		sb.insert(3, "-");
		sb.insert(7, "-");
		exp_code.setText(sb.toString());
		String userType = "";
		// The type decides the label before the name: Is_Other_Deposit gives the receiver label,
		// Is_Mine_Deposit (case-insensitive) gives the sender label, and anything else gives none.
		if (Constants.Is_Other_Deposit.equals(expInfo.getType())){
			userType = getString(R.string.my_receiver);
		}else if (Constants.Is_Mine_Deposit.equalsIgnoreCase(expInfo.getType())){
			userType = getString(R.string.my_sender);
		}
		username.setText(String.format("%s%s", userType,expInfo.getUserName()));
		community.setText(String.format("-%s-", expInfo.getCommunityName()));
		user_tel.setText(expInfo.getUserMobile());
		arrive_time.setText(String.format(getString(R.string.my_qr_code_send_time), expInfo.getIntime()));
		exp_tips.setText(Html.fromHtml(String.format(getString(R.string.my_qr_code_get_exp), expInfo.getAddress())));
		tx_express_company.setVisibility(View.GONE);
		tx_express_get_time.setVisibility(View.GONE);

		// Rebuilds arrive_time's layout params from its width and height with all margins zero,
		// now that the two rows below it are hidden.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(arrive_time.getLayoutParams());
		lp.setMargins(0,0,0,0);
		arrive_time.setLayoutParams(lp);

		// Status "2" is handled like an accepted parcel: overlay and badge shown, send button
		// hidden.
		if ("2".equals(expInfo.getStatus())) {
			mengban_accepted.setVisibility(View.VISIBLE);
			iv_exp_accepted.setVisibility(View.VISIBLE);
			tvBottomSend.setVisibility(View.GONE);
		} else {
			mengban_accepted.setVisibility(View.GONE);
			iv_exp_accepted.setVisibility(View.GONE);
			tvBottomSend.setVisibility(View.VISIBLE);
		}
		// If neither type matches, msg keeps its previous value.
		if(Constants.Is_Other_Deposit.equals(expInfo.getType())){
			msg = String.format(userMsg, AppUtils.getApplicationName(), expInfo.getAddress(),exp_code.getText().toString().trim());
		}else if(Constants.Is_Mine_Deposit.equalsIgnoreCase(expInfo.getType())){
			msg = String.format(otherMsg, AppUtils.getApplicationName(), expInfo.getAddress(),exp_code.getText().toString().trim());

		}
		buildExpQRCode();
	}

	private void getQRCodeData(){
		showProgressWin();
		// Shows a progress dialog that both callbacks dismiss; a null data payload makes
		// setDepositInfo return early, leaving the views unfilled.
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(VisitorService.class).fetchDepositDetail(expQRId),
				new SimpleRetrofitCallback<SimpleResp<ExpressDepositBean>>() {
					@Override
					public void onSuccess(Call<SimpleResp<ExpressDepositBean>> call, SimpleResp<ExpressDepositBean> response) {
						super.onSuccess(call, response);
						dismissDig();
						expInfo = response.getData();
						setDepositInfo();
					}

					@Override
					public void onError(Call<SimpleResp<ExpressDepositBean>> call, BaseResp response) {
						super.onError(call, response);
						dismissDig();
					}
				});

	}

    /**
     * Express-mail path: no progress dialog, and a null payload leaves the views as laid out.
     */
    public void requestExp(String expId) {
        AdvancedRetrofitHelper.enqueue(this,RetrofitManager.createService(JumpService.class).getExpById(expId),new SimpleRetrofitCallback<SimpleResp<ExpressMailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ExpressMailBean>> call, SimpleResp<ExpressMailBean> response) {
                super.onSuccess(call, response);
                info = response.getData();
                if (info != null) {
					setExpInfo();
                }
            }

            @Override
            public void onError(Call<SimpleResp<ExpressMailBean>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

	@Override
	public void onClick(View v) {
		// Ignores rapid repeat taps, so one tap triggers at most one screenshot and one share
		// panel.
		if (Tool.isFastDoubleClick()){
			return;
		}
		int id = v.getId();
		if (id == R.id.tv_qr_code_bottom_send) {
			// No sharing once the parcel has been collected.
			if (mengban_accepted.getVisibility() == View.VISIBLE){
				return;
			}
			// The screenshot and message are captured on the first successful click only, and
			// later clicks reuse them. If the screenshot fails, nothing opens and the next click
			// tries again.
			if (bitmap == null){
				bitmap = ScreenShotUtils.takeScreenShot(scroll_view);
				if (bitmap == null){
					return;
				}
				shareView.setDefaultJPMap(bitmap, msg);
			}
			shareView.setShareChannels(69649);
			if (shareView.getVisibility() != View.VISIBLE){
				shareView.setVisibility(View.VISIBLE);
			}
			LotuseeAndUmengUtils.onV40Event(mContext,"mine_my_express_QRcode_send_click");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the cached screenshot; it is null if the user never tapped send.
		if (bitmap != null){
			bitmap.recycle();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also forwarded to the share library after the base class handles it.
		UamaShare.onActivityResult(requestCode, resultCode, data);
	}
}
