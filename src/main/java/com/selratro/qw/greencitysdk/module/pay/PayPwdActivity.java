/*
 * Collects a six-character payment password and runs a two-step payment. The password is encrypted
 * and verified by IUserService, and the pass token that comes back is sent to IBankService with
 * the order id, payment token, card id and terminal number from the launching intent. On a
 * successful payment it stores a notify record through DBManager, opens PaySuccessActivity with
 * the payment details, posts an EventBus event, finishes, and hands the same intent to a
 * notification. The canSubmit flag is shared by the text watcher, both response handlers and
 * onResume, and lets one verify request start per entered password; every failure path clears the
 * field and re-enables it.
 */
package com.selratro.qw.greencitysdk.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;
import com.selratro.qw.greencitysdk.entity.SoftCardProduce;
import com.selratro.qw.greencitysdk.http.request.pay.SoftCardPaymentRequest;
import com.selratro.qw.greencitysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.greencitysdk.http.response.pay.SoftCardPaymentResponse;
import com.selratro.qw.greencitysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.view.PasswordInputView;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.DBManager;
import com.selratro.qw.greencitysdk.utils.DataCache;
import com.selratro.qw.greencitysdk.utils.NotificationOperater;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PayPwdActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;
    TextView tv_pwd_name;
    TextView tv_pwd_money;
    PasswordInputView passwordInputView;
    /**
     * 交易金额
     */
    private String amount;
    /**
     * 收款方名称
     */
    private String payeeName;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 支付token
     */
    private String payToken;
    /**
     * 软卡ID
     */
    private String cardId;
    /**
     * 终端号
     */
    private String terminalNo;
    /**
     * 是否可输入
     */
    private boolean canSubmit = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These keys must match the extras the caller puts on the intent; a missing key leaves the
        // field null.
        amount = getIntent().getStringExtra("amount");
        payeeName = getIntent().getStringExtra("");
        orderId = getIntent().getStringExtra("orderId");
        payToken = getIntent().getStringExtra("payToken");
        cardId = getIntent().getStringExtra("cardId");
        terminalNo = getIntent().getStringExtra("terminalNo");
        passwordInputView = (PasswordInputView) this.findViewById(R.id.passwordInputView1);
        //增加监听
        passwordInputView.addTextChangedListener(new PasswordTextWatcher());
        tv_pwd_name.setText("" + payeeName + "");
        tv_pwd_money.setText("" + CommonUtils.formatMoney(amount));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen always re-arms submission, so a password typed after returning
        // can start a new verify request.
        canSubmit = true;
        passwordInputView.requestFocus();
        toggleSoftInput(true, passwordInputView);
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
        mToolbar.setNavigationOnClickListener(PayPwdClickListener.create(this));
    }

    /**
     * Starts the verify request once the field holds maxLength characters. It is guarded by
     * canSubmit, so further edits while the request runs do nothing.
     */
    class PasswordTextWatcher implements TextWatcher {
        private CharSequence lastText;
        private final int maxLength;


        PasswordTextWatcher() {
            maxLength = 6;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the sequence seen before the edit; afterTextChanged reads its length, not that
            // of s.
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (canSubmit) {
                if (lastText.length() == maxLength) {
                    // Cleared before the request so edits made while it runs start nothing;
                    // initLoadingDialog or onResume sets it back.
                    canSubmit = false;
                    //校验支付密码
                    VerifyPayPwdRequest verifyPayPwdRequest = new VerifyPayPwdRequest();
                    // Only the output of CommonUtils.encryptPwd goes into the request, never the
                    // typed characters.
                    verifyPayPwdRequest.setPayPwd(CommonUtils.encryptPwd(lastText.toString()));
                    // The second observeOn sets the thread for the Observer callbacks, so the
                    // handlers below run on the main thread and may touch views.
                    IUserService.INSTANCE.validPayPwd(verifyPayPwdRequest)
                            .observeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<VerifyPayPwdResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(VerifyPayPwdResponse verifyPayPwdResponse) {
                                    this.handleVerifyResponse(verifyPayPwdResponse);
                                }

                                private void handleVerifyResponse(VerifyPayPwdResponse verifyPayPwdResponse) {
                                    // A successful head carries the pass token that
                                    // startSoftPayment needs. Any other head shows its retInfo and
                                    // resets the field for another try.
                                    if (verifyPayPwdResponse.getHead().isSuccessful()) {
                                        String payPwdPassToken = verifyPayPwdResponse.getMessage().getPayPwdPassToken();
                                        startSoftPayment(payPwdPassToken);
                                    } else {
                                        ToastUtil.showLong(PayPwdActivity.this, verifyPayPwdResponse.getHead().getRetInfo());
                                        initLoadingDialog();
                                    }

                                }


                                @Override
                                public void onError(Throwable e) {

                                    // Errors reset the field without showing a message, so the
                                    // user can type the password again.
                                    initLoadingDialog();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }
            }
        }
    }

    /**
     * 请求软支付
     */
    private void startSoftPayment(String payPwdPassToken) {
        // The loading indicator is dismissed in handleResponse once a response arrives.
        showLoading();
        SoftCardPaymentRequest softCardPaymentRequest = new SoftCardPaymentRequest();
        softCardPaymentRequest.setOrderId(this.orderId);
        softCardPaymentRequest.setPaymentToken(this.payToken);
        softCardPaymentRequest.setPayPwdPassToken(payPwdPassToken);
        softCardPaymentRequest.setCardId(this.cardId);
        softCardPaymentRequest.setTerminalNo(terminalNo);

        IBankService.INSTANCE.softPayment(softCardPaymentRequest)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SoftCardPaymentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SoftCardPaymentResponse softCardPaymentResponse) {
                        this.handleResponse(softCardPaymentResponse);
                    }

                    private void handleResponse(SoftCardPaymentResponse softCardPaymentResponse) {
                        dismissLoading();
                        if (softCardPaymentResponse.getHead().isSuccessful()) {
                            SoftCardPaymentResponse.SoftCardPaymentDetail softCardMess = softCardPaymentResponse.getMessage();
                            // Builds a notify record from the payment detail and stores it with
                            // DBManager, the same store SmartMessageActivity queries for its list.
                            SmartNotifyBean smartNotifyBean = new SmartNotifyBean();
                            smartNotifyBean.setAmount(softCardMess.getAmount());
                            smartNotifyBean.setMerchant(softCardMess.getMerchantName());
                            smartNotifyBean.setOrderNum(softCardMess.getOrderNum());
                            smartNotifyBean.setOrderTime(softCardMess.getOrderTime());
                            // The creation time is the device clock in milliseconds, as a decimal
                            // string.
                            smartNotifyBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
                            smartNotifyBean.setUser(DataCache.getDataCache().getRealName(PayPwdActivity.this));
                            // The payment type is the brand followed by the card id in
                            // parentheses; for example, brand "Card" and id "1234" give
                            // "Card(1234)".
                            smartNotifyBean.setPayType(softCardMess.getBrandName() + "(" + softCardMess.getCardId() + ")");
                            smartNotifyBean.setUserId(SharedPreferencesHelper.getValueByKey(PayPwdActivity.this, "user_id", ""));
                            smartNotifyBean.setDirection("-");
                            DBManager.getInstance(PayPwdActivity.this).insertNofityBean(smartNotifyBean);
                            Intent intent = new Intent(getApplicationContext(), PaySuccessActivity.class);
                            Bundle mBundle = new Bundle();
                            // These keys are the ones PaySuccessActivity reads. The product array
                            // goes through CommonUtils.sendObjectArray under "softCardProduce" and
                            // comes back with getObjectArray, and the string keys match its
                            // getStringExtra calls.
                            mBundle.putSerializable("paymentDetail", softCardMess);
                            // getPrdtList must be non-null here. Its elements are copied into a
                            // SoftCardProduce array of the same size for the helper.
                            CommonUtils.sendObjectArray(mBundle, "softCardProduce",
                                    softCardMess.getPrdtList()
                                            .toArray(new SoftCardProduce[softCardMess.getPrdtList().size()]));
                            mBundle.putString("brandName", softCardMess.getBrandName());
                            mBundle.putString("amount", softCardMess.getAmount());
                            mBundle.putString("merchantName", softCardMess.getMerchantName());
                            mBundle.putString("orderTime", softCardMess.getOrderTime());
                            intent.putExtras(mBundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // The event is posted only after the success screen has been started;
                            // PaySuccessActivity posts the same event type when it closes.
                            EventBus.getDefault().post(new TextValue(""));
                            // The activity finishes before the notification is shown, and
                            // NotificationOperater receives the same intent, extras included.
                            PayPwdActivity.this.finish();
                            if (softCardMess != null) {
                                String amount = CommonUtils.formatMoney(softCardMess.getAmount());
                                NotificationOperater.showNotification(PayPwdActivity.this, 2, "", "" + amount + "，点击查看详情", intent);
                            }

                        } else {
                            // A failed payment head clears the field with no message, unlike a
                            // failed verify.
                            initLoadingDialog();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the base class handler first, then the password field is
                        // cleared for another attempt.
                        onNetworkError2(e);
                        initLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resets for another attempt. The field is cleared while canSubmit is still false, so the text
     * watcher call caused by setText cannot start a request; only then is submission re-enabled.
     */
    private void initLoadingDialog() {
        passwordInputView.setText("");
        canSubmit = true;
    }

}
