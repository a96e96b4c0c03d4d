/*
 * Runs a pre-deposit payment screen: the user picks an amount tile from a two-column grid, chooses
 * wallet balance or a bound bank card, ticks the agreement, enters a pay password, and the page
 * submits an add-account request through GfBankManager. On start it loads the user's account info
 * and then the signed card list, the wallet balance and the amount tiles, each asynchronously.
 * Click handlers and loaders write shared fields (payMethod, preDepositedAmountSelection, item,
 * currCard, walletMoney) that pay() and gfAddAccount() read later. A payment runs strictly in
 * order: pay() validates and fixes shouldPayMoney, paymentPassword() collects the password,
 * verifyPayPwd() checks it, gfAddAccount() submits, and a success opens DealResultActivity1 and
 * finishes this page.
 */
package com.wi.share.guangfa.purse.activity.predeposit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.body.AddAccountBody;
import com.hx.communityforhkyn.model.domain.AccountBalanceDto;
import com.hx.communityforhkyn.model.domain.AddAccountDto;
import com.hx.communityforhkyn.model.domain.HouseIdBodyList;
import com.hx.communityforhkyn.model.domain.PreStoredDto;
import com.hx.communityforhkyn.model.domain.SignInfo;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.orhanobut.logger.Logger;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.ui.activity.BaseActivity;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.norvarix.guangfa.helper.GfInfoHelper;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.utlis.DensityUtil;
import com.selsatra.common.utlis.Toasts;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SecureUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.activity.mine.CardService;
import com.wi.share.guangfa.purse.activity.openaccount.OpenElectronicPurseActivity;
import com.wi.share.guangfa.purse.dialog.Dialog;
import com.wi.share.guangfa.purse.entity.OpenWalletEvent;
import com.wi.share.guangfa.purse.helper.BankIconHelper;
import com.wi.share.guangfa.purse.helper.PayPasswordHelper;
import com.wi.share.guangfa.purse.widget.DialogUtils;
import com.wi.share.guangfa.purse.widget.PayPassDialog;
import com.wi.share.guangfa.purse.widget.PayPassView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import rx.Observer;

/**
 * 预存缴费界面
 */

@Route(path = "/guangfa_purse/PreDepositedActivity")
public class PreDepositedActivity extends BaseActivity {

    private LinearLayout llAgree;
    private ImageView ivCheck;
    private TextView tvAgree;
    private RecyclerView rvPreDeposited;
    private LinearLayout llPay;
    private PreDepositedAdapter adapter;
    private TextView tvPay;
    private static String TAG ="预存页面";
    /**
     * Optional house list from the extras; whether it is null picks which request body
     * gfAddAccount() builds and sets the "isOpen" flag passed to the result screen.
     */
    private HouseIdBodyList houseIdBodyList;
    /**
     * Account id from the extras, defaulting to "", sent only when houseIdBodyList is null.
     */
    private String id;
    private LinearLayout ll_switchBankCard;
    private LinearLayout ll_gf_first;
    private LinearLayout llYuE;
    private LinearLayout ll_add;
    private TextView tv_balance;
    private TextView tvBalanceAmount;
    private ImageView ivBalance;
    private ImageView iv_bank;
    private TextView tv_bank_name_select;
    private ImageView iv_bank_select;

    /**
     * Payment method: -1 until the user chooses, 0 for wallet balance, 1 for bank card; pay()
     * refuses to go on while it is -1.
     */
    private int payMethod = -1;
    /**
     * Amount to pay, set by pay() at scale 2 and read afterwards by the password dialog, the
     * request body and the result screen.
     */
    private BigDecimal shouldPayMoney;
    /**
     * Available wallet balance; stays null until a balance response arrives, and a balance payment
     * quietly stops while it is null.
     */
    private BigDecimal walletMoney;
    private boolean isAgree = false;
    /**
     * Created in initViewsAndEvents before any loader runs, since every request below goes through
     * it.
     */
    private GfBankManager gfBankManager;
    /**
     * Last tapped amount tile; pay() reads its amount and gfAddAccount() reads its detail id and
     * freeze value.
     */
    private PreStoredDto item;
    /**
     * Kind of amount chosen: -1 for none yet, 0 for a listed tile, 1 for the custom-amount tile.
     */
    private int preDepositedAmountSelection = -1;
    private int preStoredType;

