/*
 * Runs the screen for opening an electronic purse, or upgrading an existing account when the
 * "upgrade" extra is 2. The user scans both sides of an ID card with the OCR SDK. Each scan is
 * watermarked, saved, uploaded through LMImageUploader, and then copied into the form and the
 * IDCardDto builder. "Next" validates the form, compresses both saved images and posts them to
 * GfBankManager. On success the collected DTO builders become either an upgrade request or a JSON
 * parameter for BindCardActivity. The field isClickFaceSide carries the scanned side across the
 * scan activity and the async OCR and upload callbacks, so only one scan should be in flight at a
 * time.
 */
package com.wi.share.guangfa.purse.activity.openaccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.communityforhkyn.model.body.UpgradeAccountNewBody;
import com.hx.communityforhkyn.model.domain.AccountInformationDto;
import com.hx.communityforhkyn.model.domain.IDCardDto;
import com.hx.communityforhkyn.model.domain.IdCardImageDto;
import com.hx.communityforhkyn.model.domain.ProfessionDto;
import com.hx.communityforhkyn.model.domain.SelectRegionDto;
import com.hx.communityforhkyn.model.domain.UpgradeAccountNewDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.braberel.uamautil.common.ToastUtil;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.ui.activity.BaseActivity;
import com.norvarix.guangfa.helper.GfInfoHelper;
import com.norvarix.guangfa.helper.UserAccountInfoDto;
import com.selsatra.common.utlis.Toasts;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ToastUtils;
import com.belvabex.common.utils.ocr.OCRUtils;
import com.belvabex.common.view.MessageDialog;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.activity.mine.CardService;
import com.wi.share.guangfa.purse.dialog.DialogSelectRegion;
import com.wi.share.guangfa.purse.entity.OpenWalletEvent;
import com.wi.share.guangfa.purse.helper.RiskControlHelper;
import com.wi.share.guangfa.purse.utils.CommonUtils;
import com.wi.share.guangfa.purse.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observer;
import rx.Subscription;

import uama.com.image.compress.ImageCompressFactory;

/**
 * @describe 开通电子钱包
 */
