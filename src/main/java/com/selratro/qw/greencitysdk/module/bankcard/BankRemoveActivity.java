/*
 * Removes a bound bank card with two server calls. First the pay password typed into the password
 * view is encrypted and verified. The pass token that comes back is then sent, together with the
 * card's contractId, to the removal service. A text watcher starts this chain, and the
 * shouldVerify flag is shared by the watcher and by both response paths, so no second chain starts
 * until the current one fails. On success the screen returns RESULT_OK with the launching intent
 * and closes.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.request.bank.BankRemoveRequest;
import com.selratro.qw.greencitysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.greencitysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BankRemoveActivity extends RxBaseActivity {

    /**
     * Identifies the card to remove. It is read once from the launching intent's extras and sent
     * unchanged with the removal request.
     */
    private String contractId;
    PasswordInputView pivRemoveCard;
    Toolbar mToolbar;
    TextView toolbarTitle;

    /**
     * Guards against sending the verify request again while one attempt is still in progress.
     */
    private boolean shouldVerify = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_remove;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The launching intent must carry extras holding "contractId". An intent with no extras
        // makes getExtras() return null, which throws here before the watcher is attached.
        this.contractId = getIntent().getExtras().getString("contractId");
        pivRemoveCard.addTextChangedListener(new PasswordLengthWatcher());
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("银行卡解绑");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener( RemoveBackClickListener.create( this) );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus and the soft keyboard are requested on every resume, so returning to this screen
        // puts the cursor back in the password view.
        pivRemoveCard.requestFocus();
        toggleSoftInput( true, pivRemoveCard);
    }

    private void verifyPayPwd( String password) {
        showLoading();
        VerifyPayPwdRequest request = new VerifyPayPwdRequest();
        request.setPayPwd( CommonUtils.encryptPwd( password) );
        // The request runs on the IO scheduler and its result arrives on the main thread, so the
        // handlers can touch the views and the flag directly.
        IUserService.INSTANCE.validPayPwd( request).subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe( new Observer<VerifyPayPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyPayPwdResponse verifyPayPwdResponse) {
                        handleVerifyResponse( verifyPayPwdResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        shouldVerify = true;
                        onNetworkError2( e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleVerifyResponse( VerifyPayPwdResponse response) {
        dismissLoading();
        // On success the loading dialog that was just dismissed is shown again by removeBankCard,
        // which chains the second call using the returned pass token.
        if( response.getHead().isSuccessful())
        {
            String token = response.getMessage().getPayPwdPassToken();
            removeBankCard( token);
        }
        else
        {
            // Releasing the guard here lets the user edit the password and start verification
            // again.
            shouldVerify = true;
            ToastUtil.showLong(BankRemoveActivity.this, response.getHead().getRetInfo());
        }
    }

    private void removeBankCard( String payPwdPassToken) {
        showLoading();
        BankRemoveRequest request = new BankRemoveRequest();
        // contractId selects the card, and the token is the one returned by the verification step
        // just before this call.
        request.setContractId( contractId);
        request.setPayPwdPassToken( payPwdPassToken);
        IBankService.INSTANCE.bankRemove( request).subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe( new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleRemoveResponse( baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        shouldVerify = true;
                        onNetworkError2( e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On failure the server's retInfo is shown and the screen stays open so removal can be retried.
     */
    private void handleRemoveResponse( BaseResponse response) {
        dismissLoading();
        if( response.getHead().isSuccessful()) {
            showToast( "解绑成功");
            // The launching intent is returned as the result data, so the caller gets back the
            // same extras, including contractId.
            setResult( RESULT_OK, getIntent());
            finish();
        } else {
            shouldVerify = true;
            ToastUtil.showLong(BankRemoveActivity.this, response.getHead().getRetInfo());
        }
    }

    /**
     * Watches the password view and starts verification when lastText has length six and no
     * attempt is in progress. lastText is the sequence captured in beforeTextChanged, and the six
     * is written directly in afterTextChanged.
     */
    class PasswordLengthWatcher implements TextWatcher {
        private final int minLength = 6;
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the sequence reported before the edit; afterTextChanged checks the length of
            // this value, not of its own argument.
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            if( shouldVerify && lastText.length() == 6) {
                // Reset to true when verification or removal fails, so another attempt can follow.
                shouldVerify = false; // 避免重复调用
                // The full password is read from the view at this point and passed to
                // verifyPayPwd.
                verifyPayPwd( pivRemoveCard.getText().toString());
            }
        }
    }
}
