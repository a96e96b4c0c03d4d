/*
 * Runs a recharge screen for a card taken from the launching intent. It fetches payment modes and
 * limits with a purchasePayMode request, preselects the first mode, and recomputes the payable
 * amount on every edit of the amount field. The fetched limits, the ratio values outAt and inAt,
 * the token and the selected mode are kept in fields that the text watcher, refreshRealMoney and
 * requestRecharge all read, so amounts are only right after loadPayModes has answered. Pressing
 * next sends the same request again to check the branch remaining amount, then either shows a
 * limit dialog or opens RechargePwdActivity with the collected values. A bottom popup lets the
 * user switch mode or open BindBankCardActivity.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.PayModeAdapter;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.CardDetail;
import com.selratro.qw.greencitysdk.entity.PayMode;
import com.selratro.qw.greencitysdk.entity.Property;
import com.selratro.qw.greencitysdk.http.request.card.PurchasePayModeRequest;
import com.selratro.qw.greencitysdk.http.response.card.PurchasePayModeResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.module.bankcard.BindBankCardActivity;
import com.selratro.qw.greencitysdk.module.view.CommonDialog;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.CalculateUtils;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值功能，输入金额显示实际支付金额
 */

public class RechargeActivity extends RxBaseActivity {

    /**
     * These views are assigned and later nulled by RechargeActivity_ViewBinding, which is why they
     * are package-private rather than private.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;
    TextView tvRechargeBank;
    ImageView ivBankIcon;
    ImageButton ivEmpty;
    EditText etRechargeMoney;
    TextView tv_total_info;
    TextView tvRechargeRealmoney;
    Button nextStep;
    RelativeLayout rlPayBank;

    /**
     * First entry of the intent list; its product, brand and branch ids feed both requests, its
     * aid and stdType go to the password screen, and its balance is checked in refreshRealMoney.
     */
    private CardDetail cardDetail;
    // 充值比例,默认先赋1吧
    private String outAt = "1";
    /**
     * Last accepted input: trimmed, non-empty and not exactly "0"; sent onward and compared
     * against the branch remaining amount.
     */
    String amount = "1";
    /**
     * Formatted per-recharge maximum from the load response; stays null until that response has a
     * non-empty value.
     */
    private String maxRechargeMoney;
    /**
     * Replaced in initData by the intent extra, so this initial empty list is not kept.
     */
    private List<CardDetail> cardDetailList = new ArrayList<>();
    /**
     * Backing list handed to bankAdapter; filled by the load response.
     */
    private List<PayMode> payModes = new ArrayList<>();
    /**
     * Currently selected mode; null until the load response or a popup choice, and next refuses to
     * proceed while it is null.
     */
    PayMode payMode;
    private String outPrdtNo;
    private String contractId;
    private String outPrdtName;
    private String cardId;
    /**
     * Set only from the response Property; null until then.
     */
    private String inAt;
    /**
     * Payable amount last computed by refreshRealMoney and passed on as "realOut".
     */
    private String realMoney;
    /**
     * Copied from the selected mode; "1" selects the card formula, anything else the bank formula.
     */
    private String payType = "";
    private String rechargeToken;
    /**
     * Maximum card balance from the load response, checked together with the card's current
     * balance.
     */
    private String maxBalance;
    private Property property;
    /**
     * Kept so a second tap on the bank row can see that the popup is already showing.
     */
    private PopupWindow popupWindow;
    private PayModeAdapter bankAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Order matters: cardDetail and cardId must be set before loadPayModes builds its request, and
     * bankAdapter must exist before the response adds modes to it.
     */
    @Override
    public void initData(Bundle state) {
        // If the extra is absent this yields null and cardDetail stays null.
        cardDetailList = (ArrayList<CardDetail>) getIntent().getSerializableExtra("cardDetailList");
        if (cardDetailList != null && cardDetailList.size() != 0) {
            cardDetail = cardDetailList.get(0);
        }
        cardId = CommonUtils.getShanDuiCardId();
        bankAdapter = new PayModeAdapter(RechargeActivity.this, payModes);
        loadPayModes();
        // The click only checks for a selected mode and an amount; the limit checks have already
        // decided in refreshRealMoney whether the button is enabled.
        nextStep.setOnClickListener(view -> {
            if (payMode == null) {
                showToast("你必须选择一个充值银行卡");
                return;
            }
            if (TextUtils.isEmpty(amount)) {
                showToast("请输入充值金额");
                return;
            }
            requestRecharge();
        });
        rlPayBank.setOnClickListener(view -> showBankPopup(view));
        /**
         * 输入充值金额
         * */
        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            // Holds the CharSequence passed to beforeTextChanged. afterTextChanged replaces it
            // with the current buffer before reading it.
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change so the clear button appears or hides as soon as the field
                // gains or loses text.
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastText = s;
                // Empty, blank or exactly "0" input shows zero and disables next without touching
                // amount, so amount keeps its last accepted value. Example: typing "25" sets
                // amount to "25" and recomputes; deleting back to "" leaves amount "25" with next
                // disabled.
                if (!TextUtils.isEmpty(lastText.toString().trim()) && !lastText.toString().trim().equals("0")) {
                    amount = lastText.toString().trim();
                    refreshRealMoney(amount);
                } else {
                    tvRechargeRealmoney.setText("实际支付：" + "0元");
                    nextStep.setEnabled(false);
                }
            }
        });
    }

    /**
     * 充值成功，消除此页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(TextValue event) {
        // Any TextValue posted on the bus finishes this screen, whatever it contains.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据充值比例计算实际支付金额
     */
    private void refreshRealMoney(String amount) {
        if (TextUtils.isEmpty(amount) || amount.equals("0")) {
            nextStep.setEnabled(false);
        } else {
            tvRechargeRealmoney.setTextColor(getResources().getColor(R.color.app_color));
            // payType is only set together with payMode in showPayMode, so payMode is non-null on
            // the "1" branch; the card formula also takes the mode's pay and exchange amounts,
            // while the bank formula, also used while payType is still empty, takes only the two
            // ratio values.
            if (!TextUtils.isEmpty(payType) && payType.equals("1")) {
                realMoney = CalculateUtils.getCardMoney(amount, outAt, inAt,
                        payMode.getPayAmt(), payMode.getExchAmt());
            } else {
                realMoney = CalculateUtils.getBankMoney(amount, outAt, inAt);
            }
            tvRechargeRealmoney.setText("实际支付：" + realMoney + "元");
            // Next is enabled only when both checks return false: first the per-recharge maximum
            // against the amount, then the card-balance maximum combined with the card's current
            // balance.
            if (CommonUtils.checkMaxMoney(maxRechargeMoney, amount)) {
                nextStep.setEnabled(false);
            } else if (CommonUtils.checkCardMaxMoney(maxBalance, cardDetail.getBalance(), amount)) {
                nextStep.setEnabled(false);
            } else {
                nextStep.setEnabled(true);
            }
        }
    }

    /**
     * 弹出显示充值限额提示框
     */
    private void initLoadingDialog() {
        // Shown when the amount exceeds the branch remaining amount; its only button closes it,
        // leaving the user here to change the amount.
        new CommonDialog.Builder(this)
                .setMessage(R.string.zc_str_recharge_limit)
                .setPositiveButton(R.string.zc_str_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER)
                .create().show();
    }

    @Override
    public void initEvents() {
        // The title goes into toolbarTitle, so the action bar's own title is hidden; the toolbar's
        // navigation button finishes the screen.
        toolbarTitle.setText("充值");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * The view binding routes both ivEmpty and nextStep here, but only ivEmpty acts. Clearing the
     * text fires the watcher, which disables next and hides this button.
     */
    public void onViewClicked(View view) {
        if (view == ivEmpty) {
            etRechargeMoney.setText(null);
        }
    }

    /**
     * 更新清空按钮的状态，不输入任何内容时，该按钮不显示
     */
    private void updateClearButton() {
        if (!TextUtils.isEmpty(etRechargeMoney.getText())) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 获取充值可用账户
     */
    private void loadPayModes() {
        // cardDetail must be non-null here. Loading stays visible until the response is handled or
        // the stream completes.
        showLoading();
        final PurchasePayModeRequest request = new PurchasePayModeRequest();
        request.setCardId(cardId);
        request.setPrdtId(cardDetail.getPrdtNo());
        request.setBrandId(cardDetail.getBrandId());
        request.setBrhId(cardDetail.getBrhId());
        request.setType("0");
          IBankService.INSTANCE
                .purchasePayMode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchasePayModeResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Adds the subscription to the inherited disposables
                                    // container.
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(PurchasePayModeResponse response) {
                                    handleResponse(response);
                                }

                                private void handleResponse(final PurchasePayModeResponse response) {
                                    // Loading is hidden as soon as a response arrives, before the
                                    // fields are filled, and again in onComplete.
                                    dismissLoading();
                                    if (response.getHead().isSuccessful()) {
                                        String maxReqAmt = response.getMessage().getMaxDepAmt();
                                        // This local list shadows the field, which is reached
                                        // through RechargeActivity.this; the message is cast to
                                        // PurchasePayMode to reach getSoftCardList.
                                        final List<PayMode> payModes = ((
                                                PurchasePayModeResponse.PurchasePayMode) response.getMessage()).getSoftCardList();
                                        maxBalance = response.getMessage().getMaxBal();
                                        if (!TextUtils.isEmpty(maxReqAmt)) {
                                            // The formatted limit is shown in the hint and kept
                                            // for checkMaxMoney in refreshRealMoney.
                                            maxRechargeMoney = CommonUtils.formatMaxMoney(maxReqAmt);
                                            etRechargeMoney.setHint(CommonUtils.fillStringByArgs(getResources().getString(R.string.lbl_recharge_max), new String[]{maxRechargeMoney}));
                                        }
                                        if (!TextUtils.isEmpty(maxBalance) && maxRechargeMoney != null) {
                                            // The text is filled only when both limits are
                                            // known.
                                            tv_total_info.setText(CommonUtils.fillStringByArgs(getResources().getString(R.string.lbl_balance_max), new String[]{maxRechargeMoney, CommonUtils.formatMaxMoney(maxBalance)}));
                                        }
                                        // Modes are appended to the adapter's list; a null or
                                        // empty list leaves it untouched.
                                        if (payModes != null && payModes.size() != 0) {
                                            RechargeActivity.this.payModes.addAll(payModes);
                                            bankAdapter.notifyDataSetChanged();
                                        }
                                        rechargeToken = response.getMessage().getRechargeToken();
                                        property = response.getMessage().getProperty();
                                        // Without a Property, outAt keeps its default "1" and inAt
                                        // stays null.
                                        if (property != null) {
                                            inAt = property.getInAt();
                                            outAt = property.getOutAt();
                                        }
                                        // The first mode is preselected, so the user can proceed
                                        // without opening the popup.
                                        if (RechargeActivity.this.payModes != null && RechargeActivity.this.payModes.size() > 0) {
                                            payMode = RechargeActivity.this.payModes.get(0);
                                        }
                                        if (payMode != null) {
                                            showPayMode(payMode);
                                        } else {
                                            // No mode available: the row asks for a choice and
                                            // payMode stays null, so next shows a toast instead of
                                            // proceeding.
                                            tvRechargeBank.setText("请选择支付方式");
                                        }
                                    } else {
                                        // A failed head shows the server's message and leaves all
                                        // limits, modes and ratio values unset.
                                        ToastUtil.showLong(RechargeActivity.this, response.getHead().getRetInfo());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    onNetworkError2(e);
                                }

                                @Override
                                public void onComplete() {
                                    dismissLoading();
                                }
                            }
                );
    }

    /**
     * 判断充值限额
     */
    final void requestRecharge() {
        // Repeats the load request to get a fresh branch remaining amount right before leaving the
        // screen; only that value is read from this response, and the limits and modes already
        // shown are not updated.
        showLoading();
        final PurchasePayModeRequest request = new PurchasePayModeRequest();
        request.setCardId(cardId);
        request.setPrdtId(cardDetail.getPrdtNo());
        request.setBrandId(cardDetail.getBrandId());
        request.setBrhId(cardDetail.getBrhId());
        request.setType("0");
         IBankService.INSTANCE.purchasePayMode(request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Observer<PurchasePayModeResponse>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposables.add(d);
                     }

                     @Override
                     public void onNext(PurchasePayModeResponse response) {
                         handleResponse(response);
                     }

                     private void handleResponse(PurchasePayModeResponse response) {
                         if (response.getHead().isSuccessful()) {
                             String brhRemainAmount = response.getMessage().getBrhRemainAmount();
                             // The amount is scaled by 100 before comparing. Example: amount "50"
                             // gives 5000.0; with brhRemainAmount "3000" the dialog appears, with
                             // "6000" the screen moves on. A blank remaining amount skips the
                             // check.
                             if (StringUtils.isNotBlank(brhRemainAmount) && Double.valueOf(amount) * 100.0 > Double.parseDouble(brhRemainAmount)) {
                                 initLoadingDialog();
                             } else {
                                 // Carries the selected mode's name and contract, the entered and
                                 // payable amounts, card identifiers and the token from
                                 // loadPayModes to the password screen.
                                 Bundle bundle = new Bundle();
                                 bundle.putString("fromAccountName", outPrdtName);
                                 bundle.putString("toAccountName", "邑卡通");
                                 bundle.putString("amount", amount);
                                 bundle.putString("contractId", contractId);
                                 bundle.putString("realOut", realMoney);
                                 bundle.putString("inAid", cardDetail.getAid());
                                 bundle.putString("inStdType", cardDetail.getStdType());
                                 bundle.putString("rechargeToken", rechargeToken);
                                 bundle.putString("prdtId", cardDetail.getPrdtNo());
                                 navigateTo(RechargePwdActivity.class, bundle);
                             }
                         } else {
                             showToast(response.getHead().getRetInfo());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         onNetworkError2(e);
                     }

                     @Override
                     public void onComplete() {
                         // Hides the loading view shown at the start of this request.
                         dismissLoading();
                     }
                 });
    }

    /**
     * 展示充值的支付方式
     */
    private void showPayMode(PayMode payMode) {
        // Order matters: setText("") fires the watcher, which writes "0元" and disables next, and
        // resetRealMoneyHint then replaces that text using the mode's own unit. The amount must be
        // entered again after every mode change.
        this.payMode = payMode;
        etRechargeMoney.setText("");
        outPrdtNo = payMode.getOutPrdtNo();
        payType = payMode.getType();
        outPrdtName = payMode.getOutPrdtName();
        contractId = payMode.getContractId();
        tvRechargeBank.setText(payMode.getOutPrdtName());
        // The icon URL is serverUrl followed by "appmanage/upload/" and the mode's image name.
        Glide.with(this).load(com.selratro.qw.greencitysdk.utils.LauchActivityUtils.serverUrl + "appmanage/upload/" + payMode.getImg()).centerCrop().transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(ivBankIcon);
        resetRealMoneyHint();
    }

    private void resetRealMoneyHint() {
        String unit = payMode.getUnit();
        // A mode without a unit falls back to 元, so the label reads 实际支付：0元.
        if (TextUtils.isEmpty(unit)) {
            unit = "元";
        }
        tvRechargeRealmoney.setText("实际支付：0" + unit);
    }

    private void showBankPopup(View parent) {
        // Prevents stacking a second popup on top of one that is still open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View bottomView = LayoutInflater.from(this).inflate(R.layout.bank_withdraw_popupwindow, null);
        popupWindow = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable, focusable and outside-touchable, a tap outside the popup or
        // the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        initPopupView(bottomView);
        // Dims the activity window while the popup is open.
        setWindowAlpha(0.5f);
    }

    /**
     * Changes the alpha of the activity's own window; 0.5 dims it behind the popup and 1.0
     * restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 底部pop初始化
     */
    private void initPopupView(View view) {
        ListView bankList = (ListView) view.findViewById(R.id.lv_bank_code);
        TextView tvBank = (TextView) view.findViewById(R.id.tv_bank);
        RelativeLayout rlAddBankCard = (RelativeLayout) view.findViewById(R.id.rl_add_bankcard);
        rlAddBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha before the bind-card screen opens.
                popupWindow.dismiss();
                startActivity(new Intent(RechargeActivity.this, BindBankCardActivity.class));
            }
        });
        tvBank.setText("付款账户");
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's list; choosing a mode resets the amount and
                // payable text through showPayMode.
                showPayMode(bankAdapter.payModes.get(position));
                popupWindow.dismiss();
            }
        });
        ImageView ivCancle = (ImageView) view.findViewById(R.id.iv_cancle);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The same adapter instance is attached to every new popup, so the modes loaded once keep
        // showing.
        bankList.setAdapter(bankAdapter);
    }
}
