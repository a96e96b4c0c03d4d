/*
 * Base activity that subclasses extend to start a payment for an order or a recharge and then
 * confirm the result with the server. Each start method stores type and orderId in fields,
 * requests encrypted payment data from BusinessCircleService, decrypts it with AESOperator and
 * passes it to the Alipay, WeChat or bank-app flow. When a flow reports a result through the
 * Alipay listener, the WeChat result broadcast, onActivityResult or onNewIntent, queryPayStatus
 * shows a progress dialog and, one second later, asks the server for the status using the stored
 * fields. Subclasses act on results by overriding hooks such as requestSuccessQueryPayStatus,
 * rechargeSuccessAliPay, requestFailureQueryPayStatus and setWXPaySuccess.
 */
package com.braberel.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.example.caller.BankABCCaller;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.WXEntity;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.AESOperator;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.myprogress.XProgressDialog;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.wxapi.WXPayUtils;
import com.belvabex.wxapi.WXResultBroadcast;

import retrofit2.Call;

public abstract class PayBaseActivity extends BaseActivity implements
        AliPayResult.AliPayResultListener {
    /**
     * onNewIntent compares this value, ignoring case, with the status that follows STT= in the
     * bank callback string.
     */
    private static final String NHWY_SUC = "0000";
    /**
     * Intent extra key that onNewIntent reads for the result string coming back from the bank app.
     */
    private static final String KEY_NHWY = "from_bankabc_param";
    /**
     * These values are passed as type. Of them, only openNLPayControl branches on one value,
     * treating CONSUME_TYPE_ORDER differently from all the others.
     */
    public final String CONSUME_TYPE_RECHARGE = "rechargeCommon";    // 充值账单
    public final String CONSUME_TYPE_ORDER = "product";               // 商品订单
    public final String CONSUME_TYPE_PROPERTY = "estates";    // 物业费
    public final String CONSUME_TYPE_PARKING = "parkingFee";    //停车账单
    public final String CONSUME_TYPE_REWORD = "rechargeReward";  // 充值奖励
    public final String CONSUME_TYPE_GROUP_ORDER = "groupOrder";  // 团购订单
    /**
     * type and orderId are overwritten by each start method and read later by queryPayStatus. A
     * second start call made before a result arrives therefore sends the status query for the
     * newer order.
     */
    String type = "";
    private String orderId = "";
    /**
     * Set only from the WeChat recharge response, and passed to setWXPaySuccess when the broadcast
     * registered by setWXPayServe reports success.
     */
    private String payInfoId = ""; // 支付订单ID

    /**
     * Created lazily by queryPayStatus. It is dismissed by the base requestSuccessQueryPayStatus
     * and when the status query fails.
     */
    XProgressDialog dialog;
    public  BusinessCircleService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The service is created before super.onCreate, so it already exists for anything the base
        // class's onCreate sets off.
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        super.onCreate(savedInstanceState);
    }

    /**
     * 请求支付宝支付信息，解密后调起支付宝支付。
     *
     * @param type  请求参数
     * @param orderId 请求参数
     */
    protected void getAliPayInformation(String type, String orderId) {
        // Storing the type and order first makes a later status query, started from the Alipay
        // callbacks, refer to this order.
        this.type = type;
        this.orderId = orderId;
        AdvancedRetrofitHelper.enqueue(this, apiService.aliPay(type, orderId), new SimpleRetrofitCallback<SimpleResp<String>>(){

                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                        // The payload is decrypted before it is handed to Alipay. Decryption or
                        // parse failures are logged and shown to the user as a payment failure.
                        if (resp == null) return;
                        try {
                            reequestSuccessAliPay(AESOperator.getInstance().decrypt(resp.getData()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                        }
                    }
                    @Override
                    public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        showPayExceptionDialog(getContext(), errorCode, msg);
                    }
                });
    }

    /**
     * 充值时支付宝支付
     */
    protected void getAliPayRechargeInfo(final String type, String orderId, final String orderMoney, final String orgId, int payTypeId) {
        this.type = type;
        this.orderId = orderId;
        // Unlike the order flows, the decrypted payload is parsed into AliPayInfoResp and handed
        // to the rechargeSuccessAliPay hook. That hook is empty here, so a payment is launched
        // only if a subclass overrides it.
        AdvancedRetrofitHelper.enqueue(this, apiService.aliPayRecharge(type, orderId, orderMoney, orgId, payTypeId), new SimpleRetrofitCallback<SimpleResp<String>>(){
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                super.onSuccess(call, resp);
                // An empty payload ends the call, and requestFailureQueryPayStatus is called in
                // that case.
                if (TextUtils.isEmpty(resp.getData())) {
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                    requestFailureQueryPayStatus(getString(R.string.checkout_counter_on_alipay_failure));
                    return;
                }
                try {
                    String _alipayinfo = AESOperator.getInstance().decrypt(resp.getData());
                    Gson gson = new Gson();
                    AliPayInfoResp alipayinfoBean = gson.fromJson(_alipayinfo, AliPayInfoResp.class);
                    rechargeSuccessAliPay(alipayinfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                    requestFailureQueryPayStatus(getString(R.string.checkout_counter_on_alipay_failure));
                }
            }
            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // With this branch, an empty payload, a decrypt or parse exception and a request
                // error all end in requestFailureQueryPayStatus, so a subclass handles recharge
                // failures in one place.
                requestFailureQueryPayStatus(msg);
            }
        });
    }

    /**
     * 充值时微信支付
     */
    protected void getWXRechargeInfo(String type, String orderId, String orderMoney, String orgId, int payTypeId){
        this.type = type;
        this.orderId = orderId;
        // Uses the wxPay overload that takes the amount, pay type and org. The payInfoId taken
        // from its response is the value setWXPaySuccess later receives.
        AdvancedRetrofitHelper.enqueue(this, apiService.wxPay(type, orderId, orderMoney, payTypeId, orgId), new SimpleRetrofitCallback<SimpleResp<String>>(){

            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
                super.onSuccess(call, result);
                // A null payload ends here without any toast.
                if(result.getData() == null) return;
                try {
                    Gson gson = new Gson();
                    WXEntity resutl = gson.fromJson(AESOperator.getInstance().decrypt(result.getData()), WXEntity.class);
                    payInfoId = resutl.getPayInfoId();
                    WXPayUtils.onWxPay(resutl, PayBaseActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                // Errors here only reach the base callback and get no exception dialog, unlike the
                // two other WeChat flows.
                super.onError(call, errorCode, msg);
            }
        });
    }

    /**
     * 请求农行微信支付信息，解密后调起微信支付。
     *
     * @param abcwxparams 请求参数
     */
    protected void getABCWXPayInformation(String type, String abcwxparams) {
        this.type = type;
        // The parameter string is stored as orderId, so a later status query sends it in the order
        // id position. getWXPayInformation does the same.
        this.orderId = abcwxparams;
        AdvancedRetrofitHelper.enqueue(this, apiService.wxABCPay(type, abcwxparams), new SimpleRetrofitCallback<SimpleResp<String>>(){

            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
                super.onSuccess(call, result);
                if(result.getData() == null) return;
                try {
                    Gson gson = new Gson();
                    WXEntity entity = gson.fromJson(AESOperator.getInstance().decrypt(result.getData()), WXEntity.class);
                    WXPayUtils.onWxPay(entity, PayBaseActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                super.onError(call,errorCode, msg);
                showPayExceptionDialog(getContext(), errorCode, msg);
            }
        });
    }

    protected void getWXPayInformation(String type,String wxparams){
        this.type = type;
        this.orderId = wxparams;
        AdvancedRetrofitHelper.enqueue(this, apiService.wxPay(type, wxparams), new SimpleRetrofitCallback<SimpleResp<String>>(){
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
                super.onSuccess(call, result);
                if(result.getData() == null) return;
                try {
                    Gson gson = new Gson();
                    WXEntity resutl = gson.fromJson(AESOperator.getInstance().decrypt(result.getData()), WXEntity.class);
                    WXPayUtils.onWxPay(resutl, PayBaseActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                }
            }
            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                super.onError(call,errorCode, msg);
                showPayExceptionDialog(getContext(), errorCode, msg);
            }
        });
    }

    /**
     * 调起支付宝支付。
     *
     * @param alipayInfo 支付宝签名信息
     */
    private void reequestSuccessAliPay(final String alipayInfo) {
        // The listener is this activity, so the outcome arrives in onAliPaySuccess,
        // onAliPayFailure, onAlipayWait or onAlipayCancel.
        final AliPayResult aliPayResult = new AliPayResult();
        aliPayResult.setAliPayResultListener(this);
        AliPayUtils.onAliPay(this, aliPayResult, alipayInfo);
    }

    /**
     * 充值支付宝成功
     *
     * @param alipayInfo 支付宝签名信息对象
     */
    protected void rechargeSuccessAliPay(AliPayInfoResp alipayInfo) {

    }

    /**
     * 查询支付订单状态
     *
     * @param type 订单类型
     * @param orderId 请求参数
     */
    protected void requestQueryPayStatus(String type, String orderId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryPayStatus(type, orderId), new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>(){
            @Override
            public void onSuccess(Call<SimpleResp<PayStatusResp>> call, SimpleResp<PayStatusResp> result) {
                super.onSuccess(call, result);
                // The server's success field is passed on as a string. The base hook only
                // dismisses the dialog, and subclasses decide what the value means.
                requestSuccessQueryPayStatus(result.getData().success);
            }

            @Override
            public void onError(Call<SimpleResp<PayStatusResp>> call, BaseResp baseResp) {
                // On failure only the progress dialog is dismissed, and no hook is called, so
                // subclasses are not told.
                super.onError(call, baseResp);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 查询订单状态成功后回调方法
     *
     * @param success 请求结果
     */
    protected void requestSuccessQueryPayStatus(String success) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 充值支付宝信息请求失败后回调方法
     */
    protected void requestFailureQueryPayStatus(String msg) {

    }

    /**
     * 发起通联支付请求
     *
     * @param type 请求参数
     * @param orderId 请求参数
     */
    protected void startTLPay(String type, String orderId) {
        // No request is made here, and type and orderId keep their previous values; the user only
        // sees a not-supported toast.
        ToastUtil.show(mContext, R.string.nonsupport_tonglian_pay);
    }

    /**
     * 发起农行支付请求
     *
     * @param type 请求参数
     * @param orderId 请求参数
     */
    protected void startNLPay(String type, String orderId) {
        this.type =type;
        this.orderId = orderId;
        AdvancedRetrofitHelper.enqueue(this, apiService.getNLPayInfo(type, orderId), new SimpleRetrofitCallback<SimpleResp<String>>(){
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
                super.onSuccess(call, result);
                // The payload is decrypted once to test it for emptiness and again to pass it on.
                // When it is empty, the response message is shown if there is one, and otherwise a
                // generic failure toast.
                if (!TextUtils.isEmpty(AESOperator.getInstance().decrypt(result.getData()))) {
                    openNLPayControl(AESOperator.getInstance().decrypt(result.getData()));
                } else {
                    if (TextUtils.isEmpty(result.getMsg())) {
                        ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                    } else {
                        ToastUtil.show(mContext, result.getMsg());
                    }
                }
            }
            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                showPayExceptionDialog(getContext(), errorCode, msg);
            }
        });
    }

    /**
     * 打开农行支付控件
     *
     * @param tokenId 支付令牌
     */
    protected void openNLPayControl(String tokenId) {
        // 唤起农行APP
        if (BankABCCaller.isBankABCAvaiable(this)) {
            // Order payments name OnLinePayActivity as the target in the bank-app call, and every
            // other type names TenementPayActivity. onNewIntent below reads a bank result from the
            // KEY_NHWY extra.
            if (CONSUME_TYPE_ORDER.equals(type)) {
                BankABCCaller.startBankABC(this, "com.braberel",
                        "com.braberel.activity.server.OnLinePayActivity", "pay",
                        tokenId);
            } else {
                BankABCCaller.startBankABC(
                        this,
                        "com.braberel",
                        "com.braberel.activity.server.tenement.TenementPayActivity",
                        "pay", tokenId);
            }
        } else {
            // If the bank app check fails, nothing is launched and a hint toast is shown.
            ToastUtil.show(mContext, R.string.my_nl_pay_error_hint);
        }
    }

    @Override
    protected void onActivityResult(int reqestCode, int resultCode, Intent data) {
        super.onActivityResult(reqestCode, resultCode, data);
        // Only request code 100 starts the status query. Other results are left to the base class.
        if (reqestCode == 100) {
            queryPayStatus(type, orderId);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String nhwyrstStr = intent.getStringExtra(KEY_NHWY);
        if (TextUtils.isEmpty(nhwyrstStr)) {
            return;
        }

        // The string is split on STT= and then on &Msg=. For example, "x&STT=0000&Msg=ok" gives
        // "0000&Msg=ok" and then "0000", which matches NHWY_SUC and starts the status query. Any
        // other status, or a string without STT=, shows the failure toast.
        if (nhwyrstStr.contains("STT=")) {

            String[] datas = nhwyrstStr.split("STT=");
            if (datas.length > 1) {
                datas = datas[1].split("&Msg=");
                if (datas.length >= 0 && NHWY_SUC.equalsIgnoreCase(datas[0])) {
                    queryPayStatus(type, orderId);
                } else {
                    ToastUtil.show(PayBaseActivity.this, R.string.checkout_counter_on_alipay_failure);
                }
            } else {
                ToastUtil.show(PayBaseActivity.this, R.string.checkout_counter_on_alipay_failure);
            }

        } else {
            ToastUtil.show(PayBaseActivity.this, R.string.checkout_counter_on_alipay_failure);
        }
    }

    /**
     * Shows the progress dialog and then queries the status after a 1s delay. The delay
     * gives the server time to record the result.
     */
    private void queryPayStatus(final String type, final String orderId) {
        if (dialog == null) {
            // Because dialog is only created when null, later calls reuse the instance and show
            // it again.
            dialog = new XProgressDialog(this, getString(R.string.checkout_counter_get_pay_status_progress_message), 2);
        }
        dialog.show();
        // new Handler() binds to the calling thread's Looper, so the delayed query runs back on
        // that thread, here the UI thread of the callbacks that call this.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                requestQueryPayStatus(type, orderId);
            }
        };
        handler.postDelayed(runnable, 1000);

    }

    /**
     * Holds the receiver last registered by setPayServe or setWXPayServe, and onDestroy
     * unregisters the instance held here.
     */
    private WXResultBroadcast wxResultBroadcast;

    /**
     * Registers for the WXRESULT_ACTION broadcast. On success it runs the same status query as the
     * Alipay path, and failures are ignored.
     */
    public void setPayServe() {
        wxResultBroadcast = new WXResultBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXRESULT_ACTION");
        registerReceiver(wxResultBroadcast, filter);
        wxResultBroadcast
                .setWxResultListener(new WXResultBroadcast.WXResultListener() {
                    @Override
                    public void onSuccessed() {
                        queryPayStatus(type, orderId);
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }
    public void setWXPayServe() {
        // The registration is the same as in setPayServe, but success calls the setWXPaySuccess
        // hook with payInfoId instead of querying the server. Only getWXRechargeInfo sets
        // payInfoId.
        wxResultBroadcast = new WXResultBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXRESULT_ACTION");
        registerReceiver(wxResultBroadcast, filter);
        wxResultBroadcast
                .setWxResultListener(new WXResultBroadcast.WXResultListener() {
                    @Override
                    public void onSuccessed() {
                        setWXPaySuccess(payInfoId);
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    protected void setWXPaySuccess(String payInfoId) {

    }

    @Override
    protected void onDestroy() {
        // The null check skips activities that never registered a receiver, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if (wxResultBroadcast != null) {
            unregisterReceiver(wxResultBroadcast);
        }
        super.onDestroy();
    }

    @Override
    public void onAliPaySuccess() {
        // The client-side success is not taken as final; the server is asked for the status of the
        // stored type and orderId.
        queryPayStatus(type, orderId);
    }

    @Override
    public void onAliPayFailure() {
        // Failure and cancel only show different toasts and make no status query, so
        // requestSuccessQueryPayStatus is not reached on these paths.
        ToastUtil.show(this, R.string.checkout_counter_on_alipay_failure);
    }

    @Override
    public void onAlipayWait() {
        // A waiting result is handled like success, leaving the final status to the server query.
        queryPayStatus(type, orderId);
    }

    @Override
    public void onAlipayCancel() {
        ToastUtil.show(this, R.string.checkout_counter_on_alipay_canceled);
    }

    public void showPayExceptionDialog(final Context context, String errorCode, String message){
        //106 是支付结果未知码
        if ("106".equals(errorCode)) {
            // Both buttons finish the given context after navigating, so the context passed in
            // must be an Activity. Any other error code only shows message as a toast.
            DialogBuilder.showDialog(context, getString(R.string.tips), message, getString(R.string.checkout_counter_payment_result_dialog_positive_button), new MyDialogOnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    ((Activity) context).finish();
                }
            }, getString(R.string.mine_my_order), new MyDialogOnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // SINGLE_TOP together with NEW_TASK reuses an order list already on top of its
                    // task instead of stacking another copy.
                    ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) context).finish();
                }
            }, false);
        } else {
            ToastUtil.show(getContext(), message);
        }
    }
}
