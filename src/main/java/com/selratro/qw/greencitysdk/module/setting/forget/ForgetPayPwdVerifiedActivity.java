/*
 * Asks the user for a cardholder name and an ID card number, then requests a validation code for
 * that user from the SMS service. The view fields are filled in by
 * ForgetPayPwdVerifiedActivity_ViewBinding. Pressing the next-step button checks that both inputs
 * are non-empty before sendValidCode runs. A successful response carries the returned phone and
 * token, plus both inputs, on to ForgetPayPwdCheckCodeActivity, and this screen is then closed. A
 * failed response leaves the user on this screen with the server's message.
 */
package com.selratro.qw.greencitysdk.module.setting.forget;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.request.validcode.SendValidCodeByUserRequest;
import com.selratro.qw.greencitysdk.http.response.user.SendValidCodeByUserResponse;
import com.selratro.qw.greencitysdk.http.service.ISMSService;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgetPayPwdVerifiedActivity extends RxBaseActivity {

    Toolbar mToolbar;
    TextView toolbarTitle;
    Button next_step;
    EditText et_forget_verified_name;
    EditText et_forget_verified_number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_paypwd_verified;
    }

    @Override
    public void initData(Bundle bundle) {
        // The name is checked before the number. When both fields are empty, only the cardholder
        // toast is shown and no request is sent.
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardholder = et_forget_verified_name.getText().toString();
                String idcardno = et_forget_verified_number.getText().toString();

                // TextUtils.isEmpty tests only for zero length, so an input made only of spaces
                // passes this check and is sent as typed.
                if (TextUtils.isEmpty(cardholder)) {
                    ToastUtil.showLong(ForgetPayPwdVerifiedActivity.this, R.string.valid_cardholder_empty);
                    return;
                }
                if (TextUtils.isEmpty(idcardno)) {
                    ToastUtil.showLong(ForgetPayPwdVerifiedActivity.this, R.string.valid_idcardno_empty);
                    return;
                }
                sendValidCode(cardholder, idcardno);
            }
        });
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("身份认证");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The listener calls onBackClick, which finishes this activity.
        mToolbar.setNavigationOnClickListener(VerifiedBackClickListener.create(this));

    }

    // Called by the toolbar navigation listener.
    static void onBackClick(ForgetPayPwdVerifiedActivity activity, View view) {
        // The view argument is not used. Finishing simply removes this screen.
        activity.finish();
    }

    private void sendValidCode(final String realName, final String cardNo) {
        // The loading indicator stays up until onError or handleResponse dismisses it.
        showLoading();
        SendValidCodeByUserRequest request = new SendValidCodeByUserRequest();
        request.setCardNo(cardNo);
        request.setRealName(realName);
        request.setAppId("YOUR_APP_ID");
        request.setTemplateId("P004");

        // The request runs on the io scheduler, and the callbacks arrive on the main thread, so
        // the toasts and navigation below happen on the UI thread.
        ISMSService.INSTANCE.sendValidCodeByUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendValidCodeByUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SendValidCodeByUserResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the loading indicator is hidden here; the user sees no error
                        // message and can press next step again.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The bundle keys phone, name, cardNo and userValidToken are the extras handed
                    // to ForgetPayPwdCheckCodeActivity.
                    public void handleResponse(SendValidCodeByUserResponse response) {
                        dismissLoading();
                        if (response.getHead().isSuccessful()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone",response.getMessage().getPhone());
                            bundle.putString("name", realName);
                            bundle.putString("cardNo", cardNo);
                            bundle.putString("userValidToken",response.getMessage().getUserValidToken());

                            navigateTo(ForgetPayPwdCheckCodeActivity.class, bundle);
                            // Finishing after navigating removes this screen from the back stack,
                            // so going back from the next step does not return here.
                            finish();
                        } else {
                            // On failure the server's retInfo text is shown and both inputs are
                            // kept, so the user can correct them and retry.
                            ToastUtil.showLong(ForgetPayPwdVerifiedActivity.this, response.getHead().getRetInfo());
                        }
                    }
                });

    }

}
