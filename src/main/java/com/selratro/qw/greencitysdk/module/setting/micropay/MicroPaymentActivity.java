/*
 * Shows and saves the micro-payment switch and its limit amount. initData seeds the screen from
 * the extras sent by MianMiPayPwdActivity. After that, each toggle goes through updateSwitchState,
 * which copies the current state into wasEnabled and originalAmount, applies the new state, and
 * sends switch and amount together through initLoadingDialog. If that save fails, rollBack
 * restores the copied state and redraws the toggle, message, amount row and label. A new amount
 * from MicroPaymentSetActivity is taken in onNewIntent and then drawn by onResume.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.request.user.UpdateUserParamsRequest;
import com.selratro.qw.greencitysdk.http.response.pay.TransFreeListResponse;
import com.selratro.qw.greencitysdk.http.service.IUserService;
import com.selratro.qw.greencitysdk.module.view.ToggleButton;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MicroPaymentActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;
    ToggleButton switch1;

    /**
     * The amount row and its separator line are visible only while the switch is on.
     */
    RelativeLayout edu_setting;
    View line;
    TextView message;
    TextView lbl_amount;
    /**
     * The switch state before the last change, restored if saving that change fails.
     */
    private boolean wasEnabled;
    /**
     * Turned into the "list" array that onAmountSettingClick passes to MicroPaymentSetActivity.
     */
    List<String> options = new ArrayList<String>();
    private String switchValue;
    /**
     * Current limit as a string, "0" when none is set. It is the value sent as "small_amount" and
     * formatted for the label.
     */
    private String amount;
    /**
     * Amount before the last change, which rollBack restores. It is set only in initData and
     * updateSwitchState.
     */
    private String originalAmount;
    /**
     * Allowed amounts from the "freeList" extra. The first one becomes the default when the switch
     * is turned on with no amount.
     */
    private List<TransFreeListResponse.FreeValue> freeValues;

    @Override
    public int getLayoutId() {
        return R.layout.activity_micro_payment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            switchValue = intent.getStringExtra("small_switch");
            amount = intent.getStringExtra("small_amount");
        }
        // Only the exact string "1" counts as on. Null, "0" or any other value leaves the switch
        // off, and StringUtils.equals accepts null.
        if (StringUtils.equals(switchValue, "1")) {
            isEnabled = true;
            wasEnabled = true;
        } else {
            isEnabled = false;
            wasEnabled = false;
        }
        // An empty or missing amount becomes "0", so formatMoney and the default check in
        // updateSwitchState get a value.
        if (StringUtils.isEmpty(amount)) {
            amount = "0";
        }
        originalAmount = amount;
        // The array is read under the same "freeList" key that MianMiPayPwdActivity stored it
        // under with CommonUtils.sendObjectArray.
        TransFreeListResponse.FreeValue[] freeValues = (TransFreeListResponse.FreeValue[]) (TransFreeListResponse.FreeValue[]) CommonUtils.getObjectArray(getIntent().getExtras(), "freeList");
        this.freeValues = Arrays.asList(freeValues);
        lbl_amount.setText(CommonUtils.formatMoney(amount));
        // The toggle and row visibility are set from the saved state before the change listener is
        // attached below.
        if (isEnabled) {
            switch1.setToggleOn();
            edu_setting.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            switch1.setToggleOff();
            edu_setting.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        switch1.setOnToggleChanged(ToggleChangeListener.create(this));
        edu_setting.setOnClickListener(MicroPaymentOnClickListener.create(this));
    }

    /**
     * Entry point for ToggleChangeListener, which forwards the new switch state here.
     */
    static void onSwitchToggled(MicroPaymentActivity activity, boolean isEnabled) {
        activity.updateSwitchState(isEnabled);
    }

    /**
     * Opens the amount list. MicroPaymentSetActivity sends a chosen amount back under "amount",
     * which onNewIntent reads.
     */
    static void onAmountSettingClick(MicroPaymentActivity activity, View view) {
        Bundle bundle = new Bundle();
        List<String> options = activity.options;
        bundle.putSerializable("list", options.toArray(new String[options.size()]));
        activity.navigateTo(MicroPaymentSetActivity.class, bundle);
    }

    /**
     * Current switch state as shown on screen. It decides the "small_switch" value sent and the
     * row visibility.
     */
    private boolean isEnabled;

    private void updateSwitchState(boolean isEnabled) {
        // The snapshot is taken before any change, so rollBack can undo this toggle if saving
        // fails.
        wasEnabled = this.isEnabled;
        originalAmount = amount;
        if (isEnabled) {
            edu_setting.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Turning on with amount "0" and a first allowed value of "200" sets the amount to
            // "200". With no allowed values it stays "0", and an amount already set, such as
            // "500", is kept.
            if (StringUtils.isEmpty(amount) || StringUtils.equals(amount, "0")) {
                if (freeValues != null && freeValues.size() > 0) {
                    amount = freeValues.get(0).getValue();
                } else {
                    amount = "0";
                }
            }
            this.isEnabled = true;
            lbl_amount.setText(CommonUtils.formatMoney(amount));
            String msg = getResources().getString(R.string.msg_mianmi_jine);
            msg = CommonUtils.fillStringByArgs(msg, new String[]{CommonUtils.formatMoney(amount)});
            message.setText(msg);
            initLoadingDialog();
        } else {
            edu_setting.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // Turning off also zeroes the amount, so the save sends small_switch "0" with
            // small_amount "0".
            amount = "0";
            this.isEnabled = false;
            message.setText(getResources().getString(R.string.msg_xiaoe_setting));
            initLoadingDialog();
        }
    }

    /**
     * Sends both the switch and amount values from the current state. If the save fails, the
     * user is told and the screen rolls back to the previous state.
     */
    private void initLoadingDialog() {
        // For example, isEnabled true with amount "200" sends small_switch "1" and small_amount
        // "200".
        String value = "0";
        if (isEnabled) {
            value = "1";
        }
        UpdateUserParamsRequest request = new UpdateUserParamsRequest();
        Map<String, Object> userParams = new HashMap<String, Object>();
        userParams.put("small_amount", amount);
        userParams.put("small_switch", value);
        request.setUserParams(userParams);
        IUserService.INSTANCE.updateUserParams(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNetworkError2(e);
                        rollBack();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResponse response) {
                        // A successful save needs no action, because the screen already shows the
                        // new state.
                        if (!response.getHead().isSuccessful()) {
                            showToast(response.getHead().getRetInfo());
                            rollBack();
                        }
                    }
                });
    }

    /**
     * Puts the switch, message and amount back to the state before the change that failed to save.
     */
    private void rollBack() {
        // Both values come from the snapshot taken at the start of updateSwitchState, or from
        // initData if no toggle has happened yet.
        isEnabled = wasEnabled;
        amount = originalAmount;
        if (isEnabled) {
            switch1.setToggleOn();
            String msg = getResources().getString(R.string.msg_mianmi_jine);
            message.setText(CommonUtils.fillStringByArgs(msg, new String[]{CommonUtils.formatMoney(amount)}));
        } else {
            switch1.setToggleOff();
            message.setText(getResources().getString(R.string.msg_xiaoe_setting));
        }
        edu_setting.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        line.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        lbl_amount.setText(CommonUtils.formatMoney(amount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the label from the current amount, which covers an amount just taken in
        // onNewIntent. The message is refreshed only while the switch is on.
        lbl_amount.setText(CommonUtils.formatMoney(amount));
        if (isEnabled) {
            String msg = getResources().getString(R.string.msg_mianmi_jine);
            msg = CommonUtils.fillStringByArgs(msg, new String[]{CommonUtils.formatMoney(amount)});
            message.setText(msg);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String tempAmount = bundle.getString("amount");
                // Only a non-empty "amount" extra replaces the current amount, and originalAmount
                // is left unchanged.
                if (!StringUtils.isEmpty(tempAmount)) {
                    amount = tempAmount;
                }
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("设置");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(MicroPaymentSecondaryClickListener.create(this));
    }

    /**
     * Closes the screen without sending anything, because each change is already sent when it
     * happens.
     */
    static void onBackClick(MicroPaymentActivity activity, View view) {
        activity.finish();
    }

}
