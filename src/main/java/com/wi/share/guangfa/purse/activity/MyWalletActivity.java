/*
 * An Android wallet screen that shows the account balance, the frozen amount and the bound bank
 * cards, and sends the user to the recharge, withdraw, deposit, password, card and
 * account-cancellation screens. loadBankList fills isSignOBankAccNoList and accountNo, and the
 * card-click listener and the top-right popup read them later. onResume reloads the card list and
 * the balance, reruns the ID-image status check and refreshes the missing-password hint, so the
 * screen refreshes whenever it comes back to the foreground. Recharge and withdraw both go through
 * cardImageStatus first, and only then through the pay-password check.
 */
package com.wi.share.guangfa.purse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.domain.AccountBalanceDto;
import com.hx.communityforhkyn.model.domain.AccountDetailDto;
import com.hx.communityforhkyn.model.domain.SignInfo;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.orhanobut.logger.Logger;
import com.ray.common.ui.activity.BaseActivity;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.ray.common.ui.utils.Dimension;
import com.norvarix.guangfa.helper.GfInfoHelper;
import com.norvarix.guangfa.helper.GfSecretKey;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.model.base.event.CancerAccountEvent;
import com.selsatra.model.base.event.OpenEvent;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.activity.account.AccountCancellation1Activity;
import com.wi.share.guangfa.purse.activity.account.AccountCancellationActivity;
import com.wi.share.guangfa.purse.activity.account.CommonProblemActivity;
import com.wi.share.guangfa.purse.activity.password.PasswordActivity;
import com.wi.share.guangfa.purse.activity.predeposit.MyPreDepositActivity;
import com.wi.share.guangfa.purse.activity.predeposit.OpenPreDepositPaymentActivity;
import com.wi.share.guangfa.purse.adapter.BankListAdapter;
import com.wi.share.guangfa.purse.dialog.Dialog;
import com.wi.share.guangfa.purse.dialog.PopMyPurse;
import com.wi.share.guangfa.purse.helper.PayPasswordHelper;
import com.wi.share.guangfa.purse.helper.RMBHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this ARouter path, so other screens open it by path string rather than by
 * class.
 */
