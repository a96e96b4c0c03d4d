/*
 * Lets the user enter a six-digit payment password twice, saves a hash of it on the server, and
 * then, depending on how the screen was launched, either submits a depository account opening or
 * just closes. getBundleExtras reads the launch type and the JSON sign-up data into accInfo before
 * initViewsAndEvents runs. The two GridPasswordView listeners share the isPasswordOk and
 * isRepeatPasswordOk flags, which drive the button style and gate the click that calls
 * setPassword. On success with type 1, setPassword chains into submitCreateAccount, which builds a
 * JSON body from accInfo, DES-encrypts it and submits it; the title "skip" button calls
 * submitCreateAccount directly without setting a password.
 */
package com.wi.share.guangfa.purse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.domain.AccountInformationDto;
import com.hx.communityforhkyn.model.domain.AccountResultDto;
import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.braberel.uamautil.common.ToastUtil;
import com.ray.common.ui.activity.BaseActivity;
import com.norvarix.guangfa.helper.GfSecretKey;
import com.selsatra.model.base.utils.DESUtil;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.entity.OpenWalletEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reachable through ARouter at this path; callers pass an int "type" and a JSON string "gf_data"
 * in the extras.
 */
@Route(path = "/guangfa_purse/SetUpPaymentPasswordActivity")
public class SetUpPaymentPasswordActivity extends BaseActivity {
    /**
     * 支付密码
     */
    private GridPasswordView etPassword;
    /**
     * 确认支付密码
     */
    private GridPasswordView etOnceAgainPassword;
    /**
     * 完成
     */
    private TextView tvComplete;
    /**
     * True only while the first field holds exactly six characters; together with
     * isRepeatPasswordOk it decides the button background and whether a click may submit.
     */
    private boolean isPasswordOk = false;
    private boolean isRepeatPasswordOk = false;
    private GfBankManager gfBankManager;
    private int type;  //1开通存管账号
    private String gf_data;  //签约信息
    /**
     * Stays null when gf_data is empty, and in that case submitCreateAccount returns without
     * sending anything.
     */
    private AccountInformationDto accInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_up_payment_password;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing type becomes -1, which shows no skip button and makes a successful setPassword
        // simply finish.
        type = extras.getInt("type", -1);
        gf_data = extras.getString("gf_data","");
        // Parsed only for non-empty data, because Gson would give null or fail on an empty string.
        if (!TextUtils.isEmpty(gf_data)){
           accInfo = new Gson().fromJson(gf_data,AccountInformationDto.class);
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("设置支付密码");
        // Only the account-opening flow (type 1) offers a skip button, which goes straight to
        // account opening.
        if (type == 1){
            initTitleRightText("跳过");
        }
        gfBankManager = new GfBankManager();
        etPassword = (GridPasswordView) findViewById(R.id.et_password);
        etOnceAgainPassword = (GridPasswordView) findViewById(R.id.et_once_again_password);
        final TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        etPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
               // Recomputed on every edit: after five digits it is false, the sixth makes it true;
               // the tip is hidden so a stale mismatch message disappears while typing.
               isPasswordOk = (psw.length() == 6) ? true : false;
                tvTip.setVisibility(View.GONE);
                if(isRepeatPasswordOk && isPasswordOk){
                    tvComplete.setBackgroundResource(R.drawable.reac_rounded_);
                }else {
                    tvComplete.setBackgroundResource(R.drawable.reac_rounded_unselected);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // With both fields full, a mismatch only shows the tip and does not clear input;
                // if the second field is still incomplete, focus jumps there so the user continues
                // typing.
                if (isRepeatPasswordOk && isPasswordOk){
                    etPassword.forceInputViewCancelFocus();
                    tvComplete.setBackgroundResource(R.drawable.reac_rounded_);
                    String password = etPassword.getPassWord();
                    String repeatPassword = etOnceAgainPassword.getPassWord();
                    if (!password.equals(repeatPassword)) {
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText("两次密码不一致");
                    }
                }else {
                    etOnceAgainPassword.forceInputViewGetFocus();
                    tvComplete.setBackgroundResource(R.drawable.reac_rounded_unselected);
                }
            }
        });
        etOnceAgainPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                isRepeatPasswordOk =  (psw.length() == 6) ? true : false;
                tvTip.setVisibility(View.GONE);
                if(isRepeatPasswordOk && isPasswordOk){
                    tvComplete.setBackgroundResource(R.drawable.reac_rounded_);
                }else {
                    tvComplete.setBackgroundResource(R.drawable.reac_rounded_unselected);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // Mirrors the first field's handler, except that an incomplete state sends focus
                // back to the first field.
                if (isRepeatPasswordOk && isPasswordOk){
                    tvComplete.setBackgroundResource(R.drawable.reac_rounded_);
                    etOnceAgainPassword.forceInputViewCancelFocus();
                    String password = etPassword.getPassWord();
                    String repeatPassword = etOnceAgainPassword.getPassWord();
                    if (!password.equals(repeatPassword)) {
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText("两次密码不一致");
                    }
                }else {
                    etPassword.forceInputViewGetFocus();
                    tvComplete.setBackgroundResource(R.drawable.reac_rounded_unselected);
                }
            }
        });
        // Requests focus after a 100 ms delay posted to the view rather than directly during
        // setup.
        etPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPassword.forceInputViewGetFocus();
            }
        },100);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = etPassword.getPassWord();
                String repeatPassword = etOnceAgainPassword.getPassWord();
                // The button is never disabled, only restyled, so the click repeats both length
                // checks and the equality check before submitting.
                if (isRepeatPasswordOk && isPasswordOk  && password.equals(repeatPassword)){
                    setPassword(password);
                } else {
                    showMsg("请重新设置支付密码");
                }
            }
        });
    }

    @Override
    public void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
       // Does nothing when no sign-up data was passed, since accInfo is then null.
       submitCreateAccount();
    }

    private void setPassword(String text) {
        Map<String, String> params = new HashMap<>();
        // Sends type "2" when the current user is already marked as having a payment password,
        // otherwise "1".
        if (hadPayPassword()) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        // The plain digits are not put in params; only the SHA digest of them concatenated with
        // Constants.KEY is sent.
        params.put("password", SecureUtils.getSHA(text + Constants.KEY));
        params.put("accountType", "0");
        gfBankManager.setPaymentPwd(params).subscribe(new BaseObserver<PayPwdDto>(){
            @Override
            public void onNext(PayPwdDto payPwdDto) {
                super.onNext(payPwdDto);
                // isOut() is treated as the success flag, and a toast is shown for both outcomes.
                showMsg(payPwdDto.isOut()?"支付密码设置成功":"支付密码设置失败");
                if (payPwdDto.isOut()){
                    // Marking the user here means a later call to hadPayPassword returns true, so
                    // a repeat setting sends type "2".
                    DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
                    if(type == 1){
                        //存管开户
                        submitCreateAccount();
                    }else if(type == 5){
                        // Type 5 posts an empty PayPwdDto on the EventBus for any subscriber
                        // before closing.
                        EventBus.getDefault().post(new PayPwdDto());
                        finish();
                    }else {
                        finish();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors only show the message; the screen stays open so the user can retry.
                showMsg(e.getMessage());
            }
        });
    }
    private boolean hadPayPassword() {
        return DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }

    private void submitCreateAccount() {
        JSONObject jsonObject = new JSONObject();
        // Returns before showing the loading indicator, so nothing needs hiding on this path.
        if (accInfo == null){
            return;
        }
        // Every value comes from nested DTOs inside accInfo; a JSONException is only printed and
        // the request still goes out with the fields put before it.
        try {
            jsonObject.put("mobileNo", accInfo.getBindCardDto().getMobileNumber());
            jsonObject.put("certNo",accInfo.getIdCardDto().getIdNumber());
            jsonObject.put("bindingCardNo",accInfo.getBindCardDto().getBindCardNo());
            if (accInfo.getBindCardDto().getCardType().equals("贷记卡")){ //贷记卡为2，其余为1
                jsonObject.put("cardType",2);
            }else {
                jsonObject.put("cardType",1);
            }
            jsonObject.put("cvn2",accInfo.getBindCardDto().getCvn2());
            jsonObject.put("expired",accInfo.getBindCardDto().getExpired());
            jsonObject.put("accountOpenType",2);
            jsonObject.put("custName",accInfo.getIdCardDto().getName());
            jsonObject.put("career",accInfo.getProfessionDto().getCodeParent());
            jsonObject.put("secondOccupation",accInfo.getProfessionDto().getCodeChild());
            jsonObject.put("validStart",accInfo.getIdCardDto().getSignDate());
            jsonObject.put("address",accInfo.getRegionDto().getAddress());
            jsonObject.put("province",accInfo.getRegionDto().getProvince().getRegionCode());
            jsonObject.put("city",accInfo.getRegionDto().getCity().getRegionName());
            jsonObject.put("cnty",accInfo.getRegionDto().getRegion().getRegionName());
            jsonObject.put("imageDataNo",accInfo.getIdCardImageDto().getImageDataNo());
            // The sex code is derived from the id number with judgeGender rather than taken from
            // accInfo.
            jsonObject.put("sex",judgeGender(accInfo.getIdCardDto().getIdNumber()));
            jsonObject.put("smsCode",accInfo.getBindCardDto().getMsgCode());
            jsonObject.put("orgQryId",accInfo.getBindCardDto().getMsgCodeCheckId());
            jsonObject.put("isOCR","1");
            jsonObject.put("certValidPeriod",accInfo.getIdCardDto().getExpiryDate());
            jsonObject.put("channelFlowType","1");
            jsonObject.put("imageSourceId","1");
            jsonObject.put("cardImg", PreferenceUtils.getReverseImageUrl());
            jsonObject.put("cardBackImg", PreferenceUtils.getFrontImageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This local manager shadows the field of the same name; only this request uses it.
        GfBankManager gfBankManager = new GfBankManager();
        String secretKey = GfSecretKey.getSecretKey( mContext );
        showLoading(true);
        // The whole JSON text is DES-encrypted with the key from GfSecretKey; the loading
        // indicator shown just before is hidden in both onNext and onCompleted.
        gfBankManager.submitCreateAccount(DESUtil.encrypt(secretKey, jsonObject.toString()))
                .subscribe(new BaseObserver<AccountResultDto>(){
                    @Override
                    public void onNext(AccountResultDto accountResult) {
                        super.onNext(accountResult);
                        showLoading(false);
                        Log.i("demo","AccountResultDto-->"+accountResult);
                        if (accountResult != null){
                            // Success needs both errorCode "0000" and merchantNum "770"; any other
                            // pair toasts getErrorMsg() and leaves the screen open, while a null
                            // result only hides loading.
                            if (accountResult.getErrorCode().equals("0000")
                                    && accountResult.getMerchantNum().equals("770")){  //开户成功
                                // On success, opens DealResultActivity with the cert number and
                                // stype 1, posts OpenWalletEvent, then closes this screen.
                                Bundle bundle = new Bundle();
                                bundle.putString("certNo",accInfo.getIdCardDto().getIdNumber());
                                bundle.putInt("stype",1);
                                ArouterUtils.startActivity("/guangfa_purse/DealResultActivity",bundle);
                                EventBus.getDefault().post(new OpenWalletEvent());
                                finish();
                            }else {
                                ToastUtil.show( mContext,accountResult.getErrorMsg());
                            }
                        }
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        showLoading(false);
                    }
                });
    }

    // 根据证件号的性别位判断性别：奇数为"1"，偶数为"2"
    public String judgeGender(String IDCard) {
        char charSex;
        int num;
        String sex = "1";
        // An 18-character id takes its second-to-last character, any other length its last one;
        // for example an 18-character value ending "7X" reads '7'.
        if (IDCard.length() == 18){
            charSex = IDCard.charAt(IDCard.length() - 2);
            // parseInt throws NumberFormatException if the chosen character is not a digit, since
            // the character is not checked first.
            num = Integer.parseInt(String.valueOf(charSex));
        }else {
            charSex = IDCard.charAt(IDCard.length() - 1);
            num = Integer.parseInt(String.valueOf(charSex));
        }
        // The initial "1" is always overwritten here: odd digits such as 7 give "1", even digits
        // such as 4 give "2".
        if (num % 2 == 1) {
            sex = "1"; //男
        } else {
            sex = "2"; //女
        }
        return sex;
    }
}
