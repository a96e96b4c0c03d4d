/*
 * Collects one person's details for the room currently selected in preferences and submits them to
 * the server. A complete 11-digit phone number triggers a lookup: a known person's data fills the
 * form, and status "1" also locks it. Choice lists come from a code-word request that
 * loadSelectList repeats whenever a list is still empty. Document photos take one of two paths,
 * set by cardType and CLICK_TYPE: OCR scanning for type 1, or camera or album for other types.
 * Each photo is watermarked, compressed and uploaded, and the returned path is kept in a field.
 * The submit button runs checkNull, then one or two name-filter requests, and only then posts the
 * form.
 */
package com.lannelor.information.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.domain.CodeWordDto;
import com.hx.communityforhkyn.model.domain.UserInfoDto;
import com.hx.communityforhkyn.model.manager.PersonInfoManager;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.ray.common.ui.activity.BaseActivity;
import com.selsatra.common.lang.Strings;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RetrofitUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ocr.OCRUtils;
import com.lannelor.information.ui.api.ApiService;
import com.lannelor.information.ui.bean.FilterInfo;
import com.lannelor.information.ui.dialog.CustomDialog;
import com.belvabex.user.view.FaceRecognitionActivity;
import com.lannelor.information.utils.CommonUtils;
import com.lannelor.information_acquisition.R;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

import rx.Subscription;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.util.CacheFileUtils;

