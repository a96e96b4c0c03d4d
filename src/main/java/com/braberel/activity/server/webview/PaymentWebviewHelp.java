/*
 * Connects a payment web page in a BridgeWebView to native screens and payment flows. initPayment
 * registers named JS handlers and subscribes this object to EventBus. Each handler parses the
 * page's JSON with Gson and then answers at once, opens an activity, or starts a recharge. Page
 * callbacks are kept in fields so that later results can be written back to the page as small JSON
 * strings: an EventBus community event, checkout results passed to onPaymentResult or onIntent, or
 * the recharge status query. The host must forward those results and intents here and call
 * destroyHelp when it finishes.
 */
package com.braberel.activity.server.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.WXEntity;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.AESOperator;
import com.braberel.view.myprogress.XProgressDialog;
import com.orhanobut.logger.Logger;
import com.selsatra.common.lang.Strings;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.PaymentInvoiceBridge;
import com.belvabex.common.entity.PaymentOrderPayEntity;
import com.belvabex.common.entity.PaymentPayEntity;
import com.belvabex.common.entity.PaymentPdfUrl;
import com.belvabex.common.entity.PrepayCharge;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DialogBuilder;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.meet.ServerOrderUtils;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.wxapi.WXPayUtils;
import com.belvabex.wxapi.WXResultBroadcast;
import com.belvabex.xflc.home.MainChooseAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PaymentWebviewHelp {
    /**
     * These strings are the handler names the page calls by name, so a page and this class must
     * change them together.
     */
    private static final String JsBridge_Payment_ClickCommunityInfo ="clickPaymentCommunityInfo";
    private static final String JsBridge_Payment_GoPay ="pdSendVerifyData";
    private static final String JsBridge_Payment_GetCommunityInfo ="getCommunityInfo";
    private static final String JsBridge_Payment_OrderPay ="paymentOrderPay";
    private static final String JsBridge_Payment_NormalOrderPay ="normalOrderPay";
    private static final String JsBridge_Payment_Save_Invoice ="saveEInvoice";
    private static final String JsBridge_Payment_Pre_Charge ="paymentPrepayCharge";
    /**
     * SpecialType and PayBusiness are the first and last arguments of both recharge requests,
     * paymentPreWxPay and paymentAliPayRecharge.
     */
    private static final String SpecialType ="nothing";
    private static final String PayBusiness ="chargeOrderRecharge";
    private WXResultBroadcast wxResultBroadcast;
    BridgeWebView mWebView;
    private Activity activity;
    /**
     * Overwritten by each order-pay handler with the page's shouldPayMoney and read when RESULT_OK
     * opens the success screen; if no order handler ran first, "0" is shown.
     */
    private String needPayMoney = "0";
    private CallBackFunction paymentClickCommunityInfoCallBack;
    /**
     * Shared by the GoPay, OrderPay and NormalOrderPay handlers, so whichever of them ran last
     * receives the {"target":n} route reply.
     */
    private CallBackFunction paymentPayCallBack;
    private CallBackFunction prePaymentChargePayCallBack;
    /**
     * Guards wxCharge so it registers the WX result receiver at most once per helper.
     */
    private boolean hasSetPaymentWxPay = false;
    private XProgressDialog dialog;
    private BusinessCircleService businessCircleService;
    /**
     * Set from the decrypted response of the latest recharge on either path and read later by the
     * result listeners, so the most recent recharge is the one whose status is queried.
     */
    private String payInfoId;

    /**
     * Only stores the view and activity; no handler exists until initPayment runs.
     */
    public PaymentWebviewHelp(BridgeWebView mWebView, Activity activity){
        this.mWebView = mWebView;
        this.activity = activity;
    }
    /**
     * Call once per helper: it registers every bridge handler and the EventBus subscription, which
     * destroyHelp later removes.
     */
    public void initPayment(){
        registerPaymentBridge();
    }
    private void registerPaymentBridge() {
        // Lets onDataSynEvent receive CommunityInfoEntity events posted elsewhere, which are the
        // delayed answer to clickPaymentCommunityInfo.
        EventBus.getDefault().register(this);
        // Ignores the page's input and replies at once with the JSON built from the current login
        // and organization state.
        mWebView.registerHandler(JsBridge_Payment_GetCommunityInfo, (s, callBackFunction) -> callBackFunction.onCallBack(jointJsCommunityInfo()));
        mWebView.registerHandler(JsBridge_Payment_ClickCommunityInfo, (s, callBackFunction) -> {
            // The callback is stored before the login check, so a later community event still
            // reaches the page even if no screen opens now.
            paymentClickCommunityInfoCallBack = callBackFunction;
            if (RolesUtil.loginInterceptor(activity)) {
                // Without an organization the user goes to the organization chooser with the
                // registration flags; otherwise the address chooser opens with fromPayment set.
                if (!RolesUtil.hasOrg()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", PreferenceUtils.getLoginUserId());
                    bundle.putBoolean("isComplete", true);
                    bundle.putBoolean("NOT_ORG", true);
                    bundle.putBoolean("REGISTER", true);
                    ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
                }else {
                    Intent intent = new Intent(activity, MainChooseAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromPayment",true);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                }
            }

        });

        mWebView.registerHandler(JsBridge_Payment_GoPay, (s, callBackFunction) -> {
            // Stored before the empty check, so even an empty call makes this page callback the
            // target of later route replies.
            paymentPayCallBack = callBackFunction;
            if (TextUtils.isEmpty(s)) {
                return;
            }
            Logger.e("园区缴费web页面："+s);
            PaymentPayEntity paymentPayEntity = new Gson().fromJson(s, PaymentPayEntity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("paymentPayEntity", paymentPayEntity);
            // Hands the page's community id and invoice material to ServerOrderUtils along with
            // the literal "7".
            ServerOrderUtils.goToProductConfirmActivity(activity, bundle, paymentPayEntity.getCommunityId(), paymentPayEntity.getInvoiceMaterial(), "7");
        });
        mWebView.registerHandler(JsBridge_Payment_OrderPay, (s, callBackFunction) -> {
            // The checkout counter is started for result with request code 1001, the only code
            // onPaymentResult acts on.
            paymentPayCallBack = callBackFunction;
            if (TextUtils.isEmpty(s)) {
                return;
            }
            try {
                PaymentOrderPayEntity paymentPayEntity = new Gson().fromJson(s, PaymentOrderPayEntity.class);
                if (paymentPayEntity == null) {
                    return;
                }
                this.needPayMoney = paymentPayEntity.getShouldPayMoney();
                // A blank business type falls back to "chargeOrder": the page sending "" gives
                // "chargeOrder", while "abc" passes through unchanged.
                Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(paymentPayEntity.getOrderId(),
                        Strings.isBlank(paymentPayEntity.getPaymentsBusinessType()) ? "chargeOrder" : paymentPayEntity.getPaymentsBusinessType(),
                        paymentPayEntity.getPayCategory(),
                        paymentPayEntity.getShouldPayMoney(),
                        paymentPayEntity.getPayType(),
                        false, true);
                bundle.putString("isChargeOrder", "1");
                ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                        bundle, activity, 1001);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mWebView.registerHandler(JsBridge_Payment_NormalOrderPay, (s, callBackFunction) -> {
            // Same flow as paymentOrderPay, except that a blank business type falls back to
            // "product".
            paymentPayCallBack = callBackFunction;
            if (TextUtils.isEmpty(s)) {
                return;
            }
            try {
                PaymentOrderPayEntity paymentPayEntity = new Gson().fromJson(s, PaymentOrderPayEntity.class);
                if (paymentPayEntity == null) {
                    return;
                }
                this.needPayMoney = paymentPayEntity.getShouldPayMoney();
                Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(paymentPayEntity.getOrderId(),
                        Strings.isBlank(paymentPayEntity.getPaymentsBusinessType()) ? "product" : paymentPayEntity.getPaymentsBusinessType(),
                        paymentPayEntity.getPayCategory(),
                        paymentPayEntity.getShouldPayMoney(),
                        paymentPayEntity.getPayType(),
                        false, true);
                bundle.putString("isChargeOrder", "1");
                ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                        bundle, activity, 1001);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Opens the invoice PDF URL with ACTION_VIEW; the page callback is never used and a
        // missing or empty URL is ignored.
        mWebView.registerHandler(JsBridge_Payment_Save_Invoice, (s, callBackFunction) -> {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            try {
                PaymentPdfUrl paymentPdfUrl = new Gson().fromJson(s, PaymentPdfUrl.class);
                if (paymentPdfUrl == null || TextUtils.isEmpty(paymentPdfUrl.getPdfUrl())) {
                    return;
                }
                Uri uri = Uri.parse(paymentPdfUrl.getPdfUrl());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException, which the catch below prints.
                activity.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try whether or not the PDF opened, but not for an empty message,
            // which returned earlier.
            Log.i("pdfUrl", s);
        });
        mWebView.registerHandler(JsBridge_Payment_Pre_Charge, (s, callBackFunction) -> {

            if (TextUtils.isEmpty(s)) {
                return;
            }
            try {
                // Unlike the other handlers, the callback is stored only after the empty check, so
                // an empty call keeps the previous recharge callback.
                prePaymentChargePayCallBack = callBackFunction;
                PrepayCharge prepayCharge = new Gson().fromJson(s, PrepayCharge.class);
                if (prepayCharge == null || TextUtils.isEmpty(prepayCharge.getAccountId())) {
                    return;
                }
                // Only method "1" or "12" starts a recharge; any other value does nothing and the
                // page gets no reply.
                if ("1".equalsIgnoreCase(prepayCharge.getMethod())) {//支付宝支付
                    getAliPayRechargeInfo(prepayCharge);
                } else if ("12".equalsIgnoreCase(prepayCharge.getMethod())) {//微信支付
                    wxCharge(prepayCharge);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Opens the invoice detail screen with the page's invoiceId passed as orderInvoiceId; no
        // reply is sent to the page.
        mWebView.registerHandler("showInvoiceDetail", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    PaymentInvoiceBridge paymentInvoiceBridge = new Gson().fromJson(s, PaymentInvoiceBridge.class);
                    if (paymentInvoiceBridge == null || TextUtils.isEmpty(paymentInvoiceBridge.getInvoiceId())) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderInvoiceId",paymentInvoiceBridge.getInvoiceId());
                    ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Builds the community info sent to the page in one of three states: not logged in gives role
     * 0 and a login prompt title, logged in without an organization gives role 1 with the
     * community name, and with an organization gives role 2 with organization title, community
     * subtitle and both ids.
     */
    private String jointJsCommunityInfo() {
        EventUtils.CommunityInfoEntity communityInfoEntity = new EventUtils.CommunityInfoEntity();
        // 判断3种情况
        if (!RolesUtil.isLogin()) {
            communityInfoEntity.title = (activity.getString(R.string.please_log_in));
            communityInfoEntity.role = 0;
        } else if (!RolesUtil.hasOrg()) {
            if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                communityInfoEntity.title = (DataConstants.getCommunityName());
            }
            communityInfoEntity.role = 1;
        } else {
            communityInfoEntity.role = (2);
            // In the role 2 branch this relies on the current user and its org info being present
            // whenever hasOrg is true.
            if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())) {
                communityInfoEntity.title = (DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName());
            }
            if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                communityInfoEntity.subTitle = (DataConstants.getCommunityName());
            }
            communityInfoEntity.communityId = (DataConstants.getCommunityId());
            communityInfoEntity.orgId = (DataConstants.getOrgId());
        }

        // The address applies in every role; hyphens are stripped, so "A-B-3" becomes "AB3".
        String defalutPassAddressName = DataConstants.getDefalutPassAddressName();
        if (!TextUtils.isEmpty(defalutPassAddressName)) {
            communityInfoEntity.communityAddress = (defalutPassAddressName.replace("-", ""));
        }
        // Gson leaves out null fields by default, so titles never set are absent from the JSON,
        // while the int role is always written.
        return new Gson().toJson(communityInfoEntity);
    }
    /**
     * Registers the WX result receiver on first use, then asks the server for AES-encrypted pay
     * parameters and launches the WX payment with them.
     */
    private void wxCharge(PrepayCharge prepayCharge) {
        //微信支付
        if (!hasSetPaymentWxPay) {
            hasSetPaymentWxPay = true;
            setWXPayServe();
        }
        if (businessCircleService == null) {
            businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).
                paymentPreWxPay(SpecialType, prepayCharge.getAccountId(), prepayCharge.getAmount(), 0, PayBusiness), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
                super.onSuccess(call, result);
                // A response without data returns silently, so the page is not told anything.
                if (result.getData() == null) {
                    return;
                }
                try {
                    // The payload is AES-encrypted; a decrypt or parse failure is caught and
                    // logged, and the page is told the recharge failed.
                    WXEntity wxResult = new Gson().fromJson(AESOperator.getInstance().decrypt(result.getData()), WXEntity.class);
                    // payInfoId must be stored before launching the payment, because the
                    // receiver's success path queries status with it.
                    payInfoId = wxResult.getPayInfoId();
                    WXPayUtils.onWxPay(wxResult, activity);
                } catch (Exception e) {
                    sendParmentRecharge(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });

    }
    /**
     * Registers a receiver for "WXRESULT_ACTION": success starts the status query for payInfoId
     * and failure reports {"success":false} to the page.
     */
    public void setWXPayServe() {
        wxResultBroadcast = new WXResultBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXRESULT_ACTION");
        activity.registerReceiver(wxResultBroadcast, filter);
        wxResultBroadcast.setWxResultListener(new WXResultBroadcast.WXResultListener() {
            @Override
            public void onSuccessed() {
                queryPayStatus(payInfoId);
            }

            @Override
            public void onFail() {
                sendParmentRecharge(false);
            }
        });
    }
    /**
     * Same request shape as the WX path; an empty response returns silently, while a request error
     * reports failure to the page.
     */
    protected void getAliPayRechargeInfo(PrepayCharge prepayCharge) {
        if (businessCircleService == null) {
            businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, businessCircleService.paymentAliPayRecharge(SpecialType, prepayCharge.getAccountId(), prepayCharge.getAmount(), 0, PayBusiness),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, final SimpleResp<String> resp) {
                        super.onSuccess(call, resp);
                        if (TextUtils.isEmpty(resp.getData())) {
                            return;
                        }
                        try {
                            String payData = AESOperator.getInstance().decrypt(resp.getData());
                            AliPayInfoResp aliPayInfoResp = new Gson().fromJson(payData, AliPayInfoResp.class);
                            AliPayResult aliPayResult = new AliPayResult();
                            // Stored before onAliPay so that every listener outcome that queries
                            // status uses this recharge's id.
                            payInfoId = aliPayInfoResp.getPayInfoId();
                            aliPayResult.setAliPayResultListener(new AliPayResult.AliPayResultListener() {
                                @Override
                                public void onAliPaySuccess() {
                                    queryPayStatus(payInfoId);
                                }

                                @Override
                                public void onAliPayFailure() {
                                    sendParmentRecharge(false);
                                    ToastUtil.show(activity, R.string.recharge_not_yet_success);
                                }

                                @Override
                                public void onAlipayWait() {
                                    // A pending result is treated like success and left to the
                                    // server status query to settle.
                                    queryPayStatus(payInfoId);
                                }

                                @Override
                                public void onAlipayCancel() {
                                    // Cancel and failure both report false to the page and differ
                                    // only in the toast shown.
                                    sendParmentRecharge(false);
                                    ToastUtil.show(activity, R.string.recharge_cancel_tip);
                                }
                            });
                            // The decrypted body is the payment string handed to AliPayUtils, and
                            // the listener above receives the outcome.
                            AliPayUtils.onAliPay(activity, aliPayResult, aliPayInfoResp.getBody());
                        } catch (Exception e) {
                            sendParmentRecharge(false);
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        sendParmentRecharge(false);
                    }
                });
    }
    /**
     * Replies {"success":true} or {"success":false} to the last stored prepay callback; nothing is
     * sent if no prepay call has stored one.
     */
    private void sendParmentRecharge(boolean result) {
        if (prePaymentChargePayCallBack != null) {
            prePaymentChargePayCallBack.onCallBack(String.format("{\"success\":%s}", result));
        }
    }
    /**
     * Shows the progress dialog, then queries after a one-second delay, giving
     * the server time to record the payment notification.
     */
    private void queryPayStatus(String orderId) {
        // The dialog is created once and kept; later calls reuse and show the same dialog
        // reference again.
        if(dialog == null) {
            dialog = new XProgressDialog(activity, activity.getString(R.string.recharge_confirming_wait_a_monent), 2);
        }
        dialog.show();

        // The status is queried once with no retry, so a payment the server has not yet recorded
        // follows the query's non-final branches.
        new Handler().postDelayed(() -> requestQueryPayStatus(orderId)
                ,1000);
    }
    protected void requestQueryPayStatus(String orderId) {
        // Queries with type "recharge", passing the payInfoId from the pay response as the order
        // id.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).queryPayStatus("recharge", orderId),
                new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayStatusResp>> call, SimpleResp<PayStatusResp> result) {
                        // The dialog is dismissed before the data check, so it closes on any
                        // response, including one without data.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Missing data leaves the page without a reply.
                        if (result.getData() == null) {
                            return;
                        }
                        String success = result.getData().success;
                        // "1" shows the success toast and replies true, "2" replies true with no
                        // toast, and any other value, including null, shows the retry toast and
                        // replies false.
                        if ("1".equals(success)) {
                            ToastUtil.show(activity, R.string.recharge_success);
                            sendParmentRecharge(true);
                        } else if ("2".equals(success)) {
                            sendParmentRecharge(true);
                        } else {
                            ToastUtil.show(activity, R.string.recharge_fail_try_again);
                            sendParmentRecharge(false);
                        }
                    }
                    @Override
                    public void onError(Call<SimpleResp<PayStatusResp>> call, String s, String s1) {
                        // Network or server errors close the dialog and report failure to the
                        // page.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        sendParmentRecharge(false);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PayStatusResp>> call) {
                    }
                });
    }
    /**
     * Runs on the main thread; the stored callback is never cleared, so every later community
     * event is written to the same page callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.CommunityInfoEntity actionEvent) {
        if (paymentClickCommunityInfoCallBack != null) {
            paymentClickCommunityInfoCallBack.onCallBack(new Gson().toJson(actionEvent));
        }
    }
    /**
     * Acts only when the intent carries isPayment=true; a missing goOrder extra counts as false
     * and sends route 0.
     */
    public void onIntent(Intent intent) {
        if (intent.getBooleanExtra("isPayment", false)) {
            boolean isGoOrder = intent.getBooleanExtra("goOrder", false);
            paymentRouteGo(isGoOrder);
        }
    }
    /**
     * Sends {"target":1} to go to orders and {"target":0} otherwise, to the last order-pay
     * callback; nothing is sent if none is stored.
     */
    public void paymentRouteGo(boolean goOrder) {
        int route = goOrder ? 1 : 0;
        if (paymentPayCallBack != null) {
            paymentPayCallBack.onCallBack(String.format("{\"target\":%s}", route));
        }
    }

    /**
     * Result codes from the checkout counter: Activity.RESULT_OK opens the success screen
     * with needPayMoney; 1 sends the page to orders; 3 shows the error dialog when data is
     * present. Other codes are ignored.
     */
    public void onPaymentResult(int requestCode, int resultCode, Intent data){
        // 1001 matches the request code the order-pay handlers use to start the checkout counter.
        if (requestCode == 1001) {
            switch (resultCode) {
                // paid successfully
                case Activity.RESULT_OK: {
                    Bundle bundle = new Bundle();
                    // needPayMoney holds the amount from the most recent order-pay handler, or "0"
                    // if none ran.
                    bundle.putString(PaySucessActivity.REAL_PAY, needPayMoney);
                    bundle.putBoolean("isParkOrder", false);
                    bundle.putBoolean("isReservationOrder", false);
                    bundle.putBoolean("isPaymentOrder", true);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    break;
                }
                // payment canceled
                case 1:
                    paymentRouteGo(true);
                    break;
                // payment exception
                case 3: {
                    // With no result data the error dialog is not shown and the page gets no route
                    // reply.
                    if (data != null) {
                        showPayExceptionDialog(activity, data.getStringExtra("errorMessage"));
                    }
                    break;
                }
            }
        }
    }

    /**
     * The back-to-main button replies target 0 and the my-order button replies target 1, both
     * through paymentRouteGo; the dialog uses the given context but takes its texts from the
     * stored activity.
     */
    public void showPayExceptionDialog(Context context, String message) {
        DialogBuilder.showDialog(context,
                activity.getString(R.string.tips),
                message,
                activity.getString(R.string.business_back_main_page),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paymentRouteGo(false);
                    }
                },
                activity.getString(R.string.my_order),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paymentRouteGo(true);
                    }
                },
                false);
    }

    /**
     * The receiver is unregistered only if setWXPayServe ran; the EventBus unregister pairs with
     * the register in initPayment.
     */
    public void destroyHelp(){
        if (wxResultBroadcast != null)
            activity.unregisterReceiver(wxResultBroadcast);
        EventBus.getDefault().unregister(this);
    }
}
