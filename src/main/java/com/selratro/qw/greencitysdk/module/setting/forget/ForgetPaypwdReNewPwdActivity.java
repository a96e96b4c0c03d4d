/*
 * Takes the second entry of a new payment password and submits the reset once it matches the first
 * entry. The first entry, a mode flag and two tokens come from the launching intent's extras.
 * PasswordTextWatcher acts once six characters are entered: on a mismatch it clears the input, and
 * on a match it calls resetPayPwdMore when checked is "1" or initLoadingDialog when it is "0".
 * Either request finishes the screen on success and clears the input on failure. canVerify is
 * shared by the watcher, onResume and resetPasswordInput to allow only one submission at a time.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.request.pay.ResetPayPwdRequest;
import com.selratro.qw.greencitysdk.http.request.pay.UpdatePayPwdMoreRequest;
import com.selratro.qw.greencitysdk.http.service.ISMSService;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang.StringUtils;

public class ForgetPaypwdReNewPwdActivity extends RxBaseActivity {

    Toolbar mToolbar;
    TextView toolbarTitle;
    PasswordInputView passwordInputView;

    /**
     * The password entered on the previous step, which this entry must equal. It is encrypted
     * before being sent.
     */
    private String newPassword;
    /**
     * Chooses the request: "1" selects resetPayPwdMore, "0" selects initLoadingDialog, and any
     * other value submits nothing after a match.
     */
    private String checked;
    /**
     * Read from the extra named userValidToken and sent as the reset token in both requests.
     */
    private String resetPwdToken;
    /**
     * Sent only by resetPayPwdMore.
     */
    private String smsPassToken;
    /**
     * True while a completed entry may be checked. It is cleared when a check starts and set again
     * on a mismatch, on a failure, or in onResume.
     */
    private boolean canVerify = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_paypwd_re_new_pwd;
    }

    @Override
    public void initData(Bundle bundle) {
        // The launching intent must carry extras, otherwise getExtras() returns null and this line
        // throws.
        this.newPassword = getIntent().getExtras().getString("new_password");
        this.checked = getIntent().getExtras().getString("checked");
        this.resetPwdToken = getIntent().getExtras().getString("userValidToken");
        this.smsPassToken = getIntent().getExtras().getString("smsPassToken");

        this.passwordInputView.addTextChangedListener(new PasswordTextWatcher());

    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("设置新的邑卡通支付密码");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(ReNewPwdBackClickListener.create(this));
    }

    // Called by the toolbar navigation listener.
    static void onBackClick(ForgetPaypwdReNewPwdActivity activity, View view) {
        activity.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arming canVerify here lets a fresh entry be checked when the user comes back to this
        // screen.
        canVerify = true;
        passwordInputView.requestFocus();
        toggleSoftInput(true, passwordInputView);
    }


    /**
     * Sends the reset request with the encrypted new password and the reset token. Both the
     * success and the failure callbacks hide the loading indicator.
     */
    private void initLoadingDialog() {
        showLoading();
        ResetPayPwdRequest loginRequest = new ResetPayPwdRequest();
        loginRequest.setNewPayPwd(CommonUtils.encryptPwd(newPassword));
        loginRequest.setResetPwdToken(resetPwdToken);

        // The last observeOn decides the callback thread, so handleResponse updates the UI on the
        // main thread.
        ISMSService.INSTANCE.resetPayPwd(loginRequest)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse loginResponse) {
                        handleResponse(loginResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // The user gets no message here. The input is cleared and re-armed for
                        // another attempt.
                        resetPasswordInput();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResponse response) {
                        dismissLoading();
                        if (response.getHead().isSuccessful()) {
                            showToast(getResources().getString(R.string.msg_reset_paypwd_success));
                            // On success a toast is shown and the screen closes.
                            finish();
                        } else {
                            ToastUtil.showLong(ForgetPaypwdReNewPwdActivity.this, response.getHead().getRetInfo());
                            // The server's retInfo is shown and the input is reset so the six
                            // characters can be entered again.
                            resetPasswordInput();
                        }
                    }
                });
    }

    /**
     * Works like initLoadingDialog but also sends smsPassToken and shows no loading indicator.
     */
    private void resetPayPwdMore() {
        UpdatePayPwdMoreRequest request = new UpdatePayPwdMoreRequest();
        request.setNewPayPwd(CommonUtils.encryptPwd(newPassword));
        request.setResetPwdToken(resetPwdToken);
        request.setSmsPassToken(smsPassToken);

        ISMSService.INSTANCE.resetPayPwdMore(request)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error only clears the input and allows another try.
                        resetPasswordInput();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.getHead().isSuccessful()) {
                            showToast(getResources().getString(R.string.msg_reset_paypwd_success));
                            finish();
                        } else {
                            ToastUtil.showLong(ForgetPaypwdReNewPwdActivity.this, response.getHead().getRetInfo());
                            resetPasswordInput();
                        }
                    }

                });

    }

    /**
     * The text is cleared before canVerify is set back to true. Any watcher callback fired by
     * clearing therefore runs while verification is still disabled and cannot submit.
     */
    private void resetPasswordInput() {
        passwordInputView.setText("");
        canVerify = true;
    }

    // Once six digits are entered, compares them with the new password and submits the reset.
    class PasswordTextWatcher implements TextWatcher {
        /**
         * Holds the sequence captured in beforeTextChanged; its length decides when an entry is
         * complete.
         */
        private CharSequence lastText;
        private final int maxLength = 6;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // canVerify is cleared before anything else, so further edits cannot start a second
            // submission while a request is pending.
            if (canVerify && lastText.length() == maxLength) {
                canVerify = false;
                String smsPass = passwordInputView.getText().toString();

                // StringUtils.equals treats two nulls as equal and a null against text as unequal,
                // so it does not throw on a missing first entry.
                if (!StringUtils.equals(newPassword, smsPass)) {
                    ToastUtil.showLong(ForgetPaypwdReNewPwdActivity.this, R.string.valid_pwd_repwd_notecq);
                    // As in resetPasswordInput, the text is cleared first and canVerify is
                    // restored afterwards.
                    passwordInputView.setText("");
                    canVerify = true;
                } else {
                    // checked must not be null here; a missing extra would make equals throw.
                    if (checked.equals("1")) {
                        resetPayPwdMore();
                    } else if (checked.equals("0")) {
                        initLoadingDialog();
                    }
                }
            }
        }
    }

}