    /**
     * Card used for bank payment; it is null until bankList() finds a type "1" card or the user
     * picks one, and the bank option is refused while it is null.
     */
    private SignInfo.CardSignInfo currCard;
    /**
     * Request code for the bind-card screen; its result triggers a new card-list query in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_BIND_CARD = 21046;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pre_deposited;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The extras must be non-null here, because the getters are called on them directly.
        houseIdBodyList = extras.getParcelable("HouseIdBodyList");
        id = extras.getString("id", "");
        preStoredType = extras.getInt("pre_stored_type", -1);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("预存");
        DensityUtil.getScreenWidth(this);
        gfBankManager = new GfBankManager();
        llAgree = (LinearLayout) findViewById(R.id.llAgree);
        ivCheck = (ImageView) findViewById(R.id.iv_check);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        rvPreDeposited = (RecyclerView) findViewById(R.id.rvPreDeposited);

        llPay = (LinearLayout) findViewById(R.id.llPay);
        tvPay = (TextView) findViewById(R.id.tvPay);
        ll_switchBankCard = (LinearLayout) findViewById(R.id.ll_SwitchBankCard);
        ll_gf_first = (LinearLayout) findViewById(R.id.ll_gf_first);
        llYuE = (LinearLayout) findViewById(R.id.llYuE);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tvBalanceAmount = (TextView) findViewById(R.id.tvBalanceAmount);
        ivBalance = (ImageView) findViewById(R.id.ivBalance);
        iv_bank = (ImageView) findViewById(R.id.iv_bank);
        tv_bank_name_select = (TextView) findViewById(R.id.tv_bank_name_select);
        iv_bank_select = (ImageView) findViewById(R.id.iv_bank_select);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);

        // Starts the account-info lookup, which on success loads the card list and picks a default
        // card.
        queryCustSignInfo();

        // Loads the balance only if the e-wallet is opened; otherwise the label shows the
        // not-opened text.
        getWalletMoney();
        // Choosing the balance only records payMethod 0 and swaps the check icons; the amount is
        // compared with the balance later in pay().
        llYuE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod=0;
                ivBalance.setImageResource(R.mipmap.icon_ktycjf_common_icon_multiselect_selected);
                iv_bank_select.setImageResource(R.mipmap.icon_ktycjf_common_icon_multiselect_unselected);
            }
        });
        ll_gf_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bank option cannot be chosen until bankList() has set a current card.
                if (currCard == null) {
                    showMsg("暂无可用银行卡");
                    return;
                }
                payMethod=1;
                iv_bank_select.setImageResource(R.mipmap.icon_ktycjf_common_icon_multiselect_selected);
                ivBalance.setImageResource(R.mipmap.icon_ktycjf_common_icon_multiselect_unselected);
            }
        });
        ll_switchBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(true);
                // The wallet must be opened before a card can be switched; when it is not, the
                // user goes to the account-opening privacy page instead.
                gfBankManager.isOpenEWallet(mContext).subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isOpen) {
                        super.onNext(isOpen);
                        if (isOpen) {
                            // Shows the cards held in list, which bankList() fills with the signed
                            // cards followed by one "use a new card" placeholder.
                            DialogUtils.selectCardDialog(mContext, list, currCard,false, new DialogUtils.SelectCardDialogOnItemClickListener() {
                                @Override
                                public void onItemClick(SignInfo.CardSignInfo selectedCard) {
                                    // Placeholder entries are told apart by their label; the three
                                    // new-card labels all open the bind-card screen with type 1
                                    // and the user's certificate number and name, and its result
                                    // re-queries the card list.
                                    if (selectedCard.getBindingCardBankName().equals("使用新卡支付") || selectedCard.getBindingCardBankName().equals("使用新卡提现") ||selectedCard.getBindingCardBankName().equals("使用新卡充值")) {
                                        UserAccountInfoDto dto = GfInfoHelper.getUserAccountInfo(mContext);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putString("certNo", dto.getCertNo());
                                        bundle.putString("certName", dto.getCustName());
                                        ArouterUtils.startActivityForResult("/guangfa_purse/BindCardActivity", bundle, PreDepositedActivity.this, REQUEST_CODE_BIND_CARD);
                                    } else {
                                        Log.e(TAG, "银行卡列表");
                                        // A real card becomes the current card and also selects
                                        // bank payment, so the user does not need a second tap.
                                        currCard = selectedCard;
                                        payMethod = 1;
                                        String cardTypeLabel = "";
                                        // cardType3 "1" is shown with the debit-card label; every
                                        // other value gets the credit-card label.
                                        if (currCard.getCardType3().equals("1")) {
                                            cardTypeLabel = "储蓄卡";
                                        } else {
                                            cardTypeLabel = "信用卡";
                                        }
                                        // A null account number becomes "", giving empty brackets;
                                        // for "6222001234" the suffix is "1234", and an account
                                        // shorter than four characters is kept whole because the
                                        // start index is clamped at 0.
                                        String payNo = currCard.getPayAccount() == null ? "" : currCard.getPayAccount();
                                        // Only the last four characters of the account are shown.
                                        String payNoSub = payNo.substring(Math.max(0, payNo.length() - 4));
                                        tv_bank_name_select.setText(currCard.getBindingCardBankName()+cardTypeLabel+"(" + payNoSub + ")");
                                        iv_bank_select.setImageResource(R.mipmap.icon_ktycjf_common_icon_multiselect_selected);
                                        setBankImg();
                                        ivBalance.setImageResource(R.mipmap.icon_ktycjf_common_icon_multiselect_unselected);
                                    }
                                }
                            });
                        }else{
                            ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                        }
                    }
                });

            }
        });
        // Adding a card uses the same opened-wallet gate and goes straight to the bind-card screen
        // without showing the picker.
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(true);
                gfBankManager.isOpenEWallet(mContext).subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isOpen) {
                        super.onNext(isOpen);
                        if (isOpen) {
                            UserAccountInfoDto dto = GfInfoHelper.getUserAccountInfo(mContext);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("certNo", dto.getCertNo());
                            bundle.putString("certName", dto.getCustName());
                            ArouterUtils.startActivityForResult("/guangfa_purse/BindCardActivity", bundle, PreDepositedActivity.this, REQUEST_CODE_BIND_CARD);
                        }else{
                            ArouterUtils.startActivity("/guangfa_purse/OpenAccountPrivacyActivity");
                        }
                    }
                });

            }
        });
        // Amount tiles are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvPreDeposited.setLayoutManager(gridLayoutManager);
        adapter = new PreDepositedAdapter(mContext);
        rvPreDeposited.setAdapter(adapter);
        // Requests the recharge-activity tiles with the argument "7" and gives the whole list to
        // the adapter; the Gson dump is only logged.
        gfBankManager.getRechargeActivity("7")
                .subscribe(new BaseObserver<List<PreStoredDto>>(){
                    @Override
                    public void onNext(List<PreStoredDto> amountTiles) {
                        super.onNext(amountTiles);
                        Logger.e(new Gson().toJson(amountTiles));
                        adapter.setData(amountTiles);
                    }
                });

        adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tile that equals the tapped one is marked clicked and all others are
                // cleared, so a single tile shows as selected after the refresh.
                item = (PreStoredDto) adapter.getItem(position);
                Collection<PreStoredDto> data = adapter.getData();
                for (PreStoredDto preStoredDto : data
                ) {
                    if (item.equals(preStoredDto)) {
                        preStoredDto.setClicked(true);
                    } else {
                        preStoredDto.setClicked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                item = (PreStoredDto) adapter.getItem(position);
                if (item.isClicked()) {
                    // itemType 0 is a listed amount and any other value is treated as the custom
                    // tile, which pay() handles differently.
                    int itemType = item.getItemType();

                    //  0=列表金额  ，1=自定义
                    if (itemType == 0) {
                        preDepositedAmountSelection = 0;
                    } else {
                        preDepositedAmountSelection = 1;
                    }

                }
            }
        });

        llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying needs a pay password already set; if none is set, the dialog's button
                // opens the password screen with type 5 and no payment is attempted.
                if (PayPasswordHelper.hadPayPassword()) {
                    pay();
                } else {
                    Dialog.show(mContext, "", "暂未设置钱包密码\n请先设置支付密码后使用", "我知道了", "去设置", new Dialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String type, boolean cbAgree) {
                            ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity", "type", 5);

                        }
                    });
                }
            }
        });


        llAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the agreement flag, and pay() requires it to be true.
                isAgree = !isAgree;
                ivCheck.setImageResource(isAgree ? R.mipmap.icon_ktycjf_common_icon_multiselect_selected : R.mipmap.icon_ktycjf_common_icon_multiselect_unselected);
            }
        });

        // Agreement text must be built after tvAgree has been looked up above.
        agreeText();
    }
    /**
     * Needs currCard to be non-null; BankIconHelper maps the bank code to a drawable id, which
     * Glide loads into the bank icon.
     */
    private void setBankImg(){
        int bankIcon = BankIconHelper.getIcon(currCard.getBindingCardBankCode());
        Glide.with(mContext)
                .load(bankIcon)
                .into(iv_bank);
    }
    /**
     * Checks run in a fixed order (amount, method, agreement) and each failure shows its own
     * message and stops. Then the amount is rounded to two places HALF_UP, for example "100"
     * becomes 100.00 and "12.345" becomes 12.35, and the method decides whether the balance is
     * compared first.
     */
    private void pay() {
        if (preDepositedAmountSelection ==-1) {
            showMsg("请选择预存金额");
            return;
        }
        if (payMethod ==-1) {
            showMsg("请选择支付方式");
            return;
        }
        if (!isAgree) {
            showMsg("请阅读并同意预存协议");
            return;
        }

        //  0=列表金额  ，1=自定义
        if (preDepositedAmountSelection ==0) {
            // A listed tile carries a fixed amount, so no emptiness check is made here.
            String money = item.getRechargeMoney();
            Log.e(TAG, "列表: "+money);
            shouldPayMoney = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP);
        }

