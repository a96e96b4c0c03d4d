/*
 * Collects identity, bank-card, phone and SMS-code input for opening an electronic wallet, then
 * passes it to face recognition. Text-change handlers copy each field into an ID-card builder and
 * a bind-card builder as the text changes. Network callbacks add the card type and the SMS check
 * id to the same bind-card builder. On confirm, the fields are validated and the account builder
 * is assembled from the other two. Once camera permission is granted, FaceRecognitionActivity
 * starts with the result as JSON. The card number can also come from an OCR scan, returned through
 * onActivityResult with request code 234.
 */
package com.wi.share.guangfa.purse.activity.openaccount;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.domain.AccountInformationDto;
import com.hx.communityforhkyn.model.domain.BankCard;
import com.hx.communityforhkyn.model.domain.BankCardType;
import com.hx.communityforhkyn.model.domain.BankInfo;
import com.hx.communityforhkyn.model.domain.BankInfoList;
import com.hx.communityforhkyn.model.domain.BindCardDto;
import com.hx.communityforhkyn.model.domain.IDCardDto;
import com.hx.communityforhkyn.model.domain.MsgCode;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.orhanobut.logger.Logger;
import com.ray.common.ui.activity.BaseActivity;
import com.norvarix.guangfa.helper.GfInfoHelper;
import com.norvarix.guangfa.helper.GfSecretKey;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.utlis.BankCardHelper;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.common.utlis.Toasts;
import com.selsatra.model.base.utils.DESUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtils;
import com.belvabex.common.utils.ocr.OCRUtils;
import com.belvabex.common.view.MessageDialog;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.R2;
import com.wi.share.guangfa.purse.activity.FaceRecognitionActivity;
import com.wi.share.guangfa.purse.adapter.BindCardAadpter;
import com.wi.share.guangfa.purse.entity.OpenWalletEvent;
import com.wi.share.guangfa.purse.widget.CountDownTimerButton;
import com.wi.share.guangfa.purse.widget.TimePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Registered under an ARouter path so that other modules can open this screen by route string
 * instead of by class.
 */
@Route(path = "/guangfa_purse/Open3CardActivity")
public class Open3CardActivity extends BaseActivity {

    @BindView(R2.id.et_card_number)
    EditText etCardNumber;

    @BindView(R2.id.tv_card_time)
    TextView tvCardTime;

    @BindView(R2.id.et_cvv)
    EditText etCvv;

    @BindView(R2.id.et_name)
    EditText etName;

    @BindView(R2.id.et_id_card_no)
    EditText etIdCardNo;

    @BindView(R2.id.et_phone)
    EditText etPhone;

    @BindView(R2.id.et_msg_code)
    EditText etMsgCode;

    @BindView(R2.id.tv_agree)
    TextView tvAgree;

    /**
     * Supported-bank list, fed from sbankInfos through BindCardAadpter.
     */
    @BindView(R2.id.list)
    RecyclerView list;

    /**
     * bankInfo makes this visible only when the looked-up card type is 贷记卡 (credit card) and hides
     * it for any other type.
     */
    @BindView(R2.id.card_other_type_layout)
    LinearLayout cardOtherTypeLayout;

    @BindView(R2.id.iv_agree)
    ImageView ivAgree;

    /**
     * Shows the bank name and card type from the most recent successful lookup.
     */
    @BindView(R2.id.tv_type)
    TextView tvType;

    /**
     * Supplies the observables for the card lookup, the SMS code and the supported-bank list; it
     * is created in initViewsAndEvents before any of these requests is made.
     */
    private GfBankManager gfBankManager;

    /**
     * Result of the latest card-number lookup. It is null while the number is empty, shorter than
     * six characters, or not recognised, and onConfirmClicked will not proceed while it is null.
     */
    private BankCardType bankCardType;

    /**
     * Full supported-bank list as received; it is only appended to and is the source both for
     * expanding and for collapsing the shown list.
     */
    private List<BankInfo> bankInfos = new ArrayList<>();

    /**
     * List the adapter shows: either the first five banks or all of them, followed by a trailing
     * entry with bank code "-1" that acts as the toggle row.
     */
    private List<BankInfo> sbankInfos = new ArrayList<>();

    private BindCardAadpter bindCardAadpter;

    /**
     * Countdown button whose isSending state stops a second code request while the timer is
     * running.
     */
    @BindView(R2.id.tv_send_code)
    CountDownTimerButton tvSendCode;

