/*
 * Gates the micro-payment settings behind the pay password. Once the password field holds six
 * characters, the entered text is encrypted and verified, and a passed check starts two more
 * requests in a fixed order. verifyPayPwd leads to initLoadingDialog, which fetches the allowed
 * free amounts, and that leads to openMicroPaymentSettings, which reads the user's current switch
 * and amount, opens MicroPaymentActivity with all three values in one Bundle and closes this
 * screen. The canVerify flag is shared by the text watcher, resetInput and onResume, and it keeps
 * a second verification from starting while one is in flight. A failed step shows a message or
 * network error and calls resetInput so the user can type again.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.greencitysdk.http.request.user.GetUserParamsRequest;
import com.selratro.qw.greencitysdk.http.response.pay.TransFreeListResponse;
import com.selratro.qw.greencitysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.greencitysdk.http.response.user.GetUserParamsResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MianMiPayPwdActivity extends RxBaseActivity {
    /**
     * These fields are package-private so MianMiPayPwdActivity_ViewBinding can assign them from
     * the layout.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;
    PasswordInputView passwordInputView;
    /**
     * This is true while a new verification may start. It is cleared just before a request is sent
     * and set again by resetInput and onResume, so typing during a request starts no second one.
     */
    private boolean canVerify = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mian_mi_pay_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Typing into the field is what starts verification, through
        // PwdInputWatcher.afterTextChanged.
        passwordInputView.addTextChangedListener(new PwdInputWatcher());
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("小额免密支付");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(ToolbarBackClickListener.create(this));
    }

    /**
     * Closes the screen. ToolbarBackClickListener forwards toolbar navigation clicks here.
     */
    static void onBackClick(MianMiPayPwdActivity activity, View view) {
        activity.finish();
    }

    @Override
    protected void onResume() {
        // Re-arms canVerify so each return to the screen allows a new attempt, then focuses the
        // field and shows the soft keyboard.
        super.onResume();
        canVerify = true;
        passwordInputView.requestFocus();
        //弹出输入法
        toggleSoftInput(true, passwordInputView);
    }

    /**
     * Watches the password field and starts verification when six characters are present.
     */
    class PwdInputWatcher implements TextWatcher {
        private final int maxLength = 6;
        /**
         * Holds the reference passed to beforeTextChanged, not a copy of its characters, and is
         * read again in afterTextChanged.
         */
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both conditions must hold. For example, typing the sixth digit while canVerify is
            // true sends one request and clears the flag, and any change while the flag is false
            // is ignored. The value sent is read from the view, not from previousText.
            if (canVerify && (previousText.length() == maxLength)) {
                canVerify = false;
                verifyPayPwd(passwordInputView.getText().toString());
            }
        }
    }

    /**
     * Shows the loading indicator and sends the password only after CommonUtils.encryptPwd, so the
     * raw text is never put into the request.
     */
    private void verifyPayPwd(String pwd) {
        showLoading();
        VerifyPayPwdRequest request = new VerifyPayPwdRequest();
        request.setPayPwd(CommonUtils.encryptPwd(pwd));
        IUserService.INSTANCE.validPayPwd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyPayPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription in this screen is added to the disposables collection
                        // inherited from RxBaseActivity.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VerifyPayPwdResponse verifyPayPwdResponse) {
                        // Success moves on to the next request without dismissing the loading
                        // indicator, so it stays visible across the chain.
                        handleResponse(verifyPayPwdResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNetworkError2(e);
                        resetInput();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(VerifyPayPwdResponse response) {
                        if (response.getHead().isSuccessful()) {
                            // Verification passed, so the chain continues by loading the
                            // free-amount list.
                            initLoadingDialog();
                        } else {
                            dismissLoading();
                            ToastUtil.showLong(MianMiPayPwdActivity.this, response.getHead().getRetInfo());
                            resetInput();
                        }
                    }
                });
    }

    /**
     * 获取免密金额列表，再进入小额免密支付设置
     */
    private void initLoadingDialog() {
        IBankService.INSTANCE.freeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransFreeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(TransFreeListResponse transFreeListResponse) {
                        handleResponse(transFreeListResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNetworkError2(e);
                        resetInput();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(TransFreeListResponse transFreeListResponse) {
                        // A response that is not successful ends the chain, shows the message and
                        // clears the input.
                        if (transFreeListResponse.getHead().isSuccessful()) {
                            // The list travels as an array under "freeList" in this Bundle, and
                            // openMicroPaymentSettings later adds the switch and amount to the
                            // same Bundle.
                            Bundle bundle = new Bundle();
                            List<TransFreeListResponse.FreeValue> freeValues = transFreeListResponse.getMessage().getFreelist();
                            CommonUtils.sendObjectArray(bundle, "freeList", freeValues.toArray(new TransFreeListResponse.FreeValue[freeValues.size()]));
                            openMicroPaymentSettings(bundle);
                        } else {
                            dismissLoading();
                            ToastUtil.showLong(MianMiPayPwdActivity.this, transFreeListResponse.getHead().getRetInfo());
                            resetInput();
                        }
                    }
                });
    }

    /**
     * This is the final step. It asks for three user parameters and, on success, opens
     * MicroPaymentActivity with the Bundle that already holds "freeList".
     */
    private void openMicroPaymentSettings(final Bundle bundle) {
        GetUserParamsRequest request = new GetUserParamsRequest();
        List<String> paramKeys = new ArrayList<>();
        paramKeys.add("small_switch");
        paramKeys.add("small_amount");
        paramKeys.add("nick_name");
        request.setParamKeys(paramKeys);
        IUserService.INSTANCE.getUserParams(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserParamsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetUserParamsResponse getUserParamsResponse) {
                        handleResponse(getUserParamsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNetworkError2(e);
                        resetInput();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(GetUserParamsResponse response) {
                        // Dismissed before either branch, which ends the loading state started in
                        // verifyPayPwd.
                        dismissLoading();
                        if (response.getHead().isSuccessful()) {
                            Map<String, Object> map = response.getMessage();
                            // The response map is read under "p_"-prefixed keys and cast to
                            // String, and the values are stored back under the unprefixed keys
                            // MicroPaymentActivity reads from its intent. For example,
                            // p_small_switch "1" and p_small_amount "200" become extras
                            // small_switch "1" and small_amount "200".
                            String isEnabled = (String) map.get("p_small_switch");
                            String amount = (String) map.get("p_small_amount");
                            bundle.putString("small_switch", isEnabled);
                            bundle.putString("small_amount", amount);
                            navigateTo(MicroPaymentActivity.class, bundle);
                            // Finishing here removes the password screen once the settings screen
                            // has been opened.
                            finish();
                        } else {
                            ToastUtil.showLong(MianMiPayPwdActivity.this, response.getHead().getRetInfo());
                            resetInput();
                        }
                    }
                });
    }

    private void resetInput() {
        // The text is cleared before the flag is set. The watcher callback fired by setText
        // therefore sees canVerify false and an empty field, and starts nothing.
        passwordInputView.setText("");
        canVerify = true;
    }
}
