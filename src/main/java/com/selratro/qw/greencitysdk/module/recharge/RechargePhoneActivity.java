/*
 * Runs the second step of a card recharge: the user types an SMS code, the activity reads the soft
 * card to build card-check data, and then it submits both to the bank service to complete the
 * recharge. initData loads the order, contract, token and card values from the intent extras. The
 * next button calls initLoadingDialog, whose RxJava chain reads file 0x19, prepares the card check
 * and then calls submitRecharge on the main thread. The resend button calls sendSmsCode, which
 * repeats the first payment request and replaces orderId and token with the values in the new
 * response. validCode and cardCheckData are fields that must be written before submitRecharge
 * reads them, so that order of steps must be kept.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selratro.pos.VisualPos;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.BaseObserver2;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.request.recharge.FlashPayRequest;
import com.selratro.qw.greencitysdk.http.request.recharge.FlashPayRequest2;
import com.selratro.qw.greencitysdk.http.response.aid.AidBean;
import com.selratro.qw.greencitysdk.http.response.aid.CheckCard;
import com.selratro.qw.greencitysdk.http.response.recharge.FlashPayResponse;
import com.selratro.qw.greencitysdk.http.response.recharge.FlashPayResponse2;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.CountDownTimerUtils;
import com.selratro.qw.greencitysdk.utils.SDKSecurity;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePhoneActivity extends RxBaseActivity {

    Toolbar mToolbar;
    TextView toolbarTitle;
    Button next_btn;
    EditText valid_code_edit;
    Button resent_check_code;
    /**
     * orderId and token start out as the intent extras and are replaced after each successful
     * resend, so submitRecharge sends the pair from the most recent successful send.
     */
    private String orderId;
    private String contractId;
    /**
     * Set by the next button's click handler and read later by submitRecharge as the SMS code.
     */
    String validCode;
    private CountDownTimerUtils countDownTimer;
    /**
     * Written inside the card-read chain just before the chain emits. submitRecharge reads this
     * field rather than the emitted value.
     */
    private String cardCheckData;
    private String token;
    private String toAccountName;
    private String prdtId;
    private String payPwdPassToken;
    private String inAid;
    private String inStdType;
    private String realOut;
    private String amount;
    private String rechargeToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取
        orderId = getIntent().getStringExtra("orderId");
        contractId = getIntent().getStringExtra("contractId");
        token = getIntent().getStringExtra("token");
        toAccountName = getIntent().getStringExtra("toAccountName");
        prdtId = getIntent().getStringExtra("prdtId");
        payPwdPassToken = getIntent().getStringExtra("payPwdPassToken");
        // These five values come from the same extras bundle, read through getExtras() instead of
        // the getStringExtra shortcut.
        inAid = getIntent().getExtras().getString("inAid");
        inStdType = getIntent().getExtras().getString("inStdType");
        realOut = getIntent().getExtras().getString("realOut");
        amount = getIntent().getExtras().getString("amount");
        rechargeToken = getIntent().getExtras().getString("rechargeToken");
        // An empty code shows a toast and leaves the button enabled. Otherwise the button is
        // disabled to stop double submits, and only the failure paths below enable it again.
        next_btn.setOnClickListener(v -> {
            validCode = valid_code_edit.getText().toString();
            if (StringUtils.isEmpty(validCode)) {
                ToastUtil.showLong(RechargePhoneActivity.this, R.string.valid_valid_code_empty);
                return;
            }

            next_btn.setEnabled(false);
            initLoadingDialog();
        });
        // Counts down 60 000 ms in 1 000 ms ticks on the resend button. It starts at once because
        // this screen opens after a successful flashPay call on the previous screen.
        countDownTimer = new CountDownTimerUtils(resent_check_code, 60 * 1000, 1000);
        countDownTimer.start();
        resent_check_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSmsCode();
            }
        });
    }

    /**
     * Finishes this screen whenever a TextValue event is delivered on the main thread, whatever
     * the event contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(TextValue textValue) {
        finish();
    }

    @Override
    public void initEvents() {
        // Sets the toolbar title, hides the default action bar title and makes the back arrow
        // finish the screen.
        toolbarTitle.setText("手机短信验证码");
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

    final void initLoadingDialog() {
        // With no card id there is nothing to read, so the method shows a toast, enables the
        // button again and stops; nothing later would enable it.
        String cardId = CommonUtils.getShanDuiCardId();
        if (StringUtils.isEmpty(cardId)) {
            ToastUtil.showLong(this, R.string.msg_shandui_card_not_exist);
            next_btn.setEnabled(true);
            return;
        }

        AidBean aidBean = new AidBean();
        aidBean.setAid(inAid);
        aidBean.setStdType(inStdType);

        // initSoftCard receives the card id and the stdType from the extras. A null result is
        // handled like a missing card: a toast, then the button is enabled again.
        VisualPos visualPos = SDKSecurity.initSoftCard(cardId, aidBean.getStdType());
        if (visualPos == null) {
            ToastUtil.showLong(this, "初始化失败");
            next_btn.setEnabled(true);
            return;
        }

        // One CheckCard is shared by the whole chain: the first step stores the domain read from
        // file 0x19, and the nested step reads it back to format the check data.
        CheckCard checkCard = new CheckCard();
        visualPos.tryRead0x19(aidBean.getAid())
                .flatMap(new Function<CardFile19, ObservableSource<CheckCard>>() {
                    @Override
                    public ObservableSource<CheckCard> apply(CardFile19 cardFile19)
                            throws Exception {
                        checkCard.setDomain(cardFile19.getDomain());
                        return Observable.just(checkCard);
                    }
                })
                .flatMap(new Function<CheckCard, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(CheckCard checkCard)
                            throws Exception {
                        // prepareCheckCard is called with the aid and 0. The CardCheckInfo in the
                        // resulting PosRequest is turned into a request string that uses the
                        // stored domain.
                        return visualPos.prepareCheckCard(aidBean.getAid(), 0)
                                .flatMap(new Function<PosRequest, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(
                                            PosRequest posRequest) throws Exception {
                                        CardCheckInfo cardCheckInfo = posRequest.getCardCheckInfo();
                                        cardCheckData = cardCheckInfo
                                                .toRequestString(checkCard.getDomain());
                                        return Observable.just(cardCheckData);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription goes into the activity's disposables.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String checkCardData) {
                        // Each emitted string starts submitRecharge. The argument is only logged,
                        // because the request takes cardCheckData from the field.
                        loadCardSuccess(checkCardData);
                    }

                    private void loadCardSuccess(String checkCardData) {
                        Log.i("flashpay", "load card success:"+checkCardData);
                        submitRecharge();
                    }

                    @Override
                    public void handleComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A card-read failure shows a toast and enables the button again, so the
                        // user can retry with the same code.
                        throwable.printStackTrace();
                        ToastUtil.showLong(RechargePhoneActivity.this, R.string.card_info_fail);
                        next_btn.setEnabled(true);
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // Builds the same request that RechargePwdActivity.flashPay sends: realOut becomes amount
        // and amount becomes inNumber, both through getMoneyFen, and the stored pass token is
        // reused.
        FlashPayRequest flashPayRequest = new FlashPayRequest();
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
                        handleSendResponse(flashPayResponse);
                    }

                    private void handleSendResponse(FlashPayResponse flashPayResponse) {
                        // On success the new orderId and token replace the old ones and the
                        // countdown restarts. On failure only the server's retInfo is shown, and
                        // the countdown is not restarted.
                        if (flashPayResponse.getHead().isSuccessful()) {
                            orderId = flashPayResponse.getMessage().getOrderId();
                            token = flashPayResponse.getMessage().getToken();
                            countDownTimer.start();
                            ToastUtil.showShort(RechargePhoneActivity.this, "短信验证码发送成功");
                        } else {
                            ToastUtil.showShort(RechargePhoneActivity.this,
                                    flashPayResponse.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors go to the shared handler in the base activity.
                        onNetworkError2(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 提交充值信息
     */
    private void submitRecharge() {
        // The progress dialog shown here is dismissed at the start of handleRechargeResponse.
        showProgressDialog();
        FlashPayRequest2 request = new FlashPayRequest2();
        request.setPrdtId(prdtId);
        request.setContractId(contractId);
        request.setSmsCode(validCode);
        request.setCardCheckData(cardCheckData);
        request.setOrderId(orderId);
        request.setToken(token);
        request.setPayPwdPassToken(payPwdPassToken);
        IBankService.INSTANCE.flashPay2(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashPayResponse2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FlashPayResponse2 flashPayResponse2) {
                        handleRechargeResponse(flashPayResponse2);
                    }

                    private void handleRechargeResponse(FlashPayResponse2 flashPayResponse2) {
                        dismissProgressDialog();
                        boolean successful = flashPayResponse2.getHead().isSuccessful();
                        // On success, eight response fields plus toAccountName are passed to
                        // RechargeSuccessActivity, and this screen finishes so Back cannot
                        // resubmit. On failure the server's retInfo is shown and the button is
                        // enabled for another try.
                        if (successful) {
                            Bundle bundle = new Bundle();
                            bundle.putString(
                                    "rechargeAmt",
                                    flashPayResponse2.getMessage().getRechargeAmt()
                            );
                            bundle.putString(
                                    "realAmount",
                                    flashPayResponse2.getMessage().getRealAmount()
                            );
                            bundle.putString(
                                    "outAmount",
                                    flashPayResponse2.getMessage().getOutAmount()
                            );
                            bundle.putString(
                                    "paymentName",
                                    flashPayResponse2.getMessage().getPaymentName()
                            );
                            bundle.putString(
                                    "receivablesName",
                                    flashPayResponse2.getMessage().getReceivablesName()
                            );
                            bundle.putString(
                                    "direction",
                                    flashPayResponse2.getMessage().getDirection()
                            );
                            bundle.putString(
                                    "tradeName",
                                    flashPayResponse2.getMessage().getTradeName()
                            );
                            bundle.putString(
                                    "tradeImg",
                                    flashPayResponse2.getMessage().getTradeImg()
                            );
                            bundle.putString("toAccountName", toAccountName);
                            navigateTo(RechargeSuccessActivity.class, bundle);
                            finish();
                        } else {
                            ToastUtil.showLong(RechargePhoneActivity.this,
                                    flashPayResponse2.getHead().getRetInfo());
                            next_btn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Enables the button again before handing the error to the base activity's
                        // network error handler.
                        next_btn.setEnabled(true);
                        onNetworkError2(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