@Route(path = "/guangfa_purse/OpenElectronicPurseActivity")
public class OpenElectronicPurseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mode flag read from the launching extras; 2 selects account upgrade, and -1 means the extra
     * was absent, which is treated as a new account.
     */
    private int upgrade;
    private ImageView iv_back;
    /**
     * Request code for the ID card scan activity; onActivityResult uses it to start OCR
     * recognition.
     */
    public static final int OCR_CODE = 1;
    /**
     * Request code for WorkTypeSelectActivity; onActivityResult reads the chosen profession from
     * its result.
     */
    public static final int SELECT_WORK_TYPE = 2;
    private ImageView iv_id_card_reverse;
    private ImageView iv_id_card_front;
    private EditText et_name;
    private TextView tv_id_card_number;
    private TextView tv_valid_date;
    private TextView tv_date_of_issue;
    private TextView tv_province;
    private EditText et_address;
    private TextView tv_work_type;
    private LinearLayout layout_province;
    private LinearLayout layout_work_type;
    private LinearLayout layout_attention;
    private TextView tv_agree;
    private TextView tv_next;
    /**
     * These builders accumulate card, image-upload, profession and region data across callbacks;
     * next() assembles them into one AccountInformationDto.
     */
    private AccountInformationDto.AccountInformationDtoBuilder accountInformationDtoBuilder;
    private IDCardDto.IDCardDtoBuilder idCardDtoBuilder;
    private IdCardImageDto.IdCardImageDtoBuilder idCardImageDtoBuilder;
    /**
     * Replaced wholesale by the region dialog's selection; checkNull later writes the typed
     * contact address into it.
     */
    private SelectRegionDto selectRegionDto;
    private ProfessionDto.ProfessionDtoBuilder professionDtoBuilder;

    private LinearLayout layout_delete_reverse;
    private LinearLayout layout_delete_front;
    private TextView tv_title_center;
    private ImageView iv_agree;

    /**
     * True while the portrait side (the OCR "front" side, shown in iv_id_card_reverse) is being
     * scanned, false for the emblem side. It is read again later, in the OCR callback and in
     * refreshContent.
     */
    private boolean isClickFaceSide = false;
    /**
     * -1 means nothing chosen yet; it is passed to WorkTypeSelectActivity, together with the
     * names, to restore the previous selection.
     */
    private int groupPosition = -1;
    private int childPosition = -1;
    private String workTypeParent;
    private String workTypeChild;
    /**
     * Agreement checkbox state; it starts checked, and checkNull refuses to continue when it is
     * false.
     */
    private Boolean isSelected = true;

    /**
     * Local paths of the watermarked images. reverseUrl holds the portrait side and frontUrl the
     * emblem side; an empty or null value means "not captured", which updateImage and checkNull
     * rely on.
     */
    private String reverseUrl;
    private String frontUrl;
    /**
     * Slot 0 holds the compressed portrait-side file and slot 1 the emblem side; upload() sends
     * them as cardImg and cardImgBack respectively.
     */
    File[] idCardFiles = new File[2];
    /**
     * Remote URLs returned by LMImageUploader; they are also persisted through PreferenceUtils.
     */
    private String uploadReverseUrl = "";
    private String uploadFrontUrl = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_electronic_purse;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Defaults to -1, so any launch without the extra follows the open-account path.
        upgrade = extras.getInt("upgrade", -1);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        tv_title_center = findViewById(R.id.tv_title_center);
        // Choosing the title here needs upgrade to be set already, which getBundleExtras ensures
        // by running before this method.
        if (upgrade == 2) {
            tv_title_center.setText("账户升级");
        } else {
            tv_title_center.setText(R.string.txt_open_electronic_purse_title);
        }
        // Consent is remembered under the "openAccount" key. Until it is granted, the form is not
        // initialised, and rejecting the dialog closes the screen.
        if (!PreferenceUtils.getAgreePrivacyCommon("openAccount")) {
            MessageDialog.showCommonDialog(mContext, "开通电子钱包",
                    "开通电子钱包需要您填写身份证、姓名、联系地址、职业类型等相关信息，如果拒绝，则可能导致不能开通电子钱包业务。"
                    , "拒绝",
                    "同意", 0, 0, new MessageDialog.CommonDialogListener() {
                @Override
                public void agree() {
                    PreferenceUtils.setAgreePrivacyCommon(true, "openAccount");
                    // initialized() must run before upgrade(), because upgrade() writes into
                    // et_name and tv_id_card_number, which are only looked up there.
                    initialized();
                    upgrade();

                }

                @Override
                public void reject() {
                    ToastUtils.showTextToast(mContext, "您拒绝了授权");
                    finish();
                }
            });
        } else {
            initialized();
            upgrade();
        }
    }

    /**
     * In upgrade mode it prefills the name and ID number from the stored account and locks both
     * fields. Later scans must then match these values.
     */
    private void upgrade() {
        if (upgrade == 2) {
            //账户升级时，姓名和证件号取自已登记的账户信息，不可修改
            UserAccountInfoDto userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext);
            String idCardNumber = userAccountInfo.getCertNo();
            String name = userAccountInfo.getCustName();
            et_name.setText(name);
            et_name.setEnabled(false);
            tv_id_card_number.setText(idCardNumber);
            tv_id_card_number.setEnabled(false);
        }
    }


    /**
     * It creates fresh DTO builders, binds the views, sizes the card images, shows placeholders,
     * attaches click handlers and starts the default-address request. The ordering matters:
     * updateImage needs the views, and the builders must exist before any OCR or selection result
     * arrives.
     */
    protected void initialized() {
        accountInformationDtoBuilder = AccountInformationDto.AccountInformationDtoBuilder.anAccountInformationDto();
        idCardDtoBuilder = IDCardDto.IDCardDtoBuilder.anIDCardDto();
        idCardImageDtoBuilder = IdCardImageDto.IdCardImageDtoBuilder.anIdCardImageDto();
        selectRegionDto = new SelectRegionDto();
        professionDtoBuilder = ProfessionDto.ProfessionDtoBuilder.aProfessionDto();

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        iv_id_card_reverse = (ImageView) findViewById(R.id.iv_id_card_reverse);
        iv_id_card_front = (ImageView) findViewById(R.id.iv_id_card_front);
        layout_delete_reverse = (LinearLayout) findViewById(R.id.layout_delete_reverse);
        layout_delete_front = (LinearLayout) findViewById(R.id.layout_delete_front);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_id_card_number = (TextView) findViewById(R.id.tv_id_card_number);
        tv_valid_date = (TextView) findViewById(R.id.tv_valid_date);
        tv_date_of_issue = (TextView) findViewById(R.id.tv_date_of_issue);
        layout_province = (LinearLayout) findViewById(R.id.layout_province);
        tv_province = (TextView) findViewById(R.id.tv_province);
        et_address = (EditText) findViewById(R.id.et_address);
        layout_work_type = (LinearLayout) findViewById(R.id.layout_work_type);
        tv_work_type = (TextView) findViewById(R.id.tv_work_type);
        layout_attention = (LinearLayout) findViewById(R.id.layout_attention);
        tv_next = (TextView) findViewById(R.id.tv_next);

        initIdCardWidget();
        updateImage();
        initListener();
        getMyAddress();
        iv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreeClicked();
            }
        });
        // Builds the agreement text last, once tv_agree has been bound.
        appendContent();
    }

    /**
     * 同意
     */
    public void onAgreeClicked() {
        // Swaps the icon to the opposite state first, then flips the flag, so the icon always
        // matches isSelected after the click.
        if (isSelected) {
            iv_agree.setImageResource(R.mipmap.icon_unselected);
        } else {
            iv_agree.setImageResource(R.mipmap.icon_selected);
        }
        isSelected = !isSelected;
    }

    /**
     * Picks the tip text and the clickable key phrase by mode. It then colours that phrase and
     * makes it open the protocol page.
     */
    private void appendContent() {
        String tips;
        String key1;
        if (upgrade == 2) {
            tips = getResources().getString(R.string.txt_open_account_privacy_append_tips2);
            key1 = getResources().getString(R.string.txt_open_account_privacy_append_44);
        } else {
            tips = getResources().getString(R.string.txt_open_account_privacy_append_tips3);
            key1 = getResources().getString(R.string.txt_open_account_privacy_append_45);
        }
        getResources().getString(R.string.txt_open_account_privacy_append_4);
        // The span range is index1 up to index1 plus the key length, so the key string must occur
        // inside the tip string.
        int index1 = tips.indexOf(key1);
        SpannableString spannedString = new SpannableString(tips);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_4da6ff));
        // Colour and click spans cover the same range, so the coloured text is exactly the
        // tappable text.
        spannedString.setSpan(colorSpan1, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                // The protocol page is opened with from=9 and an empty title through an ARouter
                // path.
                bundle.putInt("from", 9);
                bundle.putString("title", "");
                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 设置true时下划线
            }
        };
        spannedString.setSpan(clickableSpan1, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent highlight
        // hides the pressed-state background on the link.
        tv_agree.setHighlightColor(Color.TRANSPARENT);
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree.setText(spannedString);
    }

    /**
     * 初始化身份证正反面图片的尺寸
     */
    private void initIdCardWidget() {
        // Fits the two card images side by side with 80dp of total horizontal margin, at a 16:9
        // aspect ratio.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int widgetWidth = (screenWidth - ScreenUtils.dp2px(mContext, 80)) / 2;
        // Example: a 1080px-wide screen at density 3 gives (1080 − 240) / 2 = 420px wide and 420 ×
        // 9 / 16 = 236px high, using integer division.
        int widgetHeight = (widgetWidth * 9) / 16;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widgetWidth, widgetHeight);
        iv_id_card_reverse.setLayoutParams(layoutParams);
        iv_id_card_front.setLayoutParams(layoutParams);
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_id_card_reverse.setOnClickListener(this);
        iv_id_card_front.setOnClickListener(this);
        layout_delete_reverse.setOnClickListener(this);
        layout_delete_front.setOnClickListener(this);
        layout_province.setOnClickListener(this);
        layout_work_type.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches every view this activity registered in initListener. The agreement icon has
        // its own listener.
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_id_card_reverse) {
            // Camera consent is remembered separately under "openAccountIDCard". It is asked once
            // and then skipped on later taps.
            if (!PreferenceUtils.getAgreePrivacyCommon("openAccountIDCard")) {
                MessageDialog.showCommonDialog(mContext, "权限申请提示",
                        "我们将通过拍照的形式获取您的身份证照片，如果您拒绝，可能导致开户功能不可用。"
                        , "拒绝",
                        "同意", 0, 0, new MessageDialog.CommonDialogListener() {
                    @Override
                    public void agree() {
                        PreferenceUtils.setAgreePrivacyCommon(true, "openAccountIDCard");
                        isClickFaceSide = true;
                        // The side flag must be set before the scan starts, because
                        // onActivityResult reads it to choose the OCR side.
                        OCRUtils.scanIdCard(OpenElectronicPurseActivity.this, true, true, OCR_CODE);


                    }

                    @Override
                    public void reject() {
                        ToastUtils.showTextToast(mContext, "您拒绝了授权");
                    }
                });
            } else {
                // Same scan as in the consent callback: portrait side, request code OCR_CODE.
                isClickFaceSide = true;
                OCRUtils.scanIdCard(OpenElectronicPurseActivity.this, true, true, OCR_CODE);
            }


        } else if (id == R.id.iv_id_card_front) {
            if (!PreferenceUtils.getAgreePrivacyCommon("openAccountIDCard")) {

                MessageDialog.showCommonDialog(mContext, "权限申请提示",
                        "我们将通过拍照的形式获取您的身份证照片，如果您拒绝，可能导致开户功能不可用。"
                        , "拒绝",
                        "同意", 0, 0, new MessageDialog.CommonDialogListener() {
                    @Override
                    public void agree() {
                        PreferenceUtils.setAgreePrivacyCommon(true, "openAccountIDCard");
                        isClickFaceSide = false;
                        // false both marks the emblem side for OCR and is passed to the scanner.
                        OCRUtils.scanIdCard(OpenElectronicPurseActivity.this, false, true, OCR_CODE);
                    }

                    @Override
                    public void reject() {
                        ToastUtils.showTextToast(mContext, "您拒绝了授权");
                    }
                });
            } else {
                isClickFaceSide = false;
                OCRUtils.scanIdCard(OpenElectronicPurseActivity.this, false, true, OCR_CODE);
            }

        } else if (id == R.id.layout_delete_reverse) {
            // Clearing the portrait side also clears the name and ID number it filled. The builder
            // values stay in place until the next scan.
            reverseUrl = "";
            et_name.setText("");
            tv_id_card_number.setText("");
            updateImage();

        } else if (id == R.id.layout_delete_front) {
            // Clearing the emblem side also clears both dates it filled.
            frontUrl = "";
            tv_valid_date.setText("");
            tv_date_of_issue.setText("");
            updateImage();

        } else if (id == R.id.layout_province) {
            DialogSelectRegion dialogSelectRegion = new DialogSelectRegion(mContext);
            dialogSelectRegion.show();
            dialogSelectRegion.setOnDismissListener(new DialogSelectRegion.OnDismissListener() {
                @Override
                public void dismiss(SelectRegionDto selectregiondto) {
                    // A null result means the dialog closed without a choice, so the previous
                    // region and its text are kept.
                    if (selectregiondto != null) {
                        selectRegionDto = selectregiondto;
                        Log.e("省市区信息", selectregiondto.toString());
                        tv_province.setText(String.format("%s %s %s", selectregiondto.getProvince().getRegionName(), selectregiondto.getCity().getRegionName(), selectregiondto.getRegion().getRegionName()));
                    }
                }
            });

        } else if (id == R.id.layout_work_type) {
            // Passes the current selection so the picker can reopen on it; the result comes back
            // under SELECT_WORK_TYPE.
            Intent intent = new Intent(mContext, WorkTypeSelectActivity.class);
            intent.putExtra("groupPosition", groupPosition);
            intent.putExtra("workTypeParent", workTypeParent);
            intent.putExtra("childPosition", childPosition);
            intent.putExtra("workTypeChild", workTypeChild);
            startActivityForResult(intent, SELECT_WORK_TYPE);

        } else if (id == R.id.tv_next) {
            checkNull();

        }
    }


    /**
     * Prefills the contact address from the user's saved receiver addresses. Errors are passed to
     * the default callback only, leaving the field empty.
     */
    private void getMyAddress() {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(CardService.class).getMyAddress(),
                new SimpleRetrofitCallback<SimpleListResp<MyReceiverAddress>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<MyReceiverAddress>> call, SimpleListResp<MyReceiverAddress> result) {
                        super.onSuccess(call, result);
                        // A null response, null data or an empty list leaves et_address untouched.
                        if (result == null || result.getData() == null || result.getData().size() == 0) {
                            return;
                        }
                        List<MyReceiverAddress> list = result.getData();
                        // Every default entry with a non-empty detail address is written in turn,
                        // so if several are marked default, the last one wins.
                        for (int i = 0; i < list.size(); i++) {
                            MyReceiverAddress address = list.get(i);
                            if (address.getIsDefault() == 1) {
                                String addr = address.getDetailAddr();
                                if (!TextUtils.isEmpty(addr)) {
                                    et_address.setText(addr);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<MyReceiverAddress>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                    }
                });
    }

    /**
     * Validates the form in a fixed order and shows the first failing message. When everything
     * passes, it compresses both images and starts the bank upload.
     */
    private void checkNull() {
        // An empty path means the side was never scanned, was deleted, or was rejected in upgrade
        // mode.
        if (CommonUtils.isEmpty(reverseUrl)) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请上传身份证头像面照片");
            return;
        }
        if (CommonUtils.isEmpty(frontUrl)) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请上传身份证国徽面照片");
            return;
        }
        String name = et_name.getText().toString();
        if (CommonUtils.isEmpty(name)) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请填写证件姓名");
            return;
        }
        // Gender is set only by refreshContent after a successful portrait scan. This check
        // therefore catches a prefilled upgrade ID number with no scan behind it.
        if (CommonUtils.isEmpty(tv_id_card_number.getText().toString()) || idCardDtoBuilder.build().getGender() == null) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请上传正确的身份证头像面照片");
            return;
        }
        if (CommonUtils.isEmpty(tv_valid_date.getText().toString())) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请上传正确的身份证国徽面照片");
            return;
        }

        if (CommonUtils.isEmpty(tv_date_of_issue.getText().toString())) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请上传正确的身份证国徽面照片");
            return;
        }


        if (CommonUtils.isEmpty(tv_province.getText().toString())) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请选择省市区");
            return;
        }

        if (CommonUtils.isEmpty(et_address.getText().toString())) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请填写联系地址");
            return;
        }

        // Counts Java chars, so an address must be at least six characters; for example, a
        // five-character address is rejected.
        if (et_address.getText().toString().length() < 6) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "联系地址最少填6位");
            return;
        }

        // "请选择" is the placeholder text; it is replaced only when a work type comes back from the
        // picker.
        if (tv_work_type.getText().toString().equals("请选择")) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请选择职业类型");
            return;
        }

        // The agreement box starts checked, so this fails only if the user unchecked it.
        if (!isSelected) {
            com.wi.share.guangfa.purse.utils.ToastUtils.showTextToast(mContext, "请阅读并同意相关协议");
            return;
        }

        // The typed address goes into the region DTO because next() sends that DTO as the region
        // and address data.
        selectRegionDto.setAddress(et_address.getText().toString());
        //上传图片到银行服务器

        idCardFiles[0] = ImageCompressFactory.getNewFile(mContext, reverseUrl);
        idCardFiles[1] = ImageCompressFactory.getNewFile(mContext, frontUrl);
        // If either compressed file comes back null, the method returns silently with no loading
        // indicator and no toast.
        if (idCardFiles[0] != null && idCardFiles[1] != null) {
            showLoading(true);
            upload(idCardFiles);
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan or picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Flow: recognise the saved photo, check the side, watermark and re-save it, then
            // upload it. Form fields are filled only after the upload succeeds, in uploadPic.
            if (requestCode == OCR_CODE) {
                try {
                    showLoading(true);
                    IDCardParams param = new IDCardParams();
                    // OCR reads the image from the path returned by FileUtil.getSaveFile.
                    final String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                    param.setImageFile(new File(filePath));
                    // isClickFaceSide maps to the OCR side names: true → "front" (portrait), false
                    // → "back" (emblem).
                    if (isClickFaceSide) {
                        param.setIdCardSide("front");
                    } else {
                        param.setIdCardSide("back");
                    }
                    // Direction detection lets rotated photos be recognised; quality 100 is passed
                    // as the image quality.
                    param.setDetectDirection(true);
                    param.setImageQuality(100);
                    OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                        @Override
                        public void onResult(IDCardResult result) {
                            showLoading(false);
                            Log.d("print-->", "onResult: " + result);
                            // A direction of -1 is treated as "no ID card found": a toast is shown
                            // and nothing is saved.
                            if (result.getDirection() == -1) {
                                ToastUtil.show(mContext, "未识别到身份证，请重试！");
                                return;
                            }
                            String imageStatus = result.getImageStatus();
                            // Both branches reject the "reversed_side" status, each with the
                            // prompt for the side that was expected.
                            if (isClickFaceSide && imageStatus.equals("reversed_side")) {
                                ToastUtil.show(mContext, "请上传身份头像面");
                                return;
                            } else if (!isClickFaceSide && imageStatus.equals("reversed_side")) {
                                ToastUtil.show(mContext, "请上传身份证国徽面");
                                return;
                            }
                            try {
                                // Overlays the ic_trans bitmap on the captured photo and saves the
                                // result under a millisecond-timestamp name. From here on, the
                                // saved copy's path is used instead of the raw capture.
                                Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_trans);
                                Bitmap watermarkBitmap = ImageUtils.createWaterMaskBitmap(filePath, sourceBitmap, 2);

                                String path = ImageUtil.saveAndGetFile(watermarkBitmap, System.currentTimeMillis() + ".jpg", mContext, false);
                                if (isClickFaceSide) {
                                    // The ID number must be recognised for a portrait scan to be
                                    // kept. Otherwise reverseUrl stays as it was.
                                    String idNumber = result.getIdNumber().getWords();
                                    if (CommonUtils.isEmpty(idNumber)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show(mContext, "身份证头像面识别失败");
                                            }
                                        });
                                    } else {
                                        reverseUrl = path;
                                        // In upgrade mode, both the recognised number and the name
                                        // must equal the stored account values.
                                        if (upgrade == 2) {
                                            //账户升级时，识别出的证件号和姓名须与已登记的一致
                                            UserAccountInfoDto userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext);
                                            String idCardNumber = userAccountInfo.getCertNo();
                                            String name = userAccountInfo.getCustName();
                                            if (!idCardNumber.equals(result.getIdNumber().getWords()) ||
                                                    !name.equals(result.getName().getWords())) {
                                                Toasts.showToast(mContext, "识别的证件号与原登记身份证号不符，请重新扫描上传");
                                                // Resetting to null makes checkNull reject the form
                                                // until a matching card is scanned. The method
                                                // returns before any upload.
                                                reverseUrl = null;
                                                return;
                                            }
                                        }
                                        Log.d("print-->", "onResult: " + reverseUrl);
                                        ArrayList<String> paths = new ArrayList<>();
                                        paths.add(reverseUrl);
                                        // The form is not filled at this point; uploadPic calls
                                        // refreshContent once the image upload succeeds.
                                        uploadPic(isClickFaceSide, paths, result, "user");
                                    }
                                } else {
                                    // For the emblem side, the recognised issuing authority is the
                                    // test of a successful scan.
                                    String issueAuthority = result.getIssueAuthority().getWords();
                                    if (CommonUtils.isEmpty(issueAuthority)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show(mContext, "身份证国徽面识别失败");
                                            }
                                        });
                                    } else {
                                        // frontUrl is set before the upload, so a failed upload
                                        // still leaves the path set while the date fields remain
                                        // empty.
                                        frontUrl = path;
                                        ArrayList<String> paths = new ArrayList<>();
                                        paths.add(frontUrl);
                                        uploadPic(isClickFaceSide, paths, result, "user");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(mContext, "身份证识别失败");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            showLoading(false);
                            Log.d("print", "onError: 调用失败");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(mContext, "身份证识别失败");
                                }
                            });
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == SELECT_WORK_TYPE) {
                // A null Intent leaves the previous selection and its text unchanged.
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Copies the four profession name and code fields into the builder. next()
                    // later sends the builder's result, and the upgrade request uses its child
                    // code.
                    ProfessionDto professionDto = bundle.getParcelable("ProfessionDto");
                    professionDtoBuilder.withOccupationParent(professionDto.getOccupationParent());
                    professionDtoBuilder.withOccupationChild(professionDto.getOccupationChild());
                    professionDtoBuilder.withCodeParent(professionDto.getCodeParent());
                    professionDtoBuilder.withCodeChild(professionDto.getCodeChild());
                }

                // Positions default to 0 when absent and are sent back to the picker on the next
                // launch.
                groupPosition = data.getIntExtra("groupPosition", 0);
                workTypeParent = data.getStringExtra("workTypeParent");
                childPosition = data.getIntExtra("childPosition", 0);
                workTypeChild = data.getStringExtra("workTypeChild");
                tv_work_type.setText(workTypeChild);
            }
        }
    }

    /**
     * Each side shows its placeholder, stretched with FIT_XY and with its delete button hidden,
     * when its path is empty or null. Otherwise Glide loads the local file with CENTER_CROP and
     * the delete button is shown.
     */
    private void updateImage() {
        if (CommonUtils.isEmpty(reverseUrl)) {
            layout_delete_reverse.setVisibility(View.GONE);
            iv_id_card_reverse.setImageResource(R.mipmap.icon_id_card_face);
            iv_id_card_reverse.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            layout_delete_reverse.setVisibility(View.VISIBLE);
            iv_id_card_reverse.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext)
                    .load(reverseUrl)
                    .into(iv_id_card_reverse);

        }
        if (CommonUtils.isEmpty(frontUrl)) {
            layout_delete_front.setVisibility(View.GONE);
            iv_id_card_front.setImageResource(R.mipmap.icon_id_card_nation);
            iv_id_card_front.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            layout_delete_front.setVisibility(View.VISIBLE);
            iv_id_card_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext)
                    .load(frontUrl)
                    .into(iv_id_card_front);

        }

    }

    /**
     * In upgrade mode it compares the recognised number and name with the stored account and shows
     * a toast on mismatch. It returns nothing and changes no state.
     */
    private void iDInformation(IDCardResult result) {
        if (upgrade == 2) {
            //账户升级时，识别出的证件号和姓名须与已登记的一致
            UserAccountInfoDto userAccountInfo = GfInfoHelper.getUserAccountInfo(mContext);
            String idCardNumber = userAccountInfo.getCertNo();
            String name = userAccountInfo.getCustName();
            String idNumber = result.getIdNumber().getWords();
            String nameStr = result.getName().getWords();
            if (!idCardNumber.equals(idNumber) || !name.equals(nameStr)) {
                Toasts.showToast(mContext, "证件信息不匹配，请重新上传");
                return;
            }
        }
    }

    /**
     * Applies a recognised side to the screen and to idCardDtoBuilder. The portrait side fills
     * name, number, address, birthday, ethnicity and gender; the emblem side fills the dates and
     * issuing authority.
     */
    private void refreshContent(boolean isClickFaceSide, IDCardResult result) {
        updateImage();
        if (isClickFaceSide) {

            String name = result.getName().getWords();
            String idNum = result.getIdNumber().getWords();
            et_name.setText(name);
            tv_id_card_number.setText(idNum);
            // The gender stored here is what checkNull tests and what upgradeAccountNew maps to 1
            // or 2.
            idCardDtoBuilder.withName(result.getName().getWords());
            idCardDtoBuilder.withIdNumber(result.getIdNumber().getWords());
            idCardDtoBuilder.withAddress(result.getAddress().getWords());
            idCardDtoBuilder.withBirthday(result.getBirthday().getWords());
            idCardDtoBuilder.withEthnic(result.getEthnic().getWords());
            idCardDtoBuilder.withGender(result.getGender().getWords());


        } else {
            // The dates are expected as 8-digit yyyyMMdd strings, because dots are inserted at
            // fixed offsets below.
            String signDate = result.getSignDate().getWords();//签发
            String expiryDates = result.getExpiryDate().getWords();//失效
            String expiryDate = null;
            // "长期" (long-term) is stored as 99991231 in the builder, but the label still shows
            // "长期".
            if (expiryDates.equals("长期")) {
                expiryDate = "99991231";
            }else{
                expiryDate =expiryDates;
            }
            idCardDtoBuilder.withExpiryDate(expiryDate);
            idCardDtoBuilder.withSignDate(result.getSignDate().getWords());
            idCardDtoBuilder.withIssueAuthority(result.getIssueAuthority().getWords());
            StringBuffer bufferSignDate = new StringBuffer();
            bufferSignDate.append(signDate);
            // The second insert counts the first dot, so "20150101" becomes "2015.0101" and then
            // "2015.01.01".
            bufferSignDate.insert(4, ".").insert(7, ".");

            StringBuffer bufferExpiryDate = new StringBuffer();
            bufferExpiryDate.append(expiryDate);
            bufferExpiryDate.insert(4, ".").insert(7, ".");

            tv_date_of_issue.setText(bufferSignDate );
            // The formatted expiry is used only when the card has a dated expiry.
            tv_valid_date.setText(expiryDates.equals("长期") ? "长期" : bufferExpiryDate);

        }
    }

    /**
     * Sends both compressed images, together with the displayed ID number, to the bank as a
     * multipart map. A reply with code "0000" leads to next(); any other code, or a stream error,
     * shows a one-button dialog.
     */
    private void upload(File[] files) {
        Map<String, RequestBody> partMap = new HashMap<>();
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), files[0]);
        // RequestBody 封装file参数
        partMap.put("cardImg\"; filename=\"" + files[0].getName() + "\"", requestFile);
        // The key embeds a closing quote plus filename text, so a part header written as
        // name="key" also carries this file name.
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), files[1]);
        partMap.put("cardImgBack\"; filename=\"" + files[1].getName() + "\"", requestFile1);
        GfBankManager gfBankManager = new GfBankManager();
        // The loading indicator started in checkNull is cleared in onCompleted or onError.
        gfBankManager.uploadClientImageData(tv_id_card_number.getText().toString(), partMap).subscribe(new Observer<IdCardImageDto>() {
            @Override
            public void onCompleted() {
                showLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                showLoading(false);
                new Dialogx.Builder(mContext).withMessage(e.getMessage()).withVisibilityNegativeText(View.GONE).withVisibilityVCenterLine(View.GONE)
                        .withPositiveText("我知道了").withPositiveTextColor(Color.parseColor("#ff571a"))
                        .withPositiveListener(new DialogxOnClickListener() {
                            @Override
                            public void onClick(View v, Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
                Log.e("上传图片", "onError: " + e.getMessage());
            }

            @Override
            public void onNext(IdCardImageDto idCardImageDto) {
                // Only "0000" counts as success; the image data number returned here is later sent
                // in the upgrade request.
                if (idCardImageDto.getErrorCode().equals("0000")) {
                    Log.e("上传图片", idCardImageDto.toString());
                    idCardImageDtoBuilder.withErrorCode(idCardImageDto.getErrorCode());
                    idCardImageDtoBuilder.withImageDataNo(idCardImageDto.getImageDataNo());
                    idCardImageDtoBuilder.withMerchantNum(idCardImageDto.getMerchantNum());
                    // next() is reached only after a successful bank upload, so the image builder
                    // already holds the data number.
                    next();
                } else {
                    new Dialogx.Builder(mContext).withMessage(idCardImageDto.getErrorMsg()).withVisibilityNegativeText(View.GONE).withVisibilityVCenterLine(View.GONE)
                            .withPositiveText("我知道了").withPositiveTextColor(Color.parseColor("#ff571a"))
                            .withPositiveListener(new DialogxOnClickListener() {
                                @Override
                                public void onClick(View v, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).build().show();

                }
            }
        });
    }

    /**
     * Assembles every builder into the account DTO and then branches on mode: upgrade mode submits
     * directly, and otherwise the flow moves on to card binding.
     */
    private void next() {

        accountInformationDtoBuilder.withIdCardDto(idCardDtoBuilder.build());
        accountInformationDtoBuilder.withIdCardImageDto(idCardImageDtoBuilder.build());

        accountInformationDtoBuilder.withRegionDto(selectRegionDto);
        accountInformationDtoBuilder.withProfessionDto(professionDtoBuilder.build());
        if (upgrade == 2) {
            upgradeAccountNew();
        } else {
            // Only the open-account path sets showAgreement and passes the whole DTO as JSON under
            // "param".
            accountInformationDtoBuilder.withShowAgreement(true);
            AccountInformationDto accountInformationDto = accountInformationDtoBuilder.build();
            Gson gson = new Gson();
            String param = gson.toJson(accountInformationDto);
            ArouterUtils.startActivity("/guangfa_purse/BindCardActivity", "param", param);
        }
    }

    /**
     * Closes this screen when an OpenWalletEvent is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenWalletEvent(OpenWalletEvent openWalletEvent) {
        finish();
    }

    /**
     * 二类账户升级
     */
    private void upgradeAccountNew() {
        // Builds the upgrade body from the collected builders plus device risk-control values,
        // then submits it. Success closes the screen and shows a success message.
        showLoading(true);
        UpgradeAccountNewBody.UpgradeAccountNewBodyBuilder upgradeAccountNewBodyBuilder = UpgradeAccountNewBody.UpgradeAccountNewBodyBuilder.anUpgradeAccountNewBody();
        try {
            upgradeAccountNewBodyBuilder.withProfession(professionDtoBuilder.build().getCodeChild());
            upgradeAccountNewBodyBuilder.withValidStart(idCardDtoBuilder.build().getSignDate());
            upgradeAccountNewBodyBuilder.withAddress(selectRegionDto.getAddress());
            // The province is sent as a region code, while city and county are sent as region
            // names.
            upgradeAccountNewBodyBuilder.withProvince(selectRegionDto.getProvince().getRegionCode());
            upgradeAccountNewBodyBuilder.withCity(selectRegionDto.getCity().getRegionName());
            upgradeAccountNewBodyBuilder.withCnty(selectRegionDto.getRegion().getRegionName());
            upgradeAccountNewBodyBuilder.withImageDataNo(idCardImageDtoBuilder.build().getImageDataNo());
            // Any gender other than "男" (male) maps to 2; a null gender cannot reach here, because
            // checkNull rejects it.
            upgradeAccountNewBodyBuilder.withSex(idCardDtoBuilder.build().getGender().equals("男") ? 1 : 2);
            upgradeAccountNewBodyBuilder.withIsOCR(1);
            // In the builder, "长期" has already been turned into 99991231 by refreshContent, so
            // this method passes through the stored value.
            String expiryDates = idCardDtoBuilder.build().getExpiryDate();
            String expiryDate = null;
            if (expiryDates.equals("长期")) {
                expiryDate = "9999-12-31";
            }else{
                expiryDate =expiryDates;
            }

            upgradeAccountNewBodyBuilder.withValidDays(expiryDate);
            // Device fields come from RiskControlHelper; a missing key throws JSONException.
            JSONObject riskControlParam = RiskControlHelper.getRiskControl();
            upgradeAccountNewBodyBuilder.withDeviceId(riskControlParam.getString("deviceId"));
            upgradeAccountNewBodyBuilder.withSimCardNumber(riskControlParam.getString("simCardNumber"));
            upgradeAccountNewBodyBuilder.withSimCardNum(riskControlParam.getString("simCardNum"));
            upgradeAccountNewBodyBuilder.withDeviceType(1);
            upgradeAccountNewBodyBuilder.withDeviceName(riskControlParam.getString("deviceName"));
            upgradeAccountNewBodyBuilder.withDeviceBankId(riskControlParam.getString("deviceBankId"));
            upgradeAccountNewBodyBuilder.withMac(riskControlParam.getString("mac"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GfBankManager gfBankManager = new GfBankManager();
        Subscription subscription = gfBankManager.upgradeAccountNew(upgradeAccountNewBodyBuilder.build()).subscribe(new BaseObserver<UpgradeAccountNewDto>() {
            @Override
            public void onNext(UpgradeAccountNewDto upgradeAccountNewDto) {
                super.onNext(upgradeAccountNewDto);
                finish();
                showMsg("升级二类账户成功！");
            }

        });
        // The subscription is added to subs alongside the activity's other subscriptions.
        subs.add(subscription);
    }

    /**
     * 上传身份证图片
     *
     * @param isFront  是否为头像面
     * @param images   图片路径
     * @param result   身份证识别结果
     * @param category 上传类型
     */
    public void uploadPic(boolean isFront, ArrayList<String> images, IDCardResult result, String category) {
        // A null or empty list returns immediately, without showing the loader.
        if (ListUtils.isNull(images)) return;

        showLoading(true);
        LMImageUploader.upload(images, category, new UploadListener() {
            @Override
            public void onSuccess(String imgUrl) {
                showLoading(false);
                ImageCompressFactory.clearCacheFiles(OpenElectronicPurseActivity.this);
                // The uploader's result is parsed as a JSON array of URLs, and only the first
                // entry is kept for this side.
                List<String> listPic = new Gson().fromJson(imgUrl, new TypeToken<List<String>>() {
                }.getType());

                // isFront picks which remote URL field and which preference key receive the URL.
                if (isFront) {
                    uploadReverseUrl = listPic.get(0);
                    PreferenceUtils.putReverseImageUrl(uploadReverseUrl);
                } else {
                    uploadFrontUrl = listPic.get(0);
                    PreferenceUtils.putFrontImageUrl(uploadFrontUrl);
                }
                // The form is filled only after the upload succeeds. On error, the local path is
                // kept but the name, number and dates stay empty, so checkNull still blocks
                // progress.
                refreshContent(isClickFaceSide, result);


            }

            @Override
            public void onError(String errCode, String errMsg) {
                showLoading(false);
                ImageCompressFactory.clearCacheFiles(OpenElectronicPurseActivity.this);
            }
        });
    }
}
