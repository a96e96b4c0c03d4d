/*
 * Drives one top-up or withdrawal from card choice to the result screen. initViewsAndEvents starts
 * bankList and accountBalance side by side, and their callbacks fill list, currCard and
 * walletMoney. selectCard, the all-amount button and confirm read those fields later and reload
 * them while still null. Submitting runs as a fixed chain: confirm validates and stores amount,
 * paymentPassword collects the password, verifyPayPwd checks it, and only a status of "100" lets
 * submit build and send the sealed request. A new card bound from the card dialog comes back
 * through onActivityResult, which reloads the list.
 */
package com.wi.share.guangfa.purse.activity.drawing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.hx.communityforhkyn.model.domain.AccountBalanceDto;
import com.hx.communityforhkyn.model.domain.DrawCash;
import com.hx.communityforhkyn.model.domain.SignInfo;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.norvarix.guangfa.helper.GfInfoHelper;
import com.norvarix.guangfa.helper.GfSecretKey;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.ui.activity.BaseActivity;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.utlis.Toasts;
import com.selsatra.model.base.utils.DESUtil;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SecureUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.activity.mine.CardService;
import com.wi.share.guangfa.purse.activity.openaccount.OpenElectronicPurseActivity;
import com.wi.share.guangfa.purse.dialog.Dialog;
import com.wi.share.guangfa.purse.helper.BankIconHelper;
import com.wi.share.guangfa.purse.helper.RiskControlHelper;
import com.wi.share.guangfa.purse.widget.DialogUtils;
import com.wi.share.guangfa.purse.widget.MoneyValueFilter;
import com.wi.share.guangfa.purse.widget.PayPassDialog;
import com.wi.share.guangfa.purse.widget.PayPassView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;

/**
 * 充值 / 提现
 * <p>
 * Extras: "type" 0 tops the wallet up from a bound bank card, 1 withdraws from the wallet to a
 * bound debit card; "certNo" is the owner's certificate number, used to list the bound cards.
 * The user picks a card, types an amount (a withdrawal at most the available balance) and the
 * payment password; the password is checked first (userAccount/verifyPayPwd), then the DES-sealed
 * request goes to gfBank/submitRecharge or gfBank/submitWithdraw, and DealResultActivity shows
 * the DrawCash answer. The result is RESULT_OK, so a caller started for a result reloads the
 * balance.
 */
@Route(path = "/guangfa_purse/DrawingActivity")
public class DrawingActivity extends BaseActivity {

    /**
     * The values of the "type" extra; the same value is forwarded to DealResultActivity.
     */
    public static final int TYPE_RECHARGE = 0;
    public static final int TYPE_WITHDRAW = 1;

    /**
     * Result code of BindCardActivity; onActivityResult reloads the cards on any result code.
     */
    private static final int REQUEST_CODE_BIND_CARD = 21047;

    /** The placeholder rows of the card dialog that lead to binding a new card. */
    private static final String NEW_CARD_RECHARGE = "使用新卡充值";
    /**
     * Compared in selectCard together with an empty bank code to recognise the placeholder row.
     */
    private static final String NEW_CARD_WITHDRAW = "使用新卡提现";

    /**
     * Stays a top-up when the extra is absent.
     */
    private int type = TYPE_RECHARGE;
    private String certNo;

    private ImageView ivBank;
    private TextView tvBankName;
    private TextView tvLimit;
    private EditText etAmount;
    private TextView tvBalance;
    private TextView tvAll;

