/*
 * Runs the real-name verification screen, where the user picks a document type, attaches front and
 * back images, enters a name and number, and submits them. Tapping a side records it in clickType,
 * shows a camera tips dialog if the preference is unset, then opens either ID-card OCR (type 0) or
 * a bottom menu for gallery, camera or delete (other types). Each result in onActivityResult is
 * watermarked, saved under a timestamp name and stored in imageFrontList or imageOtherList, which
 * upDateImageGroup shows. On submit, identifyCardInfo validates, uploadPic uploads both lists, and
 * postInputData sends the verification request with realName, idNo and cardType.
 */
package com.braberel.activity.my.usercenter;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.FileUtil;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RetrofitUtils;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ToastUtils;
import com.belvabex.common.utils.ocr.OCRUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.UMAlertDialog;
import com.lannelor.information.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.util.ImageSword;

/**
 * Screen state lives in fields shared by the click handlers, the activity-result handler and the
 * OCR callback, so clickType and cardType must be set before any picker is launched.
 */
public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.tx_choose_card_type)
    TextView tx_choose_card_type;
    @BindView(R.id.layout_front)
    FrameLayout layoutFront;
    @BindView(R.id.layout_other)
    FrameLayout layoutOther;
    @BindView(R.id.et_real_name)
    EditTextWithDel etRealName;
    @BindView(R.id.et_ID_number)
    EditTextWithDel etIDNumber;
    @BindView(R.id.btn_submit)
    FusionTextView btnSubmit;
    @BindView(R.id.img_id_front)
    ImageView imgIdFront;
    @BindView(R.id.img_id_other)
    ImageView imgIdOther;
    @BindView(R.id.img_font_back)
    ImageView img_font_back;
    @BindView(R.id.img_other_back)
    ImageView img_other_back;
    private static final int FRONT_CLICK = 0;
    private static final int OTHER_CLICK = 1;
    //type测试点击身份证正面还是反面
    private int clickType = FRONT_CLICK;

    /**
     * Local paths of saved, watermarked front-side images; upDateImageGroup displays only entry 0,
     * and submit uploads every entry ahead of the back-side paths.
     */
    private ArrayList<String> imageFrontList;
    /**
     * Back-side counterpart of imageFrontList, with the same display and upload rules.
     */
    private ArrayList<String> imageOtherList;
    String[] cardTypeArrays; //证件类型
    /**
     * Index into cardTypeArrays; 0 selects the ID-card OCR flow and 18-digit rules, 2 adds an
     * alphanumeric check, and the server receives the index plus one.
     */
    private int cardType = 0;

    /**
     * Set just before the camera is launched and read back when request 998 returns, so the camera
     * result is tied to this path.
     */
    private String mNewImageFilePath;

    /**
     * 身份证识别返回码为1000
     */
    public static final int OCR_CODE = 1000;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.authentication_layout;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.my_name_auth));
        imageFrontList = new ArrayList<>();
        imageOtherList = new ArrayList<>();
        // Caps the real-name field at 10 characters, with the format-error string passed along;
        // identifyCardInfo separately requires at least 2.
        EditTextLimitedUtils.lengthFilter(mContext, etRealName, 10, getString(R.string.real_fomat_wrong));
        cardTypeArrays = getResources().getStringArray(R.array.card_type_array);
        // Runs the same reset as a type change, so backgrounds, length limit and input watcher
        // match the default type 0 from the start.
        doChooseCard();
    }

    /**
     * Kept so doChooseCard can remove the previous input filter before installing the next;
     * without removal each type change would stack another watcher on the number field.
     */
    TextWatcher textWatcher;

    /**
     * 请求权限
     */
    private void requestGrantPermission(final int position) {
        // This is an in-app tips preference, not the system permission; the runtime camera check
        // happens separately in goToTakePhoto. Once the user agrees, the preference is stored and
        // the dialog is skipped next time.
        if (!PreferenceUtils.getCameraPermission()) {
            MessageDialog.showCameraPermissionTips(mContext, new MessageDialog.CameraPermissionListener() {
                @Override
                public void agree() {
                    // position is the clickType of the tapped side, so 0 means front and 1 means
                    // back throughout the picker.
                    showPopupWindow(position);
                    PreferenceUtils.putCameraPermission(true);
                }

                @Override
                public void reject() {
                    ToastUtils.showTextToast(mContext, "您已拒绝了授权");
                }
            });
        } else {
            showPopupWindow(position);
        }
    }

    private void showPopupWindow(final int position) {
        // ID cards skip the menu and go straight to the OCR scanner, whose boolean flag picks the
        // front or back side; all results return under OCR_CODE.
        if (cardType == 0) {
            if (clickType == FRONT_CLICK) {//正面
                OCRUtils.scanIdCard(this, true, true, OCR_CODE);
            } else {
                OCRUtils.scanIdCard(this, false, true, OCR_CODE);
            }
        } else {
            String[] strArray;
            // When that side already has an image, the menu offers only delete; otherwise it
            // offers gallery and camera.
            if ((position == 0 && imageFrontList.size() > 0) || (position == 1 && imageOtherList.size() > 0)) {
                strArray = new String[]{getString(R.string.uimage_delete)};
            } else {
                strArray = new String[]{getString(R.string.uimage_choose_photo), getString(R.string.uimage_take_camera)};
            }
            com.braberel.view.MessageDialog.showBottomListMenu(mContext, strArray, new com.braberel.view.MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // The branch follows the same list checks as the menu built above, so the
                    // meaning of index depends on which menu was shown: index 1 clears the side,
                    // or index 1 opens the gallery and index 2 the camera.
                    if (position == 0 && imageFrontList.size() > 0) {
                        if (index == 1) {
                            imageFrontList.clear();
                            upDateImageGroup();
                        }
                    } else if (position == 1 && imageOtherList.size() > 0) {
                        if (index == 1) {
                            imageOtherList.clear();
                            upDateImageGroup();
                        }
                    } else {
                        if (index == 1) {
                            goToChooseImage(position);
                        } else if (index == 2) {
                            goToTakePhoto();
                        }
                    }
                }
            });
        }
    }

    /**
     * Captured on submit and read later by commitRealnameApprove, after the image upload
     * completes.
     */
    String realName, idNo;

    @OnClick({R.id.layout_front, R.id.layout_other, R.id.btn_submit, R.id.tx_choose_card_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_front://身份证正面选择
                clickType = FRONT_CLICK;
                requestGrantPermission(clickType);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_authentication_ID_click");
                break;
            case R.id.layout_other://身份证反面选择
                clickType = OTHER_CLICK;
                requestGrantPermission(clickType);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_authentication_ID_click");
                break;
            // Images are uploaded only after validation passes, with front paths first and back
            // paths after them in one list.
            case R.id.btn_submit:
                realName = etRealName.getText().toString().trim();
                idNo = etIDNumber.getText().toString().trim();

                if (!identifyCardInfo(realName, idNo)) {
                    return;
                }
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.addAll(imageFrontList);
                imgUrls.addAll(imageOtherList);
                uploadPic(mContext, imgUrls, getString(R.string.my_loading), "user");
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_authentication_submit_click");
                break;
            // Picking the same type again just closes the dialog; a new type updates the label and
            // resets everything through doChooseCard, discarding attached images and the typed
            // number.
            case R.id.tx_choose_card_type:
                new UMAlertDialog.UMBuilder(AuthenticationActivity.this)
                        .setSingleChoiceItems(cardTypeArrays, cardType, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                if (cardType == which) return;
                                cardType = which;
                                tx_choose_card_type.setText(cardTypeArrays[which]);
                                doChooseCard();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Returns false after showing the first failing rule's message, so checks run in order: name
     * length, then images, then number. An ID card needs both sides and a number of 18 digits, or
     * 17 digits followed by X or x; for example, 11010519491231002X passes, while a 17-digit
     * number fails. Other types need at least one image and a non-empty number.
     */
    private boolean identifyCardInfo(String realName, String idNo) {
        if (realName.length() < 2) {
            ToastUtil.show(mContext, R.string.real_fomat_wrong);
            return false;
        }
        if (cardType == 0) {//身份证
            if (imageFrontList.size() == 0 || imageOtherList.size() == 0) {
                ToastUtil.show(mContext, R.string.my_upload_img);
                return false;
            }
            if (TextUtils.isEmpty(idNo) || !RegUtils.match(idNo,"(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)")) {
                ToastUtil.show(mContext, R.string.my_input_card);
                return false;
            }
        } else {
            if (imageFrontList.size() == 0 && imageOtherList.size() == 0) {
                ToastUtil.show(mContext, R.string.my_upload_card);
                return false;
            }

            if (TextUtils.isEmpty(idNo)) {
                ToastUtil.show(mContext, R.string.my_input_card);
                return false;
            }

            // Only type 2 is format-checked, allowing 1 to 30 letters or digits; other non-ID
            // types accept any non-empty number.
            if (cardType == 2 && !RegUtils.match(idNo,"^[a-zA-Z0-9]{1,30}$")) {
                ToastUtil.show(mContext, R.string.my_input_card);
                return false;
            }

        }
        return true;
    }

    /**
     * Resets the form for the current cardType: it clears both previews and lists, sets the
     * placeholder backgrounds, sets the number length cap (18 for ID cards, 30 otherwise) and
     * installs the matching character filter.
     */
    private void doChooseCard() {
        imgIdFront.setImageDrawable(null);
        imgIdOther.setImageDrawable(null);
        imageFrontList.clear();
        imageOtherList.clear();
        if (cardType == 0) {
            img_font_back.setBackground(ContextCompat.getDrawable(this,R.drawable.mine_id_phone_front));
            img_other_back.setBackground(ContextCompat.getDrawable(this,R.drawable.mine_id_phone_back));
            etIDNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else {
            img_font_back.setBackground(ContextCompat.getDrawable(this,R.mipmap.id_card_add_indentify));
            img_other_back.setBackground(ContextCompat.getDrawable(this,R.mipmap.id_card_add_indentify));
            etIDNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
        // The old watcher has to be removed before the switch assigns a new one, because the field
        // reference in textWatcher is overwritten.
        if (textWatcher != null) {
            etIDNumber.removeTextChangedListener(textWatcher);
        }
        // Types 0 and 2 allow digits and English letters; types 1 and 3 also allow Chinese
        // characters.
        switch (cardType) {
            case 0:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "number_english");
                break;
            case 1:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "chinese_number_english");
                break;
            case 2:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "number_english");

                break;
            case 3:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "chinese_number_english");
                break;
        }
        // Clearing both the field and idNo means a number typed for the previous type can never be
        // submitted with the new one.
        etIDNumber.setText("");
        idNo = "";
    }


    @Override
    public void postInputData(final String imageUrls, ProgressDialog pd) {
        super.postInputData(imageUrls, pd);
        commitRealnameApprove(imageUrls, pd);
    }

    private void commitRealnameApprove(String imageUrls, ProgressDialog pd) {
        // A null dialog gets replaced with a new indeterminate, non-cancelable one so the user
        // waits for the request; pd2 is the final copy the callback needs.
        if (pd == null) {
            pd = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }
        final ProgressDialog pd2 = pd;
        Map<String, RequestBody> params = new HashMap<>();
        params.put("cardNum", RetrofitUtils.getPostString(idNo));
        params.put("imageUrls", RetrofitUtils.getPostString(imageUrls));
        params.put("realname", RetrofitUtils.getPostString(realName));
        // cardType is sent one-based, so type 0 is sent as "1" and type 3 as "4".
        params.put("cardType", RetrofitUtils.getPostString(cardType + 1 + ""));

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).commitRealnameApprove(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                commitSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                commitFailure(msg);
            }

            // onEnd dismisses the dialog after either onSuccess or onError has run.
            @Override
            public void onEnd(Call<BaseResp> call) {
                pd2.dismiss();
            }
        });

    }

    /**
     * On success, the album cache directory is removed, the user's approve status is set to 0 and
     * the screen finishes with RESULT_OK for the caller.
     */
    private void commitSuccess() {
        FileUtil.RecursionDeleteFile(Constants.ALBUM_PATH);
        DataConstants.getCurrentUser().setRealnameApproveStatus(0);
        ToastUtil.show(mContext, R.string.my_waiting_result);
        dismissDig();
        setResult(RESULT_OK);
        finish();
    }

    private void commitFailure(String msg) {
        dismissDig();
        ToastUtil.show(mContext, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the same album directory on every destroy, so watermarked files saved here do
        // not outlive the screen whether or not the user submitted.
        FileUtil.RecursionDeleteFile(Constants.ALBUM_PATH);
    }
    //拍照
    private void goToTakePhoto() {
        // The system camera permission is checked here, separately from the tips preference in
        // requestGrantPermission.
        PermissionUtils.checkCameraPermission(AuthenticationActivity.this, null, new SuccessListener() {
            @Override
            public void success() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A MediaStore entry whose DATA column points at a new upload path is inserted and
                // passed as EXTRA_OUTPUT, so the camera writes its full image to
                // mNewImageFilePath.
                mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, 998);
            }
        });
    }
    //照片选择
    private void goToChooseImage(int position) {
        // Opens the shared image picker for a single image under request code 999; the side is
        // taken from clickType when the result arrives.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any failure while processing an image shows a message, leaving the lists as they were
        // before the failure.
        try {
            // Request 998 is the camera: the saved file is broadcast to the media scanner, then
            // watermarked, and the copy is appended to the side in clickType.
            if (requestCode == 998) {
                if (resultCode == RESULT_OK) {
                    File sourceFile = new File(mNewImageFilePath);
                    Uri fileUri = Uri.fromFile(sourceFile);
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
                    sendBroadcast(scanIntent);
                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(mNewImageFilePath, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);
                    String realFullPath = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", this, false);
                    if (clickType == FRONT_CLICK) {
                        imageFrontList.add(realFullPath);
                    } else {
                        imageOtherList.add(realFullPath);
                    }
                    upDateImageGroup();
                }
            } else if (requestCode == 999) {//照片选择
                if (resultCode == RESULT_OK) {
                    // A null intent is ignored; otherwise only the first selected path is used,
                    // and it replaces whatever that side held.
                    if (data == null) return;
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(mSelected.get(0), BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);
                    String realFullPath = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", this, false);
                    if (clickType == FRONT_CLICK) {
                        imageFrontList.clear();
                        imageFrontList.add(realFullPath);
                    } else {
                        imageOtherList.clear();
                        imageOtherList.add(realFullPath);
                    }
                    upDateImageGroup();
                }
            } else if (requestCode == OCR_CODE) {
                if (resultCode == RESULT_OK) {
                    try {
                        com.baidu.ocr.sdk.model.IDCardParams param = new com.baidu.ocr.sdk.model.IDCardParams();
                        String imgPath = com.belvabex.common.utils.FileUtil.getSaveFile(getContext()).getAbsolutePath();
                        param.setImageFile(new File(imgPath));
                        if (clickType == FRONT_CLICK) {
                            param.setIdCardSide("front");
                        } else {
                            param.setIdCardSide("back");
                        }
                        param.setDetectDirection(true);
                        param.setImageQuality(20);

                        // Recognition runs asynchronously; the outer try only covers building the
                        // request, so failures inside the callback are handled there.
                        OCR.getInstance(getContext()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                            @Override
                            public void onResult(IDCardResult result) {
                                // A direction of -1 is treated as no card found, so nothing is
                                // stored or shown.
                                if(result.getDirection() == -1) {
                                    ToastUtil.show(mContext,"未识别到身份证，请重试！");
                                    return;
                                }
                                String resultImageStatus = result.getImageStatus();
                                // A reversed_side status prompts the user to upload the expected
                                // side and stores nothing.
                                if (clickType == FRONT_CLICK &&  resultImageStatus.equals("reversed_side")) {
                                    ToastUtil.show(mContext,"请上传身份证正面");
                                    return;
                                } else if (clickType == OTHER_CLICK &&  resultImageStatus.equals("reversed_side")) {
                                    ToastUtil.show(mContext,"请上传身份证反面");
                                    return;
                                }
                                try {
                                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(imgPath, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);
                                    String realFullPath = com.belvabex.common.utils.ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", AuthenticationActivity.this, false);
                                    if (clickType == FRONT_CLICK) {
                                        // The front image is kept only when an ID number was read;
                                        // in that case it replaces the front list and fills the
                                        // name and number fields from the recognized words.
                                        final String idNumber = result.getIdNumber().getWords();
                                        final String name = result.getName().getWords();
                                        if (CommonUtils.isEmpty(idNumber)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(AuthenticationActivity.this, "身份证人像面识别失败");
                                                }
                                            });
                                        } else {
                                            imageFrontList.clear();
                                            imageFrontList.add(realFullPath);
                                            etRealName.setText(name);
                                            etIDNumber.setText(idNumber);
                                        }
                                    } else {
                                        // For the back side, a non-empty issuing authority is what
                                        // makes the image count as recognized.
                                        final String issueAuthority = result.getIssueAuthority().getWords();
                                        if (CommonUtils.isEmpty(issueAuthority)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(AuthenticationActivity.this, "身份证国徽面识别失败");
                                                }
                                            });
                                        } else {
                                            imageOtherList.clear();
                                            imageOtherList.add(realFullPath);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs even after a caught exception, so previews always reflect
                                // the lists as they stand.
                                upDateImageGroup();
                            }


                            @Override
                            public void onError(OCRError error) {
                                // A recognition failure only logs and shows a toast on the UI
                                // thread; the lists are unchanged.
                                Log.d("print", "onError: 调用失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(AuthenticationActivity.this,"身份证识别失败");
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any other request code is treated as a cropped-card result that carries a
                // cutPagePath plus parallel infos and keyName arrays; a missing or absent file is
                // ignored.
                if (resultCode == RESULT_OK && data != null) {
                    String[] infos = data.getStringArrayExtra("infos");
                    String[] keys = data.getStringArrayExtra("keyName");
                    String path = data.getStringExtra("cutPagePath");
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        return;
                    }
                    //添加水印
                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(path, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);
                    String realFullPath = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", this, false);
                    boolean isFront = false;
                    // Only ID cards are handled here: if keyName[1] matches the real-name label or
                    // keyName[6] matches the card-number label, the image counts as the front and
                    // the matching infos entries fill the fields, otherwise it goes to the back
                    // list.
                    if (cardType == 0) {
                        if (keys.length > 1 && getString(R.string.real_name).equalsIgnoreCase(keys[1])) {
                            String realname = infos[1];
                            if (!TextUtils.isEmpty(realname)) {
                                etRealName.setText(realname);
                                etRealName.setSelection(realname.length());
                            }
                            isFront = true;

                        }
                        if (infos.length > 6 && getString(R.string.my_card_num).equalsIgnoreCase(keys[6])) {
                            String idCard = infos[6];
                            if (!TextUtils.isEmpty(idCard)) {
                                etIDNumber.setText(idCard);
                                etIDNumber.setSelection(idCard.length());
                            }
                            isFront = true;
                        }
                        if (isFront) {
                            imageFrontList.clear();
                            imageFrontList.add(realFullPath);
                        } else {
                            imageOtherList.clear();
                            imageOtherList.add(realFullPath);
                        }
                        upDateImageGroup();
                        // The cropped source file is deleted once its watermarked copy has been
                        // saved.
                        FileUtil.RecursionDeleteFile(path);
                    }
                }
            }
        } catch (Exception e) {
            // 图片处理失败时提示
            e.printStackTrace();
            ToastUtil.show(mContext, "图片处理失败，请重试");
        }
    }

    /**
     * Shows each side's preview from its first stored path and hides a side whose list is empty; a
     * decoding error is printed and leaves the remaining views as they were.
     */
    private void upDateImageGroup() {
        try {
            if (imageFrontList.size() > 0) {
                imgIdFront.setVisibility(View.VISIBLE);
                imgIdFront.setImageBitmap(ImageSword.getImage(imageFrontList.get(0)));
            } else {
                imgIdFront.setVisibility(View.GONE);
            }

            if (imageOtherList.size() > 0) {
                imgIdOther.setVisibility(View.VISIBLE);
                imgIdOther.setImageBitmap(ImageSword.getImage(imageOtherList.get(0)));
            } else {
                imgIdOther.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