    /**
     * Filled only in onConfirmClicked, from the bind-card and ID-card builders below.
     */
    private AccountInformationDto.AccountInformationDtoBuilder accountInformationDtoBuilder;

    /**
     * Collects card number, expiry, CVV, phone, SMS code, card type and SMS check id from the text
     * handlers, the date picker and the network callbacks.
     */
    private BindCardDto.BindCardDtoBuilder bindCardDtoBuilder;

    /**
     * Collects the name and ID number from their text-change handlers.
     */
    private IDCardDto.IDCardDtoBuilder idCardDtoBuilder;

    /**
     * Expiry as two-digit year followed by two-digit month, written by the date picker.
     */
    private String cardExp = "";

    /**
     * Agreement checkbox state; it starts checked, onAgreeClicked flips it, and onConfirmClicked
     * requires it to be true.
     */
    private Boolean isSelected = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_3card;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("开通电子钱包");
        // The consent dialog appears only until the user agrees once; the flag is stored under
        // openAccount3Card, and rejecting closes the screen.
        if (!PreferenceUtils.getAgreePrivacyCommon("openAccount3Card")) {
            MessageDialog.showCommonDialog(mContext, "开通电子钱包", "开通电子钱包需要您填写身份证、姓名、银行卡等相关信息，如果拒绝，则可能导致不能开通电子钱包业务。", "拒绝", "同意", 0, 0, new MessageDialog.CommonDialogListener() {
                @Override
                public void agree() {
                    PreferenceUtils.setAgreePrivacyCommon(true, "openAccount3Card");
                }

                @Override
                public void reject() {
                    ToastUtils.showTextToast(mContext, "您拒绝了授权");
                    finish();
                }
            });
        }

        // The handlers and network callbacks further down write into the manager and builders
        // created here.
        gfBankManager = new GfBankManager();

        accountInformationDtoBuilder = AccountInformationDto.AccountInformationDtoBuilder
                .anAccountInformationDto();

        idCardDtoBuilder = IDCardDto.IDCardDtoBuilder.anIDCardDto();

        bindCardDtoBuilder = BindCardDto.BindCardDtoBuilder.aBindCardDto();

