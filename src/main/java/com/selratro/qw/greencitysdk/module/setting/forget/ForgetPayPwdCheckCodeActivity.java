/*
 * Verifies a six-character code for the phone passed in by the launching intent, then opens
 * ForgetPayPwdNewPwdActivity. initData reads phone, userValidToken, name and cardNo from the
 * extras, shows the masked phone and starts a countdown on the resend button. onResendClick
 * resends a code through ISMSService.sendValidCodeByUser and the countdown restarts on success,
 * while onNextStepClick checks the typed code locally before verifyValidCode asks
 * ISMSService.checkValidCode. On a passing check, userValidToken and the returned smsPassToken
 * travel on in a Bundle and this screen finishes.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.request.validcode.CheckValidCodeRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.SendValidCodeByUserRequest;
import com.selratro.qw.greencitysdk.http.response.user.CheckValidCodeResponse;
import com.selratro.qw.greencitysdk.http.response.user.SendValidCodeByUserResponse;
import com.selratro.qw.greencitysdk.http.service.ISMSService;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.CountDownTimerUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang.StringUtils;

public class ForgetPayPwdCheckCodeActivity extends RxBaseActivity {
    /**
     * View fields are assigned by ForgetPayPwdCheckCodeActivity_ViewBinding and nulled by its
     * unbind, so they are usable only between those calls.
     */
    Toolbar mToolbar;//标题栏
    TextView toolbarTitle;

    Button resent_check_code;
    Button next_step;
    TextView ur_phone_no;
    EditText valid_code_edit;


    /**
     * Read once from the intent extras in initData; cardNo and name go into the resend request,
     * phone into the check request, and userValidToken is passed on unchanged after a successful
     * check.
     */
    private String cardNo;
    private String name;
    private String phone;
    private String userValidToken;

    /**
     * Shared by initData, which starts it when the screen is set up, and handleSendResponse, which
     * restarts it after each successful resend.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Set from the edit box in onNextStepClick and read by verifyValidCode, so it must be assigned
     * before that call.
     */
    String validCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd_check_code;
    }

    @Override
    public void initData(Bundle bundle) {

        // Requires the launching intent to carry extras; each absent key leaves its field null.
        Bundle data = getIntent().getExtras();
        phone = data.getString("phone");
        userValidToken = data.getString("userValidToken");
        name = data.getString("name");
        cardNo = data.getString("cardNo");
        ur_phone_no.setText(CommonUtils.hidePhone(phone));


        //通过CountDownTimerUtils 控制重发按钮的倒计时
        countDownTimer=new CountDownTimerUtils(resent_check_code,  60000, 1000);
        // The arguments are 60000 ms in total and 1000 ms per step, that is sixty one-second
        // steps, begun as soon as data is initialised.
        countDownTimer.start();

        resent_check_code.setOnClickListener(CheckCodeBackClickListener.create(this));

        next_step.setOnClickListener(CheckCodeNavClickListener.create(this));
    }

    /**
     * Static entry that ignores the view and starts a resend through initLoadingDialog without any
     * local check.
     */
    static void onResendClick(ForgetPayPwdCheckCodeActivity activity, View view) {
        activity.initLoadingDialog();
    }

    /**
     * 校验输入的验证码，通过后提交校验
     */
    static void onNextStepClick(ForgetPayPwdCheckCodeActivity activity, View view) {
        // Two local checks run before any network call: empty input first, then exact length. For
        // example "12345" stops at the length check, while any six characters, digits or not,
        // reach verifyValidCode.
        activity.validCode = activity.valid_code_edit.getText().toString();
        if (StringUtils.isEmpty(activity.validCode)) {
            activity.showToast(activity.getResources().getString(R.string.valid_valid_code_empty));
            return;
        }
        if (activity.validCode.length() != 6) {
            activity.showToast(activity.getResources().getString(R.string.valid_valid_code_invalid));
            return;
        }
        activity.verifyValidCode();
    }

    /**
     * 重新发送验证码
     */
    final void initLoadingDialog() {
        // The resend identifies the user by cardNo and realName rather than phone, with a fixed
        // appId and the template id P004 that verifyValidCode also sends.
        SendValidCodeByUserRequest request=new SendValidCodeByUserRequest();
        request.setCardNo(cardNo);
        request.setRealName(name);
        request.setAppId("20000009");
        request.setTemplateId("P004");

        ISMSService.INSTANCE.sendValidCodeByUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendValidCodeByUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the subscription to the base class's disposables collection lets
                        // the base class dispose it along with the others.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SendValidCodeByUserResponse sendValidCodeByUserResponse) {
                        handleSendResponse(sendValidCodeByUserResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A stream error only calls dismissLoading; the countdown is not
                        // restarted.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleSendResponse(SendValidCodeByUserResponse response) {
                        // Only a successful head restarts the countdown; otherwise the server's
                        // retInfo is shown as a long toast.
                        if (response.getHead().isSuccessful()) {
                            countDownTimer.start();
                        }else {
                            ToastUtil.showLong(ForgetPayPwdCheckCodeActivity.this, response.getHead().getRetInfo());
                        }
                    }
                });

    }


    /**
     * 提交验证码校验
     */
    final void verifyValidCode() {
        // The loading indicator is hidden again in both onError and handleCheckResponse, so each
        // outcome clears it.
        showLoading();
        CheckValidCodeRequest request = new CheckValidCodeRequest();
        request.setPhone(phone);
        request.setValidCode(validCode);
        // Uses the same template id as the send request, pairing the code with phone instead of
        // the cardNo and realName used to send it.
        request.setTemplateId("P004");

        ISMSService.INSTANCE.checkValidCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckValidCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CheckValidCodeResponse checkValidCodeResponse) {
                        handleCheckResponse(checkValidCodeResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleCheckResponse(CheckValidCodeResponse response) {
                        dismissLoading();
                        if (response.getHead().isSuccessful()) {
                            // checked is fixed to "1" here; ForgetPayPwdNewPwdActivity reads it
                            // with userValidToken and smsPassToken and forwards all three.
                            Bundle data = new Bundle();
                            data.putString("checked", "1");
                            data.putString("userValidToken", userValidToken);
                            data.putString("smsPassToken", response.getMessage().getSmsPassToken());
                            navigateTo(ForgetPayPwdNewPwdActivity.class, data);
                            // finish removes this screen from the back stack, so leaving the next
                            // screen does not return to code entry.
                            finish();
                        } else {
                            ToastUtil.showLong(ForgetPayPwdCheckCodeActivity.this, response.getHead().getRetInfo());
                        }
                    }
                });
    }


    @Override
    public void initEvents() {
        toolbarTitle.setText("绑卡认证");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回图标
            actionBar.setDisplayShowTitleEnabled(false);//不显示app名字
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        //为toolbar设置点击事件
        mToolbar.setNavigationOnClickListener(CheckCodeToolbarClickListener.create(this));
    }

    /**
     * Toolbar back just closes the screen; pending requests are disposed at destroy.
     */
    static void handleClick(ForgetPayPwdCheckCodeActivity activity, View view) {
        activity.finish();
    }
}
