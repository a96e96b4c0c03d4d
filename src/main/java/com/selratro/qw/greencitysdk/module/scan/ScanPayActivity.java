/*
 * Lets the user pay a merchant from a card: the screen reads the card, fetches the payment ways,
 * checks the typed amount against a balance, asks the server whether a password is needed, and
 * submits the payment. On start, loadCardInfo reads the card through VisualPos and builds a check
 * string. fetchSweepPayWay sends that string and gets back paymentList and paymentToken. It also
 * gets the first payment way's GetExchange() value, which is kept as the amount field's tag and
 * read as the balance. A confirm click runs checkBalanceEnough and then checkPassword.
 * checkPassword either calls doPay directly or opens a password screen whose result (request 2001)
 * supplies payPwdToken before doPay. A successful payment is saved to the local database and the
 * success screen opens.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratro.pos.VisualPos;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.CardDetail;
import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;
import com.selratro.qw.greencitysdk.entity.SoftCardProduce;
import com.selratro.qw.greencitysdk.http.request.pay.SweepCheckPassRequest;
import com.selratro.qw.greencitysdk.http.request.pay.SweepDoPayRequest;
import com.selratro.qw.greencitysdk.http.response.aid.AidBean;
import com.selratro.qw.greencitysdk.http.response.aid.CheckCard;
import com.selratro.qw.greencitysdk.http.response.pay.SweepCheckPassResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SweepDoPayResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SweepPayDetailResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SweepPayWayRequest;
import com.selratro.qw.greencitysdk.http.response.pay.SweepPayWayResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.module.pay.PaySuccessActivity;
import com.selratro.qw.greencitysdk.module.recharge.RechargeActivity;
import com.selratro.qw.greencitysdk.module.view.CommonDialog;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.CardUtils;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.DBManager;
import com.selratro.qw.greencitysdk.utils.DataCache;
import com.selratro.qw.greencitysdk.utils.SDKSecurity;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.greencitysdk.utils.ToastUtil;
import com.selratro.qw.greencitysdk.utils.VirtualCardInstance;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanPayActivity extends RxBaseActivity implements VirtualCardInstance.OnRefindCardListener {
    /**
     * These view fields are assigned from the layout by ScanPayActivity_ViewBinding and set to
     * null again by its unbind.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;

    Button btnPayConfirm;

    TextView tv_mer_name;
    EditText et_pay_money;
    ImageView iv_empty;
    TextView tv_pay_account;

    /**
     * Card used for the card read, the pay way request and the payment; it comes from the
     * defaultCardId extra.
     */
    private String cardId;
    private String merchantId;
    private String merchantName;

    private String cardBrandName;

    private String tailNum;

    /**
     * Card check string built in loadCardInfo and sent as checkData by fetchSweepPayWay.
     */
    private String checkRequestString;
    private List<SweepPayDetailResponse.CardList> cardList;
    /**
     * Set only by a successful fetchSweepPayWay; buildTransList uses its first entry, so doPay
     * depends on it being loaded.
     */
    private List<SweepPayWayResponse.PaymentList> paymentList;
    /**
     * Comes back from ScanPayWaitActivity under request code 2001; it is not set on the path where
     * the server says no password is needed.
     */
    private String payPwdToken;
    /**
     * Token from the password check reply; it is stored before branching, so doPay sends it on
     * both paths.
     */
    private String passCheckToken;
    /**
     * Token from the pay way reply, sent with the payment request.
     */
    private String paymentToken;
    private List<SweepDoPayRequest.TransList> transList;

    private boolean payWayLoaded = false;
    /**
     * Set by checkBalanceEnough when the amount exceeds the balance, and cleared by
     * updatePayButtonState on every edit.
     */
    private boolean balanceInsufficient = false;
    private List<CardDetail> cardDetailList = new ArrayList<>();
    private Dialog balanceDialog;

    /**
     * Amount text captured on each confirm click; onActivityResult reuses it for doPay when the
     * password screen returns.
     */
    String payAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener is registered before loadIntentData, which may call getCardNum, so an
        // onRefindCard callback that follows reaches this activity.
        VirtualCardInstance.getInstance().setOnRefindCardListener(this);
        loadIntentData();
        btnPayConfirm.setOnClickListener(view -> {
            payAmount = et_pay_money.getText().toString();
            // A true result means the insufficient-balance dialog is already showing, so the
            // payment stops here.
            if (checkBalanceEnough()) {
                return;
            }
            checkPassword(payAmount);
        });
        // Clearing the text fires the watcher below, which hides this icon and disables the pay
        // button.
        iv_empty.setOnClickListener(view -> this.et_pay_money.setText(""));

        this.et_pay_money.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                this.beforeText = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the field has text.
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the button state and the balanceInsufficient flag
                // always follow the current text.
                updatePayButtonState();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing would otherwise outlive the destroyed activity's window.
        if (balanceDialog != null && balanceDialog.isShowing()) {
            balanceDialog.dismiss();
        }
    }

    /**
     * Any TextValue event delivered to this subscriber closes the screen; the handler runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(TextValue event) {
        finish();
    }

    private void updateClearButton() {
        if (!TextUtils.isEmpty(this.et_pay_money.getText())) {
            this.iv_empty.setVisibility(View.VISIBLE);
        } else {
            this.iv_empty.setVisibility(View.GONE);
        }
    }

    private void loadIntentData() {
        // The button stays disabled until an edit finds both a balance tag and an amount in
        // updatePayButtonState.
        btnPayConfirm.setEnabled(false);
        Bundle bundle = getIntent().getExtras();
        merchantId = bundle.getString("merId");
        cardBrandName = bundle.getString("cardBrandName");
        tailNum = bundle.getString("tailNum");

        cardId = bundle.getString("defaultCardId");
        merchantName = bundle.getString("merName");
        cardList = (List<SweepPayDetailResponse.CardList>) bundle.getSerializable("cardList");

        tv_mer_name.setText("你正在向" + merchantName + "店付款");
        tv_pay_account.setText(cardBrandName + "(" + tailNum + ")");
        cardDetailList = (ArrayList<CardDetail>) bundle.getSerializable("cardDetailList");

        transList = new ArrayList<>();
        // If the card file is already on the device, it is read at once. Otherwise
        // VirtualCardInstance is asked for the card number, and reloading is left to onRefindCard.
        if (CardUtils.existCardFile(cardId)) {
            loadCardInfo(cardId);
        } else {
            VirtualCardInstance.getInstance().getCardNum(this);
        }
    }

    /**
     * Asks the server whether this amount needs a payment password, sending it converted by
     * CommonUtils.getMoneyFen. The loading view stays up until the reply or an error arrives.
     */
    final void checkPassword(String amount) {
        showLoading();
        SweepCheckPassRequest request = new SweepCheckPassRequest();
        request.setAmount(CommonUtils.getMoneyFen(amount));
        IBankService.INSTANCE.doCheckPass(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SweepCheckPassResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SweepCheckPassResponse sweepCheckPassResponse) {
                        handleResponse(sweepCheckPassResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        onNetworkError2(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }


                    public void handleResponse(SweepCheckPassResponse sweepCheckPassResponse) {
                        dismissLoading();
                        if (sweepCheckPassResponse.getHead().isSuccessful()) {
                            String confirmPay = sweepCheckPassResponse.getMessage().getFlag();
                            passCheckToken = sweepCheckPassResponse.getMessage().getPassCheckToken();
                            if (confirmPay.equals("1")) {
                                // 无需支付密码
                                doPay(amount);
                            } else {
                                // 需要支付密码
                                Bundle bundle = new Bundle();
                                // The password screen gets the amount as a scaled double string,
                                // e.g. "12.5" becomes "1250.0"; 2001 is the request code
                                // onActivityResult checks.
                                bundle.putString("amount", "" + Double.parseDouble(amount) * 100);
                                bundle.putString("merName", merchantName);
                                Intent intent = new Intent(ScanPayActivity.this, ScanPayWaitActivity.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 2001);
                            }
                        } else {
                            ToastUtil.showLong(ScanPayActivity.this, sweepCheckPassResponse.getHead().getRetInfo());
                        }
                    }

                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the password screen pays. Any other result leaves the
        // screen as it is, and the user can press confirm again.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            payPwdToken = data.getStringExtra("payPwdToken");
            // Pays the amount captured at the click that started the check, not the field's
            // current text.
            doPay(payAmount);
        }
    }


    /**
     * Submits the payment with tokens gathered earlier: passCheckToken from checkPassword,
     * paymentToken from fetchSweepPayWay, and payPwdToken from the password screen when one was
     * needed.
     */
    private void doPay(String amount) {

        showLoading();
        // The pattern has no decimals and no grouping, so the scaled amount becomes a whole number
        // with HALF_UP. For example, "12.5" gives 1250, and "0.125" gives 12.5, which rounds to
        // 13.
        DecimalFormat df = new DecimalFormat("######");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // The transaction list is rebuilt from the first payment way on every attempt, so repeated
        // attempts do not stack entries.
        buildTransList();

        SweepDoPayRequest request = new SweepDoPayRequest();
        request.setAmount(df.format(Double.parseDouble(amount) * 100));
        request.setMerId(merchantId);
        request.setPassCheckToken(passCheckToken);
        request.setPayPwdPassToken(payPwdToken);
        request.setCardId(cardId);
        request.setPaymentToken(paymentToken);
        request.setTransList(transList);

        IBankService.INSTANCE.doSweepPay(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SweepDoPayResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SweepDoPayResponse sweepDoPayResponse) {
                        handleResponse(sweepDoPayResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onNetworkError2(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(SweepDoPayResponse response) {
                        dismissLoading();
                        if (response.getHead().isSuccessful()) {
                            SweepDoPayResponse.SweepDoPay sweepDoPay = response.getMessage();
                            // Only a response with a message is stored locally. It is saved as an
                            // outgoing record (direction "-") whose pay type is the brand name
                            // followed by the card id in brackets.
                            if (sweepDoPay != null) {
                                SmartNotifyBean smartNotifyBean = new SmartNotifyBean();
                                smartNotifyBean.setAmount(sweepDoPay.getAmount());
                                smartNotifyBean.setMerchant(sweepDoPay.getMerchantName());
                                smartNotifyBean.setOrderNum(sweepDoPay.getOrderNum());
                                smartNotifyBean.setOrderTime(sweepDoPay.getOrderTime());
                                // createTime is the device clock in milliseconds, kept separately
                                // from the server's orderTime.
                                smartNotifyBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
                                String user = DataCache.getDataCache().getRealName(ScanPayActivity.this);
                                smartNotifyBean.setUser(user);
                                String cardId = sweepDoPay.getBrandName() + "" + "(" + sweepDoPay.getCardId() + ")";
                                smartNotifyBean.setPayType(cardId);
                                String userId = SharedPreferencesHelper.getValueByKey(ScanPayActivity.this, "user_id", "");
                                smartNotifyBean.setUserId(userId);
                                smartNotifyBean.setDirection("-");
                                DBManager.getInstance(ScanPayActivity.this).insertNofityBean(smartNotifyBean);
                            }

                            Bundle bundle = new Bundle();
                            // The message details are only added when a message is present;
                            // without one the success screen gets an empty product list.
                            if (sweepDoPay != null) {
                            CommonUtils.sendObjectArray(bundle, "softCardProduce",
                                    response.getMessage().getPrdtList().toArray(new SoftCardProduce[response.getMessage().getPrdtList().size()]));

                            bundle.putString("brandName", response.getMessage().getBrandName());
                            bundle.putString("amount", response.getMessage().getAmount());
                            bundle.putString("merchantName", response.getMessage().getMerchantName());
                            bundle.putString("orderTime", response.getMessage().getOrderTime());
                            } else {
                                CommonUtils.sendObjectArray(bundle, "softCardProduce", new SoftCardProduce[0]);
                            }

                            // The pay screen closes after opening the success screen, so going
                            // back does not return here.
                            navigateTo(PaySuccessActivity.class, bundle);
                            finish();
                        } else {
                            ToastUtil.showLong(ScanPayActivity.this, response.getHead().getRetInfo());
                        }
                    }

                });

    }

    private void buildTransList() {
        // Cleared first so the request always carries exactly one transaction.
        transList.clear();
        SweepPayWayResponse.PaymentList selectedPayment = paymentList.get(0);
        SweepDoPayRequest.TransList trans = new SweepDoPayRequest.TransList();

        // The amount is read again from the field here, not taken from doPay's argument; an empty
        // field counts as 0.
        String amountStr = et_pay_money.getText().toString();
        double amount = Double.valueOf(TextUtils.isEmpty(amountStr) ? "0" : amountStr);
        // This local payAmount shadows the field. TransNum is derived from the typed amount and
        // the payment way's payAmt and exchAmt through CommonUtils.mul and CommonUtils.div, while
        // TransAmount uses the typed amount alone.
        double payAmount = CommonUtils.mul(amount, CommonUtils.div(Double.valueOf(selectedPayment.getPayAmt()), Double.valueOf(selectedPayment.getExchAmt())));


        trans.setPayId(selectedPayment.getPayId());
        trans.setPrdtNo(selectedPayment.getPrdtNo());
        trans.setTransNum(CommonUtils.Expand100(payAmount));
        trans.setTransAmount(CommonUtils.Expand100(amount));
        transList.add(trans);
    }

    /**
     * Requests the payment ways for this merchant and card, sending the card check string as
     * checkData.
     */
    private void fetchSweepPayWay(String checkData) {
        showLoading();
        SweepPayWayRequest request = new SweepPayWayRequest();
        request.setMerId(merchantId);
        request.setCardId(cardId);
        request.setCheckData(checkData);

        IBankService.INSTANCE.getSweepPayWay(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SweepPayWayResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SweepPayWayResponse sweepPayWayResponse) {
                        handleResponse(sweepPayWayResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error only hides the loading view, so the balance tag stays unset and
                        // the pay button stays off.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(SweepPayWayResponse sweepPayWayResponse) {
                        dismissLoading();
                        if (sweepPayWayResponse.getHead().isSuccessful()) {
                            // On success, the first payment way's GetExchange() value is stored as
                            // the amount field's tag. updatePayButtonState and checkBalanceEnough
                            // read that tag as the balance.
                            payWayLoaded = true;
                            paymentList = sweepPayWayResponse.getMessage().getPaymentList();
                            paymentToken = sweepPayWayResponse.getMessage().getPaymentToken();
                            SweepPayWayResponse.PaymentList pay = sweepPayWayResponse.getMessage().getPaymentList().get(0);
                            et_pay_money.setTag(pay.GetExchange());
                        }
                    }

                });
    }


    private void updatePayButtonState() {
        // Cleared on each edit so a changed amount is checked afresh at the next click.
        balanceInsufficient = false;
        String balanceStr = (String) et_pay_money.getTag();
        String amountStr = et_pay_money.getText().toString();

        // Without a loaded balance, every keystroke shows this toast and keeps the button off; an
        // empty amount keeps it off silently.
        if (TextUtils.isEmpty(balanceStr)) {
            ToastUtil.showLong(this, "获取余额失败");
            btnPayConfirm.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(amountStr)) {
            btnPayConfirm.setEnabled(false);
            return;
        }

        btnPayConfirm.setEnabled(true);

    }


    /**
     * Returns true after showing a dialog when the captured amount is greater than the balance
     * tag, and an empty amount counts as 0. Values are compared as BigDecimal, so "12.50" against
     * "10" gives 1 and blocks the payment, while equal values pass. The tag is set here, because
     * the button is only enabled while it is non-empty.
     */
    final boolean checkBalanceEnough() {
        String balance = (String) et_pay_money.getTag();
        if (TextUtils.isEmpty(payAmount)) {
            payAmount = "0";
        }
        BigDecimal amountBig = new BigDecimal(payAmount);
        BigDecimal balanceBig = new BigDecimal(balance);
        if (amountBig.compareTo(balanceBig) == 1) {
            balanceInsufficient = true;
        }
        // The flag may still be true from an earlier click with unchanged text, because only an
        // edit resets it.
        if (balanceInsufficient) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.title_alert));
            builder.setMessage(getResources().getString(R.string.ykt_balance_not_enough));
            builder.setCancelable(false);
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.go_recharge), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Intent intent = new Intent(ScanPayActivity.this, RechargeActivity.class);
                    // The recharge screen receives the card detail list that this screen was
                    // started with.
                    intent.putExtra("cardDetailList", (Serializable) cardDetailList);
                    startActivity(intent);
                }
            });
            // Kept in a field so onDestroy can dismiss it.
            balanceDialog = builder.create();
            balanceDialog.show();
            return true;
        }
        return false;
    }


    /**
     * Reads the card in two chained steps. tryRead0x19 supplies the domain; then
     * prepareCheckCard's check info is turned into a request string using that domain. The string
     * is used to fetch the payment ways.
     */
    private void loadCardInfo(final String cardId) {
        if (StringUtils.isEmpty(cardId)) {
            ToastUtil.showLong(this, R.string.msg_shandui_card_not_exist);
            return;
        }

        final AidBean aidBean = new AidBean();
        // The same AID is used for both the file read and the card check.
        aidBean.setAid(CommonUtils.getDefaultAid(cardId));

        final VisualPos pos = SDKSecurity.initSoftCard(cardId, "03");
        if (pos == null) {
            ToastUtil.showLong(this, "初始化失败");
            return;
        }
        final CheckCard checkCard = new CheckCard();
        pos.tryRead0x19(aidBean.getAid())
                .flatMap(new Function<CardFile19, ObservableSource<CheckCard>>() {
                    @Override
                    public ObservableSource<CheckCard> apply(CardFile19 cardFile19) throws Exception {
                        // The domain is carried in the shared checkCard so the next step can pass
                        // it to toRequestString.
                        checkCard.setDomain(cardFile19.getDomain());
                        return Observable.just(checkCard);
                    }
                })
                .flatMap(new Function<CheckCard, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(CheckCard checkCard) throws Exception {
                        return pos.prepareCheckCard(aidBean.getAid(), 0).
                                flatMap(new Function<PosRequest, ObservableSource<String>>() {
                                    @Override
                                    public ObservableSource<String> apply(PosRequest posRequest) throws Exception {
                                        CardCheckInfo info = posRequest.getCardCheckInfo();
                                        // The string is stored in the field as well as emitted,
                                        // and handleCardLoaded sends the field value.
                                        checkRequestString = info.toRequestString(checkCard.getDomain());

                                        return Observable.just(checkRequestString);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String s) {
                        handleCardLoaded(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A read failure only shows a toast; the payment ways are not fetched, so
                        // the pay button stays disabled.
                        throwable.printStackTrace();
                        ToastUtil.showLong(ScanPayActivity.this, R.string.card_info_fail);
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleCardLoaded(String envString) {
                        Log.i("flashpay", "load card success:" + envString);
                        fetchSweepPayWay(checkRequestString);
                    }

                });
    }

    @Override
    public void initEvents() {
        // The title is shown in toolbarTitle while the action bar's own title is hidden; the back
        // arrow closes the screen.
        toolbarTitle.setText("转账");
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
    public void finish() {
        super.finish();
    }

    @Override
    public void onRefindCard() {
        // Skips reloading when the activity is already closing, so no card read or request starts
        // for a screen that is going away.
        if (!isFinishing()) {
            loadCardInfo(cardId);
        }
    }
}
