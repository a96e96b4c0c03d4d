/*
 * Collects a cardholder's name, ID card number, phone and SMS code, checks them locally, then runs
 * two requests in a chain. First the SMS code is checked; the pass token that check returns is
 * then submitted with the entered details for real-name authentication.
 * VerifiedInfoActivity_ViewBinding fills the view fields before initData and initEvents use them.
 * The next-step button calls onViewClicked, and the resend button calls requestValidCode, which
 * starts a 60-second countdown when the send succeeds. Each request runs on the io scheduler and
 * delivers to its observer on the main thread, so the observers may touch views directly. After a
 * successful authentication, stored preference flags choose the next screen: a first
 * authentication sets authStatus to "1" and opens password setup or a card screen, while a later
 * one just closes this screen.
 */
package com.selratro.qw.greencitysdk.module.verified;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selratro.ccks.utils.StringUtils;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.card.AuthRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.CheckValidCodeRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.SendValidCodeRequest;
import com.selratro.qw.greencitysdk.http.response.user.CheckValidCodeResponse;
import com.selratro.qw.greencitysdk.http.service.ICardService;
import com.selratro.qw.greencitysdk.http.service.ISMSService;
import com.selratro.qw.greencitysdk.module.GreenCityMainActivity;
import com.selratro.qw.greencitysdk.module.cardpack.CardPackageActivity;
import com.selratro.qw.greencitysdk.module.cardpack.ClaimCardActivity;
import com.selratro.qw.greencitysdk.module.setting.SetPayPwdActivity;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.CountDownTimerUtils;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

public class VerifiedInfoActivity extends RxBaseActivity {
    /**
     * Built in initData from the resend button with 60000 ms in total and a 1000 ms tick. It is
     * started only when a send-code response reports success.
     */
    private CountDownTimerUtils countDownTimer;


    /**
     * This field and the other view fields below are assigned by VerifiedInfoActivity_ViewBinding
     * and cleared by its unbind. They are package-private so the binding class and
     * VerifiedInfoSendCodeClickListener can reach them.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;

    Button nextStep;

    EditText etCardHolder;//持卡人姓名（真实姓名）
    EditText etIdCardNo;//身份证号
    EditText etPhone;//手机号

    /**
     * Holds the SMS code the user typed. Its trimmed text is sent both to the code check and again
     * as telCode in the authentication request.
     */
    EditText checkCode;

    /**
     * The button whose click requests a new code. It is also handed to the countdown timer.
     */
    Button resentCheckCode;




    @Override
    public int getLayoutId() {

        return R.layout.activity_verified_info;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // Created here rather than in a field initializer because it needs the bound resend
        // button. 60000 ms with 1000 ms ticks gives 60 ticks.
        countDownTimer = new CountDownTimerUtils(resentCheckCode, 60000, 1000);
        //重新发送验证码监听事件
        resentCheckCode.setOnClickListener(VerifiedInfoSendCodeClickListener.create(this));


    }