public class AddMemberInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the system camera capture started in goToTakePhoto; onActivityResult sends
     * it to getImageByTakePhoto.
     */
    public static final int TAKE_PHOTO_CODE = 998;
    /**
     * Request code for the album picker opened by goToChooseImage; its result intent is read by
     * getImageByAlbum.
     */
    public static final int SELECT_IMAGE_CODE = 999;
    /**
     * Request code for the ID card scanner started in showPopupWindow; the scanned file is then
     * passed to the OCR recognizer in onActivityResult.
     */
    public static final int OCR_CODE = 1000;
    private LinearLayout layout_front;
    private FrameLayout fl_reverse;
    private TextView tv_reverse;
    private ImageView img_front;
    private LinearLayout layout_front_re_shoot;
    private LinearLayout layout_front_re_upload;
    private LinearLayout layout_reverse;
    private ImageView img_reverse;
    private LinearLayout layout_reverse_re_shoot;
    private LinearLayout layout_reverse_re_upload;
    /**
     * House-owner inputs: resetUIData fills them from a lookup and unableWidget disables them, but
     * submit always posts the three house-owner keys as empty strings, whatever is typed here.
     */
    private EditText edit_fangdong_name, edit_fangdong_id_num, edit_fangdong_phone_num;
    private EditText edit_username, edit_phone;
    /**
     * Shows the room address built from preferences; it is never edited here, yet checkNull still
     * refuses to submit while its text is empty.
     */
    private TextView edit_room_id;
    private TextView tv_human_room_relationship;
    private ImageView iv_human_room_relationship;
    private TextView tv_rental_relationship;
    private ImageView iv_rental_relationship;
    private TextView tv_start_time, tv_end_time;
    private LinearLayout layout_sex_male, layout_sex_female;
    private ImageView iv_sex_male, iv_sex_female;
    private TextView tv_national;
    private ImageView iv_national;
    private TextView tv_certificate_type;
    private ImageView iv_certificate_type;
    private TextView edit_certificate_number;
    private TextView tv_birthday;
    private ImageView iv_birthday;
    private TextView tv_person_type;
    private ImageView iv_person_type;
    private TextView tv_take_photo;
    private ImageView iv_re_take_face_photo;
    private ImageView iv_help;
    private FrameLayout frame_face;
    private ImageView iv_personal_photo;
    private LinearLayout layout_operate;
    private TextView tv_submit;
    private LinearLayout layout_rent_info;
    private LinearLayout layout_homeowner_info;

    /**
     * Retrofit service created in initViewsAndEvents; in this class it only serves the
     * sensitive-word filter calls in checkUserName and checkFangDongName.
     */
    private ApiService service;

    /**
     * Path handed to the camera as its output target; it is set in goToTakePhoto before the
     * capture starts and read back in getImageByTakePhoto, so a camera result without a prior
     * goToTakePhoto call has no file to read.
     */
    private String mNewImageFilePath;
    /**
     * Face photo as a full http URL or a server-relative path; a non-empty value is sent as
     * facePicUrl and also skips the permission explanation dialog before the next capture.
     */
    private String faceImage;

    /**
     * Choice lists for the selection dialogs; they start empty, and any click that finds its list
     * empty calls loadSelectList, which replaces all four lists and the card types together.
     */
    private List<String> personTypeList, personRoomList, nationList, lesseeRelationshipList;
    /**
     * 1 selects the male icon and 2 the female icon; the value is posted as "sex", and resetUIData
     * treats any value other than 1 as female.
     */
    private int sex = 1;
    /**
     * Numeric certificate type parsed from the chosen dialog index; 1 selects OCR scanning, makes
     * the reverse photo visible and required, and sends idCardPic2; any other value needs only the
     * front photo.
     */
    private int cardType = 1;
    /**
     * Certificate types with an index and a display value, shown by showListDialog1; the index
     * becomes cardType when an entry is picked.
     */
    private List<CodeWordDto.CardTypeVo> cardTypeVoList;

    /**
     * Uploaded front and reverse document images; each holds either a full http URL or a path that
     * updateImageUI prefixes with getUrlImageHost() before loading, and an empty value shows the
     * placeholder.
     */
    private String frontImageUrl;
    private String reverseImageUrl;

    /**
     * Side markers for the document photo; onClick stores the tapped side in CLICK_TYPE before the
     * scanner starts, and onActivityResult and uploadOCRImage read it later to pick the OCR side
     * and the target field.
     */
    private int CLICK_TYPE_FRONT = 1;
    private int CLICK_TYPE_REVERSE = 2;
    private int CLICK_TYPE;
    /**
     * Starts at -1, which no parsed card type matches, so the first pick from the certificate
     * dialog always clears the entered identity data; picking the same type again keeps it.
     */
    private int lastClickCardType = -1;

    private PersonInfoManager personInfoManager;

    /**
     * True once a lookup with status "1" or "2" has filled the form; the phone watcher then resets
     * the form to defaults when the number stops being 11 characters long.
     */
    private boolean isNetData = false;

    /**
     * Registration status string from the last lookup, "0" by default; "1" locks the form and
     * makes most checkNull failures show one shared message instead of the field-specific one.
     */
    private String isRegisterStatus = "0";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_member_information;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Sets the screen title and creates the service and manager before any view is bound,
        // because the listeners attached in initData and initListener can fire requests at once.
        setTitle("\u4fe1\u606f\u91c7\u96c6");
        service = RetrofitManager.createService(ApiService.class);
        personInfoManager = new PersonInfoManager();
        img_front = findViewById(R.id.img_front);
        layout_front = findViewById(R.id.layout_front);
        fl_reverse = findViewById(R.id.fl_reverse);
        tv_reverse = findViewById(R.id.tv_reverse);
        layout_front_re_shoot = findViewById(R.id.layout_front_re_shoot);
        layout_front_re_upload = findViewById(R.id.layout_front_re_upload);
        img_reverse = findViewById(R.id.img_reverse);
        layout_reverse = findViewById(R.id.layout_reverse);
        layout_reverse_re_shoot = findViewById(R.id.layout_reverse_re_shoot);
        layout_reverse_re_upload = findViewById(R.id.layout_reverse_re_upload);
        edit_fangdong_name = findViewById(R.id.edit_fangdong_name);
        edit_fangdong_id_num = findViewById(R.id.edit_fangdong_id_num);
        edit_fangdong_phone_num = findViewById(R.id.edit_fangdong_phone_num);
        edit_username = findViewById(R.id.edit_username);
        edit_room_id = findViewById(R.id.edit_room_id);
        edit_phone = findViewById(R.id.edit_phone);
        tv_human_room_relationship = findViewById(R.id.tv_human_room_relationship);
        iv_human_room_relationship = findViewById(R.id.iv_human_room_relationship);
        tv_rental_relationship = findViewById(R.id.tv_rental_relationship);
        iv_rental_relationship = findViewById(R.id.iv_rental_relationship);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        layout_sex_male = findViewById(R.id.layout_sex_male);
        layout_sex_female = findViewById(R.id.layout_sex_female);
        iv_sex_male = findViewById(R.id.iv_sex_male);
        iv_sex_female = findViewById(R.id.iv_sex_female);
        tv_national = findViewById(R.id.tv_national);
        iv_national = findViewById(R.id.iv_national);
        tv_certificate_type = findViewById(R.id.tv_certificate_type);
        iv_certificate_type = findViewById(R.id.iv_certificate_type);
        edit_certificate_number = findViewById(R.id.edit_certificate_number);
        tv_birthday = findViewById(R.id.tv_birthday);
        iv_birthday = findViewById(R.id.iv_birthday);
        tv_person_type = findViewById(R.id.tv_person_type);
        iv_person_type = findViewById(R.id.iv_person_type);
        tv_take_photo = findViewById(R.id.tv_take_photo);
        iv_help = findViewById(R.id.iv_help);
        frame_face = findViewById(R.id.frame_face);
        iv_re_take_face_photo = findViewById(R.id.iv_re_take_face_photo);
        iv_personal_photo = findViewById(R.id.iv_personal_photo);
        layout_operate = findViewById(R.id.layout_operate);
        tv_submit = findViewById(R.id.tv_submit);
        layout_rent_info = findViewById(R.id.layout_rent_info);
        layout_homeowner_info = findViewById(R.id.layout_homeowner_info);

        // The house-owner section starts hidden, and the form opens with card type 1 already
        // chosen, so the OCR path is active until another type is picked.
        layout_homeowner_info.setVisibility(View.GONE);
        tv_certificate_type.setText("\u8eab\u4efd\u8bc1");
        cardType = 1;
        // The room address is the plain concatenation of the stored community, block, building,
        // unit and room names, with no separators added.
        String address = PreferenceUtils.getCurrentCommunityName() + PreferenceUtils.getCurrentBlockName() + PreferenceUtils.getCurrentBuildName() + PreferenceUtils.getCurrentUnitName() + PreferenceUtils.getCurrentRoomName();
        edit_room_id.setText(address);
        // initData must run before initListener, because the list fields it creates are read by
        // onClick as soon as a listener fires.
        initData();
        initListener();
    }

    private void initData() {
        // The lists start empty rather than null, so CommonUtils.isEmpty in onClick reports them
        // as empty and triggers a load instead of opening an empty dialog.
        personTypeList = new ArrayList<>();
        personRoomList = new ArrayList<>();
        nationList = new ArrayList<>();
        lesseeRelationshipList = new ArrayList<>();
        cardTypeVoList = new ArrayList<>();
        // Type 0 matches no dialog branch, so this call only fills the lists in the background.
        loadSelectList(0);

        // A complete 11-digit mobile number triggers a lookup of the person's existing data
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text does nothing. When the text reaches exactly 11 characters a lookup
                // fires, and it fires again each time an edit brings the length back to 11.
                String mobileNum = editable.toString();

                if (!Strings.isBlank(mobileNum)) {
                    if (mobileNum.length() == 11) {
                        Log.e("onPhoneTextChanged", "onPhoneTextChanged: " + mobileNum.toString());
                        getPersonInfoByMobileNum(mobileNum.toString());
                    } else {
                        // For any length other than 11, status "2" is kept and every other status
                        // becomes "0", so a form that was locked under "1" no longer shows the
                        // shared review message.
                        if (isRegisterStatus.equals("2")) {
                            isRegisterStatus = "2";
                        } else {
                            isRegisterStatus = "0";
                        }
                        // If the form was filled from a lookup, it is replaced by a blank record
                        // with card type 1 and sex 1. isEdit true keeps the phone text, so the
                        // user's input is not overwritten.
                        if (isNetData) {
                            ableWidget();
                            UserInfoDto userInfoDto = new UserInfoDto();
                            userInfoDto.setCardType("1");
                            userInfoDto.setCardTypeName("\u8eab\u4efd\u8bc1");
                            userInfoDto.setSex(1);
                            resetUIData(userInfoDto, true);
                        } else {
                            ableWidget();
                        }
                    }
                }
            }
        });
    }

    /**
     * Re-enables the text inputs and re-attaches every click listener through initListener, which
     * reverses unableWidget; calling it on a form that is already enabled only sets the same
     * listeners again.
     */
    private void ableWidget() {
        edit_username.setEnabled(true);
        edit_fangdong_name.setEnabled(true);
        edit_fangdong_id_num.setEnabled(true);
        edit_fangdong_phone_num.setEnabled(true);
        edit_certificate_number.setEnabled(true);
        initListener();

    }

    /* Locks the form for an already registered person */
    private void unableWidget() {
        // Disabled inputs keep their text, so submit still posts the values that came from the
        // lookup.
        edit_username.setEnabled(false);
        edit_fangdong_name.setEnabled(false);
        edit_fangdong_id_num.setEnabled(false);
        edit_fangdong_phone_num.setEnabled(false);
        edit_certificate_number.setEnabled(false);

        // Removing the listeners stops the dialogs, date pickers and photo capture; tv_submit
        // keeps its listener, so submitting still works and runs checkNull with status "1".
        tv_certificate_type.setOnClickListener(null);
        iv_certificate_type.setOnClickListener(null);
        img_front.setOnClickListener(null);
        img_reverse.setOnClickListener(null);

        tv_human_room_relationship.setOnClickListener(null);
        tv_rental_relationship.setOnClickListener(null);
        tv_start_time.setOnClickListener(null);
        tv_end_time.setOnClickListener(null);
        layout_sex_male.setOnClickListener(null);
        layout_sex_female.setOnClickListener(null);
        tv_national.setOnClickListener(null);
        tv_birthday.setOnClickListener(null);
        tv_person_type.setOnClickListener(null);
        tv_take_photo.setOnClickListener(null);
        iv_re_take_face_photo.setOnClickListener(null);

        iv_certificate_type.setOnClickListener(null);
        iv_human_room_relationship.setOnClickListener(null);
        iv_rental_relationship.setOnClickListener(null);
        iv_national.setOnClickListener(null);
        iv_birthday.setOnClickListener(null);
        iv_person_type.setOnClickListener(null);
    }

    /**
     * Copies a looked-up record into the image fields and every widget; blank strings become empty
     * text. With isEdit true the phone field is left alone, since setting its text would fire the
     * phone watcher and start another lookup.
     */
    private void resetUIData(UserInfoDto userInfoBean,boolean isEdit) {
        frontImageUrl = userInfoBean.getIdCardPic1();
        reverseImageUrl = userInfoBean.getIdCardPic2();
        faceImage = userInfoBean.getFacePicUrl();
        // The image fields are assigned first so that updateImageUI can draw both document
        // previews from the record's paths, or placeholders when they are empty.
        updateImageUI();
        if (!CommonUtils.isEmpty(userInfoBean.getFacePicUrl())) {
            frame_face.setVisibility(View.VISIBLE);
            // A value starting with "http" is loaded as it is; any other value is treated as a
            // relative path and appended to getUrlImageHost().
            if (faceImage.startsWith("http")) {
                Glide.with(mContext).load(userInfoBean.getFacePicUrl()).into(iv_personal_photo);
            } else {
                Glide.with(mContext).load(Server.I.getUrlImageHost() + userInfoBean.getFacePicUrl()).into(iv_personal_photo);
            }
        } else {
            frame_face.setVisibility(View.GONE);
        }
        edit_username.setText(Strings.isBlank(userInfoBean.getUserName())?"": userInfoBean.getUserName());
        // The record's card type string is parsed with 1 as the fallback value passed, so the
        // reverse photo frame shows unless the parsed type is something else.
        cardType = CommonUtils.toInteger(userInfoBean.getCardType(),1);
        if (cardType == 1) {
            fl_reverse.setVisibility(View.VISIBLE);
            tv_reverse.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the reverse frame's space in the layout while
            // hiding it.
            fl_reverse.setVisibility(View.INVISIBLE);
            tv_reverse.setVisibility(View.INVISIBLE);
        }
        tv_certificate_type.setText(Strings.isBlank(userInfoBean.getCardTypeName())?"": userInfoBean.getCardTypeName());

        edit_certificate_number.setText(Strings.isBlank(userInfoBean.getCardNum())?"": userInfoBean.getCardNum());
        tv_person_type.setText(Strings.isBlank(userInfoBean.getPersonType())?"": userInfoBean.getPersonType());
        tv_birthday.setText(Strings.isBlank(userInfoBean.getBirthday())?"": userInfoBean.getBirthday());
        tv_national.setText(Strings.isBlank(userInfoBean.getNation())?"": userInfoBean.getNation());
        // The record's sex is copied as is; for example a value of 0 shows the female icon as
        // selected, but 0 is still what submit would post.
        sex = userInfoBean.getSex();
        if (sex == 1) {
            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
        } else {
            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
        }
        tv_start_time.setText(Strings.isBlank(userInfoBean.getRentStartDate())?"": userInfoBean.getRentStartDate());
        tv_end_time.setText(Strings.isBlank(userInfoBean.getRentEndDate())?"": userInfoBean.getRentEndDate());
        tv_rental_relationship.setText(Strings.isBlank(userInfoBean.getLesseeRelationship())?"": userInfoBean.getLesseeRelationship());
        String personRoomRelationship = userInfoBean.getPersonRoomRelationship();
        tv_human_room_relationship.setText(Strings.isBlank(personRoomRelationship)?"":personRoomRelationship);
        // The rental section is hidden for either of the two fixed relationship values and for a
        // blank relationship; any other value shows it. checkNull and submit use the same two
        // values.
        if (CommonUtils.equals("\u623f\u4e1c", personRoomRelationship) || CommonUtils.equals("\u623f\u4e1c\u4eb2\u5c5e", personRoomRelationship)) {
            layout_rent_info.setVisibility(View.GONE);
        } else {
            if (Strings.isBlank(personRoomRelationship) ){
                layout_rent_info.setVisibility(View.GONE);
            }else {
                layout_rent_info.setVisibility(View.VISIBLE);
            }
        }

        if (!isEdit){
            edit_phone.setText(Strings.isBlank(userInfoBean.getMobileNum())?"": userInfoBean.getMobileNum());
        }
        edit_fangdong_name.setText(Strings.isBlank(userInfoBean.getHouseOwnerName())?"": userInfoBean.getHouseOwnerName());
        edit_fangdong_id_num.setText(Strings.isBlank(userInfoBean.getHouseOwnerCardnum())?"": userInfoBean.getHouseOwnerCardnum());
        edit_fangdong_phone_num.setText(Strings.isBlank(userInfoBean.getHouseOwnerMobilenum())? "" : userInfoBean.getHouseOwnerMobilenum());
    }


    /**
     * Re-requests the whole code-word set on every call, replaces all five lists with the
     * response, then opens the dialog chosen by type. A type outside 1 to 5 only refreshes the
     * lists.
     */
    private void loadSelectList(final int type) {
        Subscription subscribe = personInfoManager.getInitCodeWordList().subscribe(new BaseObserver<CodeWordDto>() {
            @Override
            public void onNext(CodeWordDto codeWordDto) {
                super.onNext(codeWordDto);
                lesseeRelationshipList.clear();
                nationList.clear();
                personRoomList.clear();
                personTypeList.clear();
                cardTypeVoList.clear();

                // The lists are replaced with the response's own list objects, so the lists
                // cleared just above are dropped instead of being refilled.
                lesseeRelationshipList = codeWordDto.getLesseeRelationshipList();
                nationList = codeWordDto.getNationList();
                personRoomList = codeWordDto.getPersonRoomList();
                personTypeList = codeWordDto.getPersonTypeList();
                cardTypeVoList = codeWordDto.getCardTypeVoList();
                // type: 1 person-room relation, 2 rental relation, 3 nation, 4 person type, 5 certificate type
                if (type == 1) {
                    // Same relationship dialog as in onClick: either fixed relationship value
                    // hides the rental section and any other value shows it.
                    CustomDialog.showListDialog(mContext, personRoomList, new CustomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String type) {
                            tv_human_room_relationship.setText(type);
                            if (CommonUtils.equals("\u623f\u4e1c", type) || CommonUtils.equals("\u623f\u4e1c\u4eb2\u5c5e", type)) {
                                layout_rent_info.setVisibility(View.GONE);
                            } else {
                                layout_rent_info.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else if (type == 2) {
                    CustomDialog.showListDialog(mContext, lesseeRelationshipList, new CustomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String type) {
                            tv_rental_relationship.setText(type);
                        }
                    });
                } else if (type == 3) {
                    CustomDialog.showListDialog(mContext, nationList, new CustomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String type) {
                            tv_national.setText(type);
                        }
                    });
                } else if (type == 4) {
                    CustomDialog.showListDialog(mContext, personTypeList, new CustomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String type) {
                            tv_person_type.setText(type);
                        }
                    });
                }else if (type == 5){
                    // The card-type dialog returns the entry's index string and display text; the
                    // index is parsed with fallback 1, so a non-numeric index behaves like type 1.
                    CustomDialog.showListDialog1(mContext, cardTypeVoList, new CustomDialog.DialogOnItemClickListener() {
                        @Override
                        public void onItemClick(String index, String value) {
                            tv_certificate_type.setText(value);
                            cardType = CommonUtils.toInteger(index,1);

                            // A different certificate type clears the data entered so far
                            if (cardType != lastClickCardType){
                                edit_username.setText("");
                                edit_certificate_number.setText("");
                                tv_birthday.setText("");
                                tv_national.setText("");
                                sex = 1;
                                iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
                                iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
                                frontImageUrl = "";
                                reverseImageUrl = "";
                                updateImageUI();
                            }
                            lastClickCardType = cardType;

                            if (cardType == 1){
                                fl_reverse.setVisibility(View.VISIBLE);
                                tv_reverse.setVisibility(View.VISIBLE);
                            }else {
                                fl_reverse.setVisibility(View.INVISIBLE);
                                tv_reverse.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    
                }
            }
        });
        // The subscription is added to subs with the activity's other subscriptions.
        subs.add(subscribe);
    }

    /**
     * Draws both document previews from frontImageUrl and reverseImageUrl; resetUIData, the
     * card-type dialogs and both upload callbacks call it after changing those fields.
     */
    public void updateImageUI(){
        if (!CommonUtils.isEmpty(frontImageUrl)) {
            // A loaded photo is center-cropped to fill the frame, and the placeholder also serves
            // as Glide's placeholder while the image loads.
            img_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (frontImageUrl.startsWith("http")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_front);
                Glide.with(this)
                        .load(frontImageUrl).apply(options)
                        .into(img_front);

            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_front);
                Glide.with(this)
                        .load(Server.I.getUrlImageHost() + frontImageUrl).apply(options)
                        .into(img_front);
            }
        } else {
            // With no front image, the placeholder is stretched with FIT_XY so it fills the frame
            // again after an earlier crop.
            img_front.setScaleType(ImageView.ScaleType.FIT_XY);
            img_front.setImageResource(R.mipmap.icon_id_card_front);
        }

        if (!CommonUtils.isEmpty(reverseImageUrl)) {
            img_reverse.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (reverseImageUrl.startsWith("http")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_reverse);
                Glide.with(this)
                        .load(reverseImageUrl).apply(options)
                        .into(img_reverse);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_reverse);
                Glide.with(this)
                        .load(Server.I.getUrlImageHost() + reverseImageUrl).apply(options)
                        .into(img_reverse);
            }
        } else {
            img_reverse.setImageResource(R.mipmap.icon_id_card_reverse);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initListener; views whose ids match no
        // branch do nothing.
        int viewId = v.getId();
        if (viewId == R.id.img_front) {
            // The certificate type decides in showPopupWindow between OCR scanning and a plain
            // photo, so a photo tap with an empty type shows a message and stops.
            if (CommonUtils.isEmpty(tv_certificate_type.getText().toString())) {
                showMsg("\u8bf7\u5148\u9009\u62e9\u8bc1\u4ef6\u7c7b\u578b");
                return;
            }
            // CLICK_TYPE is stored before the scanner starts because onActivityResult and
            // uploadOCRImage read it only after the scan returns.
            CLICK_TYPE = CLICK_TYPE_FRONT;
            showPopupWindow();

        } else if (viewId == R.id.img_reverse) {
            if (CommonUtils.isEmpty(tv_certificate_type.getText().toString())) {
                showMsg("\u8bf7\u5148\u9009\u62e9\u8bc1\u4ef6\u7c7b\u578b");
                return;
            }
            CLICK_TYPE = CLICK_TYPE_REVERSE;
            showPopupWindow();
        }else if (viewId == R.id.tv_human_room_relationship || viewId == R.id.iv_human_room_relationship) {
            // An empty list means the first load has not returned, or has failed, so
            // loadSelectList(1) fetches again and opens this dialog when the data arrives.
            if (CommonUtils.isEmpty(personRoomList)) {
                loadSelectList(1);
            }else {
                CustomDialog.showListDialog(mContext, personRoomList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_human_room_relationship.setText(type);
                        if (CommonUtils.equals("\u623f\u4e1c", type) || CommonUtils.equals("\u623f\u4e1c\u4eb2\u5c5e", type)) {
                            layout_rent_info.setVisibility(View.GONE);
                        }else {
                            layout_rent_info.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else if (viewId == R.id.tv_rental_relationship || viewId == R.id.iv_rental_relationship) {
            // Same lazy pattern for the rental relationship list, using dialog type 2.
            if (CommonUtils.isEmpty(lesseeRelationshipList)) {
                loadSelectList(2);
            }else {
                CustomDialog.showListDialog(mContext, lesseeRelationshipList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_rental_relationship.setText(type);
                    }
                });
            }
        } else if (viewId == R.id.tv_start_time) {
            // The picker starts on the date already in the field, in "yyyy-MM-dd" form, or on
            // today when the field is empty.
            int year;
            int month;
            int day;
            String strDate = tv_start_time.getText().toString();
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = simpleDateFormat.format(new Date());
                String[] split = format.split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);
                day = Integer.parseInt(split[2]);
            } else {
                // Text that does not split into three numeric parts throws either
                // ArrayIndexOutOfBoundsException or NumberFormatException; both fall back to
                // today's date.
                try {
                    String[] split = strDate.split("-");
                    year = Integer.parseInt(split[0]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(split[2]);
                } catch (Exception e) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat.format(new Date());
                    String[] split = format.split("-");
                    year = Integer.parseInt(split[0]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(split[2]);
                }
            }


            // Calendar months are zero-based, so month - 1 turns the parsed month 7 into index 6;
            // the picker range is fixed by the two set calls.
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            endDate.set(2050, 11, 31);
            selectedDate.set(year, month - 1, day);
            // The picker shows only year, month and day. A start later than the current end is
            // refused with a toast; an equal date is accepted. An end text that fails to parse
            // lets the start through.
            TimePickerView pvTime1 = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat.format(date);
                    String endTime = tv_end_time.getText().toString();
                    if (TextUtils.isEmpty(endTime)) {
                        tv_start_time.setText(format);
                    } else {
                        try {
                            Date dateEnd = simpleDateFormat.parse(endTime);
                            if (date.getTime() > dateEnd.getTime()) {
                                Toast.makeText(mContext, "\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4", Toast.LENGTH_SHORT).show();
                            } else {
                                tv_start_time.setText(format);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            tv_start_time.setText(format);
                        }
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelColor(Color.parseColor("#FF571A"))
                    .setSubmitColor(Color.parseColor("#FF571A"))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build();

            pvTime1.show();
        } else if (viewId == R.id.tv_end_time) {
            int year;
            int month;
            int day;
            String strDate = tv_end_time.getText().toString();
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = simpleDateFormat.format(new Date());
                String[] split = format.split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);
                day = Integer.parseInt(split[2]);
            } else {
                try {
                    String[] split = strDate.split("-");
                    year = Integer.parseInt(split[0]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(split[2]);
                } catch (Exception e) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat.format(new Date());
                    String[] split = format.split("-");
                    year = Integer.parseInt(split[0]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(split[2]);
                }
            }

            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            endDate.set(2050, 11, 31);
            selectedDate.set(year, month - 1, day);
            TimePickerView pvTime1 = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat.format(date);
                    String startTime = tv_start_time.getText().toString();
                    if (TextUtils.isEmpty(startTime)) {
                        tv_end_time.setText(format);
                    } else {
                        try {
                            Date dateStart = simpleDateFormat.parse(startTime);
                            // Dates parsed from "yyyy-MM-dd" fall at midnight, and the picked date
                            // is compared with that midnight value, so getTime() compares the days
                            // as long as the picked date also carries no time of day.
                            if (date.getTime() < dateStart.getTime()) {
                                Toast.makeText(mContext, "\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4", Toast.LENGTH_SHORT).show();
                            } else {
                                tv_end_time.setText(format);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            tv_end_time.setText(format);
                        }
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelColor(Color.parseColor("#FF571A"))
                    .setSubmitColor(Color.parseColor("#FF571A"))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build();

            pvTime1.show();
        } else if (viewId == R.id.layout_sex_male) {
            // A tap only changes the local value and the two icons; nothing is sent until submit.
            sex = 1;
            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
        } else if (viewId == R.id.layout_sex_female) {
            sex = 2;
            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
        } else if (viewId == R.id.tv_national || viewId == R.id.iv_national) {
            // Same lazy pattern for the nation list, using dialog type 3.
            if (CommonUtils.isEmpty(nationList)) {
                loadSelectList(3);
            }else {
                CustomDialog.showListDialog(mContext, nationList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_national.setText(type);
                    }
                });
            }
        } else if (viewId == R.id.tv_certificate_type || viewId == R.id.iv_certificate_type) {
            // An empty card-type list loads through type 5, whose handler repeats this selection
            // logic, including the clearing of earlier data.
            if (CommonUtils.isEmpty(cardTypeVoList)) {
                loadSelectList(5);
            }else {
                CustomDialog.showListDialog1(mContext, cardTypeVoList, new CustomDialog.DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(String index, String value) {
                        tv_certificate_type.setText(value);
                        cardType = CommonUtils.toInteger(index,1);

                        // A different certificate type clears the data entered so far
                        if (cardType != lastClickCardType){
                            edit_username.setText("");
                            edit_certificate_number.setText("");
                            tv_birthday.setText("");
                            sex = 1;
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
                            frontImageUrl = "";
                            reverseImageUrl = "";
                            updateImageUI();
                        }
                        lastClickCardType = cardType;

                        if (cardType == 1){
                            fl_reverse.setVisibility(View.VISIBLE);
                            tv_reverse.setVisibility(View.VISIBLE);
                        }else {
                            fl_reverse.setVisibility(View.INVISIBLE);
                            tv_reverse.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        } else if (viewId == R.id.tv_birthday || viewId == R.id.iv_birthday) {
            // The birthday picker has no ordering rule; any date inside the picker's fixed range
            // is written straight into the field.
            int year;
            int month;
            int day;
            String strDate = tv_birthday.getText().toString();
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = simpleDateFormat.format(new Date());
                String[] split = format.split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);
                day = Integer.parseInt(split[2]);
            } else {
                try {
                    String[] split = strDate.split("-");
                    year = Integer.parseInt(split[0]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(split[2]);
                } catch (Exception e) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat.format(new Date());
                    String[] split = format.split("-");
                    year = Integer.parseInt(split[0]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(split[2]);
                }
            }

            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            endDate.set(2050, 11, 31);
            selectedDate.set(year, month - 1, day);
            TimePickerView pvTime1 = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat.format(date);
                    tv_birthday.setText(format);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelColor(Color.parseColor("#FF571A"))
                    .setSubmitColor(Color.parseColor("#FF571A"))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build();

            pvTime1.show();
        } else if (viewId == R.id.tv_person_type || viewId == R.id.iv_person_type) {
            // Same lazy pattern for the person-type list, using dialog type 4.
            if (CommonUtils.isEmpty(personTypeList)) {
                loadSelectList(4);
            }else {
                CustomDialog.showListDialog(mContext, personTypeList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_person_type.setText(type);
                    }
                });
            }
        } else if (viewId == R.id.iv_help) {
            CustomDialog.showTakePhotoTips(mContext);
        } else if (viewId == R.id.tv_take_photo) {
            // With no face photo yet, a permission explanation dialog appears before the camera
            // permission check; once a photo exists, the check runs at once. Both paths start the
            // face screen with request code 112.
            if (CommonUtils.isEmpty(faceImage)) {
                CustomDialog.showApplyPermissionForTakePhoto(mContext, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
                            @Override
                            public void success() {
                                startActivityForResult(new Intent(mContext, FaceRecognitionActivity.class), 112);
                            }
                        });
                    }
                });
            }else {
                PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
                    @Override
                    public void success() {
                        startActivityForResult(new Intent(mContext, FaceRecognitionActivity.class), 112);
                    }
                });
            }
        } else if (viewId == R.id.iv_re_take_face_photo) {
            // Retaking always skips the explanation dialog, because it is reachable only once a
            // face photo is shown.
            PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
                @Override
                public void success() {
                    startActivityForResult(new Intent(mContext, FaceRecognitionActivity.class), 112);
                }
            });
        } else if (viewId == R.id.tv_submit) {
            // Submitting runs a chain: local checks, then the name filter, then the house-owner
            // name filter when that field has text, and only then the actual post.
            checkUserName();
        }
    }

    /**
     * Runs only when checkNull passes. The form goes ahead only when the response has data and
     * isFilter() is true; a missing data object or a false flag shows the sensitive-word message.
     * A request error shows a generic retry message.
     */
    private void checkUserName() {
        if (checkNull()){
            AdvancedRetrofitHelper.enqueue(this, service.filter(edit_username.getText().toString()), new SimpleRetrofitCallback<SimpleResp<FilterInfo>>() {
                @Override
                public void onSuccess(Call<SimpleResp<FilterInfo>> call, SimpleResp<FilterInfo> response) {
                    FilterInfo data = response.getData();
                    if (data != null && data.isFilter()) {
                        // An empty house-owner name skips its filter request, so submit follows
                        // directly from the user-name result.
                        String string = edit_fangdong_name.getText().toString();
                        if(!CommonUtils.isEmpty(string)){
                            checkFangDongName();
                        }else {
                            submit();
                        }
                    }else {
                        showMsg("\u60a8\u63d0\u4ea4\u7684\u6635\u79f0\u5b58\u5728\u654f\u611f\u8bcd\u4e0d\u80fd\u4f7f\u7528\uff0c\u8bf7\u91cd\u65b0\u4fee\u6539!");
                    }
                }

                @Override
                public void onError(Call<SimpleResp<FilterInfo>> call, BaseResp errorResp) {
                    showMsg("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            });
        }
    }

    /**
     * Second stage of the submit chain, with the same rule: only non-null data with isFilter()
     * true leads to submit.
     */
    private void checkFangDongName() {
        AdvancedRetrofitHelper.enqueue(this, service.filter(edit_fangdong_name.getText().toString()), new SimpleRetrofitCallback<SimpleResp<FilterInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FilterInfo>> call, SimpleResp<FilterInfo> response) {
                FilterInfo data = response.getData();
                if (data != null && data.isFilter()) {
                    submit();
                }else {
                    showMsg("\u60a8\u63d0\u4ea4\u7684\u6635\u79f0\u5b58\u5728\u654f\u611f\u8bcd\u4e0d\u80fd\u4f7f\u7528\uff0c\u8bf7\u91cd\u65b0\u4fee\u6539!");
                }
            }

            @Override
            public void onError(Call<SimpleResp<FilterInfo>> call, BaseResp errorResp) {
                showMsg("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        });
    }

    /**
     * Compresses the image, uploads it, and stores the first returned path. Face uploads set
     * faceImage and show the face frame; other uploads set only frontImageUrl, because the camera
     * and album paths run only for card types other than 1, which need just the front photo.
     */
    private void uploadImage(String path, final boolean isFaceImage) {
        // The progress dialog cannot be cancelled by the user, so every callback branch below must
        // dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "\u4e0a\u4f20\u4e2d", true, false);
        List<String> list = new ArrayList<>();

        // If compression gives no file, the list stays empty and the upload is still started with
        // it.
        File imageFile = ImageCompressFactory.getNewFile(mContext, path);

        if (imageFile != null) {
            list.add(imageFile.getAbsolutePath());
        }
        LMImageUploader.upload(list, "user", new UploadListener() {
            @Override
            public void onSuccess(String res) {
                ImageCompressFactory.clearCacheFiles(mContext);
                Gson gson = new Gson();
                // The upload response is parsed as a JSON array of strings; only the first entry
                // is used.
                List<String> strings = gson.fromJson(res, new TypeToken<List<String>>() {
                }.getType());

                // A null or empty array leaves the current image values unchanged and shows the
                // failure message.
                if (CommonUtils.isEmpty(strings)) {
                    showMsg("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                    progressDialog.dismiss();
                    return;
                }
                if (isFaceImage) {
                    faceImage = strings.get(0);
                    frame_face.setVisibility(View.VISIBLE);
                    if (faceImage.startsWith("http")) {
                        Glide.with(mContext).load(faceImage).into(iv_personal_photo);
                    } else {
                        Glide.with(mContext).load(Server.I.getUrlImageHost() + faceImage).into(iv_personal_photo);
                    }
                }else {
                    frontImageUrl = strings.get(0);
                    updateImageUI();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onError(String res1, String res2) {
                progressDialog.dismiss();
                showMsg("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
            }
        });
    }

    /**
     * Uploads a scanned ID card image and, for the front side, also fills the form from the OCR
     * result. Empty OCR fields leave the existing input in place, so a partial scan does not wipe
     * typed data.
     */
    private void uploadOCRImage(final IDCardResult result, String path) {
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "\u4e0a\u4f20\u4e2d", true, false);
        List<String> list = new ArrayList<>();
        File imageFile = ImageCompressFactory.getNewFile(mContext, path);
        if (imageFile != null) {
            list.add(imageFile.getAbsolutePath());
        }

        LMImageUploader.upload(list, "user", new UploadListener() {
            @Override
            public void onSuccess(String res) {
                // Unlike uploadImage, the dialog is dismissed before the result is parsed, so an
                // empty response needs no extra dismiss call.
                progressDialog.dismiss();
                ImageCompressFactory.clearCacheFiles(mContext);
                Gson gson = new Gson();
                List<String> strings = gson.fromJson(res, new TypeToken<List<String>>() {
                }.getType());

                if (CommonUtils.isEmpty(strings)) {
                    showMsg("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                    return;
                }

                if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                    frontImageUrl = strings.get(0);
                    // A missing OCR field is skipped by the checks below.
                    String userName = words(result.getName());
                    String idNumber = words(result.getIdNumber());
                    String birthday = words(result.getBirthday());
                    String gender = words(result.getGender());
                    String ethnic = words(result.getEthnic());

                    if (!CommonUtils.isEmpty(userName)) {
                        edit_username.setText(userName);
                    }
                    if (!CommonUtils.isEmpty(idNumber)) {
                        edit_certificate_number.setText(idNumber);
                    }
                    // The OCR birthday comes as compact digits split 4-2-2; for example "12345678"
                    // becomes "1234-56-78". The length check of at least 8 keeps substring(6, 8)
                    // in range.
                    if (!CommonUtils.isEmpty(birthday) && birthday.length()>7){
                        String year = birthday.substring(0, 4);
                        String month = birthday.substring(4, 6);
                        String day = birthday.substring(6, 8);
                        tv_birthday.setText(year + "-" + month + "-" + day);
                    }
                    if (!CommonUtils.isEmpty(ethnic)) {
                        // The recognized ethnicity gets a fixed suffix before it is written to the
                        // nation field.
                        tv_national.setText(ethnic + "\u65cf");
                    }
                    if (!CommonUtils.isEmpty(gender)) {
                        // Only an exact match with the fixed gender value selects 1; any other
                        // non-empty gender text selects 2.
                        if (CommonUtils.equals("\u7537", gender)) {
                            sex = 1;
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
                        }else{
                            sex = 2;
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
                        }
                    }
                } else  {
                    // The reverse side only stores its image path; no form fields are read from
                    // it.
                    reverseImageUrl = strings.get(0);
                }
                // Both previews are redrawn even though only one path changed.
                updateImageUI();
            }

            @Override
            public void onError(String res1, String res2) {
                progressDialog.dismiss();
                showMsg("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
            }

        });
    }

    /**
     * Shows the given message, or the shared commit-failure string resource when the message is
     * null or empty.
     */
    public void commitFailure(String message) {
        if (TextUtils.isEmpty(message)) ToastUtil.show(mContext, com.belvabex.common.R.string.commit_fail);
        else ToastUtil.show(mContext, message);
    }

    /**
     * Builds the multipart map from the current widget text and fields; every value is wrapped by
     * RetrofitUtils.getPostString. Empty optional values are still sent as keys, except
     * facePicUrl, which is left out when there is no face photo.
     */
    private void submit() {
        ProgressDialog progressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true, false);
        Map<String, RequestBody> parmas = new HashMap<>();
        parmas.put("userName", RetrofitUtils.getPostString(edit_username.getText().toString()));
        parmas.put("mobileNum", RetrofitUtils.getPostString(edit_phone.getText().toString()));
        parmas.put("PersonRoomRelationship", RetrofitUtils.getPostString(tv_human_room_relationship.getText().toString()));
        parmas.put("sex", RetrofitUtils.getPostString(String.valueOf(sex)));
        parmas.put("nation", RetrofitUtils.getPostString(tv_national.getText().toString()));
        parmas.put("cardType", RetrofitUtils.getPostString(String.valueOf(cardType)));
        parmas.put("cardNum", RetrofitUtils.getPostString(edit_certificate_number.getText().toString()));
        parmas.put("birthday", RetrofitUtils.getPostString(tv_birthday.getText().toString()));
        parmas.put("personType", RetrofitUtils.getPostString(tv_person_type.getText().toString()));
        parmas.put("idCardPic1", RetrofitUtils.getPostString(frontImageUrl));
        // Only card type 1 sends the reverse image; other types send an empty idCardPic2 even if a
        // reverse path is left over from before.
        if (cardType == 1) {
            parmas.put("idCardPic2", RetrofitUtils.getPostString(reverseImageUrl));
        }else {
            parmas.put("idCardPic2", RetrofitUtils.getPostString(""));
        }
        parmas.put("ownerAssetId", RetrofitUtils.getPostString(PreferenceUtils.getOwnerAssetId()));
        // For either fixed relationship value, the three rental keys are sent empty even if the
        // hidden rental fields still hold text from an earlier choice.
        if (CommonUtils.equals("\u623f\u4e1c", tv_human_room_relationship.getText().toString()) || CommonUtils.equals("\u623f\u4e1c\u4eb2\u5c5e", tv_human_room_relationship.getText().toString())) {
            parmas.put("lesseeRelationship", RetrofitUtils.getPostString(""));
            parmas.put("rentStartDate", RetrofitUtils.getPostString(""));
            parmas.put("rentEndDate", RetrofitUtils.getPostString(""));
        } else {
            parmas.put("lesseeRelationship", RetrofitUtils.getPostString(tv_rental_relationship.getText().toString()));
            parmas.put("rentStartDate", RetrofitUtils.getPostString(tv_start_time.getText().toString()));
            parmas.put("rentEndDate", RetrofitUtils.getPostString(tv_end_time.getText().toString()));
        }
        // The house-owner keys are always sent as empty strings, so the three house-owner inputs
        // never reach the server through this method.
        parmas.put("houseOwnerName", RetrofitUtils.getPostString(""));
        parmas.put("houseOwnerMobilenum", RetrofitUtils.getPostString(""));
        parmas.put("houseOwnerCardnum", RetrofitUtils.getPostString(""));
        if (!CommonUtils.isEmpty(faceImage)) {
            parmas.put("facePicUrl", RetrofitUtils.getPostString(faceImage));
        }

        ProgressDialog finalProgressDialog = progressDialog;
        // A successful response shows a message and finishes the activity; the dialog is dismissed
        // in onCompleted or onError, after onNext.
        Subscription subscribe = personInfoManager.submitPersonInfo(parmas).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object response) {
                super.onNext(response);
                showMsg("\u63d0\u4ea4\u6210\u529f");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finalProgressDialog.dismiss();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                finalProgressDialog.dismiss();
            }
        });
        subs.add(subscribe);
    }

    /**
     * Looks up the person by phone number, with an empty string as the second argument. Status "1"
     * or "2" fills the form and sets isNetData; only "1" locks it, and every other status
     * re-enables the inputs.
     */
    private void getPersonInfoByMobileNum(String mobileNum) {
        Subscription subscribe = personInfoManager.getPersonInfoByMobileNum(mobileNum,"").subscribe(new BaseObserver<UserInfoDto>() {
            @Override
            public void onNext(UserInfoDto userInfoDto) {
                super.onNext(userInfoDto);
                // isNetData is cleared first, so a lookup that finds no known person stops the
                // phone watcher from resetting the form later.
                isNetData = false;
                String isRegister = userInfoDto.getIsRegister();
                isRegisterStatus = userInfoDto.getIsRegister();
                if (isRegister.equals("1") || isRegister.equals("2")) {
                    resetUIData(userInfoDto,true);
                    isNetData = true;
                }
                if (isRegister.equals("1")) {
                    unableWidget();
                }else {
                    ableWidget();
                }
            }
        });
        subs.add(subscribe);
    }



    /**
     * Checks run in a fixed order and the first failure shows its message and returns false; with
     * status "1", every check except the phone-length check shows the shared review message
     * instead. For example, type 2 with only a front photo passes the photo check, and type 1
     * needs both photos.
     */
    private boolean checkNull() {
        if (cardType == 1){
            if (CommonUtils.isEmpty(frontImageUrl) || CommonUtils.isEmpty(reverseImageUrl)) {
                if (isRegisterStatus.equals("1")) {
                    showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
                }else {
                    showMsg("\u8bc1\u4ef6\u7167\u7247\u4e0d\u80fd\u4e3a\u7a7a");
                }
                return false;
            }
        }else {
            if (CommonUtils.isEmpty(frontImageUrl)) {
                if (isRegisterStatus.equals("1")) {
                    showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
                }else {
                    showMsg("\u8bc1\u4ef6\u7167\u7247\u4e0d\u80fd\u4e3a\u7a7a");
                }
                return false;
            }
        }

        if (CommonUtils.isEmpty(edit_username.getText().toString())) {
            if (isRegisterStatus.equals("1")) {
                showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }else {
                showMsg("\u8bf7\u8f93\u5165\u59d3\u540d");
            }
            return false;
        }

        if (CommonUtils.isEmpty(edit_room_id.getText().toString())) {
            if (isRegisterStatus.equals("1")) {
                showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }else {
                showMsg("\u8bf7\u8f93\u5165\u623f\u53f7");
            }
            return false;
        }

        // The phone number is optional, but a trimmed value that is not exactly 11 characters long
        // is refused; a blank number passes.
        String phone = edit_phone.getText().toString().trim();

        if (!CommonUtils.isEmpty(phone) && phone.length()!=11) {
            showMsg("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return false;
        }

        if (CommonUtils.isEmpty(tv_human_room_relationship.getText().toString())) {
            if (isRegisterStatus.equals("1")) {
                showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }else {
                showMsg("\u8bf7\u9009\u62e9\u4eba\u623f\u5173\u7cfb");
            }
            return false;
        }

        // Rental relationship and both rental dates are required only when the relationship is
        // neither of the two fixed values, which matches when the rental section is visible.
        if (!CommonUtils.equals("\u623f\u4e1c", tv_human_room_relationship.getText().toString()) && !CommonUtils.equals("\u623f\u4e1c\u4eb2\u5c5e", tv_human_room_relationship.getText().toString())) {
            if (CommonUtils.isEmpty(tv_rental_relationship.getText().toString())) {
                if (isRegisterStatus.equals("1")) {
                    showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
                }else {
                    showMsg("\u8bf7\u9009\u62e9\u79df\u4f4f\u5173\u7cfb");
                }
                return false;
            }
            if (CommonUtils.isEmpty(tv_start_time.getText().toString()) || CommonUtils.isEmpty(tv_end_time.getText().toString())) {
                if (isRegisterStatus.equals("1")) {
                    showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
                }else {
                    showMsg("\u8bf7\u9009\u62e9\u79df\u4f4f\u65f6\u95f4");
                }
                return false;
            }
        }

        if (CommonUtils.isEmpty(tv_national.getText().toString())) {
            if (isRegisterStatus.equals("1")) {
                showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }else {
                showMsg("\u8bf7\u9009\u62e9\u6c11\u65cf");
            }
            return false;
        }

        if (CommonUtils.isEmpty(tv_certificate_type.getText().toString())) {
            if (isRegisterStatus.equals("1")) {
                showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }else {
                showMsg("\u8bf7\u9009\u62e9\u8bc1\u4ef6\u7c7b\u578b");
            }
            return false;
        }

        if (CommonUtils.isEmpty(edit_certificate_number.getText().toString())) {
            if (isRegisterStatus.equals("1")) {
                showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }else {
                showMsg("\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7\u7801");
            }
            return false;
        }

        // The ID number pattern check runs only when the certificate type text equals the fixed
        // display value; other types accept any non-empty number.
        if (CommonUtils.equals("\u8eab\u4efd\u8bc1",tv_certificate_type.getText().toString()) && !CommonUtils.isMatchIDCard(edit_certificate_number.getText().toString())) {
            if (isRegisterStatus.equals("1")) {
                showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }else {
                showMsg("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8bc1\u4ef6\u53f7\u7801");
            }
            return false;
        }

        if (CommonUtils.isEmpty(tv_person_type.getText().toString())) {
            if (isRegisterStatus.equals("1")) {
                showMsg("\u6b64\u4e3a\u6ce8\u518c\u7528\u6237\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }else {
                showMsg("\u8bf7\u9009\u62e9\u4eba\u5458\u7c7b\u578b");
            }
            return false;
        }

        return true;
    }

    /*
     * ID cards go through the OCR scanner; other certificates are shot or picked from the album
     */
    private void showPopupWindow() {
        // Type 1 opens the ID card scanner, with the second argument true for the front side and
        // false for the back. Other types offer a two-item menu for the camera or the album.
        if (cardType == 1){
            if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                OCRUtils.scanIdCard(this,true,true,OCR_CODE);
            } else {
                OCRUtils.scanIdCard(this,false,true,OCR_CODE);
            }
        }else {
            String[] strArray = new String[]{"\u5f00\u59cb\u62cd\u6444", "\u4ece\u76f8\u518c\u4e0a\u4f20"};
            CustomDialog.showBottomListMenuDialog(mContext, strArray, new CustomDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position 1 starts the camera and 2 opens the album picker; any other value
                    // does nothing.
                    switch (position) {
                        case 1:
                            goToTakePhoto();
                            break;
                        case 2:
                            goToChooseImage();
                            break;
                    }
                }
            });
        }
    }

    private void goToTakePhoto() {
        // The camera starts only after the permission check succeeds. A new cache path is
        // registered in MediaStore through its DATA column, and the returned Uri is passed as
        // EXTRA_OUTPUT so the camera writes the photo there.
        PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
            @Override
            public void success() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
                Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, TAKE_PHOTO_CODE);
            }
        });
    }

    /**
     * Reads the photo the camera wrote to mNewImageFilePath, watermarks it with a bundled
     * drawable, saves a copy named after the current time in milliseconds, and uploads it as a
     * document image. Any exception, for example a missing file, shows the upload failure message.
     */
    public void getImageByTakePhoto() {
        try {
            File file = new File(mNewImageFilePath);
            Uri uri = Uri.fromFile(file);
            // Let the media scanner pick up the new photo
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The watermark step runs for every document photo path (camera, album and OCR), each
            // time with the same drawable resource and the same third argument, 2.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id);
            Bitmap createWaterMaskBitmap = ImageUtils.createWaterMaskBitmap(mNewImageFilePath, bitmap, 2);
            String coverPathname = ImageUtil.saveAndGetFile(createWaterMaskBitmap, System.currentTimeMillis() + ".jpg", mContext, false);
            uploadImage(coverPathname, false);
        }catch (Exception e){
            Log.d("print", "getImageByTakePhoto: exception");
            showMsg("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
        }
    }

    /**
     * Uses only the first picked path. An empty selection makes get(0) throw, which lands in the
     * catch and shows the failure message, the same as a decoding failure.
     */
    public void getImageByAlbum(Intent data) {
        try {
            String str = Matisse.obtainPathResult(data).get(0);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id);
            Bitmap createWaterMaskBitmap = ImageUtils.createWaterMaskBitmap(str, bitmap, 2);
            String coverPathname = ImageUtil.saveAndGetFile(createWaterMaskBitmap, System.currentTimeMillis() + ".jpg", mContext, false);
            uploadImage(coverPathname, false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("print", "onActivityResult: \u56fe\u7247\u9009\u62e9\u5f02\u5e38\u6355\u83b7");
            showMsg("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO_CODE) {
                getImageByTakePhoto();
            } else if (requestCode == SELECT_IMAGE_CODE) {
                // A missing intent means no selection can be read, so the album result is ignored
                // without a message.
                if(data==null)
                    return;
                getImageByAlbum(data);
            }else if(requestCode == OCR_CODE){
                // The scanner has saved its image to FileUtil.getSaveFile. The recognizer is sent
                // that file, the side taken from CLICK_TYPE, direction detection, and quality 20.
                try{
                    IDCardParams param = new IDCardParams();
                    final String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                    param.setImageFile(new File(filePath));

                    if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                        param.setIdCardSide("front");
                    } else {
                        param.setIdCardSide("back");
                    }

                    param.setDetectDirection(true);

                    param.setImageQuality(20);

                    // The recognition callback is not assumed to run on the UI thread, which is
                    // why the toasts below go through runOnUiThread. uploadOCRImage opens a
                    // ProgressDialog itself, so it is posted to the UI thread as well.
                    OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                        @Override
                        public void onResult(IDCardResult result) {
                            // A direction of -1 is treated as no card found, so nothing is
                            // uploaded.
                            if (result.getDirection() == -1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(mContext, "\u672a\u8bc6\u522b\u5230\u8eab\u4efd\u8bc1\uff0c\u8bf7\u91cd\u8bd5\uff01");
                                    }
                                });
                            } else {
                                // A scan whose image status equals "reversed_side" is refused with
                                // a side-specific message, depending on which side was tapped; any
                                // other status goes on to watermarking and upload.
                                String imageStatus = result.getImageStatus();
                                if (CLICK_TYPE == CLICK_TYPE_FRONT && imageStatus.equals("reversed_side")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(mContext, "\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762");
                                        }
                                    });
                                }else if (CLICK_TYPE == CLICK_TYPE_REVERSE && imageStatus.equals("reversed_side")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show(mContext, "\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762");
                                        }
                                    });
                                }else {
                                    try {
                                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id);
                                        Bitmap createWaterMaskBitmap = ImageUtils.createWaterMaskBitmap(filePath, bitmap, 2);
                                        final String coverPathname = ImageUtil.saveAndGetFile(createWaterMaskBitmap, System.currentTimeMillis() + ".jpg", mContext, false);
                                        if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                                            // The front side is accepted only when an ID number
                                            // was read, and the back side only when an issuing
                                            // authority was read. Any exception in this block,
                                            // such as a missing field object, is only printed and
                                            // the user sees no message.
                                            String words = result.getIdNumber().getWords();
                                            if (CommonUtils.isEmpty(words)) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.show(mContext, "\u8eab\u4efd\u8bc1\u4eba\u50cf\u9762\u8bc6\u522b\u5931\u8d25");
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The upload is posted to the UI thread because
                                                        // uploadOCRImage shows a dialog and updates views.
                                                        uploadOCRImage(result, coverPathname);
                                                    }
                                                });
                                            }
                                        } else {
                                            String words = result.getIssueAuthority().getWords();
                                            if (CommonUtils.isEmpty(words)) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.show(mContext, "\u8eab\u4efd\u8bc1\u56fd\u5fbd\u9762\u8bc6\u522b\u5931\u8d25");
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        uploadOCRImage(result, coverPathname);
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            Log.d("print", "onError: \u8c03\u7528\u5931\u8d25");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(mContext, "\u8eab\u4efd\u8bc1\u8bc6\u522b\u5931\u8d25");
                                }
                            });

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }else if (resultCode ==112) {
           // A null intent skips the upload, so the current face photo and its preview stay as
           // they are.
           if (data != null){
               // faceImage keeps its previous value until the upload succeeds and replaces it
               // with the server value.
               uploadImage(data.getStringExtra("url"), true);
           }
        }
    }

    private void goToChooseImage() {
        // Opens the album picker for a single image, with false as the flag argument; the result
        // comes back under SELECT_IMAGE_CODE.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, SELECT_IMAGE_CODE);
    }


    /**
     * Registers this activity as the click handler of every interactive view. It runs once during
     * setup and again from ableWidget, which restores the listeners that unableWidget removed;
     * setting a listener twice just replaces it.
     */
    private void initListener() {
        img_front.setOnClickListener(this);
        img_reverse.setOnClickListener(this);
        layout_front_re_shoot.setOnClickListener(this);
        layout_reverse_re_shoot.setOnClickListener(this);
        tv_human_room_relationship.setOnClickListener(this);
        iv_human_room_relationship.setOnClickListener(this);
        tv_rental_relationship.setOnClickListener(this);
        iv_rental_relationship.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        layout_sex_male.setOnClickListener(this);
        layout_sex_female.setOnClickListener(this);
        tv_national.setOnClickListener(this);
        iv_national.setOnClickListener(this);
        tv_certificate_type.setOnClickListener(this);
        iv_certificate_type.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        iv_birthday.setOnClickListener(this);
        iv_birthday.setOnClickListener(this);
        tv_person_type.setOnClickListener(this);
        iv_person_type.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        tv_take_photo.setOnClickListener(this);
        iv_re_take_face_photo.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * An OCR field's text, or an empty string when the field or its text is missing.
     */
    private static String words(Word word) {
        // uploadOCRImage reads each OCR field through this method, so a field object missing from
        // the result gives an empty string instead of a NullPointerException.
        return word == null || word.getWords() == null ? "" : word.getWords();
    }
}
