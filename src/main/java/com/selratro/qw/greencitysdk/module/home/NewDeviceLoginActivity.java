/*
 * Verifies an SMS code so the user can log in on a new device. initData reads phone, externalNum
 * and isSendSMS from the extras, registers codeReceiver for "code" broadcasts and may start
 * CodeTimerService; the receiver then updates the resend label from those broadcasts. Entering six
 * characters enables the next button, which sends the code through switchDevice. SdkManager
 * reports back through the callback set in initLoadingDialog: "1006" leads to a login call, and
 * "1004" ends the screen with RESULT_OK. The CacheUtils serviceOn flag decides whether the timer
 * is started, and onDestroy resets it.
 */
package com.selratro.qw.greencitysdk.module.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.presenter.SdkManager;
import com.selratro.qw.greencitysdk.service.CodeTimerService;
import com.selratro.qw.greencitysdk.utils.CacheUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

public class NewDeviceLoginActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;
    TextView tv_code_phone;
    EditText et_user_sms;
    TextView tv_sms_resend;
    Button btn_next;

    /**
     * Extras from the starting intent. They stay null and false when no extras are passed.
     */
    private String phone;
    private String externalNum;
    private boolean sendSms;
    private SdkManager loginPresenter;
    private Intent serviceIntent;
    /**
     * Each "code" broadcast sets whether the resend label is clickable and what it says: enabled
     * shows it in orange, disabled in gray. Other actions are ignored.
     */
    private BroadcastReceiver codeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("code".equals(action)) {
                boolean isEnable = intent.getBooleanExtra("is_enable", false);
                String btnText = intent.getStringExtra("message");
                if (isEnable) {
                    tv_sms_resend.setClickable(true);
                    tv_sms_resend.setTextColor(Color.parseColor("#FF6D01"));
                } else {
                    tv_sms_resend.setClickable(false);
                    tv_sms_resend.setTextColor(Color.GRAY);
                }
                tv_sms_resend.setClickable(isEnable);
                tv_sms_resend.setText(btnText);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_device_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            externalNum = bundle.getString("externalNum");
            sendSms = bundle.getBoolean("isSendSMS");
        }
        loginPresenter = SdkManager.getInstance();
        initLoadingDialog();

        serviceIntent = new Intent(this, CodeTimerService.class);
        serviceIntent.setAction("code");
        IntentFilter intentFilter = new IntentFilter("code");
        // Registered here and unregistered in onDestroy, so the registration spans the screen's
        // life.
        registerReceiver(codeReceiver, intentFilter);
        // With isSendSMS true, the timer service is always started. Otherwise it starts only when
        // CacheUtils' serviceOn flag is false, so a running countdown is left alone.
        if (sendSms) {
            CacheUtils.getSingleton().setServiceOn(true);
            startService(serviceIntent);
        } else {
            if (!CacheUtils.getSingleton().isServiceOn()) {
                CacheUtils.getSingleton().setServiceOn(true);
                startService(serviceIntent);
            }
        }
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("更换设备登录");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow and the back key (see onKeyDown) both lead to exitApp.
        mToolbar.setNavigationOnClickListener(NewDeviceLoginFirstListener.create(this));
    }

    static void onNavigationClick(NewDeviceLoginActivity activity, View view) {
        activity.exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown service is stopped with this screen, and the service flag in CacheUtils
        // is cleared with it.
        stopService(serviceIntent);
        CacheUtils.getSingleton().setServiceOn(false);
        // This matches the registerReceiver call in initData. Unregistering a receiver that was
        // never registered would throw.
        unregisterReceiver(codeReceiver);

    }

    private void initLoadingDialog() {
        // The phone value from the extras is appended to the sent-code message. A missing extra
        // appends the text null.
        String phoneStr = getResources().getString(R.string.has_send_sms_code) + this.phone;
        tv_code_phone.setText(phoneStr);
        // The resend label starts disabled and waits for a broadcast with is_enable set to true.
        tv_sms_resend.setClickable(false);

        et_user_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Only exactly six characters enable next. For example, five or seven characters
                // leave it disabled.
                if (!TextUtils.isEmpty(phone) && phone.length() == 6) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });
        tv_sms_resend.setOnClickListener(NewDeviceLoginSecondListener.create(this));
        btn_next.setOnClickListener(NewDeviceLoginThirdListener.create(this));
        loginPresenter.setCallback(new SdkManager.SdkCallback() {
            @Override
            public void onSuccess2(String code) {
                // Only these two codes are handled, and any other code changes nothing. The
                // loading indicator from verifySmsCode stays up until "1004" or an error arrives.
                switch (code) {
                    case "1006":
                        Log.e("greencity", "CHANGE_DEVICE_SUCCESS");
                        // After "1006", the same login call that resendSmsCode makes runs again
                        // with the stored externalNum and phone.
                        loginPresenter.login(externalNum, phone);
                        break;
                    case "1004":
                        Log.e("greencity", "USER_INIT_SUCCESS");
                        dismissLoading();
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                }
            }

            @Override
            public void onError2(String errCode) {
                dismissLoading();
                // "C066" shows the sms_code_error string, "C012" shows a toast saying the SMS was
                // sent, and any other code shows a network-error toast. Every error first
                // dismisses loading.
                if (errCode.equals("C066")) {
                    ToastUtil.showLong(NewDeviceLoginActivity.this, getResources().getString(R.string.sms_code_error));
                } else if (!errCode.equals("C066")) {
                    if (errCode.equals("C012")) {
                        ToastUtil.showLong(NewDeviceLoginActivity.this, "短信发送成功，请查收");
                    } else {
                        ToastUtil.showLong(NewDeviceLoginActivity.this, "网络异常，请稍后重试");
                    }
                }
            }
        });

    }

    /**
     * Static entry points used by the listener classes created in initLoadingDialog. The view
     * argument is ignored.
     */
    static void onResendClick(NewDeviceLoginActivity activity, View view) {
        activity.resendSmsCode();
    }

    static void onNextClick(NewDeviceLoginActivity activity, View view) {
        activity.verifySmsCode();
    }

    final void verifySmsCode() {
        String smsCode = et_user_sms.getText().toString();
        // An empty field does nothing. The six-character rule on next normally keeps this case
        // from being reached.
        if (TextUtils.isEmpty(smsCode)) {
            return;
        }
        showLoading();
        loginPresenter.switchDevice(NewDeviceLoginActivity.this, smsCode);
    }

    final void resendSmsCode() {

        // The label is disabled at once, and a later broadcast with is_enable set to true makes it
        // clickable again.
        tv_sms_resend.setClickable(false);
        //倒计时
        startService(serviceIntent);
        // Resending goes through login with the same externalNum and phone.
        loginPresenter.login(externalNum, phone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls exitApp and returns false without passing the key to super. Other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