    /**
     * 校验类
     */
    public void onViewClicked() {
        // The checks run in the order name, phone, ID number, and the first failure shows its
        // message and returns. The SMS code is not checked locally; the server checks it in
        // initLoadingDialog.
        String phone = etPhone.getText().toString();
        String cardHolder = etCardHolder.getText().toString();
        String idCardNo = etIdCardNo.getText().toString();

        //输入信息有效性验证：持卡人、电话、身份证
        //持卡人非空验证
        if (StringUtils.isEmpty(cardHolder)) {
            showToast(getResources().getString(R.string.valid_cardholder_empty));
            return;
        }

        //手机号非空验证
        if (StringUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.enter_phone));
            return;
        }

        //身份证号码非空验证
        if (StringUtils.isEmpty(idCardNo)) {
            showToast(getResources().getString(R.string.valid_idcardno_empty));
            return;
        }
        //身份证号码有效性验证
        try {
            // IDCardValidate returns an error message, and a result StringUtils.isEmpty treats as
            // empty means the number passed. A non-empty message is shown as it is and the flow
            // stops.
            String errorMessage = CommonUtils.IDCardValidate(idCardNo);
            if (!StringUtils.isEmpty(errorMessage)) {
                showToast(errorMessage);
                return;
            }
        } catch (ParseException e) {
            // A ParseException also stops the flow before any request is sent.
            e.printStackTrace();
            showToast("");
            return;
        }


        // Reached only when every local check has passed. It opens the loading dialog and starts
        // the server-side code check.
        initLoadingDialog();
    }

    /**
     * 验证码发送请求
     *
     * @param phone
     */
    final void requestValidCode(String phone) {
        //检查手机号非空性
        if (StringUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.enter_phone));
            return;
        }

        // Built only once the phone is known to be non-empty. The phone is sent as typed, without
        // the trim applied in initLoadingDialog and submitAuth.
        SendValidCodeRequest request = new SendValidCodeRequest();
        request.setPhone(phone);
        request.setTemplateId("");


        //发送验证码
        ISMSService.INSTANCE.sendValidCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse sendValidCodeResponse) {
                        onSendCodeResponse(sendValidCodeResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }


                    // On success the resend button's countdown starts. On failure the server's
                    // retInfo is shown in a short toast and the countdown stays idle.
                    public void onSendCodeResponse(BaseResponse response) {
                        if (response.getHead().isSuccessful()) {
                            countDownTimer.start();
                        } else {
                            Toast.makeText(VerifiedInfoActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    //显示加载框并校验验证码，通过后进行实名认证
    private void initLoadingDialog() {
        // The dialog opened here stays up across both requests. It is closed by this observer's
        // onError, by the failure branch of onCheckCodeResponse, or by either outcome in
        // submitAuth.
        showLoading();
        //验证码验证
        CheckValidCodeRequest request = new CheckValidCodeRequest();
        // Phone and code are trimmed before sending, so leading or trailing spaces typed by the
        // user are not sent.
        request.setPhone(etPhone.getText().toString().trim());
        request.setValidCode(checkCode.getText().toString().trim());
        request.setTemplateId("");

        ISMSService.INSTANCE.checkValidCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckValidCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CheckValidCodeResponse checkValidCodeResponse) {
                        onCheckCodeResponse(checkValidCodeResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }

                    /**
                     * 验证码较验,进行用户认证
                     * @param response
                     */
                    public void onCheckCodeResponse(CheckValidCodeResponse response) {
                        if (response.getHead().isSuccessful()) {
                            //校验码正确进入下一步
                            String smsPassToken = response.getMessage().getSmsPassToken();
                            submitAuth(smsPassToken);
                        } else {
                            // On a rejected code the dialog closes and the server message is
                            // shown, so the user can correct the code and tap next step again.
                            dismissLoading();
                            Toast.makeText(VerifiedInfoActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 实名认证
     *
     * @param smsPassToken
     */
    private void submitAuth(final String smsPassToken) {

        // The fields are read from the views at this moment and trimmed, alongside the token from
        // the code check. telCode repeats the SMS code that was already checked.
        AuthRequest request = new AuthRequest();
        request.setAppId("");
        request.setTemplateId("");
        request.setSmsPassToken(smsPassToken);
        request.setIdCard(etIdCardNo.getText().toString().trim());
        request.setRealName(etCardHolder.getText().toString().trim());
        request.setTel(etPhone.getText().toString().trim());
        request.setTelCode(checkCode.getText().toString().trim());

        ICardService.INSTANCE.auth(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        onAuthResponse(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }


                    public void onAuthResponse(BaseResponse response) {
                        // Dismissed before branching so the dialog closes on both success and
                        // failure.
                        dismissLoading();
                        if (response.getHead().isSuccessful()) {
                            // authStatus defaults to "0" when nothing is stored, so a device with
                            // no saved value is treated as authenticating for the first time.
                            String authStatus = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "authStatus", "0");

                            //第一次认证,显示已经领卡和未领卡情况，再次进行认证，不显示
                            if (authStatus.equals("0")) {
                                // exitApp runs first, and then authStatus is set to "1", so any
                                // later authentication on this device takes the finish() branch
                                // below.
                                exitApp();
                                SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "authStatus", "1");

                                // A pwdStatus of "0" sends the user to set a payment password. Any
                                // other value, including the empty default, goes on to the card
                                // screens.
                                String pwdStatus = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "pwdStatus", "");
                                if (pwdStatus.equals("0")) {
                                    startActivity(new Intent(VerifiedInfoActivity.this, SetPayPwdActivity.class));
                                } else {
                                    String cardId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "cardId", "");
                                    String isClaimbrhCard = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "isClaimbrhCard", "");
                                    String isClaimCards = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "isClaimCards", "");
                                    String pendingClaim = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "", "");
                                    String brandId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "brandId", "");
                                    // If either pendingClaim or brandId is non-empty: an
                                    // isClaimbrhCard of "0" opens the main screen with the stored
                                    // cardId as the "cardId" extra, and any other value goes to
                                    // handlePendingClaim.
                                    if (!TextUtils.isEmpty(pendingClaim) || !TextUtils.isEmpty(brandId)) {
                                        //领派定制卡
                                        if (isClaimbrhCard.equals("0")) {
                                            Intent intent = new Intent(VerifiedInfoActivity.this, GreenCityMainActivity.class);
                                            intent.putExtra("cardId", cardId);
                                            startActivity(intent);
                                        } else {
                                            handlePendingClaim(brandId, pendingClaim);
                                        }
                                    } else {
                                        // With neither value present, an isClaimCards of "0" opens
                                        // the card package. Any other value, including the empty
                                        // default, opens the claim-card screen.
                                        if (isClaimCards.equals("0")) {
                                            startActivity(new Intent(VerifiedInfoActivity.this, CardPackageActivity.class));
                                        } else {
                                            Intent intent = new Intent(VerifiedInfoActivity.this, ClaimCardActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // A repeat authentication only closes this screen and leaves every
                                // stored flag unchanged.
                                finish();//关闭当前页面
                            }

                        } else {
                            // The next-step button is re-enabled here, and the server's retInfo is
                            // shown.
                            nextStep.setEnabled(true);
                            Toast.makeText(VerifiedInfoActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void handlePendingClaim(String brandId, String pendingClaim) {
    }

    @Override
    public void initEvents() {
        // The title is shown in the custom toolbarTitle view, and the action bar's own title is
        // hidden below.
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the home-as-up and title settings are applied
        // only when an action bar exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow finishes this activity through VerifiedInfoNavigationClickListener.
        mToolbar.setNavigationOnClickListener(VerifiedInfoNavigationClickListener.create(this));
    }


}
