/*
 * Confirms a phone number by SMS code. initData takes the phone and userValidToken from the
 * launching Intent's extras, shows the phone masked by CommonUtils.hidePhone and starts the
 * 60-second resend countdown at once. Tapping next step runs initLoadingDialog, which requires a
 * 6-character code, disables the button and calls checkValidCode. A successful check then picks
 * the next screen from the stored authStatus and pwdStatus flags, and a repeat authentication
 * closes the screen and posts an EventBus event.
 */
package com.selratro.qw.greencitysdk.module.verified;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.event.MessageEvent;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.validcode.CheckValidCodeRequest;
import com.selratro.qw.greencitysdk.http.response.user.CheckValidCodeResponse;
import com.selratro.qw.greencitysdk.http.service.ISMSService;
import com.selratro.qw.greencitysdk.module.GreenCityMainActivity;
import com.selratro.qw.greencitysdk.module.setting.SetPayPwdActivity;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.CountDownTimerUtils;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class VerifiledPhoneActivity extends RxBaseActivity {
    private String phone;
    private String userValidToken;
    EditText checkCode;
    private CountDownTimerUtils countDownTimer;
    Toolbar mToolbar;
    Button nextStep;
    Button resentCheckCode;
    TextView toolbarTitle;
    TextView urPhoneNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verifiled_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getExtras() returns null when the launching Intent carries no extras, which would throw
        // here. The caller must therefore supply both the "userValidToken" and "phone" extras.
        userValidToken = getIntent().getExtras().getString("userValidToken");
        phone = getIntent().getExtras().getString("phone");
        urPhoneNo.setText(CommonUtils.hidePhone(phone));
        countDownTimer = new CountDownTimerUtils(resentCheckCode, 60000, 1000);
        // The countdown starts on entry without this screen sending any code request itself.
        countDownTimer.start();
        //下一步监听事件
        nextStep.setOnClickListener(VerifiledPhoneNextClickListener.create(this));
    }

    /**
     * 验证码输入校验
     */
    final void initLoadingDialog() {
        // The code is not trimmed. Apache StringUtils.isEmpty is true only for null or "", so
        // "12345" fails the length check, while "123456", or five digits plus a space, passes it.
        String validCode = checkCode.getText().toString();
        if (StringUtils.isEmpty(validCode)) {
            showToast(getResources().getString(R.string.valid_valid_code_empty));
            return;
        }
        if (validCode.length() != 6) {
            showToast(getResources().getString(R.string.valid_valid_code_invalid));
            return;
        }
        // Disabled so a second submission cannot start while the check is pending. It is
        // re-enabled in onError and in the failure branch; on success the screen is left.
        nextStep.setEnabled(false);
        checkValidCode(validCode);
    }

    /**
     * 验证码较验
     *
     * @param validCode
     */
    private void checkValidCode(String validCode) {
        // Dismissed at the start of onCheckCodeResponse and in onError, so every outcome closes
        // it.
        showLoading();
        CheckValidCodeRequest request = new CheckValidCodeRequest();
        // Uses the phone received in the Intent, not a value the user can edit on this screen.
        request.setPhone(phone);
        request.setValidCode(validCode);
        request.setTemplateId("");

        ISMSService.INSTANCE.checkValidCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckValidCodeResponse>() {
                    @Override
                    public void onNext(CheckValidCodeResponse checkValidCodeResponse) {
                        onCheckCodeResponse(checkValidCodeResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    public void onCheckCodeResponse(CheckValidCodeResponse response) {
                        dismissLoading();
                        if (response.getHead().isSuccessful()) {
                            //第一次认证进入设置支付密码页面或首页，再次认证关闭当前页面
                            if (SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "authStatus", "0").equals("0")) {
                                exitApp();
                                SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "authStatus", "1");
                                // A pwdStatus of "0" opens payment-password setup. Any other
                                // value, including the empty default, opens the main screen.
                                if (SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "pwdStatus", "").equals("0")) {
                                    startActivity(new Intent(VerifiledPhoneActivity.this, SetPayPwdActivity.class));
                                } else {
                                    startActivity(new Intent(VerifiledPhoneActivity.this, GreenCityMainActivity.class));
                                }
                            } else {
                                // Closes this screen and posts a MessageEvent on the default
                                // EventBus, so subscribers elsewhere can react to the repeat
                                // verification.
                                finish();
                                EventBus.getDefault().post(new MessageEvent(""));
                            }
                        } else {
                            // On a rejected code the button is re-enabled and the server's retInfo
                            // is shown in a toast.
                            nextStep.setEnabled(true);
                            Toast.makeText(VerifiledPhoneActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        nextStep.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initEvents() {
    }
}
