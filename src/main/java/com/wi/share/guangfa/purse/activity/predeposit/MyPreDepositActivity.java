/*
 * Shows a pre-deposit screen with a balance header and a four-column grid of pre-deposit subjects
 * grouped under address titles, where each subject can be switched on or off. On start,
 * loadUserPackage loads the balance and advanceInfo loads the subject list through GfBankManager,
 * and the adapter renders that list. The deposit button first checks the account's ID card image
 * status, then either offers a re-upload or opens PreDepositedActivity for a result, after which
 * the balance reloads. The setting and finish buttons move the adapter in and out of edit mode,
 * and toggle taps lead to the open or close dialogs, whose calls refresh the list or finish the
 * screen.
 */
package com.wi.share.guangfa.purse.activity.predeposit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.domain.AccountBalanceDto;
import com.hx.communityforhkyn.model.domain.DeducSignDto;
import com.hx.communityforhkyn.model.domain.OpenPreDepositDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.orhanobut.logger.Logger;
import com.ray.common.ui.activity.BaseActivity;
import com.ray.common.ui.utils.Dimension;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.belvabex.common.utils.ArouterUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.activity.UploadIDCardActivity;
import com.wi.share.guangfa.purse.helper.RMBHelper;
import com.wi.share.guangfa.purse.utils.ToastUtils;

import java.util.List;

/**
 * 开启预存（我的预存）
 */
@Route(path = "/guangfa_purse/MyPreDepositActivity")
public class MyPreDepositActivity extends BaseActivity {

