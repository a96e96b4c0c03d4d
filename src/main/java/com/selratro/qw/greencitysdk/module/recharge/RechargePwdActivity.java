/*
 * Runs the first step of a card recharge: it shows the amount and both account names, takes a
 * six-digit pay password, verifies it and then starts the payment. When the password watcher sees
 * six characters it calls initLoadingDialog, which sends the encrypted password to validPayPwd.
 * The returned pass token goes to flashPay, and the orderId and token from that response are
 * forwarded, with the intent values, to RechargePhoneActivity. passwordReady gates the watcher so
 * that one full entry starts only one verification; onResume and clearPasswordInput set it back to
 * true.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.greencitysdk.http.request.recharge.FlashPayRequest;
import com.selratro.qw.greencitysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.greencitysdk.http.response.recharge.FlashPayResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.setting.forget.ForgetPayPwdVerifiedActivity;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePwdActivity extends RxBaseActivity {

    TextView amout_lbl;
    TextView forget_pwd_link;
    PasswordInputView passwordInputView;
    Toolbar mToolbar;
    TextView toolbarTitle;
    TextView tv_pay_pwd_from;
    TextView tv_pay_pwd_to;
    private String contractId;
    private String amount;
    /**
     * While false, a verification or payment request is in progress and the watcher ignores
     * further edits.
     */
    private boolean passwordReady = true;
    private String inAid;
    private String inStdType;
    private String fromAccountName;
    private String toAccountName;
    private String realOut;
    private String prdtId;
    private String rechargeToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取
        amount = getIntent().getExtras().getString("amount");
        fromAccountName = getIntent().getExtras().getString("fromAccountName");
        toAccountName = getIntent().getExtras().getString("toAccountName");
        contractId = getIntent().getExtras().getString("contractId");
        realOut = getIntent().getExtras().getString("realOut");
        inAid = getIntent().getExtras().getString("inAid");
        inStdType = getIntent().getExtras().getString("inStdType");
        rechargeToken = getIntent().getExtras().getString("rechargeToken");
        prdtId = getIntent().getExtras().getString("prdtId");
        // The amount string is shown as-is with "元" appended; getMoneyFen converts it only when
        // the request is built.
        amout_lbl.setText(amount + "元");
        tv_pay_pwd_from.setText(fromAccountName);
        tv_pay_pwd_to.setText(toAccountName);
        forget_pwd_link.setOnClickListener(forget -> {
            startActivity(new Intent(RechargePwdActivity.this, ForgetPayPwdVerifiedActivity.class));
        });
        passwordInputView.addTextChangedListener(new PasswordTextWatcher());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(TextValue textValue) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for example from the forgot-password screen, re-arms the
        // watcher, focuses the field and opens the soft keyboard.
        passwordReady = true;
        passwordInputView.requestFocus();
        toggleSoftInput(true, passwordInputView);
    }

    private void initLoadingDialog() {
        showProgressDialog();
        VerifyPayPwdRequest request = new VerifyPayPwdRequest();
        // The password is passed through CommonUtils.encryptPwd before it is put in the request.
        request.setPayPwd(CommonUtils.encryptPwd(passwordInputView.getText().toString()));
        IUserService.INSTANCE.validPayPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyPayPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VerifyPayPwdResponse verifyPayPwdResponse) {
                        handleVerifyResponse(verifyPayPwdResponse);
                    }

                    private void handleVerifyResponse(VerifyPayPwdResponse verifyPayPwdResponse) {
                        // On success the progress dialog stays open and the flow goes straight
                        // into flashPay with the pass token. On failure the dialog is dismissed,
                        // the input is cleared (which re-arms the watcher) and the server's
                        // retInfo is shown.
                        if (verifyPayPwdResponse.getHead().isSuccessful()) {
                            String payPwdPassToken = verifyPayPwdResponse.getMessage()
                                    .getPayPwdPassToken();
                            flashPay(payPwdPassToken);
                        } else {
                            dismissProgressDialog();
                            clearPasswordInput();
                            ToastUtil.showLong(RechargePwdActivity.this,
                                    verifyPayPwdResponse.getHead().getRetInfo());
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

    private void flashPay(final String payPwdPassToken) {
        FlashPayRequest flashPayRequest = new FlashPayRequest();
        // realOut goes into amount and amount goes into inNumber, both through getMoneyFen.
        // RechargePhoneActivity.sendSmsCode uses the same mapping for a resend.
        flashPayRequest.setAmount(CommonUtils.getMoneyFen(realOut));
        flashPayRequest.setInNumber(CommonUtils.getMoneyFen(amount));
        flashPayRequest.setContractId(contractId);
        flashPayRequest.setPayPwdPassToken(payPwdPassToken);
        flashPayRequest.setCardId(CommonUtils.getShanDuiCardId());
        flashPayRequest.setPrdtId(prdtId);
        flashPayRequest.setRechargeToken(rechargeToken);

        IBankService.INSTANCE.flashPay(flashPayRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashPayResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FlashPayResponse flashPayResponse) {
                        handleFlashPayResponse(flashPayResponse);
                    }

                    private void handleFlashPayResponse(FlashPayResponse flashPayResponse) {
                        dismissProgressDialog();
                        if (flashPayResponse.getHead().isSuccessful()) {
                            // The bundle keys must match the ones RechargePhoneActivity.initData
                            // reads. Finishing here takes this screen off the back stack.
                            Bundle bundle = new Bundle();
                            String orderId = flashPayResponse.getMessage().getOrderId();
                            String token = flashPayResponse.getMessage().getToken();
                            bundle.putString("orderId", orderId);
                            bundle.putString("contractId", contractId);
                            bundle.putString("token", token);
                            bundle.putString("toAccountName", toAccountName);
                            bundle.putString("prdtId", prdtId);
                            bundle.putString("payPwdPassToken", payPwdPassToken);
                            bundle.putString("inAid", inAid);
                            bundle.putString("inStdType", inStdType);
                            bundle.putString("realOut", realOut);
                            bundle.putString("amount", amount);
                            bundle.putString("rechargeToken", rechargeToken);
                            navigateTo(RechargePhoneActivity.class, bundle);
                            finish();
                        } else {
                            // A failed payment clears the password so the user can type it again;
                            // the watcher is armed once more.
                            clearPasswordInput();
                            ToastUtil.showLong(RechargePwdActivity.this,
                                    flashPayResponse.getHead().getRetInfo());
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

    private void clearPasswordInput() {
        // Empties the field and sets passwordReady to true, so the next six characters start a new
        // verification.
        passwordInputView.setText("");
        passwordReady = true;
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("输入支付密码");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Watches the password field and starts verification when the entry reaches maxLength
     * characters.
     */
    class PasswordTextWatcher implements TextWatcher {
        private CharSequence lastText;
        private final int maxLength = 6;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Edits made while a request is running are ignored.
            if (!passwordReady) {
                return;
            }
            // For example, typing the sixth digit makes the length 6: the flag becomes false and
            // initLoadingDialog runs once. Later edits do nothing until the flag is reset.
            if (lastText.length() == maxLength) {
                passwordReady = false;
                initLoadingDialog();
            }
        }
    }


}
