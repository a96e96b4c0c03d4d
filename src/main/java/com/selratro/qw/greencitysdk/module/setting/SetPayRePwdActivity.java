/*
 * Confirmation step of the pay password setup. It receives the first entry from SetPayPwdActivity
 * under the "password" extra, and when a second six-character entry arrives, the watcher compares
 * the two. A mismatch shows a toast and clears the field; a match encrypts the first entry and
 * sends it through the user service. On a successful reply, the password status is stored as "1"
 * in shared preferences, exitApp is called, and the next screen is chosen from the stored card,
 * branch and brand values. The inputEnabled flag is shared with the watcher so that one entry
 * triggers one check or request.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.paypwd.SetPayPwdRequest;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.GreenCityMainActivity;
import com.selratro.qw.greencitysdk.module.cardpack.CardPackageActivity;
import com.selratro.qw.greencitysdk.module.cardpack.ClaimCardActivity;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang.StringUtils;

public class SetPayRePwdActivity extends RxBaseActivity  {
    Toolbar mToolbar;
    TextView toolbarTitle;
    PasswordInputView pivSetPwd;

    private String password;

    private boolean inputEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_re_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras bundle is read without a null check, so this screen expects to be started
        // with a bundle holding "password".
        password = bundle.getString("password");

        pivSetPwd.addTextChangedListener(new PwdConfirmWatcher());

    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("设置支付密码");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables input whenever the screen comes to the front, including after a request has
        // left it disabled.
        inputEnabled = true;
        pivSetPwd.requestFocus();
        toggleSoftInput(true, pivSetPwd);
    }

    class PwdConfirmWatcher implements TextWatcher {
        private final int maxLength = 6;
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
            if(!inputEnabled) {
                return;
            }
            // Same completion test as the first screen: the length of the sequence captured in
            // beforeTextChanged is compared to 6, and the value compared is read from the view.
            if(previousText.length() == maxLength) {
                // Input is disabled before either branch, so a further edit during the comparison
                // or the request is ignored. On a mismatch, resetInput turns it back on.
                inputEnabled = false;
                String inputPwd = pivSetPwd.getText().toString();
                // StringUtils.equals treats two nulls as equal and null against text as unequal,
                // so this comparison does not throw if the extra was absent.
                if(!StringUtils.equals(password, inputPwd)) {
                    ToastUtil.showLong(SetPayRePwdActivity.this, R.string.valid_pwd_repwd_notecq);
                    resetInput();
                } else {
                    // The stored first entry is sent; at this point it equals the typed one.
                    submitPwd(password);
                }
            }
        }
    }

    private void submitPwd(String pwd) {
        showLoading();
        SetPayPwdRequest payPwdRequest = new SetPayPwdRequest();
        payPwdRequest.setPayPwd(CommonUtils.encryptPwd(pwd));
        // Responses go to handleResponse and errors to onNetworkError2. onSubscribe does nothing,
        // so the request is not tied to a disposable here.
        IUserService.INSTANCE.setPayPwd(payPwdRequest)
                .subscribeOn(Schedulers.io())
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
                        onNetworkError2(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    private void handleResponse(BaseResponse bs){
        dismissLoading();
        // A reply whose head is not successful only dismisses the loading indicator. No toast is
        // shown, and input stays disabled until the screen resumes.
        if (bs.getHead().isSuccessful()){
            SharedPreferencesHelper.putValueByKey(SEHttpUtil.context,  "pwdStatus", "1");
            exitApp();
            String cardId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "cardId", "");
            String isClaimbrh=SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "isClaimbrhCard", "");
            String isClaimCards = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "isClaimCards", "");
            String brhId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "brhId", "");
            String brandId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "brandId", "");

            // 没有网点和品牌信息时，根据 isClaimCards 选择跳转页面
            if (TextUtils.isEmpty(brhId)&&TextUtils.isEmpty(brandId)) {
                // Absent keys default to "", so a missing isClaimCards value leads to
                // ClaimCardActivity. Only the exact value "0" opens CardPackageActivity.
                if (isClaimCards.equals("0")) {
                    startActivity(new Intent(this, CardPackageActivity.class));
                }else {
                    Intent intentClaim = new Intent(this, ClaimCardActivity.class);
                    startActivity(intentClaim);
                }

            } else {
                // Reached when a branch or brand is stored. Example: brhId "12" with
                // isClaimbrhCard "0" opens GreenCityMainActivity carrying the stored cardId. Any
                // other value, including a missing key, goes to jumpToCard.
                if (isClaimbrh.equals("0")) {
                    Intent intentDx = new Intent(this, GreenCityMainActivity.class);
                    intentDx.putExtra("cardId", cardId);
                    startActivity(intentDx);
                } else {
                    jumpToCard(brandId, brhId);

                }
            }
            ToastUtil.showLong(SetPayRePwdActivity.this, R.string.msg_paypwd_setting_success);
        }

    }

    private void jumpToCard(String brandId, String brhId) {
    }

    /**
     * The field is cleared before input is re-enabled, so the clearing edit reaches the watcher
     * while it is still disabled and is not checked.
     */
    private void resetInput() {
        pivSetPwd.setText("");
        inputEnabled = true;
    }
}