        if (preDepositedAmountSelection ==1) {
            String money = item.getRechargeMoney();
            // The custom tile can hold an empty amount, which stops with a prompt to enter one.
            if (TextUtils.isEmpty(money)) {
                showMsg("输入金额");
                return;
            }

            String roundedMoney = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
            Log.e(TAG, "自定义: "+money+"s:"+roundedMoney);
            shouldPayMoney = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP);
        }

        // payMethod is only ever set to 0 or 1 by the handlers, so the else branch below is the
        // bank-card path.
        if (payMethod ==0) {
            //余额支付
            if (walletMoney==null){
                // Returns without a message when the balance has not loaded, for example when the
                // wallet is not opened.
                return;
            }
            // BigDecimal.compareTo ignores scale and returns -1, 0 or 1, so 100 and 100.00 count
            // as equal; with a balance of 50.00 and an amount of 100.00 the result is -1 and the
            // insufficient-balance dialog is shown.
            if (walletMoney.compareTo(shouldPayMoney) == 0) {
                //说明walletMoney=shouldPayMoney
                Log.e(TAG,"说明walletMoney=shouldPayMoney");
                //开始支付
                paymentPassword();

            } else if (walletMoney.compareTo(shouldPayMoney) == -1) {
                //说明walletMoney<shouldPayMoney
                Log.e(TAG, "walletMoney<shouldPayMoney");
                Dialog.show(mContext, null, "钱包余额不足\n请充值后再使用", "暂不充值", "去充值", new Dialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type, boolean cbAgree) {
                        // The recharge button of the dialog leads to the recharge flow; after that
                        // screen returns the balance is reloaded.
                        recharge();
                    }
                });

            } else if (walletMoney.compareTo(shouldPayMoney) == 1) {
                //说明walletMoney>shouldPayMoney
                Log.e(TAG, "walletMoney>shouldPayMoney");
                paymentPassword();
            }
        }else{
            Log.e(TAG, "银行卡支付 开始支付密码页面");
            // Card payments skip any balance check and go straight to the password step.
            paymentPassword();
        }
    }


    /**
     * Loading is shown first and stays on through verification and submission; only closing or the
     * forget action hides it here. The dialog shows the amount as a string, for example 100.00
     * shows as "100.00", and uses a shuffled number pad. A completed entry dismisses the dialog
     * and passes the raw password on.
     */
    private void paymentPassword() {
        showLoading(true);
        final PayPassDialog payPassDialog = new PayPassDialog(this, 0,shouldPayMoney.toString());
        payPassDialog.getPayViewPass()
                .setRandomNumber(true)
                .setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        payPassDialog.dismiss();
                        Log.e(TAG, "onPassFinish");
                        verifyPayPwd(passContent);
                    }

                    @Override
                    public void onPayClose() {
                        payPassDialog.dismiss();
                        showLoading(false);
                    }

                    @Override
                    public void onPayForget() {
                        showLoading(false);
                    }
                });
    }

    /**
     * The password is never sent as typed: SecureUtils.getSHA runs on it joined with
     * Constants.KEY, and only that digest goes in the "password" field. A status of "100" counts
     * as verified and starts the submission with loading still on; any other status or error shows
     * the server message and hides loading.
     */
    private void verifyPayPwd(String passWord) {
        CardService methodService = RetrofitManager.createService(CardService.class);
        showLoading(true, false);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("password", SecureUtils.getSHA(passWord + Constants.KEY));
        Call<SimpleResp<String>> call = methodService.verifyPayPwd(paramMap);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                if (response.getStatus().equals("100")) {
                    Log.e(TAG, "密码验证通过");
                    //开始签约和开户（开户时在此处自动开户）
                    gfAddAccount();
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
     * Both agreement flags are always "1", and the card number is sent only for bank payment.
     * Without a house list the body carries the account id, isOpenAccount "1" and a custom freeze
     * value of "12"; with one it carries the house ids, isOpenAccount "0" and a custom freeze
     * value of "1". A listed tile supplies its own detail id and freeze value in both cases.
     */
    private void gfAddAccount() {
        UserAccountInfoDto userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext);
        AddAccountBody body = new AddAccountBody();
        body.setPreExistAgreement("1");//预存协议
        body.setSignAgreement("1");
        //个人账户识别码
        body.setAccountNo(userAccountInfo.getAccountNo());
        if (houseIdBodyList == null) {
            body.setAccountId(id);
            body.setIsOpenAccount("1");
            // The amount is sent as a double, so 100.00 goes as 100.0.
            body.setPayAmt(shouldPayMoney.doubleValue());
            if (payMethod== 1) {
                body.setCardNo(currCard.getPayAccount());
            }
            if (preDepositedAmountSelection ==0) {
                body.setRechargeActivityDetailId(item.getRechargeActivityDetailId());
                body.setFreezeTime(item.getFreezeMonth());
            } else {
                body.setFreezeTime("12");
            }

        } else {
            if (payMethod== 1) {
                body.setCardNo(currCard.getPayAccount());

            }

            if (preDepositedAmountSelection ==0) {
                body.setRechargeActivityDetailId(item.getRechargeActivityDetailId());
                body.setFreezeTime(item.getFreezeMonth());

            } else {
                body.setFreezeTime("1");
            }

            body.setHouseIds(houseIdBodyList.getHouseIds());
            body.setIsOpenAccount("0");
            body.setPayAmt(shouldPayMoney.doubleValue());
        }
        Log.e(TAG,body.toString());
        gfBankManager.gfAddAccount1(body)
                .subscribe(new Observer<AddAccountDto>(){


                    @Override
                    public void onCompleted() {
                        // Loading is hidden when the stream completes as well as on error.
                        showLoading(false);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        showLoading(false);

                        String errMsg = e.getMessage();
                        // Error messages containing the account-upgrade or balance-exceeded phrase
                        // get an upgrade dialog; a null message or any other text falls to the
                        // plain info dialog.
                        if (errMsg != null && (errMsg.contains("账户升级") || errMsg.contains("余额超过"))) {

                            new Dialogx.Builder(mContext)
                                    .withTitle("账户升级提示")
                                    .withMessage(e.getMessage())
                                    .withVisibilityNegativeText(View.VISIBLE)
                                    .withVisibilityVCenterLine(View.VISIBLE)
                                    .withNegativeText("去升级")
                                    .withNegativeTextColor(Color.parseColor("#ff571a"))
                                    .withNegativeListener(new DialogxOnClickListener() {
                                        @Override
                                        public void onClick(View v, android.app.Dialog dialog) {
                                            //账户升级
                                            Bundle bundle=new Bundle();
                                            // The upgrade button opens the purse-opening screen
                                            // with "upgrade" set to 2.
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


                        } else {
                            Dialog.showPay(mContext, e.getMessage(), "", "我知道了", new Dialog.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(String type, boolean cbAgree) {
                                    showLoading(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(AddAccountDto dto) {
                        boolean redPacketIsSuccess = dto.isRedPacketIsSuccess();
                        Intent intent=new Intent(mContext, DealResultActivity1.class);
                        intent.putExtra("success",true);
                        // The price extra comes from the double value, so 100.00 is passed as
                        // "100.0".
                        intent.putExtra("price",String.valueOf(shouldPayMoney.doubleValue()));
                        // "isOpen" is true only when a house list was received, which matches the
                        // branch gfAddAccount() took.
                        intent.putExtra("isOpen",houseIdBodyList != null);
                        intent.putExtra("redPacketIsSuccess",redPacketIsSuccess);
                        startActivity(intent);
                        // Finishing removes this page, so going back from the result screen does
                        // not return to a completed payment form.
                        finish();

                    }
                });


    }

    //去充值页面
    private void recharge() {
        // Recharging needs a payment password on the current user; otherwise the dialog button
        // leads to the password setup screen and nothing more happens.
        if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
            Dialog.show(mContext, null, "您尚未设置支付密码\n请先去设置", "取消", "设置", new Dialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(String type, boolean cbAgree) {
                    ArouterUtils.startActivity("/guangfa_purse/SetUpPaymentPasswordActivity");
                }
            });

            return;
        }
        UserAccountInfoDto dto = GfInfoHelper.getUserAccountInfo(mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("certNo", dto.getCertNo());
        // Opens the recharge screen with type 0 and the certificate number; whatever its result,
        // onActivityResult reloads the balance.
        ArouterUtils.startActivityForResult("/guangfa_purse/DrawingActivity", bundle, PreDepositedActivity.this, REQUEST_CODE_RECHARGE);

    }

    /**
     * Request code for the recharge screen; it differs from REQUEST_CODE_BIND_CARD, so
     * onActivityResult can tell the two returns apart.
     */
    public static final int REQUEST_CODE_RECHARGE = 1;


    /**
     * Colours and makes clickable the part of the agreement sentence that matches the second
     * string resource. The second string must occur inside the first, because indexOf would give
     * -1 and setSpan would reject that range. Both spans cover the same range, the underline is
     * turned off, and the highlight is made transparent so a tap leaves no tint.
     */
    private void agreeText() {
        String agree = getResources().getString(R.string.text_read_and_agree_ycxy);
        String agree1 = getResources().getString(R.string.text_read_and_agree_ycxy_1);
        int index = agree.indexOf(agree1);
        SpannableString spannedString = new SpannableString(agree);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_4da6ff));
        spannedString.setSpan(span, index, agree1.length() + index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 42);
                bundle.putString("title", "");
                // A tap on the link opens the protocol page with "from" set to 42 and an empty
                // title.
                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

        };
        spannedString.setSpan(span1, index, agree1.length() + index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAgree.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spannedString);
    }

    /**
     * EventBus delivers this on the main thread, so the balance label can be updated directly when
     * a wallet-opened event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenWalletEvent(OpenWalletEvent event) {

        getWalletMoney();
    }

    /**
     * Checks that the wallet is opened before asking for the balance; when it is not, only the
     * label changes and walletMoney keeps its old value.
     */
    private void getWalletMoney() {
        showLoading(true);
        gfBankManager.isOpenEWallet(mContext).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean isOpen) {
                super.onNext(isOpen);
                if (isOpen) {
                    accountBalance();
                } else {
                    tvBalanceAmount.setText("(未开通)");
                }
            }
        });
    }

    private void accountBalance() {
        gfBankManager.queryAccountBalance1(mContext)
                .subscribe(new BaseObserver<AccountBalanceDto>(){

                    @Override
                    public void onNext(AccountBalanceDto accountBalanceDto) {
                        super.onNext(accountBalanceDto);
                        // The current available balance is the figure used for both display and
                        // comparison.
                        String eAccAmt =accountBalanceDto.getCurrentAvaBalance();
                        setWalletMoney(eAccAmt);
                    }
                });

    }

    private void setWalletMoney(String eAccAmt) {
        // The raw string is parsed before formatting, so walletMoney holds the full, unrounded
        // value while the label is rounded.
        walletMoney = new BigDecimal(eAccAmt);
        tvBalanceAmount.setText("可用 ("+formatMoney(eAccAmt)+")");
    }

    /**
     * Rounds to two places HALF_UP and adds a currency sign: "1234.5" gives "¥1234.50". A string
     * that cannot be parsed gives "0.00" with no sign.
     */
    private String formatMoney(String money) {
        try {
            money = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
        return "¥" + money;
    }
    /**
     * Card-picker entries; null until bankList() responds, then the signed cards followed by one
     * placeholder entry.
     */
    List<SignInfo.CardSignInfo> list;
    /**
     * The card list is requested only when the account number and the certificate number are both
     * non-blank, and the certificate number is used as the customer id.
     */
    private void queryCustSignInfo() {
        showLoading(true);
        gfBankManager.queryUserAccountInfo(mContext)
                .subscribe(new BaseObserver<UserAccountInfoDto>(){


                    @Override
                    public void onNext(UserAccountInfoDto userAccountInfoDto) {
                        super.onNext(userAccountInfoDto);

                        String accountNo = userAccountInfoDto.getAccountNo();
                        if (!Strings.isBlank(accountNo)) {
                            String accountID = userAccountInfoDto.getCertNo();
                            if (!Strings.isBlank(accountID)) {
                                bankList(accountID);
                            }

                        }

                    }
                });

    }

    private void bankList(String custIdNo) {
        RetrofitManager retrofitManager = new RetrofitManager();
        CardService card = retrofitManager.createService(CardService.class);
        String custId = custIdNo;
        // Queries the signed cards for this customer id with the fixed arguments "01" and "1".
        Call<SimpleResp<SignInfo>> call = card.queryCustSignInfo(custId, "01", "1");
        //队列发出请求
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<SignInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<SignInfo>> call, SimpleResp<SignInfo> response) {
                super.onSuccess(call, response);
                // A non-empty card list is copied and a placeholder is appended; a null or empty
                // response leaves list holding the placeholder only and currCard unchanged.
                if (response != null && response.getData() != null && response.getData().getIsSignOBankAccNoList().size() != 0) {
                    list = new ArrayList<>();
                    list.addAll(response.getData().getIsSignOBankAccNoList());

                    SignInfo.CardSignInfo addBank = new SignInfo.CardSignInfo();
                    // The placeholder is given type "1", so the default-card search below must
                    // also exclude it by its label.
                    addBank.setCardType3("1");
                    addBank.setBindingCardBankName("使用新卡支付");
                    list.add(addBank);

                    // The first real type "1" card becomes the default; if none is found, currCard
                    // keeps whatever value it had before this query.
                    for (int i = 0; i < list.size(); i++) {
                        SignInfo.CardSignInfo cardSignInfo = list.get(i);
                        if ( cardSignInfo.getCardType3().equals("1")&& !cardSignInfo.getBindingCardBankName().equals("使用新卡支付")){
                            currCard = cardSignInfo;
                            break;
                        }
                    }
                    // With no current card the label shows the no-card text and the icon is not
                    // loaded, because setBankImg() needs a card.
                    if (currCard == null) {
                        tv_bank_name_select.setText("暂无可用银行卡");
                        return;
                    }

                    String cardTypeLabel = "";
                    if (currCard.getCardType3().equals("1")) {
                        cardTypeLabel = "储蓄卡";
                    } else {
                        cardTypeLabel = "信用卡";
                    }
                    String payNo = currCard.getPayAccount() == null ? "" : currCard.getPayAccount();
                    String payNoSub = payNo.substring(Math.max(0, payNo.length() - 4));
                    tv_bank_name_select.setText(currCard.getBindingCardBankName()+cardTypeLabel+"(" + payNoSub + ")");

                    setBankImg();
                } else {
                    list = new ArrayList<>();

                    SignInfo.CardSignInfo addBank = new SignInfo.CardSignInfo();
                    addBank.setCardType3("1");
                    addBank.setBindingCardBankName("使用新卡支付");
                    list.add(addBank);


                }
            }

            @Override
            public void onEnd(Call<SimpleResp<SignInfo>> call) {
                // Loading is hidden here whether the request succeeded or failed.
                super.onEnd(call);
                showLoading(false);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both return paths reload their data whatever resultCode is, so cancelling the other
        // screen still triggers a refresh.
        if (requestCode == REQUEST_CODE_RECHARGE) {
            //从充值页面返回，刷新余额
            getWalletMoney();
        }
        if (requestCode == REQUEST_CODE_BIND_CARD) {
            //绑定卡之后 再次请求银行卡列表
            Log.i("绑定卡之后", "onActivityResult: ");
            // Re-running the account lookup rebuilds list, so a newly bound card appears in the
            // picker and may become the default.
            queryCustSignInfo();
        }
    }
}