        // A blank phone stops the request with a toast, and taps during a running countdown are
        // ignored.
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                if (Strings.isBlank(phone)) {
                    Toasts.showToast(mContext, "请输入手机号码");
                    return;
                }
                if (!tvSendCode.isSending()) {
                    sendMsgCode();
                }
            }
        });

        // initAdapter also starts the supported-bank request; appendContent sets up the agreement
        // links.
        initAdapter();
        appendContent();
    }

    /**
     * Checks run in form order and stop at the first failure with a toast. The values themselves
     * are already in the builders through the text handlers; the fields are re-read here only to
     * test for blanks.
     */
    @OnClick(R2.id.btn_confirm)
    public void onConfirmClicked() {
        Logger.e("下一步");
        String name = etName.getText().toString();
        String certNo = etIdCardNo.getText().toString();

        if (Strings.isBlank(name)) {
            Toasts.showToast(mContext, "请输入您的真实姓名");
            return;
        }

        if (Strings.isBlank(certNo)) {
            Toasts.showToast(mContext, "请输入您的身份证号");
            return;
        }

        // A null type means bankInfo never resolved the current number, so a too-short or
        // unrecognised card stops here.
        if (bankCardType == null) {
            Toasts.showToast(mContext, "请输入正确的银行卡");
            return;
        }

        // Expiry and CVV are required only for 贷记卡 cards, the same type for which bankInfo shows
        // those inputs.
        if (bankCardType.getCardType().equals("贷记卡")) {
            if (Strings.isBlank(tvCardTime.getText().toString())) {
                Toasts.showToast(mContext, "请选择有效期");
                return;
            }

            if (Strings.isBlank(etCvv.getText().toString())) {
                Toasts.showToast(mContext, "请输入卡背面的三位数字");
                return;
            }
        }

        String phone = etPhone.getText().toString();

        if (Strings.isBlank(phone)) {
            Toasts.showToast(mContext, "请输入手机号码");
            return;
        }

        String msgCode = etMsgCode.getText().toString();

        if (Strings.isBlank(msgCode)) {
            Toasts.showToast(mContext, "请输入验证码");
            return;
        }

        if(!isSelected){
            Toasts.showToast(mContext, "请阅读并同意协议");
            return;
        }

        // The nested DTOs are built only at this point, so they hold whatever the handlers and
        // lookups had written by the time of the tap.
        accountInformationDtoBuilder
                .withBindCardDto(bindCardDtoBuilder.build())
                .withIdCardDto(idCardDtoBuilder.build());

        // Face recognition needs the camera, so the next screen starts only after permission is
        // granted. The account data is passed as Gson JSON under gf_data, and the screen is
        // started for a result with request code 112.
        PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
            @Override
            public void success() {
                Intent intent = new Intent(mContext, FaceRecognitionActivity.class);
                intent.putExtra("gf", true);
                intent.putExtra("gf_data", new Gson().toJson(accountInformationDtoBuilder.build()));
                intent.putExtra("type", 4);
                startActivityForResult(intent, 112);
            }
        });
    }

    /**
     * The icon is switched before the flag flips: a selected box gets the unselected icon, and an
     * unselected box gets the selected one.
     */
    @OnClick(R2.id.iv_agree)
    public void onAgreeClicked() {
        if (isSelected) {
            ivAgree.setImageResource(R.mipmap.icon_unselected);
        } else {
            ivAgree.setImageResource(R.mipmap.icon_selected);
        }

        isSelected = !isSelected;
    }

    /**
     * Scanning needs a one-time consent stored under openAccount3CardBankCard. Agreeing starts the
     * scan at once, while rejecting leaves manual entry available. Request code 234 must match the
     * check in onActivityResult.
     */
    @OnClick(R2.id.tv_ocr)
    public void onOcrClicked() {
        Logger.e("识别");
        if (!PreferenceUtils.getAgreePrivacyCommon("openAccount3CardBankCard")) {
            MessageDialog.showCommonDialog(mContext, "权限申请提示", "我们将通过相机拍照的形式获取到银行卡上的银行卡账号，并自动填充上去，如果您不同意自动识别的方式，您也可以自己手动填写。", "拒绝", "同意", 0, 0, new MessageDialog.CommonDialogListener() {
                @Override
                public void agree() {
                    PreferenceUtils.setAgreePrivacyCommon(true, "openAccount3CardBankCard");
                    OCRUtils.scanBankCard(Open3CardActivity.this,234);
                }

                @Override
                public void reject() {
                    ToastUtils.showTextToast(mContext, "您拒绝了授权");
                }
            });
        }else {
            OCRUtils.scanBankCard(this,234);
        }
    }

    @OnClick(R2.id.tv_card_time)
    public void onCardTimeClicked() {
        showTime();
    }

    /**
     * The picker opens on the date 30 days ahead, while the earliest selectable moment is 30
     * minutes from now.
     */
    private void showTime() {
        final TimePickerDialog timePickerDialog = new TimePickerDialog(this);
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_MONTH, 30);
        endCalendar.add(Calendar.MINUTE, 30);
        timePickerDialog.setMinData(endCalendar);
        timePickerDialog.createChooseView(startCalendar);
        timePickerDialog.setOnDateTimeSetListener(new TimePickerDialog.OnDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month, int day, int hours, int minute) {
                String str = String.valueOf(month);
                // substring(2, 4) keeps the last two digits of a four-digit year.
                String s = String.valueOf(year).toString().substring(2, 4);
                tvCardTime.setText(str + "/" + s);
                // Expiry is stored as YYMM
                if (month < 10) {
                    cardExp = s + "0" + month;
                } else {
                    cardExp = s + month;
                }
                bindCardDtoBuilder.withExpired(cardExp);
                Log.i("demo", "cardExp-->" + cardExp);
            }
        });
        timePickerDialog.show();
    }

    /**
     * Each text handler trims its input and writes it into a builder, so the builders follow the
     * inputs while the user edits.
     */
    @OnTextChanged(R2.id.et_name)
    public void onNameTextChanged(CharSequence s) {
        idCardDtoBuilder.withName(s.toString().trim());
    }

    @OnTextChanged(R2.id.et_id_card_no)
    public void onIdCardTextChanged(CharSequence s) {
        idCardDtoBuilder.withIdNumber(s.toString().trim());
    }

    /**
     * The card number is stored in the form BankCardHelper.number returns. Every change that
     * leaves at least six characters starts a new lookup, while shorter or empty input clears
     * bankCardType, which blocks confirmation until a later lookup succeeds.
     */
    @OnTextChanged(R2.id.et_card_number)
    public void onBankCardTextChanged(CharSequence s) {
        String string = BankCardHelper.number(s.toString());
        bindCardDtoBuilder.withBindCardNo(string);
        if (!TextUtils.isEmpty(s)) {
            if (s.toString().length() >= 6) {
                bankInfo(s.toString().trim());
            } else {
                Logger.e("111111111");
                bankCardType = null;
            }
        } else {
            Logger.e("2222222222");
            bankCardType = null;
        }
    }

    @OnTextChanged(R2.id.tv_card_time)
    public void onBankCardTimeTextChanged(CharSequence s) {
        Logger.e(s.toString());
        bindCardDtoBuilder.withExpired(s.toString().trim());
    }

    @OnTextChanged(R2.id.et_cvv)
    public void onBankCardCVVTextChanged(CharSequence s) {
        bindCardDtoBuilder.withCvn2(s.toString().trim());
    }

    @OnTextChanged(R2.id.et_phone)
    public void onPhoneTextChanged(CharSequence s) {
        bindCardDtoBuilder.withMobileNumber(s.toString().trim());
    }

    @OnTextChanged(R2.id.et_msg_code)
    public void onMsgCodeTextChanged(CharSequence s) {
        bindCardDtoBuilder.withMsgCode(s.toString().trim());
    }

    /**
     * Only the bank-card scan result is handled here. The photo is read from the path
     * FileUtil.getSaveFile gives, not from the returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 234 && resultCode == RESULT_OK) {
            BankCardParams param = new BankCardParams();
            param.setImageFile(new File(FileUtil.getSaveFile(mContext).getAbsolutePath()));

            OCR.getInstance(mContext).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    // setText on the card field also fires onBankCardTextChanged, which starts its
                    // own lookup alongside the direct bankInfo call below.
                    if (!TextUtils.isEmpty(result.getBankCardNumber())) {
                        String id = result.getBankCardNumber();
                        if (Strings.isBlank(id)) {
                            return;
                        }
                        etCardNumber.setText(id);
                        bankInfo(BankCardHelper.number(id));
                    } else {
                        // Clearing the field through the text handler also resets bankCardType to
                        // null.
                        etCardNumber.setText("");
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // A failed recognition clears the field the same way and asks the user to try
                    // again.
                    etCardNumber.setText("");
                    Toasts.showToast(mContext, "识别失败，请重新尝试！");
                }
            });
        }
    }

    /**
     * Looks up the card by number and uses only the first entry of the returned list. If
     * CollectionVerify.isEffective rejects the list, bankCardType is reset. The subscription is
     * kept in subs along with the others.
     */
    private void bankInfo(String cardStr) {
        Subscription subscribe = gfBankManager.getBankCardInfo(cardStr)
                .subscribe(new BaseObserver<BankCard>() {
                    @Override
                    public void onNext(BankCard bankCard) {
                        super.onNext(bankCard);
                        List<BankCardType> bankList = bankCard.getBankList();
                        if (CollectionVerify.isEffective(bankList)) {
                            bankCardType = bankList.get(0);
                            String bankStr = bankCardType.getoBankName();
                            String typeStr = bankCardType.getCardType();

                            // The card type is written into the bind-card builder, so it is
                            // submitted with the rest of the card data.
                            bindCardDtoBuilder.withCardType(bankCardType.getCardType());

                            tvType.setText(String.format("%s %s", bankStr, typeStr));

                            // Credit cards reveal the expiry and CVV inputs; any other type hides
                            // them again.
                            if (typeStr.equals("贷记卡")) {
                                cardOtherTypeLayout.setVisibility(View.VISIBLE);
                            } else {
                                cardOtherTypeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            bankCardType = null;
                        }
                    }
                });
        subs.add(subscribe);
    }

    /**
     * The countdown starts before the request is sent, so it runs even if the request fails.
     */
    private void sendMsgCode() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toasts.showToast(mContext, "请输入手机号码！");
            return;
        }

        tvSendCode.startTimer();

        UserAccountInfoDto accountInfo = GfInfoHelper.getUserAccountInfo(mContext);

        // The request body holds the trimmed phone, the stored cert number and fixed flag values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobileNo", etPhone.getText().toString().trim());
            jsonObject.put("certNo", accountInfo.getCertNo());
            jsonObject.put("SMSID", "M7");
            jsonObject.put("isOpenAccount", 0==0?"1":"");
            jsonObject.put("smsFlag", 0==0?"1":"2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is encrypted by DESUtil with the key from GfSecretKey before it is handed
        // to the manager.
        String secretKey = GfSecretKey.getSecretKey(mContext);
        Subscription subscribe = gfBankManager.sendMsgCode(DESUtil.encrypt(secretKey, jsonObject.toString()))
                .subscribe(new BaseObserver<MsgCode>() {
                    @Override
                    public void onNext(MsgCode msgCode) {
                        super.onNext(msgCode);
                        // The returned check id goes into the bind-card builder, so the DTO built
                        // in onConfirmClicked includes it.
                        String msgCodeId = msgCode.getMsgCodeCheckId();
                        bindCardDtoBuilder.withMsgCodeCheckId(msgCodeId);
                    }
                });
        subs.add(subscribe);
    }

    private void initAdapter() {
        bindCardAadpter = new BindCardAadpter(sbankInfos);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(bindCardAadpter);
        bindCardAadpter.setClick(new BindCardAadpter.Click() {

            // When isMore is false, the list expands to all banks plus a toggle marked show=true
            // and scrolls to its end. When it is true, the list collapses to at most five banks
            // plus a toggle marked show=false and scrolls to the top. With 12 banks, that is 13
            // rows expanded and 6 collapsed; with 3 banks, it is 4 rows either way.
            @Override
            public void clickMore(boolean isMore) {
                // Entry with bank code "-1" is the expand/collapse row
                BankInfo more = new BankInfo();
                more.setBankCode("-1");
                if (!isMore) {
                    sbankInfos.clear();
                    sbankInfos.addAll(bankInfos);
                    more.setShow(true);
                    // size() is read before the toggle entry is appended, so it equals the
                    // position that row will take.
                    list.scrollToPosition(sbankInfos.size());
                } else {
                    sbankInfos.clear();
                    sbankInfos.addAll(bankInfos.subList(0, Math.min(5, bankInfos.size())));
                    more.setShow(false);
                    list.scrollToPosition(0);
                }
                sbankInfos.add(more);
                bindCardAadpter.setNewData(sbankInfos);
            }
        });

        // The initial fill matches the collapsed state: every bank is kept in bankInfos, and
        // sbankInfos gets the first five plus the toggle row.
        Subscription subscribe = gfBankManager.getSuppCardList("770")
                .subscribe(new BaseObserver<BankInfoList>() {
                    @Override
                    public void onNext(BankInfoList bankInfoList) {
                        super.onNext(bankInfoList);
                        bankInfos.addAll(bankInfoList.getBankInfo());
                        sbankInfos.addAll(bankInfoList.getBankInfo().subList(0, Math.min(5, bankInfoList.getBankInfo().size())));
                        bindCardAadpter.notifyDataSetChanged();
                        BankInfo more = new BankInfo();
                        more.setBankCode("-1");
                        sbankInfos.add(more);
                    }
                });
        subs.add(subscribe);
    }

    /**
     * Closes this screen when an OpenWalletEvent is posted; the handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenWalletEvent(OpenWalletEvent openWalletEvent) {
        finish();
    }

    /**
     * Colours two substrings of the agreement text and makes them clickable, each opening the
     * protocol screen with its own from code and title. indexOf finds each substring in the full
     * text, so both resource strings must occur in it; a missing one yields -1 and an invalid span
     * range.
     */
    private void appendContent() {
        String agree4 = getResources().getString(R.string.txt_open_account_privacy_append_tips21);
        String guangfan = getResources().getString(R.string.txt_open_account_privacy_append_441);
        String guangfan4 = getResources().getString(R.string.txt_open_account_privacy_append_442);

        int guangfanIndex = agree4.indexOf(guangfan);
        int guangfanIndex1 = agree4.indexOf(guangfan4);

        SpannableString spannedString = new SpannableString(agree4);

        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of a span takes on its colour
        // too.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_4da6ff));
        spannedString.setSpan(foregroundColorSpan, guangfanIndex, guangfanIndex + guangfan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_4da6ff));
        spannedString.setSpan(foregroundColorSpan2, guangfanIndex1, guangfanIndex1 + guangfan4.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 9);
                bundle.putString("title", "广发电子钱包协议");
                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super removes the default link colour and underline,
                // so the colour comes only from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan, guangfanIndex, guangfanIndex + guangfan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 51);
                bundle.putString("title", "合法开户承诺书");
                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan1, guangfanIndex1, guangfanIndex1 + guangfan4.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A zero highlight colour hides the press background, and LinkMovementMethod is what makes
        // the ClickableSpans respond to taps.
        tvAgree.setHighlightColor(0);
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spannedString);
    }
}
