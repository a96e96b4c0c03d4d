/*
 * Second step of adding a bank card: it takes the card, holder, phone and order id passed in by
 * AddBankCardPhoneActivity, asks for the SMS code already sent to that phone, and submits
 * everything through IBankService.bankAdd. A 60-second countdown on the resend button starts as
 * soon as the screen opens. resendCheckCode requests a fresh code and overwrites orderId, so a
 * later submit carries the order id of the latest code. After a successful add, the stored
 * authStatus value decides between two outcomes: route the user to SetPayPwdActivity or
 * GreenCityMainActivity, or close this screen and tell the card list to reload.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.bank.BankAddRequest;
import com.selratro.qw.greencitysdk.http.request.bank.BankMobileRequest;
import com.selratro.qw.greencitysdk.http.response.bank.BankAddResponse;
import com.selratro.qw.greencitysdk.http.response.bank.BankMobileResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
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

/**
 * ====Description:
 * <p>
 * 添加银行卡确认
 */

public class AddBankCardConfirmActivity extends RxBaseActivity {

    Toolbar mToolbar;
    TextView toolbarTitle;
    TextView urPhoneNo;


    EditText checkCode;
    Button resentCheckCode;
    Button nextStep;
    /**
     * Drives the resend button's countdown; it is created once in initData and restarted after
     * each successful resend.
     */
    private CountDownTimerUtils countDownTimer;

    private String cardId;
    private String cardHolder;
    private String phone;
    private String idCardNo;
    /**
     * Order id tied to the most recent SMS code. It starts as the one from the previous screen,
     * resendCheckCode may overwrite it, and bankAdd sends it.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card_confirm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the starting intent carries extras; if it has none, getExtras returns null and
        // every read below throws.
        Bundle bundle = getIntent().getExtras();
        cardId = bundle.getString("cardId");
        cardHolder = bundle.getString("cardHolder");
        // This key must stay identical to the one AddBankCardPhoneActivity uses when it stores
        // idCardNo, or the value arrives as null and null is sent in both requests.
        idCardNo = bundle.getString("");
        phone = bundle.getString("phone");
        orderId = bundle.getString("orderId");
        // Only the masked form from CommonUtils.hidePhone is displayed; the full number stays in
        // phone for the requests.
        urPhoneNo.setText(CommonUtils.hidePhone(phone));

        // Started at once because the previous screen already sent a code: 60 * 1000 ms in total
        // with a tick every 1000 ms, bound to the resend button.
        countDownTimer = new CountDownTimerUtils(resentCheckCode, 60 * 1000, 1000);
        countDownTimer.start();

        // Despite its name, initLoadingDialog validates the entered code and then submits it.
        nextStep.setOnClickListener(v -> initLoadingDialog());
        resentCheckCode.setOnClickListener(v -> resendCheckCode());
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("\u624b\u673a\u77ed\u4fe1\u9a8c\u8bc1\u7801");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }


    /**
     * 校验验证码并提交
     */
    final void initLoadingDialog() {
        // Empty input gets its own message first, then any text that is not exactly 6 characters
        // long is rejected, e.g. "12345" or "1234567". Only the length is checked, not whether the
        // characters are digits.
        String smsCode = checkCode.getText().toString();
        if (StringUtils.isEmpty(smsCode)) {
            showToast(getResources().getString(R.string.valid_valid_code_empty));
            return;
        }
        if (smsCode.length() != 6) {
            showToast(getResources().getString(R.string.valid_valid_code_invalid));
            return;
        }
        // Disabled before the request so repeated taps cannot submit twice; both failure paths in
        // submitBankAdd enable it again.
        nextStep.setEnabled(false);
        submitBankAdd();
    }

    /**
     * 重新获取验证码
     */
    final void resendCheckCode() {
        showLoading();
        BankMobileRequest request = new BankMobileRequest();
        request.setCardHolder(cardHolder);
        request.setCardId(cardId);
        request.setIdCardNo(idCardNo);
        request.setMobile(phone);
        // AddBankCardPhoneActivity sends the same isBind value for the first code, and
        // submitBankAdd sends it too.
        request.setIsBind("0");
        IBankService.INSTANCE.bankMobile(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BankMobileResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BankMobileResponse response) {
                onResponse(response);
            }

            void onResponse(BankMobileResponse response) {
                dismissLoading();
                // On a failed head nothing else happens: the timer is not restarted and the
                // previous orderId stays in use.
                if (response.getHead().isSuccessful()) {
                    countDownTimer.start();
                    // Overwriting orderId here is what lets submitBankAdd pair the newly sent code
                    // with its order.
                    orderId = response.getMessage().getOrderId();

                }
            }

            @Override
            public void onError(Throwable e) {
                onNetworkError2(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 提交添加银行卡
     */
    private void submitBankAdd() {
        showLoading();
        BankAddRequest request = new BankAddRequest();

        request.setCardHolder(cardHolder);
        request.setCardId(cardId);
        request.setIdCardNo(idCardNo);
        request.setOrderId(orderId);
        request.setMobile(phone);
        request.setSmsCode(checkCode.getText().toString());
        request.setIsBind("0");

        IBankService.INSTANCE.bankAdd(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BankAddResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BankAddResponse response) {
                onResponse(response);
            }

            void onResponse(BankAddResponse response) {
                dismissLoading();
                if (response.getHead().isSuccessful()) {
                    // When authStatus is missing or "0", this add counts as the first binding.
                    // exitApp runs, authStatus is saved as "1" so later adds take the else branch,
                    // and pwdStatus picks the next screen.
                    if (SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "authStatus", "0").equals("0")) {
                        exitApp();
                        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, "authStatus", "1");
                        // pwdStatus "0" opens SetPayPwdActivity. Any other value, including the
                        // empty default when nothing was stored, opens GreenCityMainActivity.
                        if (SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "pwdStatus", "").equals("0")) {
                            Intent intent = new Intent(AddBankCardConfirmActivity.this, SetPayPwdActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AddBankCardConfirmActivity.this, GreenCityMainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // Closes this screen and posts the AddBankFinish text that
                        // BankCardListActivity listens for to reload its list.
                        finish();
                        EventBus.getDefault().post(new TextValue("AddBankFinish"));
                    }
                } else {
                    // Re-enabled so the user can correct the code and retry, with the server's
                    // retInfo shown as the reason.
                    nextStep.setEnabled(true);
                    Toast.makeText(AddBankCardConfirmActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

                // On a network failure the loading indicator is cleared and the button re-enabled,
                // without any message.
                dismissLoading();
                nextStep.setEnabled(true);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
