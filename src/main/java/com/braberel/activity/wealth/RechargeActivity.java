/*
 * Runs a wallet top-up screen. The user picks a preset amount from a grid loaded from the server,
 * or types an amount. A debounced timer then asks the server what red packet that amount earns.
 * The confirm button submits the recharge and offers Alipay or WeChat payment. When payment
 * reports success or waiting, one status query runs after a one-second delay, and a confirmed
 * status posts a RefreshDataEvent and finishes with RESULT_OK. The grid adapter, text watcher and
 * grid click callback share infos, whose selection flags follow the typed amount. An org extra
 * with a non-empty id adds that id to the submit and payment requests and switches the password
 * check to the org's flag.
 */
package com.braberel.activity.wealth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.adapter.RechargeCardAdapter;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.domain.SubmitRechargeInfo;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.view.MessageDialog;
import com.braberel.view.myprogress.XProgressDialog;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RechargeActivity extends PayBaseActivity implements RechargeCardAdapter.RootViewOnclickListenr, AliPayResult.AliPayResultListener {

    /**
     * Debounce tick counter. Each edit resets it to 0, and the handler queries only when a tick
     * finds it already at 1. With 500 ms ticks, the query fires on the second tick after the last
     * edit, which is 0.5 to 1 s later depending on where the running timer's period stands.
     */
    private long lastTime = 0;

    @BindView(R.id.gv_card_counts)
    MyGridView gvCardCounts;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_recharge_card)
    TextView tvRechargeCard;
    @BindView(R.id.et_recharge_counts)
    EditText etRechargeCounts;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.input_tip_tv)
    TextView inputTipTv;
    /**
     * Null when no debounce is pending. afterTextChanged uses this to decide between starting a
     * timer and just resetting lastTime.
     */
    Timer mTimer;
    RechargeCardAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so the list is cleared and refilled in place
     * rather than reassigned.
     */
    List<RechargeCardInfo.DataBean.ActivityListBean> infos;
    RechargeCardInfo cardInfo;
    /**
     * Taken from the "from" extra. When it equals OEDER_RECHARGE, the back button sets RESULT_OK
     * before finishing.
     */
    private int from = -1;
    public static final int OEDER_RECHARGE = 11113;

    private CurrentOrgInfo orgInfo;

    /**
     * Id of the pending payment, set from the Alipay info or the WeChat success callback. It is
     * used for the status query and returned as "rechargeId" in the result intent.
     */
    String payInfoId;
    XProgressDialog dialog;

    protected static final int WAIT = 0x2B67;
    protected static final int ERROR = 0x2B68;

    SubmitRechargeInfo submitRechargeInfo;

    /**
     * Raw string from the last red packet query, stored even when it is not positive.
     */
    String redPacketMoney = "";

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_recharge_layout;
    }

    @Override
    protected void setupViews() {
        // A missing extra or a blank org id here makes isOrg false for the whole screen.
        orgInfo = (CurrentOrgInfo) getIntent().getSerializableExtra("orgInfo");
    }

    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from", -1);
        setBitTitle(getString(R.string.tab_bill_recharge));
        mTitleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from == OEDER_RECHARGE) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        tvRechargeCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        infos = new ArrayList<>();
        getRedPackageList();
        mAdapter = new RechargeCardAdapter(mContext, infos);
        gvCardCounts.setAdapter(mAdapter);
        etRechargeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips one leading zero. setText fires the watcher again, so "007" becomes "07"
                // and then "7", and a lone "0" becomes empty.
                if (s.toString().startsWith("0")) {
                    etRechargeCounts.setText(s.toString().replaceFirst("0", ""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Selects only entries whose money string equals the text exactly, so "100" does
                // not match "100.00".
                for (int i = 0; i < infos.size(); i++) {
                    if (s.toString().equals(infos.get(i).getRechargeMoney())) {
                        infos.get(i).setSelected(true);
                    } else {
                        infos.get(i).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The first edit starts the timer. Later edits only reset the counter, so one
                // timer serves a burst of typing.
                if (mTimer == null) {
                    lastTime = 0;
                    startTimer();
                } else {
                    lastTime = 0;
                }

                // Only styles the button. onClick makes its own empty check before submitting.
                if (etRechargeCounts.getText().toString().trim().length() > 0) {
                    tvOk.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    tvOk.setTextColor(ContextCompat.getColor(getContext(), R.color.common_font_normal));
                } else {
                    tvOk.setBackgroundResource(R.drawable.common_bg_btn_failed);
                    tvOk.setTextColor(ContextCompat.getColor(getContext(), R.color.font_white));
                }
            }
        });
        // Prompts for a payment password as soon as the screen opens. The positive button opens
        // SetPhoneKeepActivity with from set to 0.
        if (!hasPayPassword()) {
            new UMAlertDialog.UMBuilder(this)
                    .setNegativeButtonStr(R.string.common_cancel).setPositiveButton(R.string.mine_go_set, (dialog, which) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 0);
                qStartActivity(SetPhoneKeepActivity.class, bundle);
            }).setMessage(R.string.mine_tip_no_pay_password).show();
        }
        setWXPayServe();
    }

    /**
     * Requests the preset options with argument "1". On success it keeps the response in cardInfo,
     * which submitRecharge reads for rechargeActivityId, and refills infos. A null data or list
     * leaves the grid empty. On error nothing changes.
     */
    private void getRedPackageList() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).getRechargeActivity("1"), new SimpleRetrofitCallback<RechargeCardInfo>() {
            @Override
            public void onSuccess(Call<RechargeCardInfo> call, RechargeCardInfo rechargeCardInfo) {
                cardInfo = rechargeCardInfo;
                infos.clear();
                if (cardInfo.getData() != null && cardInfo.getData().getActivityList() != null) {
                    infos.addAll(cardInfo.getData().getActivityList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<RechargeCardInfo> call, String code, String message) {
            }

            @Override
            public void onEnd(Call<RechargeCardInfo> call) {
            }
        });
    }

    /**
     * Any returned value above 0.0 shows the formatted red packet tip and hides the input hint.
     * Any other value clears the tip and shows the hint again. Errors leave both views as they
     * were.
     */
    private void getRedPackageCounts(String moneyChange) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).getRedPacketByRechargeMoney("1",moneyChange),
                new SimpleRetrofitCallback<SimpleResp<String>>(){
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> stringSimpleResp) {
                String data = stringSimpleResp.getData();
                redPacketMoney = data;
                if (StringUtils.stringToDouble(data) > 0.0) {
                    inputTipTv.setVisibility(View.GONE);
                    tvTips.setText(String.format(getString(R.string.recharge_reback_redpackage_count), data));
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    tvTips.setText("");
                    inputTipTv.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String code, String message) {
            }

            @Override
            public void onEnd(Call<SimpleResp<String>> call) {
            }
        });
    }

    /**
     * The TimerTask runs on the timer's own thread, so it posts what=1 to mHandler instead of
     * touching views. The first tick comes after 500 ms, then one every 500 ms.
     */
    public void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 500, 500);
    }

    /**
     * Setting mTimer to null lets the next edit start a fresh timer.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    // Queries the red packet amount once the input has stayed unchanged for an extra timer tick.
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the counter reaches 1, the next tick stops the timer and queries with the
            // current text. Empty text skips the request and only restores the input hint.
            if (msg.what == 1) {
                if (lastTime < 1l) {
                    lastTime += 1;
                } else {
                    stopTimer();
                    if (!TextUtils.isEmpty(etRechargeCounts.getText().toString())) {
                        getRedPackageCounts(etRechargeCounts.getText().toString());
                    } else {
                        tvTips.setVisibility(View.GONE);
                        inputTipTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Paired with onResume, so grid taps reach onclick only while the screen is in the foreground.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.removeClickListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.registerClickListener(this);
        }
    }

    /**
     * Marks only the tapped entry and copies its amount into the field. That fires the text
     * watcher, which re-derives the selection and restarts the debounce, so a red packet query
     * follows the tap. The cursor is then moved to the end.
     */
    @Override
    public void onclick(int position) {
        for (int i = 0; i < infos.size(); i++) {
            if(i == position){
                infos.get(i).setSelected(true);
            }else{
                infos.get(i).setSelected(false);
            }
        }

        etRechargeCounts.setText(infos.get(position).getRechargeMoney());
        etRechargeCounts.setSelection(etRechargeCounts.getText().length());
        mAdapter.notifyDataSetChanged();
        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_wallet_recharge_count_click",
                "rechargeMoney", infos.get(position).getRechargeMoney());
    }

    /**
     * Both buttons require a payment password first. Confirm with an empty amount does nothing.
     */
    @OnClick({R.id.tv_ok, R.id.tv_recharge_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (TextUtils.isEmpty(etRechargeCounts.getText().toString())) {
                    return;
                }
                if (!hasPayPassword()) {
                    new UMAlertDialog.UMBuilder(this)
                            .setNegativeButtonStr(R.string.common_cancel).setPositiveButton(R.string.mine_go_set, (dialog, which) -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 0);
                        qStartActivity(SetPhoneKeepActivity.class, bundle);
                    }).setMessage(R.string.mine_tip_no_pay_password).show();
                    return;
                }
                submitRecharge();
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_recharge_submit_click");
                break;
            case R.id.tv_recharge_card:
                if (!hasPayPassword()) {
                    new UMAlertDialog.UMBuilder(this)
                            .setNegativeButtonStr(R.string.common_cancel).setPositiveButton(R.string.mine_go_set, (dialog, which) -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 0);
                        qStartActivity(SetPhoneKeepActivity.class, bundle);
                    }).setMessage(R.string.mine_tip_no_pay_password).show();
                    return;
                }
                Bundle b = new Bundle();
                // The org id goes to the card screen only for org accounts.
                if (isOrg()) {
                    b.putString("orgId", orgInfo.getOrgId());
                }
                qStartActivity(GreenTownRechargeCardActivity.class, b);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_goto_greentown_recharge__click");
                break;
        }
    }

    @Override
    protected void rechargeSuccessAliPay(AliPayInfoResp alipayInfo) {
        super.rechargeSuccessAliPay(alipayInfo);
        AliPayResult aliPayResult = new AliPayResult();
        aliPayResult.setAliPayResultListener(this);
        payInfoId = alipayInfo.getPayInfoId();
        AliPayUtils.onAliPay(this, aliPayResult, alipayInfo.getBody());
    }

    /**
     * Sends the typed text as orderMoney without further checks, plus the loaded activity id when
     * there is one.
     */
    private void submitRecharge() {
        String orderMoney = etRechargeCounts.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderMoney", orderMoney);
        if (cardInfo != null && cardInfo.getData() != null
                && !TextUtils.isEmpty(cardInfo.getData().getRechargeActivityId())) {
            params.put("rechargeActivityId", cardInfo.getData().getRechargeActivityId());
        }
        // Org recharges also carry payCategory "1" and the org id.
        if (isOrg()) {
            params.put("payCategory", "1");
            params.put("orgId", orgInfo.getOrgId());
        }

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).submitRecharge(params),
                new SimpleRetrofitCallback<SimpleResp<SubmitRechargeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SubmitRechargeInfo>> call, SimpleResp<SubmitRechargeInfo> submitRechargeInfoSimpleResp) {
                submitRechargeInfo = submitRechargeInfoSimpleResp.getData();
                // A null payload ends silently, with no message.
                if (submitRechargeInfo == null) {
                    return;
                }
                // Menu index 1 is Alipay and 2 is WeChat. An org passes a null activity detail id,
                // its org id and 1. A personal account passes the detail id, "" and 0.
                if (submitRechargeInfo.isSuccess()) {
                    MessageDialog.showPaymentBottomMenu(mContext, index -> {
                        if (index == 1) {
                            getAliPayRechargeInfo("rechargeCommon", isOrg() ? null : submitRechargeInfo.getRechargeActivityDetailId(),
                                    submitRechargeInfo.getOrderMoney(), isOrg() ? orgInfo.getOrgId() : "", isOrg() ? 1 : 0);
                        } else if (index == 2) {
                            getWXRechargeInfo("rechargeCommon", isOrg() ? null : submitRechargeInfo.getRechargeActivityDetailId(),
                                    submitRechargeInfo.getOrderMoney(), isOrg() ? orgInfo.getOrgId() : "", isOrg() ? 1 : 0);
                        }
                    });
                } else {
                    // When the server rejects the submit, confirming clears the amount and tip and
                    // reloads the options, because the activity may have changed.
                    new UMAlertDialog.UMBuilder(mContext).setPositiveButton(mContext.getString(R.string.common_confirm), (dialog, which) -> {
                        etRechargeCounts.setText("");
                        tvTips.setText("");
                        getRedPackageList();
                    }).setMessage(R.string.reharge_active_change_try_again).show();
                }

            }

            @Override
            public void onError(Call<SimpleResp<SubmitRechargeInfo>> call, String code, String message) {
            }

            @Override
            public void onEnd(Call<SimpleResp<SubmitRechargeInfo>> call) {
            }
        });
    }

    /**
     * Shows the progress dialog, waits 1000 ms, then issues a single status request.
     */
    private void queryPayStatus(final String orderId) {
        // The progress dialog is created once and reused, and shown again on each query.
        if (dialog == null) {
            dialog = new XProgressDialog(this, getString(R.string.recharge_confirming_wait_a_monent), 2);
        }
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestQueryPayStatus(orderId);
            }
        }, 1000);
    }

    /**
     * Status "1" toasts success and finishes. "2" means still confirming and shows an alert whose
     * confirm also finishes as success. Any other value toasts a failure and stays. The dialog is
     * dismissed first on both success and error, including when the data is null.
     */
    protected void requestQueryPayStatus(String orderId) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).queryPayStatus("recharge", orderId), new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayStatusResp>> call, SimpleResp<PayStatusResp> result) {
                if (dialog != null)
                    dialog.dismiss();

                if (result.getData() == null) return;

                String success = result.getData().success;
                if ("1".equals(success)) {
                    ToastUtil.show(mContext, R.string.recharge_success);
                    paySuccess();
                } else if ("2".equals(success)) {
                    showPayQueRenAlert();
                } else {
                    ToastUtil.show(mContext, R.string.recharge_fail_try_again);

                }
            }

            @Override
            public void onError(Call<SimpleResp<PayStatusResp>> call, String code, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<PayStatusResp>> call) {
            }
        });

    }

    /**
     * Not cancelable, so the user must press confirm, which finishes through paySuccess.
     */
    private void showPayQueRenAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.recharge_confirming_check_my_order);
        builder.setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paySuccess();
            }
        });
        builder.show();
    }

    /**
     * Success and wait both lead to a status query, while failure and cancel only show a toast and
     * keep the screen open.
     */
    @Override
    public void onAliPaySuccess() {
        queryPayStatus(payInfoId);
    }

    @Override
    public void onAliPayFailure() {
        ToastUtil.show(mContext, R.string.recharge_not_yet_success);
    }

    @Override
    public void onAlipayCancel() {
        ToastUtil.show(mContext, R.string.recharge_cancel_tip);
    }

    @Override
    public void onAlipayWait() {
        queryPayStatus(payInfoId);
    }

    /**
     * Tells listeners to refresh with RefreshDataEvent(1), returns payInfoId and pay_result
     * "success" to the caller, and closes the screen.
     */
    private void paySuccess() {
        EventBus.getDefault().post(new RefreshDataEvent(1));
        Intent intent = new Intent();
        intent.putExtra("rechargeId", payInfoId);
        intent.putExtra("pay_result", "success");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stores the WeChat payment id so paySuccess can return it after the query.
     */
    @Override
    protected void setWXPaySuccess(String payInfoId) {
        super.setWXPaySuccess(payInfoId);
        this.payInfoId = payInfoId;
        queryPayStatus(payInfoId);
    }

    /**
     * True only when the org info exists and its id is non-empty.
     */
    private boolean isOrg() {
        return orgInfo != null && !TextUtils.isEmpty(orgInfo.getOrgId());
    }

    /**
     * Org accounts use the org's password flag, and others use the current user's flag from
     * DataConstants.
     */
    private boolean hasPayPassword() {
        if (isOrg()) {
            return orgInfo.isOrgSetPaymentPassword();
        } else {
            return DataConstants.getCurrentUser().isIsSetPaymentPassword();
        }
    }


}
