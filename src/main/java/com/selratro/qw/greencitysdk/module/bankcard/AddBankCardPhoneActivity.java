/*
 * First step of adding a bank card: it shows the card number, issuing bank, holder and ID number
 * handed in through the intent. It takes the phone number for the card and asks
 * IBankService.bankMobile to send an SMS code to it. When the server accepts, the response's order
 * id and the card details go in a bundle to AddBankCardConfirmActivity, and this screen finishes.
 * A rejected request keeps the user here and shows the server's message.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.request.bank.BankMobileRequest;
import com.selratro.qw.greencitysdk.http.response.bank.BankMobileResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang.StringUtils;

/**
 * ====Description:
 * <p>
 * 添加银行卡手机号
 */

public class AddBankCardPhoneActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;


    TextView tvBankCardNo;
    TextView tvIssuingBank;
    TextView tvCardHolder;
    TextView tvIdCardNo;
    TextView tvPhone;
    EditText etPhone;
    Button nextStep;

    /**
     * Card details from the launching intent, kept so they can be sent with the SMS request and
     * forwarded to the confirm screen.
     */
    private String cardId;
    private String issuingBank;
    private String cardHolder;
    private String idCardNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The launching intent must carry extras; otherwise getExtras returns null and the reads
        // below throw.
        Bundle bundle = getIntent().getExtras();
        cardId = bundle.getString("cardId");
        issuingBank = bundle.getString("issuingBank");
        cardHolder = bundle.getString("cardHolder");
        idCardNo = bundle.getString("idCardNo");

        tvBankCardNo.setText(cardId);
        tvIssuingBank.setText(issuingBank);
        tvIdCardNo.setText(idCardNo);
        tvCardHolder.setText(cardHolder);

        // Despite its name, initLoadingDialog validates the phone number and only then sends the
        // request.
        nextStep.setOnClickListener(v -> initLoadingDialog());
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("");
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
     * 验证手机号码
     */
    final void initLoadingDialog() {
        String phone = etPhone.getText().toString();
        // Empty input gets its own message. Otherwise CommonUtils.isMobileNO decides whether the
        // text is accepted, and only accepted text leads to a request.
        if (StringUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.valid_phone_empty));
            return;
        }
        if (!CommonUtils.isMobileNO(phone)) {
            showToast(getResources().getString(R.string.valid_phone_invalid));
            return;
        }
        requestBankMobile();

    }

    /**
     * 绑定银行卡或添加银行卡 时传入手机号发送验证码
     */
    private void requestBankMobile() {
        showLoading();
        BankMobileRequest request = new BankMobileRequest();
        request.setCardHolder(cardHolder);
        request.setCardId(cardId);
        request.setIdCardNo(idCardNo);
        request.setMobile(etPhone.getText().toString());
        // AddBankCardConfirmActivity sends the same isBind value when resending the code and when
        // submitting the card.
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

            private void onResponse(BankMobileResponse response) {
                dismissLoading();
                if (response.getHead().isSuccessful()) {
                    // The order id belongs to this SMS code; AddBankCardConfirmActivity sends it
                    // back together with the code when adding the card.
                    String orderId = response.getMessage().getOrderId();
                    Bundle bundle = new Bundle();
                    bundle.putString("cardHolder", cardHolder);
                    bundle.putString("cardId", cardId);
                    // This key must match the one AddBankCardConfirmActivity reads idCardNo from.
                    bundle.putString("", idCardNo);
                    bundle.putString("phone", etPhone.getText().toString());
                    bundle.putString("orderId", orderId);

                    navigateTo(AddBankCardConfirmActivity.class, bundle);
                    // Because this screen finishes here, Back from the confirm screen does not
                    // return to it.
                    finish();

                } else {
                    // The error path leaves the screen and the entered number as they are, so the
                    // user can retry.
                    Toast.makeText(AddBankCardPhoneActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();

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
}
