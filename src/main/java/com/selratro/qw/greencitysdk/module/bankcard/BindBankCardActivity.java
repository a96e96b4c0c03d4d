/*
 * Collects the cardholder name, bank card number and ID card number, checks them locally, and
 * sends them for real-name verification through the bank service. onViewClicked validates first
 * and stops at the first bad field. Only after that does initLoadingDialog post the request, and
 * handleVerifyResponse passes the server's verified card details on to AddBankCardPhoneActivity.
 * The screen also closes itself when an EventBus TextValue message reports "AddBankFinish".
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selratro.ccks.utils.StringUtils;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.request.bank.BankVerifyRequest;
import com.selratro.qw.greencitysdk.http.response.bank.BankVerifyResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行卡绑定 Activity
 * 1、实名认证：卡号、卡主姓名、身份证
 * */
public class BindBankCardActivity extends RxBaseActivity {

    EditText etCardHolder;              //持卡人输入框
    EditText etIdCardNo;                //身份证号输入框
    EditText etBankCardNo;              //银行卡号输入框
    Button nextStep;                    //下一步按钮，提交参数验证的入口
    Toolbar mToolbar;
    TextView toolbarTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Delivered on the main thread, so finish() can be called directly. Any value other than
     * "AddBankFinish" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(TextValue message){
        //收到添加银行卡结束的消息时关闭该界面
        if (message.getValue().equals("AddBankFinish")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("绑定银行卡");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener( BindBackClickListener.create( this) );
    }


    //下一步提交验证按钮：首先验证三个输入项是否填写正确，正确则发起实名认证
    public void onViewClicked() {
        // The checks run in a fixed order: holder empty, card empty, card format, ID empty, ID
        // rules. Each failure shows one toast and returns, so if every field is blank only the
        // cardholder message appears.
        String bankCardNo = etBankCardNo.getText().toString();  //银行卡号
        String cardHolder = etCardHolder.getText().toString();  //持卡人
        String idCardNo = etIdCardNo.getText().toString();  //身份证号码

        if( StringUtils.isEmpty( cardHolder)){
            showToast( getResources().getString(R.string.valid_cardholder_empty));
            return;
        }
        if( StringUtils.isEmpty( bankCardNo)){
            showToast( getResources().getString(R.string.valid_cardno_empty));
            return;
        }
        if( !CommonUtils.isCardNo( bankCardNo)) {
            showToast( getResources().getString(R.string.valid_cardno_invalid));
            return;
        }
        if( StringUtils.isEmpty( idCardNo)) {
            showToast( getResources().getString(R.string.valid_idcardno_empty));
            return;
        }
        try {
            // IDCardValidate reports problems as a message, and an empty result means the number
            // passed. A ParseException from it is treated as an invalid number and gets a generic
            // prompt.
            String errorMessage = CommonUtils.IDCardValidate( idCardNo);
            if( !StringUtils.isEmpty( errorMessage)) {
                showToast( errorMessage);
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast( "请输入有效身份证号码");
            return;
        }
        //判断完成之后，可以发起实名认证请求
        initLoadingDialog();      //请求服务，实名认证

    }

    /**
     * Reads the three fields from the views again. It is called straight after onViewClicked's
     * checks pass, so the values sent are the ones that were just validated.
     */
    private void initLoadingDialog() {
        showLoading();
        BankVerifyRequest request = new BankVerifyRequest();
        request.setCardHolder( etCardHolder.getText().toString());
        request.setCardId( etBankCardNo.getText().toString());
        // Only the ID number is upper-cased; for example, a trailing x is sent as X. The other two
        // fields are sent as typed.
        request.setIdCardNo( etIdCardNo.getText().toString().toUpperCase());
        // The call runs on the IO scheduler and reports on the main thread, so
        // handleVerifyResponse can dismiss the dialog and update the views.
        IBankService.INSTANCE.bankVerify( request).subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe( new Observer<BankVerifyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BankVerifyResponse bankVerifyResponse) {
                        handleVerifyResponse( bankVerifyResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNetworkError2( e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void handleVerifyResponse( BankVerifyResponse response){
        // The loading dialog is closed before either branch runs, so both success and failure
        // leave the screen usable.
        dismissLoading();
        if( response.getHead().isSuccessful()) {
            //实名认证成功的返回：输入银行预留手机号界面Activity
            String bankAbbr = response.getMessage().getBankAbbr();         //银行缩写
            String cardHolder = response.getMessage().getCardHolder();    //持卡人
            String cardId = response.getMessage().getCardId();            //银行卡号
            String cardType = response.getMessage().getCardType();        //银行卡号类型
            String idCardNo = response.getMessage().getIdCardNo();        //身份证号
            String issuingBank = response.getMessage().getIssuingBank();  //发卡银行
            // The next screen receives the server's copy of the card and holder details, not the
            // text typed on this screen.
            Bundle bundle = new Bundle();
            bundle.putString("bankAbbr", bankAbbr);
            bundle.putString("cardHolder", cardHolder);
            bundle.putString("cardId", cardId);
            bundle.putString("cardType", cardType);
            bundle.putString("idCardNo", idCardNo);
            bundle.putString("issuingBank", issuingBank);
            navigateTo( AddBankCardPhoneActivity.class, bundle);
        }
        else{
            //实名认证失败，需要重新输入信息
            Toast.makeText( BindBankCardActivity.this, response.getHead().getRetInfo(), Toast.LENGTH_SHORT).show();
        }
    }

}