@Route(path = "/guangfa_purse/MyWalletActivity")
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llPaymentPassword;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_wallet;
    }

    private GfBankManager gfBankManager;

    private RecyclerView rvBank;
    private ImageView ivBankAdd;
    private BankListAdapter bankListAdapter;
    /**
     * The bound cards from the last sign-info response; the adapter shows the same list, so a
     * clicked position indexes straight into it.
     */
    private List<SignInfo.CardSignInfo> isSignOBankAccNoList;
    private TextView tvTotalAmount;
    private TextView tvFrozenAmount;
    private TextView tvNotSet;
    private TextView tvRecharge;
    private TextView tvWithdraw;
    private TextView tvBankNum;
    private TextView tvMyDeposit;
    private TextView tvPaymentPassword;
    private TextView tvIdentityInformation;
    private ImageView titleRightIcon;
    private CurrentOrgInfo orgInfo;
    /**
     * 我的预存
     */
    public final static int MyPreDepositActivity_requestCode = 806;

    private UserAccountInfoDto userAccountInfoDto;
    private String secretKey;
    private TextView tvTitleRight;
    @Override
    public void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        // The popup is anchored to the title's right icon, which initViewsAndEvents looks up;
        // index 0, 1 and 2 pick change details, account cancellation and common problems.
        PopMyPurse popMyPurse = new PopMyPurse(this, titleRightIcon);
        popMyPurse.setOnClickListener(new PopMyPurse.OnClickListener() {
            @Override
            public void onClick(View view, int index) {
                if (index == 0) {
                    Bundle bundle = new Bundle();
                    // accountNo comes from the last loadBankList response and stays null until
                    // that response arrives.
                    bundle.putString("accountNo", accountNo);
                    readyGo(DetailsOfChangeActivity.class,bundle);
                } else if (index == 1) {

                    eAccLogoutCheck();
                } else if (index == 2) {
                    readyGo(CommonProblemActivity.class);
                }
            }
        });
    }

    /**
     * Asks the server whether the wallet account may be cancelled: a normal result shows a confirm
     * dialog whose confirm button opens the first cancellation step, and an error opens the other
     * cancellation screen with the error message under the key "error".
     */
    private void eAccLogoutCheck() {
        showLoading(true);
        gfBankManager.eAccLogoutCheck().subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                super.onNext(data);
                Dialog.show(mContext,"申请注销账户",
                        "您正在请求注销钱包账户，注销后\n将无法使用钱包功能，确认注销？","取消","确认注销",new Dialog.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(String name, boolean cbAgree) {
                                readyGo(AccountCancellation1Activity.class);
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Bundle bundle = new Bundle();
                bundle.putString("error", e.getMessage());
                readyGo(AccountCancellationActivity.class, bundle);
            }
        });
    }

    private String accountNo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The "info" extra is read here; loadBankList and the click handlers read the stored
        // account info from GfInfoHelper instead.
        userAccountInfoDto = (UserAccountInfoDto) extras.getSerializable("info");
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        transFitWindow();
        setBottomLineGone();
        setTitle("我的钱包");
        titleRightIcon = findViewById(R.id.title_right_icon);
        initTitleRightImg(R.mipmap.ic_more_ouse);
        gfBankManager = new GfBankManager();
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvFrozenAmount = findViewById(R.id.tv_frozen_amount);
        tvRecharge = findViewById(R.id.tv_recharge);
        tvWithdraw = findViewById(R.id.tv_withdraw);
        tvBankNum = findViewById(R.id.tv_bank_num);
        tvNotSet = findViewById(R.id.tv_not_set);
        llPaymentPassword = findViewById(R.id.llPaymentPassword);
        ivBankAdd = findViewById(R.id.iv_bank_add);
        rvBank = findViewById(R.id.rv_bank);
        tvMyDeposit = findViewById(R.id.tv_my_deposit);
        tvPaymentPassword =findViewById(R.id.tv_payment_password);
        tvIdentityInformation = findViewById(R.id.tv_identity_information);

        // Hides the "not set" hint when a pay password exists; onResume repeats this so the hint
        // changes after the user sets a password elsewhere.
        tvNotSet.setVisibility(PayPasswordHelper.hadPayPassword() ? View.GONE : View.VISIBLE);
        secretKey = GfSecretKey.getSecretKey(mContext);
        gfBankManager.queryUserAccountInfo(mContext).subscribe(new BaseObserver<UserAccountInfoDto>() {
            @Override
            public void onNext(UserAccountInfoDto responseBeam) {
                super.onNext(responseBeam);
            }
        });

        // Cards scroll horizontally in one row.
        rvBank.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        bankListAdapter = new BankListAdapter(mContext);
        rvBank.setAdapter(bankListAdapter);

        bankListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                 // Copies eleven fields of the clicked card into a fresh CardSignInfo, which goes
                 // to the card-info screen as the serializable "data" extra with request code 321.
                 if(isSignOBankAccNoList.get(position)!=null){
                    SignInfo.CardSignInfo data = new  SignInfo.CardSignInfo();
                    data.setBindingCardBankCode(isSignOBankAccNoList.get(position).getBindingCardBankCode());
                    data.setBindingCardBankName(isSignOBankAccNoList.get(position).getBindingCardBankName());
                    data.setBindingCardMobileNo(isSignOBankAccNoList.get(position).getBindingCardMobileNo());
                    data.setCertNo(isSignOBankAccNoList.get(position).getCertNo());
                    data.setCertType(isSignOBankAccNoList.get(position).getCertType());
                    data.setCustName(isSignOBankAccNoList.get(position).getCustName());
                    data.setPayAccount(isSignOBankAccNoList.get(position).getPayAccount());
                    data.setDaysLimit(isSignOBankAccNoList.get(position).getDaysLimit());
                    data.setDayNoLimit(isSignOBankAccNoList.get(position).getDayNoLimit());
                    data.setSingleLimit(isSignOBankAccNoList.get(position).getSingleLimit());
                    data.setBindProtocolCode(isSignOBankAccNoList.get(position).getBindProtocolCode());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    ArouterUtils.startActivityForResult("/guangfa_purse/CardInfoActivity"
                            ,bundle,MyWalletActivity.this,321);
                }
            }});
        tvRecharge.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        ivBankAdd.setOnClickListener(this);
        tvMyDeposit.setOnClickListener(this);
        llPaymentPassword.setOnClickListener(this);
        tvIdentityInformation.setOnClickListener(this);

        // First load of the card list; onResume loads it again each time the screen resumes.
        loadBankList();

        tvBankNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card count opens the full card list screen by route.
                ArouterUtils.startActivity("/guangfa_purse/MyCardActivity");
            }
        });
    }

    /**
     * 加载用户钱包
     */
    private void loadUserPackage() {
        // An empty unable amount shows the frozen-amount string with 0.00, while a present one is
        // parsed as a double, formatted by RMBHelper and prefixed with "¥" into the other string
        // resource; the text must parse as a number for that branch.
        gfBankManager.queryAccountBalance1(mContext).subscribe(new BaseObserver<AccountBalanceDto>() {
            @Override
            public void onNext(AccountBalanceDto accountBalanceDto) {
                super.onNext(accountBalanceDto);
                if (TextUtils.isEmpty(accountBalanceDto.getEAccUnableAmt())) {
                    tvFrozenAmount.setText(getString(R.string.my_wallet_frozen_amount, 0.00));
                } else {
                    tvFrozenAmount.setText(getString(R.string.my_wallet_frozen_amount1, "¥" + RMBHelper.format¥2DecimalPlacesByThreeDigits(Double.parseDouble(accountBalanceDto.getEAccUnableAmt()))));
                }
                String totalAmount;
                // An empty balance becomes the literal "0.00", so setTextTotalAmount always gets
                // "¥" plus a value ending in two decimals.
                if (TextUtils.isEmpty(accountBalanceDto.getEAccAmt())) {
                    totalAmount = "0.00";
                } else {
                    totalAmount = RMBHelper.format¥2DecimalPlacesByThreeDigits(Double.parseDouble(accountBalanceDto.getEAccAmt()));
                }

                setTextTotalAmount("¥" + totalAmount);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 加载用户绑定银行
     */
    private void loadBankList() {
        // The certificate number is taken from the stored account info, not from the "info" extra.
        UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
        gfBankManager.queryCustSignInfo(userAccountInfoDto.getCertNo()).subscribe(new BaseObserver<SignInfo>() {
            @Override
            public void onNext(SignInfo custSignInfoDto) {
                super.onNext(custSignInfoDto);
                isSignOBankAccNoList = custSignInfoDto.getIsSignOBankAccNoList();
                accountNo = custSignInfoDto.getAccountNo();
                // The adapter and the card count follow the list. An empty response clears the
                // cards and sets the count to zero, while isSignOBankAccNoList and accountNo are
                // still replaced.
                if (CollectionVerify.isEffective(isSignOBankAccNoList)) {
                    bankListAdapter.setData(isSignOBankAccNoList);
                    tvBankNum.setText(String.format("银行卡（%s）", isSignOBankAccNoList.size()));
                } else {
                    bankListAdapter.setData(null);
                    tvBankNum.setText(String.format("银行卡（%s）", 0));
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up cards bound or changed on screens opened for result, since
        // onActivityResult only calls super.
        loadBankList();
        loadUserPackage();
        // Type -1 runs only the ID-image status check: a rejected, expired or in-review status
        // shows its dialog, and any other status falls through to the branch that starts no
        // screen.
        cardImageStatus(-1);

        // Guarded because it reads a view that initViewsAndEvents assigns.
        if (tvNotSet != null) {
            tvNotSet.setVisibility(PayPasswordHelper.hadPayPassword() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 总额中去掉首位货币符号和末三位小数部分，其余数字放大显示
     */
    private void setTextTotalAmount(String amount) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(amount);
        // 44sp is converted to pixels because AbsoluteSizeSpan takes a pixel size in this
        // constructor.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) Dimension.sp2px(44));

        // The span runs from index 1 to length - 3, which leaves the leading "¥" and the last
        // three characters at normal size; for "¥0.00" (length 5) only index 1, the "0", is
        // enlarged. The input needs at least four characters for the end to stay past the start.
        spannableString.setSpan(span, 1, spannableString.length() - 3,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTotalAmount.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_recharge) {//充值
            // Recharge and withdraw do not act directly; cardImageStatus first checks the ID-image
            // status on the server and calls the matching handler only when no blocking status is
            // returned.
            cardImageStatus(1);

        } else if (id == R.id.tv_withdraw) {//提现
            cardImageStatus(2);

        } else if (id == R.id.iv_bank_add) {//添加银行卡
            UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
            Bundle bundle = new Bundle();
            // Type 1 with the stored certificate number and customer name opens the bind-card
            // screen with request code 200.
            bundle.putInt("type", 1);
            bundle.putString("certNo",userAccountInfoDto.getCertNo());
            bundle.putString("certName",userAccountInfoDto.getCustName());
            ArouterUtils.startActivityForResult("/guangfa_purse/BindCardActivity", bundle, this, 200);

        } else if (id == R.id.tv_my_deposit) {
            onTvMyDepositClicked();

        } else if (id == R.id.llPaymentPassword) {
            onTvPaymentPasswordClicked();
        }else if(id == R.id.tv_identity_information){
            // Opens the ID-card upload screen directly, with no status check.
            readyGo(UploadIDCardActivity.class);
        }
    }

    /**
     * type picks the action to run after the check passes: 1 recharge, 2 withdraw, and any other
     * value none.
     */
    private void cardImageStatus(int type){
        showLoading(true);
        // Each call makes a fresh account-info request and shows the loading state, so every
        // resume and every recharge or withdraw tap waits for this round trip.
        gfBankManager.queryUserAccountInfo(mContext).subscribe(new BaseObserver<UserAccountInfoDto>() {
            @Override
            public void onNext(UserAccountInfoDto data) {
                super.onNext(data);
                String cardImageStatus = data.getCardImageStatus();
                // 03 未通过 04 过期 05 审核中
                if(cardImageStatus.equals("03")){
                    Dialog.show(mContext,"", "您的钱包账户身份证信息未通过审核，请重新上传身份证资料后重试", "我知道了", "去上传", new Dialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String name, boolean cbAgree) {
                            uploadIDCard();
                        }
                    });
                }else if(cardImageStatus.equals("04")){
                    Dialog.show(mContext,"", "您的身份证已过期，请重新上传身份证资料后重试", "我知道了", "去上传", new Dialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String name, boolean cbAgree) {
                            uploadIDCard();
                        }
                    });
                }else if(cardImageStatus.equals("05")){
                    // This dialog passes an empty right-button label, but its callback still opens
                    // the upload screen when it fires.
                    Dialog.show(mContext,"", "您的钱包账户身份证资料正在审核中，请稍后再试", "我知道了", "", new Dialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String name, boolean cbAgree) {
                            uploadIDCard();
                        }
                    });
                }else{
                    if(type == 1){
                        onTvRechargeClicked();
                    }else if(type == 2){
                        onTvWithdrawClicked();
                    }else {
                        System.out.println(-1);
                    }
                }
            }
        });
    }


    private void uploadIDCard(){
        readyGo(UploadIDCardActivity.class);
    }

    /**
     * 充值
     */
    public void onTvRechargeClicked() {//0 充值
        // With a pay password, type 0 and the stored certificate number open the shared drawing
        // screen as a recharge; without one, the default dialog leads to the password screen with
        // type 5.
        if (PayPasswordHelper.hadPayPassword()) {//有支付密码
            UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putString("certNo",userAccountInfoDto.getCertNo());
            ArouterUtils.startActivity("/guangfa_purse/DrawingActivity", bundle);
        } else {//无支付密码
            Dialog.show(mContext,new Dialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(String name, boolean cbAgree) {
                    ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity", "type", 5);
                }
            });
        }
    }

    /**
     * 提现 1提现
     */
    public void onTvWithdrawClicked() {
        if (PayPasswordHelper.hadPayPassword()) {//有密码
            UserAccountInfoDto userAccountInfoDto = GfInfoHelper.getUserAccountInfo(mContext);
            Bundle bundle = new Bundle();
            // Type 1 opens the same drawing screen as for recharge, but in withdraw mode.
            bundle.putInt("type", 1);
            bundle.putString("certNo",userAccountInfoDto.getCertNo());
            ArouterUtils.startActivity("/guangfa_purse/DrawingActivity", bundle);
        } else {
            // Without a pay password the dialog explains that one is needed before withdrawing,
            // and its action opens the password screen with type 5, the same route recharge uses.
            Dialog.show(mContext,"","暂未设置钱包密码\n请先设置支付密码后提现", "我知道了", "去设置", new Dialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(String name, boolean cbAgree) {
                    ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity", "type", 5);
                }
            });
        }
    }

    /**
     * 开通成功消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isOpen(OpenEvent openEvent) {
        // When the pre-deposit account is reported opened, the deposit lookup runs again so the
        // user lands on the detail screen instead of the opening screen.
        onTvMyDepositClicked();
    }


    /**
     * 成功注销
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancerAccount(CancerAccountEvent cancerAccountEvent) {
        // A successful cancellation event closes this screen, since the wallet can no longer be
        // used.
        finish();
    }

    private void accountDetail() {
        // Logs the raw detail list as JSON, then sends the user to one of two screens based on
        // whether any pre-deposit record exists.
        gfBankManager.gfAccountDetail().subscribe(new BaseObserver<List<AccountDetailDto>>() {
            @Override
            public void onNext(List<AccountDetailDto> accountDetailDto) {
                super.onNext(accountDetailDto);
                Log.e("我的预存", new Gson().toJson(accountDetailDto));
                if (CollectionVerify.isEffective(accountDetailDto)) {
                    // Only the first record's id is passed on; the detail screen opens for result
                    // with MyPreDepositActivity_requestCode.
                    AccountDetailDto accountDetailDto1 = accountDetailDto.get(0);
                    String id = accountDetailDto1.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    readyGoForResult(MyPreDepositActivity.class, MyPreDepositActivity_requestCode, bundle);
                } else {
                    // When the list check fails there is no pre-deposit account yet, so the
                    // opening flow starts instead.
                    readyGo(OpenPreDepositPaymentActivity.class);
                }
            }
        });
    }

    /**
     * 我的预存
     */
    public void onTvMyDepositClicked() {
        accountDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onTvPaymentPasswordClicked() {
         Logger.e("密码设置："+ PayPasswordHelper.hadPayPassword());

        // An existing password opens the password management screen, otherwise the same type-5
        // route used by the recharge and withdraw dialogs starts.
        if (PayPasswordHelper.hadPayPassword()) {
            readyGo(PasswordActivity.class);
        } else {
            ArouterUtils.startActivity("/guangfa_purse/ForgetPasswordActivity", "type", 5);

        }
    }


}
