/*
 * Shows the payee and amount that the launching screen passed in, opens a six-digit
 * payment-password dialog at once, and checks the entered password with the server. The extras
 * "amount" and "merName" are read in initData, and InputPwdController supplies the dialog and
 * reports close, forgotten-password and completed-entry events back here. A completed entry goes
 * to verifyPayPwd, which sends the encrypted password on an IO thread and handles the reply on the
 * main thread. On success the pass token goes back to the caller through setResult; on a rejection
 * or error the digits are cleared for another try.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.greencitysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.scan.inputpwd.InputPwdController;
import com.selratro.qw.greencitysdk.module.scan.inputpwd.InputPwdView;
import com.selratro.qw.greencitysdk.module.setting.forget.ForgetPayPwdVerifiedActivity;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanPayWaitActivity extends RxBaseActivity {

    // 密码View
    InputPwdController inputPwdController;
    /**
     * View fields are package-private so ScanPayWaitActivity_ViewBinding can assign them; they
     * must be bound before initData reads tv_pwd_name, tv_pwd_money and btn_pay_confirm.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;
    TextView tv_pwd_name;
    TextView tv_pwd_money;

    Button btn_pay_confirm;

    private String amount;
    private String merName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_pay_wait;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        amount = getIntent().getStringExtra("amount");
        merName = getIntent().getStringExtra("merName");

        tv_pwd_name.setText("正在向" + merName + "付款");
        tv_pwd_money.setText("¥" + CommonUtils.formatMoney(amount));

        // 实例化
        inputPwdController = new InputPwdController(this);
        // The confirm button submits nothing itself; it only reopens the password dialog, for
        // example after the user closed it with the close icon.
        btn_pay_confirm.setOnClickListener(ScanPayWaitShowPwdClickListener.create(this));

        // 设置动画
        inputPwdController.getDialog().setWindowAnimation(R.style.dialog_anim);
        // 设置回调
        inputPwdController.setCallback(new InputPwdView.InputPwdListener() {
            @Override
            public void onClose() {
                inputPwdController.dismissDialog();
            }

            @Override
            public void onForgetPassword() {
                // The dialog is dismissed before leaving, so it is not still open over this screen
                // when the user comes back from the forgotten-password flow.
                inputPwdController.dismissDialog();
                startActivity(new Intent(ScanPayWaitActivity.this, ForgetPayPwdVerifiedActivity.class));
            }

            @Override
            public void onPasswordComplete(String password) {
                verifyPayPwd(password);
            }
        });

        // Shown immediately, so the password pad is the first thing the user sees; showDialog also
        // empties any digits left from before.
        inputPwdController.showDialog();

    }

    @Override
    public void initEvents() {

        toolbarTitle.setText("支付");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Leaving through the back arrow finishes without setResult, so the caller gets the
        // default RESULT_CANCELED and no token.
        mToolbar.setNavigationOnClickListener(ScanPayWaitCloseClickListener.create(this));

    }

    /**
     * Runs once per completed six-digit entry. The button is disabled while the request is in
     * flight, so the dialog cannot be reopened mid-request; only the rejection and error paths
     * enable it again.
     */
    private void verifyPayPwd(String password) {

        btn_pay_confirm.setEnabled(false);
        btn_pay_confirm.setText("支付中");

        VerifyPayPwdRequest verifyPayPwdRequest = new VerifyPayPwdRequest();
        verifyPayPwdRequest.setPayPwd(CommonUtils.encryptPwd(password));
        IUserService.INSTANCE.validPayPwd(verifyPayPwdRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyPayPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyPayPwdResponse value) {
                        onVerifyResponse(value);
                    }

                    private void onVerifyResponse(VerifyPayPwdResponse value) {

                        btn_pay_confirm.setEnabled(false);
                        btn_pay_confirm.setText("支付成功");

                        // Success is decided by the response head, not by onNext being reached: a
                        // reply that arrives can still be a rejected password.
                        if (value.getHead().isSuccessful()) {

                            String token = value.getMessage().getPayPwdPassToken();

                            // The launching intent is reused as the result, so the caller gets its
                            // own amount and merName extras back together with payPwdToken.
                            Intent intent = getIntent();
                            intent.putExtra("payPwdToken",token);
                            setResult(RESULT_OK,intent);
                            ScanPayWaitActivity.this.finish();

                        } else {

                            btn_pay_confirm.setEnabled(true);
                            btn_pay_confirm.setText("确认支付");

                            // Clearing is required because InputPwdViewEditText ignores further
                            // digits once it holds six.
                            inputPwdController.clearInput();

                            ToastUtil.showLong(ScanPayWaitActivity.this, value.getHead().getRetInfo());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On a network or parse error the button is restored and the dialog's
                        // digits cleared, so the user can retry at once.
                        btn_pay_confirm.setEnabled(true);
                        btn_pay_confirm.setText("确认支付");

                        inputPwdController.clearInput();

                        onNetworkError2(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has created the controller; dismissing
        // here keeps the dialog from outliving the activity, including after the success path's
        // finish.
        if(inputPwdController!=null)
            inputPwdController.dismissDialog();
    }
}
