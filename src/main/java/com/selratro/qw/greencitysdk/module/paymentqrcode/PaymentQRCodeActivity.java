/*
 * Shows a payment QR code for the user's card and reacts to pushed payment events. refreshQRCode
 * fetches the code string from SdkManager for the stored card id, renders it with a logo, and
 * reposts itself after 60 seconds through handler and refreshTask while active is true. onResume
 * starts that cycle and onPause ends it by clearing active. A receiver registered in initData and
 * unregistered in onDestroy parses an MqttResponse from each PAY broadcast and, by its type, opens
 * the password, success, wait or refund screens, saving success and refund notices through
 * DBManager.
 */
package com.selratro.qw.greencitysdk.module.paymentqrcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.SmartNotifyBean;
import com.selratro.qw.greencitysdk.entity.SoftCardProduce;
import com.selratro.qw.greencitysdk.http.response.MqttResponse;
import com.selratro.qw.greencitysdk.module.bill.BillReturnActivity;
import com.selratro.qw.greencitysdk.module.bill.BillReturnFailActivity;
import com.selratro.qw.greencitysdk.module.pay.PayPwdActivity;
import com.selratro.qw.greencitysdk.module.pay.PaySuccessActivity;
import com.selratro.qw.greencitysdk.module.pay.PayWaitActivity;
import com.selratro.qw.greencitysdk.presenter.SdkManager;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.DBManager;
import com.selratro.qw.greencitysdk.utils.DataCache;
import com.selratro.qw.greencitysdk.utils.QRCodeUtil;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.qw.greencitysdk.utils.ToastUtil;
import com.selratro.qw.greencitysdk.utils.Utils;
import com.selratro.qw.greencitysdk.utils.VirtualCardInstance;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PaymentQRCodeActivity extends RxBaseActivity {
    /**
     * One static Gson shared by every receiver instance to parse the mqttResponse extra.
     */
    private static final Gson gson = new Gson();

    Toolbar mToolbar;
    TextView toolbarTitle;
    ImageView qrCode;
    TextView defaultCard;
    ImageView refreshBtn;
    TextView tvRight;

    /**
     * resumed is set in onResume and cleared in onPause alongside active; refreshQRCode reads it
     * to decide whether to show the refresh toast.
     */
    private boolean resumed;
    private MQTTReceiver receiver;
    /**
     * new Handler() binds to the looper of the thread constructing the activity, so refreshTask
     * runs on that thread and can touch views.
     */
    private Handler handler = new Handler();
    /**
     * active starts true. Because refreshTask checks it, a timer firing after onPause returns
     * without refreshing, and no further timer is posted.
     */
    private boolean active = true;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (active)
                refreshQRCode();
        }
    };
    /**
     * Read once in initData and then used for both the card label and every QR fetch.
     */
    String shanDuiCardId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_qrcode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Utils.setWindowBrightness(this, 255);
        shanDuiCardId = CommonUtils.getShanDuiCardId();
        // Label is the fixed card name followed by CommonUtils.subCardId's form of the card id in
        // parentheses.
        defaultCard.setText("邑卡通"+"(" + CommonUtils.subCardId(shanDuiCardId) + ")");
        refreshBtn.setOnClickListener(QRRefreshListener.create(this));
        // The receiver is registered here and unregistered only in onDestroy, so pushes are
        // handled even while the screen is paused.
        registerMqttReceiver();
    }

    private void registerMqttReceiver() {
        receiver = new MQTTReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.szyh.service.PAY.RECEIVER");
        // From API 33 a runtime-registered receiver must declare its export state.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app or the system; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("二维码");
        tvRight.setVisibility(View.GONE);
        tvRight.setBackgroundResource(R.drawable.ic_morelist);
        // Set up a support action bar for this activity.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        //添加监听事件，回退至上一页
        mToolbar.setNavigationOnClickListener(QRBackListener.create(this));
    }

    /**
     * Reached through the debouncing listener set up in PaymentQRCodeActivity_ViewBinding for
     * tv_right; the only branch has an empty body, and initEvents hides that view.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_right) {
        }
    }

    @Override
    public void onPause() {
        // Clearing active turns the still-posted refreshTask into a no-op, so the 60-second cycle
        // stops while paused.
        active = false;
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // receiver is non-null only after registerMqttReceiver ran, which keeps unregisterReceiver
        // from being called on a receiver that was never registered.
        super.onDestroy();
        if (receiver != null) {
            // 注销接收器
            this.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        // Both flags are set before refreshQRCode, so every resume redraws the code, shows the
        // toast and posts a fresh 60-second timer.
        active = true;
        resumed = true;
        refreshQRCode();
        super.onResume();
    }

    /**
     * Package-private so QRRefreshListener can call it. It is called from onResume, the refresh
     * button and refreshTask.
     */
    final void refreshQRCode() {
        String qrCodeStr = SdkManager.getInstance().getCardCheckData(shanDuiCardId);
        // TextUtils.isEmpty treats null like "", so either means no code is available.
        if (!TextUtils.isEmpty(qrCodeStr)) {
        Log.e("jdoe--->", "qrCodeStr generated");
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.xy_logo);
        // Requests a 500 by 500 image with the xy_logo bitmap passed as its logo.
        Bitmap bitmap = QRCodeUtil.createQRImage(qrCodeStr, 500, 500, logoBitmap);
        qrCode.setImageBitmap(bitmap);
            // The toast appears only between onResume and onPause.
            if (resumed) {
                ToastUtil.showShort(this, R.string.msg_qrcode_refresh);
            }
            // keep a single pending refresh
            handler.removeCallbacks(refreshTask);
            // Because the old callback was removed first, a manual refresh restarts the 60 000 ms
            // countdown instead of adding a second timer. For example, a tap 40 s after resume
            // moves the next refresh from 60 s to 100 s.
            handler.postDelayed(refreshTask, 60 * 1000L);
        } else {
            // With no code, the activity is passed to VirtualCardInstance.getCardNum and no new
            // refreshTask is posted; a previously posted one still runs.
            VirtualCardInstance.getInstance().getCardNum(this);
            Log.e("jdoe--->", "qrCodeStr is empty");
        }
    }

    /**
     * Non-static inner receiver, so it can start screens and finish this activity. Each of the
     * four types acts only when result is "true", except consume_refund, which also handles
     * failure; unknown types are ignored.
     */
    public class MQTTReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("schoolcard_android_sdk", "--->>收到推送");
            Bundle extras = intent.getExtras();
            // A missing bundle or extra hands null to Gson, which returns null and is caught just
            // below; malformed JSON makes fromJson throw instead.
            MqttResponse mqttResponse = gson.fromJson(extras == null ? null : extras.getString("mqttResponse"), MqttResponse.class);
            if (mqttResponse == null) {
                return;
            }
            // StringUtils.equals is null-safe, so a missing type or result matches no branch.
            if (StringUtils.equals(mqttResponse.getType(), "consume_auth")) {
                if (StringUtils.equals(mqttResponse.getResult(), "true")) {
                    // consume_auth passes the order id, card id, payment token, merchant name,
                    // amount and terminal number to PayPwdActivity.
                    Intent launchIntent = new Intent(getApplicationContext(), PayPwdActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mqttResponse.getContent().getOrderId());
                    bundle.putString("cardId", mqttResponse.getContent().getCardId());
                    bundle.putString("payToken", mqttResponse.getContent().getPaymentToken());
                    bundle.putString("merName", mqttResponse.getContent().getMerName());
                    bundle.putString("amount", mqttResponse.getContent().getAmount());
                    bundle.putString("terminalNo", mqttResponse.getContent().getTerminalNo());
                    launchIntent.putExtras(bundle);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    // consume_auth and consume_result finish the QR screen after launching,
                    // whereas consume_wait and consume_refund leave it open underneath.
                    finish();
                }
            } else if (StringUtils.equals(mqttResponse.getType(), "consume_result")) {
                if (StringUtils.equals(mqttResponse.getResult(), "true")) {
                    // The payment record stores the merchant name as merchant, brand(cardId) as
                    // pay type, and direction "-"; the refund branch swaps these roles and uses
                    // "+".
                    SmartNotifyBean bean = new SmartNotifyBean();
                    bean.setAmount(mqttResponse.getContent().getAmount());
                    bean.setMerchant(mqttResponse.getContent().getMerchantName());
                    bean.setOrderNum(mqttResponse.getContent().getOrderNum());
                    bean.setOrderTime(mqttResponse.getContent().getOrderTime());
                    // createTime is the receive time in epoch milliseconds as a string; orderTime
                    // comes from the push.
                    bean.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    bean.setUser(DataCache.getDataCache().getRealName(PaymentQRCodeActivity.this));
                    bean.setPayType(mqttResponse.getContent().getBrandName() + "(" + mqttResponse.getContent().getCardId() + ")");
                    // Missing user_id is stored as "".
                    bean.setUserId(SharedPreferencesHelper.getValueByKey(PaymentQRCodeActivity.this, "user_id", ""));
                    bean.setDirection("-");
                    DBManager.getInstance(PaymentQRCodeActivity.this).insertNofityBean(bean);

                    Intent launchIntent = new Intent(getApplicationContext(), PaySuccessActivity.class);
                    Bundle bundle = new Bundle();
                    List<SoftCardProduce> list = mqttResponse.getContent().getPrdtList();
                    // The product list is copied into an array for CommonUtils.sendObjectArray
                    // under softCardProduce; a null list throws at size().
                    SoftCardProduce[] info = list.toArray(new SoftCardProduce[list.size()]);
                    CommonUtils.sendObjectArray(bundle, "softCardProduce", info);
                    bundle.putString("brandName", mqttResponse.getContent().getBrandName());
                    bundle.putString("amount", mqttResponse.getContent().getAmount());
                    bundle.putString("merchantName", mqttResponse.getContent().getMerchantName());
                    bundle.putString("orderTime", mqttResponse.getContent().getOrderTime());
                    launchIntent.putExtras(bundle);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    finish();
                }
            } else if (StringUtils.equals(mqttResponse.getType(), "consume_wait")) {
                if (StringUtils.equals(mqttResponse.getResult(), "true")) {
                    // consume_wait forwards the amount in cents, which PayWaitActivity divides by
                    // 100, together with the brand name and card id.
                    Intent launchIntent = new Intent(getApplicationContext(), PayWaitActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", mqttResponse.getContent().getAmount());
                    bundle.putString("brandName", mqttResponse.getContent().getBrandName());
                    bundle.putString("cardId", mqttResponse.getContent().getCardId());
                    launchIntent.putExtras(bundle);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                }
            } else if (StringUtils.equals(mqttResponse.getType(), "consume_refund")) {
                // Intent and bundle are created before the result check because both outcomes fill
                // them; only the target class and extras differ.
                Intent launchIntent = new Intent();
                Bundle bundle = new Bundle();
                if (StringUtils.equals(mqttResponse.getResult(), "true")) {
                    SmartNotifyBean bean = new SmartNotifyBean();
                    bean.setAmount(mqttResponse.getContent().getAmount());
                    // For refunds, merchant holds receivablesName(cardId) and payType holds the
                    // merchant name.
                    bean.setMerchant(mqttResponse.getContent().getReceivablesName() + "(" + mqttResponse.getContent().getCardId() + ")");
                    bean.setOrderNum(mqttResponse.getContent().getOrderNum());
                    bean.setOrderTime(mqttResponse.getContent().getOrderTime());
                    bean.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    bean.setUser(DataCache.getDataCache().getRealName(PaymentQRCodeActivity.this));
                    bean.setPayType(mqttResponse.getContent().getMerchantName());
                    bean.setUserId(SharedPreferencesHelper.getValueByKey(PaymentQRCodeActivity.this, "user_id", ""));
                    bean.setDirection("+");
                    DBManager.getInstance(PaymentQRCodeActivity.this).insertNofityBean(bean);

                    launchIntent.setClass(getApplicationContext(), BillReturnActivity.class);
                    // The whole MqttResponse is passed as a Serializable under "bill", so
                    // MqttResponse has to remain Serializable.
                    bundle.putSerializable("bill", mqttResponse);
                    launchIntent.putExtras(bundle);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                } else {
                    // A failed refund passes only the desc text and records nothing in the
                    // database.
                    launchIntent.setClass(getApplicationContext(), BillReturnFailActivity.class);
                    bundle.putString("desc", mqttResponse.getDesc());
                    launchIntent.putExtras(bundle);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                }
            }
        }
    }
}