    /**
     * Caller-supplied id, read with an empty-string default and passed on unchanged to the deposit
     * screen in deposit().
     */
    private String id;
    /**
     * When true, a successful close() finishes this screen instead of reloading the subject list;
     * it defaults to false when the extra is absent.
     */
    private boolean needClose = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        id = extras.getString("id", "");
        needClose = extras.getBoolean("needClose", false);
    }

    @Override
    public void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        // The right title action ("预存明细") opens the deposit detail screen without passing any
        // extras.
        readyGo(PreDepositDetailActivity.class);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_pre_deposit;
    }

    private TextView tvFinish;
    private TextView tvSetting;
    private RecyclerView rv;
    private MyPreDepositAdapter adapter;
    private Dialog dialog;
    private ImageView ivTip;

    /**
     * Single manager instance created in initViewsAndEvents and shared by every server call below,
     * so none of those methods may run before that setup.
     */
    private GfBankManager gfBankManager;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The view lookups and the adapter must be created before loadUserPackage and advanceInfo
        // run, because their callbacks write into tv_deposit_amount and adapter.
        transFitWindow();
        setTitle("我的预存");
        findViewById(R.id.actionbar_bottom_line).setVisibility(View.GONE);
        initTitleRightText("预存明细");
        ((TextView) findViewById(R.id.title_right_tv)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        gfBankManager = new GfBankManager();
        tv_deposit_amount = findViewById(R.id.tv_deposit_amount);
        tv_deposit = findViewById(R.id.tv_deposit);
        tvFinish = findViewById(R.id.tvFinish);
        tvSetting = findViewById(R.id.tv_setting);
        ivTip = findViewById(R.id.ivTip);
        rv = findViewById(R.id.rv);
        // Four columns: with the span lookup below, a title row (view type 0) fills a whole row
        // and each subject cell takes one column, so up to four subjects sit side by side under
        // their address.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rv.setLayoutManager(gridLayoutManager);
        adapter = new MyPreDepositAdapter(mContext);
        rv.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Uses the same item type that the adapter uses to pick its layout, so the span
                // widths and the row layouts stay in step.
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 0) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        // The two loads run independently; only loadUserPackage shows the loading indicator
        // itself.
        loadUserPackage();
        advanceInfo();

        tv_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardImageStatus();
            }
        });

        ivTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.wi.share.guangfa.purse.dialog.Dialog.deductionRules(mContext,null);
            }
        });

        // Setting and finish form a two-state switch: exactly one of them is visible, and the
        // adapter's toggle visibility follows, which shows or hides the open/close icons on
        // eligible subject cells.
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFinish.setVisibility(View.VISIBLE);
                tvSetting.setVisibility(View.GONE);
                adapter.setVisibilityOpen(View.VISIBLE);
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSetting.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.GONE);
                adapter.setVisibilityOpen(View.GONE);
            }
        });
        // The lambda reads house, model and subject ids from the tapped item at click time. The
        // isLocked flag comes from the adapter and is true when the item's isLocked value is 1;
        // true leads to the open flow and false to the close confirmation.
        adapter.setOnItemClickListener((view, isLocked, adapterPosition) -> {
            Logger.e(isLocked ? "开" : "关");
            OpenPreDepositDto item1 = adapter.getItem(adapterPosition);
            String houseId = item1.getHouseId();
            String modelId = item1.getModelId();
            String id = item1.getId();
            Logger.e(item1.toString());
            if (isLocked) {
                // Kept in a field so the agree callback can dismiss it; opening only proceeds when
                // the agreement checkbox is ticked, otherwise a toast asks the user to read and
                // tick it.
                dialog = com.wi.share.guangfa.purse.dialog.Dialog.openSubject(mContext, "", "",
                        "取消", "开通",
                        new com.wi.share.guangfa.purse.dialog.Dialog.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(String pos, boolean cbAgree) {
                                if (cbAgree) {//同意条约了
                                    dialog.dismiss();
                                    open(houseId, modelId, id);
                                } else {
                                    ToastUtils.showTextToast(mContext, "请阅读并勾选协议");
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Second listener of the open dialog: it launches the agreement
                                // page by route with a from code and an empty title.
                                Bundle bundle = new Bundle();
                                bundle.putInt("from", 41);
                                bundle.putString("title", "");
                                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                            }
                        });
            } else {
                // The callback ignores its pos and cbAgree arguments and always calls close with
                // the captured ids.
                com.wi.share.guangfa.purse.dialog.Dialog.show(mContext, "", "是否确认关闭此预缴科目?",
                        "取消", "确定",
                        new com.wi.share.guangfa.purse.dialog.Dialog.OnItemClickListener() {//确定取消对话框
                            @Override
                            public void onItemClickListener(String pos, boolean cbAgree) {
                                close(houseId, modelId, id);
                            }
                        });
            }
        });
    }

    /**
     * Sent as "pre_stored_type" to the deposit screen.
     */
    public static final int PRE_STORED_TYPE = 1;

    private TextView tv_deposit;
    private TextView tv_deposit_amount;//钱包余额

    /**
     * Gate before depositing. Status "03" and "04" show a dialog whose action leads to the ID card
     * upload screen, "05" shows a wait message, and any other value goes straight to deposit().
     * The status is compared with equals on the returned string, so it must be non-null.
     */
    private void cardImageStatus() {
        showLoading(true);
        gfBankManager.queryUserAccountInfo(mContext).subscribe(new BaseObserver<UserAccountInfoDto>() {
            @Override
            public void onNext(UserAccountInfoDto userAccountInfoDto) {
                super.onNext(userAccountInfoDto);
                String cardImageStatus = userAccountInfoDto.getCardImageStatus();
                if (cardImageStatus.equals("03")) {
                    com.wi.share.guangfa.purse.dialog.Dialog.show(mContext, "", "您的钱包账户身份证信息未通过审核，请重新上传身份证资料后重试",
                            "我知道了", "去上传",
                            new com.wi.share.guangfa.purse.dialog.Dialog.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(String pos, boolean cbAgree) {
                                    uploadIDCard();
                                }
                            });
                } else if (cardImageStatus.equals("04")) {
                    com.wi.share.guangfa.purse.dialog.Dialog.show(mContext, "", "您的身份证已过期，请重新上传身份证资料后重试",
                            "我知道了", "去上传",
                            new com.wi.share.guangfa.purse.dialog.Dialog.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(String pos, boolean cbAgree) {
                                    uploadIDCard();
                                }
                            });
                } else if (cardImageStatus.equals("05")) {
                    com.wi.share.guangfa.purse.dialog.Dialog.show(mContext, "", "您的钱包账户身份证资料正在审核中，请稍后再试",
                            "我知道了", "",
                            new com.wi.share.guangfa.purse.dialog.Dialog.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(String pos, boolean cbAgree) {
                                    uploadIDCard();
                                }
                            });
                } else {
                    deposit();
                }
            }
        });
    }

    private void uploadIDCard() {
        readyGo(UploadIDCardActivity.class);
    }

    /**
     * Request code for the deposit screen. The same identifier is used for a class:
     * PreDepositedActivity.class resolves to the type, while the bare name PreDepositedActivity
     * resolves to this int field.
     */
    public static final int PreDepositedActivity = 0x333;

    private void deposit() {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("pre_stored_type", PRE_STORED_TYPE);
        // Started for a result so that onActivityResult can reload the balance when the user
        // returns.
        readyGoForResult(PreDepositedActivity.class, PreDepositedActivity, bundle);
    }

    /**
     * Signs the subject for deduction on the server; on success it reloads the whole list with
     * advanceInfo so the toggle icons reflect the new state, and on error it shows the throwable's
     * message.
     */
    private void open(String houseId, String modelId, String subjectId) {
        showLoading(true);
        gfBankManager.deductSign(houseId, modelId, subjectId).subscribe(new BaseObserver<DeducSignDto>() {
            @Override
            public void onNext(DeducSignDto deducSignDto) {
                super.onNext(deducSignDto);
                showMsg("成功");
                advanceInfo();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showMsg(throwable.getMessage());
            }
        });
    }

    private void advanceInfo() {
        // Replaces all adapter data with the returned list, including title rows (item type 0) and
        // subject rows, each time it is called; the list is also logged as JSON.
        gfBankManager.advanceInfo().subscribe(new BaseObserver<List<OpenPreDepositDto>>() {
            @Override
            public void onNext(List<OpenPreDepositDto> advanceInfoDto) {
                super.onNext(advanceInfoDto);
                Gson gson = new Gson();
                String json = gson.toJson(advanceInfoDto);
                Log.i("开通预存缴费第一个页面", json);
                adapter.setData(advanceInfoDto);
            }
        });
    }


    /**
     * Mirror of open() using deductUnSign. After success, needClose decides between finishing the
     * screen and reloading the list.
     */
    private void close(String houseId, String modelId, String subjectId) {
        showLoading(true);
        gfBankManager.deductUnSign(houseId, modelId, subjectId).subscribe(new BaseObserver<DeducSignDto>() {
            @Override
            public void onNext(DeducSignDto deducSignDto) {
                super.onNext(deducSignDto);
                showMsg("成功");
                if (needClose) {
                    finish();
                } else {
                    advanceInfo();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showMsg(throwable.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the balance for every request and result code, including a cancelled return,
        // without checking requestCode.
        loadUserPackage();

    }

    private void loadUserPackage() {
        showLoading(true);
        gfBankManager.queryAccountBalance1(mContext).subscribe(new BaseObserver<AccountBalanceDto>() {
            @Override
            public void onNext(AccountBalanceDto accountBalanceDto) {
                super.onNext(accountBalanceDto);
                Log.e("-------", "onNext: " + accountBalanceDto.toString());
                String total;
                // An empty or null unusable-amount string shows as 0.00; otherwise the string is
                // parsed as a double and formatted by RMBHelper, so it must be numeric.
                if (TextUtils.isEmpty(accountBalanceDto.getEAccUnableAmt())) {
                    total = "0.00";
                } else {
                    total = RMBHelper.format¥2DecimalPlacesByThreeDigits(Double.parseDouble(accountBalanceDto.getEAccUnableAmt()));
                }
                String totalAmount = "¥" + total;
                setTextTotalAmount(totalAmount);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Enlarges only the integer part to 44sp. The span runs from index 1 (after the ¥ sign) to
     * length minus 3, leaving the last three characters at normal size. Example: "¥0.00" has
     * length 5, so the span covers index 1 to 2, the "0", and ".00" stays small; this assumes the
     * text ends with a dot and two decimals.
     */
    private void setTextTotalAmount(String totalAmount) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(totalAmount);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) Dimension.sp2px(44));
        spannableString.setSpan(span, 1, spannableString.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_deposit_amount.setText(spannableString);
    }
}