    private GfBankManager gfBankManager;
    private CardService cardService;
    /** The bound cards followed by the "new card" row; null until loaded. */
    private List<SignInfo.CardSignInfo> list;
    /**
     * Null when no debit card is bound; confirm refuses to go on while it is null.
     */
    private SignInfo.CardSignInfo currCard;
    /** The available balance; null until loaded. Only a withdrawal is held to it. */
    private BigDecimal walletMoney;
    /**
     * Set by confirm with scale 2 and read later by paymentPassword and submit.
     */
    private BigDecimal amount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_drawing;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        type = extras.getInt("type", TYPE_RECHARGE);
        certNo = extras.getString("certNo");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle(isWithdraw() ? "提现" : "充值");
        gfBankManager = new GfBankManager();
        cardService = RetrofitManager.createService(CardService.class);
        // Falls back to the stored account info; if certNo is still blank, bankList sends nothing
        // and list stays null.
        if (TextUtils.isEmpty(certNo)) {
            UserAccountInfoDto userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext);
            if (userAccountInfo != null) {
                certNo = userAccountInfo.getCertNo();
            }
        }

        ivBank = findViewById(R.id.iv_bank);
        tvBankName = findViewById(R.id.tv_bank_name);
        tvLimit = findViewById(R.id.tv_limit);
        etAmount = findViewById(R.id.et_amount);
        tvBalance = findViewById(R.id.tv_balance);
        tvAll = findViewById(R.id.tv_all);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        etAmount.setFilters(new InputFilter[]{new MoneyValueFilter()});
        etAmount.setHint(isWithdraw() ? "请输入提现金额" : "请输入充值金额");
        tvConfirm.setText(isWithdraw() ? "确认提现" : "确认充值");
        tvAll.setVisibility(isWithdraw() ? View.VISIBLE : View.GONE);

        findViewById(R.id.ll_select_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCard();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the balance has loaded; walletMoney already has scale 2, so
                // the text is, for example, "100.99".
                if (walletMoney != null) {
                    etAmount.setText(walletMoney.setScale(2, RoundingMode.DOWN).toPlainString());
                    etAmount.setSelection(etAmount.getText().length());
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // The two requests run independently and may finish in either order.
        bankList();
        accountBalance();
    }

    private boolean isWithdraw() {
        return type == TYPE_WITHDRAW;
    }

    private String newCardName() {
        return isWithdraw() ? NEW_CARD_WITHDRAW : NEW_CARD_RECHARGE;
    }

    /**
     * 绑定的银行卡: the first debit card becomes the current one; credit cards are listed but can
     * neither be topped up from nor withdrawn to.
     */
    private void bankList() {
        if (Strings.isBlank(certNo)) {
            return;
        }
        showLoading(true);
        AdvancedRetrofitHelper.enqueue(this, cardService.queryCustSignInfo(certNo, "01", "1"), new SimpleRetrofitCallback<SimpleResp<SignInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SignInfo>> call, SimpleResp<SignInfo> response) {
                super.onSuccess(call, response);
                // Each success builds a fresh list, so a reload after binding replaces the old
                // rows.
                list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getIsSignOBankAccNoList() != null) {
                    list.addAll(response.getData().getIsSignOBankAccNoList());
                }
                SignInfo.CardSignInfo current = null;
                for (SignInfo.CardSignInfo card : list) {
                    // Cards [credit A, debit B, debit C]: with currCard C the loop stops on C, and
                    // with currCard null it keeps B, the first debit card.
                    if ("1".equals(card.getCardType3())) {
                        // The card chosen before stays chosen when it is still bound.
                        if (currCard != null && TextUtils.equals(currCard.getPayAccount(), card.getPayAccount())) {
                            current = card;
                            break;
                        }
                        if (current == null) {
                            current = card;
                        }
                    }
                }
                // The placeholder is marked like a debit card but has no bank code and no pay
                // account.
                SignInfo.CardSignInfo addBank = new SignInfo.CardSignInfo();
                addBank.setCardType3("1");
                addBank.setBindingCardBankName(newCardName());
                list.add(addBank);
                // A null current card puts the screen into its no-card state.
                setCurrCard(current);
            }

            @Override
            public void onEnd(Call<SimpleResp<SignInfo>> call) {
                super.onEnd(call);
                // onEnd runs after success or failure alike, so the loading view always closes.
                showLoading(false);
            }
        });
    }

    private void setCurrCard(SignInfo.CardSignInfo card) {
        currCard = card;
        if (card == null) {
            tvBankName.setText("暂无可用银行卡");
            tvLimit.setText("");
            ivBank.setImageDrawable(null);
            return;
        }
        // A pay account "1234567890" shows as "7890"; four digits or fewer show whole, and null
        // shows nothing.
        String payNo = card.getPayAccount() == null ? "" : card.getPayAccount();
        String payNoSub = payNo.length() > 4 ? payNo.substring(payNo.length() - 4) : payNo;
        tvBankName.setText(card.getBindingCardBankName() + "储蓄卡(" + payNoSub + ")");
        // Limits are shown only for a top-up and only when the card carries a single limit.
        if (isWithdraw() || TextUtils.isEmpty(card.getSingleLimit())) {
            tvLimit.setText("");
        } else {
            tvLimit.setText("单笔限额" + card.getSingleLimit() + "元，单日限额" + card.getDayNoLimit() + "元");
        }
        Glide.with(mContext).load(BankIconHelper.getIcon(card.getBindingCardBankCode())).into(ivBank);
    }

    private void selectCard() {
        // Before the list has loaded, a tap retries the request instead of opening the dialog; the
        // user taps again once it arrives.
        if (list == null) {
            bankList();
            return;
        }
        DialogUtils.selectCardDialog(mContext, list, currCard, false, new DialogUtils.SelectCardDialogOnItemClickListener() {
            @Override
            public void onItemClick(SignInfo.CardSignInfo card) {
                // Requiring an empty bank code as well keeps a real card from being mistaken for
                // the placeholder on its name alone.
                if (newCardName().equals(card.getBindingCardBankName()) && TextUtils.isEmpty(card.getBindingCardBankCode())) {
                    UserAccountInfoDto dto = GfInfoHelper.getUserAccountInfo(mContext);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("certNo", certNo);
                    bundle.putString("certName", dto == null ? "" : dto.getCustName());
                    ArouterUtils.startActivityForResult("/guangfa_purse/BindCardActivity", bundle, DrawingActivity.this, REQUEST_CODE_BIND_CARD);
                } else {
                    setCurrCard(card);
                }
            }
        });
    }

    /** 可用余额 */
    private void accountBalance() {
        gfBankManager.queryAccountBalance1(mContext).subscribe(new BaseObserver<AccountBalanceDto>() {
            @Override
            public void onNext(AccountBalanceDto accountBalanceDto) {
                super.onNext(accountBalanceDto);
                try {
                    // The balance is cut, not rounded: "100.999" becomes 100.99. A null or
                    // unparsable value throws a RuntimeException and falls back to 0.00.
                    walletMoney = new BigDecimal(accountBalanceDto.getCurrentAvaBalance()).setScale(2, RoundingMode.DOWN);
                } catch (RuntimeException e) {
                    walletMoney = BigDecimal.ZERO.setScale(2);
                }
                tvBalance.setText((isWithdraw() ? "可提现金额 ¥" : "钱包余额 ¥") + walletMoney.toPlainString());
            }
        });
    }

    private void confirm() {
        if (currCard == null) {
            showMsg("请选择银行卡");
            return;
        }
        // Checks run in order: card, non-empty text, a parsable number, a positive amount, and for
        // a withdrawal the balance.
        String money = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showMsg(isWithdraw() ? "请输入提现金额" : "请输入充值金额");
            return;
        }
        try {
            // Rounds half up to cents, so "10.005" becomes 10.01; text such as "." throws and is
            // reported.
            amount = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            showMsg("请输入正确的金额");
            return;
        }
        // Zero or negative amounts stop here, as does "0.001", which rounds to 0.00.
        if (amount.signum() <= 0) {
            showMsg("请输入正确的金额");
            return;
        }
        if (isWithdraw()) {
            // With the balance still unknown, the balance is requested again and nothing is
            // submitted; the user confirms again.
            if (walletMoney == null) {
                accountBalance();
                return;
            }
            // With both at scale 2, 100.00 against an available 99.99 is refused, while an equal
            // amount passes.
            if (amount.compareTo(walletMoney) > 0) {
                showMsg("提现金额不能大于可提现金额");
                return;
            }
        }
        // A top-up is not held to the wallet balance.
        paymentPassword();
    }

    private void paymentPassword() {
        final PayPassDialog payPassDialog = new PayPassDialog(this, 0, amount.toPlainString());
        payPassDialog.getPayViewPass()
                .setRandomNumber(true)
                .setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        // The dialog closes before the check starts; verifyPayPwd shows its own
                        // loading view.
                        payPassDialog.dismiss();
                        verifyPayPwd(passContent);
                    }

                    @Override
                    public void onPayClose() {
                        payPassDialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                        payPassDialog.dismiss();
                        ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity");
                    }
                });
    }

    private void verifyPayPwd(String passWord) {
        // On success the loading view stays up through submit; only the failure paths hide it.
        showLoading(true, false);
        HashMap<String, String> paramMap = new HashMap<>();
        // The typed password itself is not put in the request, only the SHA digest of it joined
        // with Constants.KEY.
        paramMap.put("password", SecureUtils.getSHA(passWord + Constants.KEY));
        AdvancedRetrofitHelper.enqueue(this, cardService.verifyPayPwd(paramMap), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                // Only status "100" continues to submit; any other status shows the server message
                // and stops.
                if ("100".equals(response.getStatus())) {
                    submit();
                } else {
                    Toasts.show(mContext, response.getMsg());
                    showLoading(false);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, BaseResp errResp) {
                super.onError(call, errResp);
                if (errResp != null) {
                    Toasts.show(mContext, errResp.getMsg());
                }
                showLoading(false);
            }
        });
    }

    /**
     * The request as the bank channel wants it, DES-sealed with the wallet's secret key like the
     * other gfBank requests.
     */
    private void submit() {
        // Without stored account info, accountNo is sent empty and the customer name is taken from
        // the chosen card.
        UserAccountInfoDto userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext);
        JSONObject params = new JSONObject();
        try {
            params.put("accountNo", userAccountInfo == null ? "" : userAccountInfo.getAccountNo());
            params.put("certNo", certNo);
            params.put("certType", "01");
            params.put("custName", userAccountInfo == null ? currCard.getCustName() : userAccountInfo.getCustName());
            params.put("bindingCardNo", currCard.getPayAccount());
            params.put("bindProtocolCode", currCard.getBindProtocolCode());
            params.put("amount", amount.toPlainString());
            params.put("merchantNum", "770");
            // 风险控制数据
            JSONObject riskControl = RiskControlHelper.getRiskControl();
            // Risk-control entries are merged into the same object as strings; a key that clashes
            // replaces the field put above.
            Iterator<String> keys = riskControl.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, riskControl.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the DES-sealed string of the whole JSON is sent, keyed with GfSecretKey for this
        // context.
        String sealed = DESUtil.encrypt(GfSecretKey.getSecretKey(mContext), params.toString());
        // The type alone decides between the withdraw and the top-up call; both answer with a
        // DrawCash.
        Observable<DrawCash> observable = isWithdraw() ? gfBankManager.submitWithdraw(sealed) : gfBankManager.submitRecharge1(sealed);
        observable.subscribe(new BaseObserver<DrawCash>() {
            @Override
            public void onNext(DrawCash drawCash) {
                super.onNext(drawCash);
                Bundle bundle = new Bundle();
                bundle.putInt("stype", 0);
                bundle.putInt("type", type);
                bundle.putString("price", amount.toPlainString());
                bundle.putSerializable("resp", drawCash);
                ArouterUtils.startActivity("/guangfa_purse/DealResultActivity", bundle);
                // The result is set before finish, so a caller started for a result receives
                // RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                showLoading(false);
                String errMsg = e.getMessage();
                // These substrings of the server message send the user to the account-upgrade
                // dialog; a null message always falls to the plain dialog.
                if (errMsg != null && (errMsg.contains("二类户") || errMsg.contains("账户升级") || errMsg.contains("余额超过"))) {
                    upgrade(errMsg);
                } else {
                    // Any other error shows the raw message with a single button whose listener
                    // does nothing.
                    Dialog.showPay(mContext, errMsg, "", "我知道了", new Dialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String name, boolean cbAgree) {
                        }
                    });
                }
            }
        });
    }

    /** A type-III account may not do this: offer the upgrade to type II. */
    private void upgrade(String message) {
        // The negative button opens OpenElectronicPurseActivity with upgrade set to 2, and the
        // positive one only dismisses.
        new Dialogx.Builder(mContext)
                .withTitle("账户升级提示")
                .withMessage(message)
                .withVisibilityNegativeText(View.VISIBLE)
                .withVisibilityVCenterLine(View.VISIBLE)
                .withNegativeText("去升级")
                .withNegativeTextColor(Color.parseColor("#ff571a"))
                .withNegativeListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, android.app.Dialog dialog) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("upgrade", 2);
                        readyGo(OpenElectronicPurseActivity.class, bundle);
                        dialog.dismiss();
                    }
                })
                .withPositiveText("取消")
                .withPositiveTextColor(Color.parseColor("#ff571a"))
                .withPositiveListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View v, android.app.Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled binding reloads too; the loop in bankList keeps the current card while it is
        // still bound.
        if (requestCode == REQUEST_CODE_BIND_CARD) {
            // 绑定卡之后 再次请求银行卡列表
            bankList();
        }
    }
}
