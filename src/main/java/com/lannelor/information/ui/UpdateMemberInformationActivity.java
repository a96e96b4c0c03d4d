/*
 * Runs a form screen that collects or edits one resident's record for the current room. The record
 * covers document photos, name, phone, person–room relationship, rental period, landlord details,
 * sex, nation, document number, birthday, person type and a face photo. On start it reads
 * personId, userPersonRelId and isEdit from the launch extras, then loads the stored record and
 * the code-word picker lists through PersonInfoManager and fills the views. ID-card photos
 * (cardType 1) go through an OCR scanner whose recognised fields also fill the form, while other
 * document types use camera or album capture. Every image is uploaded and only the returned path
 * is kept in frontImageUrl, reverseImageUrl or faceImage. Submitting runs the local checks in
 * checkNull, then the server word filter on the names, then posts every field as a multipart map;
 * a blank personId edits personal information, a non-blank one edits a household member and
 * enables deletion and phone lookup.
 */
package com.lannelor.information.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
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
import com.belvabex.common.entity.EventModel;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import rx.Subscription;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.util.CacheFileUtils;

/**
 * 更新成员信息
 */
public class UpdateMemberInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Root layout, delete button and title; tvDel starts deletion and is visible only when
     * personId is non-blank.
     */
    ConstraintLayout clUpdate;
    TextView tvDel;
    TextView tvDelTitle;
    private FrameLayout fl_reverse;
    private TextView tv_reverse;
    private ImageView img_front;
    private LinearLayout layout_front;
    private LinearLayout layout_front_re_shoot;
    private LinearLayout layout_front_re_upload;
    private ImageView img_reverse;
    private LinearLayout layout_reverse;
    private LinearLayout layout_reverse_re_shoot;
    private LinearLayout layout_reverse_re_upload;
    private EditText edit_username;//名字
    private EditText edit_fangdong_name;
    private EditText edit_fangdong_id_num;
    private EditText edit_fangdong_phone_num;
    private TextView edit_room_id;//房号
    private EditText edit_phone;//手机号
    private TextView tv_human_room_relationship;//人房关系
    private ImageView iv_human_room_relationship;
    private TextView tv_rental_relationship;//租赁关系
    private ImageView iv_rental_relationship;
    private TextView tv_start_time;//开始时间
    private TextView tv_end_time;//结束时间
    private LinearLayout layout_sex_male;
    private LinearLayout layout_sex_female;
    private ImageView iv_sex_male;//性别
    private ImageView iv_sex_female;//性别
    private TextView tv_national;//民族
    private ImageView iv_national;
    private TextView tv_certificate_type;//证件类型
    private ImageView iv_certificate_type;
    private TextView edit_certificate_number;//证件号
    private TextView tv_birthday;//生日
    private ImageView iv_birthday;
    private TextView tv_person_type;//人员类型
    private ImageView iv_person_type;
    private TextView tv_take_photo;//实景拍照
    private ImageView iv_help;
    private FrameLayout frame_face;
    private ImageView iv_re_take_face_photo;
    private ImageView iv_personal_photo;
    private LinearLayout layout_operate;
    private TextView tv_submit;//提交
    /**
     * Uploaded face photo path, filled by resetUIData and by uploadImage with isFace true. It is
     * sent as facePicUrl only when non-empty, and its emptiness decides whether the photo button
     * first shows the permission explanation dialog.
     */
    private String faceImage;
    private LinearLayout layout_rent_info;//租赁信息
    private LinearLayout layout_homeowner_info;//房东信息
    private List<String> lesseeRelationshipList;//租赁关系
    private List<String> personTypeList;//人员类型
    private List<String> personRoomList;//人房关系
    private List<String> nationList;
    private List<CodeWordDto.CardTypeVo> cardTypeVoList;
    private PersonInfoManager personInfoManager;
    /**
     * Which ID side the current capture is for. onClick sets it before showPopupWindow, and
     * onActivityResult, the OCR callback and uploadOCRImage read it again later to pick the side
     * and the fields to fill, so it has to stay unchanged until the upload returns.
     */
    private int CLICK_TYPE = 0;//图片点击类型 1：身份证正面 2：身份证反面
    private int CLICK_TYPE_FRONT = 1;
    private int CLICK_TYPE_REVERSE = 2;
    /**
     * Sent as the sex part; 1 male, 2 female. Every place that changes it also swaps the two
     * selection icons so the view and the value agree.
     */
    private int sex = 1;//1：男 2：女
    /**
     * Document image paths as returned by the upload; a value starting with http is loaded as is,
     * any other gets the image host prepended in updateImageUI. checkNull always requires the
     * front and requires the reverse only for cardType 1.
     */
    private String frontImageUrl;//身份证正面url
    private String reverseImageUrl;//身份证反面url
    /**
     * Numeric document type taken from the chosen list index; 1 means ID card, which switches
     * capture to OCR and shows the reverse side. Non-numeric indices fall back to 1 through
     * toInteger.
     */
    private int cardType = 1;//1：身份证
    /**
     * File the camera is told to write into. goToTakePhoto sets it and getImageByTakePhoto reads
     * it after the camera returns, so the two must pair up.
     */
    private String mNewImageFilePath;
    /**
     * Request codes for camera capture, album selection and OCR scanning; the face screen uses 112
     * instead.
     */
    public static final int TAKE_PHOTO_CODE = 998;
    public static final int SELECT_IMAGE_CODE = 999;
    public static final int OCR_CODE = 1000;
    /**
     * Both come from the launch extras; personId selects the record to load and submit,
     * userPersonRelId is what deletion sends.
     */
    private String personId;// 住户人员人员信息ID
    private String userPersonRelId;
    /**
     * Document type picked last time. Because it starts at -1 the first pick never matches, so the
     * first selection always clears the identity fields and photos.
     */
    private int lastClickCardType = -1;
    /**
     * True while the form shows a record fetched by phone number; when the phone text stops being
     * 11 characters the watcher uses it to replace that record with a blank one once.
     */
    private boolean isNetData = false;
    private ApiService service;
    /**
     * When true the phone field is kept disabled, both at start and each time ableWidget runs.
     */
    private boolean isEdit = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_information;
    }

    /**
     * Missing personId or userPersonRelId become empty strings and a missing isEdit becomes false,
     * so blank checks later treat the screen as personal-information editing.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        personId = extras.getString("personId", "");
        userPersonRelId = extras.getString("userPersonRelId", "");
        isEdit = extras.getBoolean("isEdit");
    }

    /**
     * Binds every view first, because initData and the listeners below use them. The certificate
     * type starts as ID card and cardType as 1 until getBasicUserInfo replaces them with the
     * stored values.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        personInfoManager = new PersonInfoManager();
        service = RetrofitManager.createService(ApiService.class);
        setTitle("信息采集");
        tvDel = findViewById(R.id.tv_del);
        tvDelTitle = findViewById(R.id.tv_del_title);
        clUpdate = findViewById(R.id.cl_update);
        fl_reverse = findViewById(R.id.fl_reverse);
        tv_reverse = findViewById(R.id.tv_reverse);
        img_front = findViewById(R.id.img_front);
        layout_front = findViewById(R.id.layout_front);
        layout_front_re_shoot = findViewById(R.id.layout_front_re_shoot);
        layout_front_re_upload = findViewById(R.id.layout_front_re_upload);
        img_reverse = findViewById(R.id.img_reverse);
        layout_reverse = findViewById(R.id.layout_reverse);
        layout_reverse_re_shoot = findViewById(R.id.layout_reverse_re_shoot);
        layout_reverse_re_upload = findViewById(R.id.layout_reverse_re_upload);
        edit_username = findViewById(R.id.edit_username);
        edit_fangdong_name = findViewById(R.id.edit_fangdong_name);
        edit_fangdong_id_num = findViewById(R.id.edit_fangdong_id_num);
        edit_fangdong_phone_num = findViewById(R.id.edit_fangdong_phone_num);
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

        // Editing an existing entry keeps the phone number fixed.
        if (isEdit) {
            edit_phone.setEnabled(false);
        } else {
            edit_phone.setEnabled(true);
        }

        tv_certificate_type.setText("身份证");
        cardType = 1;
        // The room label is the five stored names joined with no separator; checkNull only
        // requires it to be non-empty.
        String roomName = PreferenceUtils.getCurrentCommunityName() + PreferenceUtils.getCurrentBlockName() + PreferenceUtils.getCurrentBuildName() + PreferenceUtils.getCurrentUnitName() + PreferenceUtils.getCurrentRoomName();
        edit_room_id.setText(roomName);
        // initData starts the record and code-word requests; initListener is also called by
        // ableWidget to restore listeners that unableWidget removed.
        initData();
        initListener();

        tvDel.setOnClickListener(this);
        // A blank personId gives the personal-information title and hides deletion; a member
        // record shows the delete button and the member title.
        if (Strings.isBlank(personId)) {
            tvDel.setVisibility(View.GONE);
            tvDelTitle.setText("修改个人信息");
        } else {
            tvDel.setVisibility(View.VISIBLE);
            tvDelTitle.setText("修改成员信息");
        }

        // Phone lookup for member records: once 11 characters are entered the server is asked for
        // an existing person with that number.
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Runs after every change, including programmatic setText; resetUIData called with
            // true leaves the phone text alone so it does not re-enter here.
            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Personal-information editing never looks up by phone.
                if (Strings.isBlank(personId)) {
                    return;
                }
                if (Strings.isBlank(phone)) {
                    return;
                }
                // Exactly 11 characters triggers the lookup; typing the eleventh digit fetches,
                // deleting one drops to 10 and takes the else branch.
                if (phone.length() == 11) {
                    Log.e("onPhoneTextChanged", "onPhoneTextChanged: " + phone);
                    getPersonInfoByMobileNum(phone);
                }
                else {
                    // Leaving 11 characters after a fetched record was shown unlocks the form and
                    // overwrites it with an empty DTO carrying only ID-card type and sex 1, so the
                    // fetched person's details do not remain under a different number.
                    if (isNetData) {
                        ableWidget();
                        UserInfoDto userInfoBean = new UserInfoDto();
                        userInfoBean.setCardType("1");
                        userInfoBean.setCardTypeName("身份证");
                        userInfoBean.setSex(1);

                        resetUIData(userInfoBean, true);
                        isNetData = false;
                    } else {
                        ableWidget();
                    }
                }
            }
        });
    }

    /**
     * Attaches this activity as click handler to every interactive view; onClick routes by view
     * id. Calling it again just sets the same listener again.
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
     * Lists start empty so onClick can test them with isEmpty and fetch on demand;
     * loadSelectList(0) fills them without opening any dialog.
     */
    private void initData() {
        personTypeList = new ArrayList<>();
        personRoomList = new ArrayList<>();
        nationList = new ArrayList<>();
        lesseeRelationshipList = new ArrayList<>();
        cardTypeVoList = new ArrayList<>();

        getBasicUserInfo();
        loadSelectList(0);

    }

    /**
     * 加载各种选择下拉列表
     */
    private void loadSelectList(int type) {
        // Each call fetches the whole code-word set. type picks what follows: 0 only caches, 1
        // person–room, 2 rental relationship, 3 nation, 4 person type, 5 document type dialog.
        Subscription s = personInfoManager.getInitCodeWordList().subscribe(new BaseObserver<CodeWordDto>() {
            @Override
            public void onNext(CodeWordDto codeWordBean) {
                super.onNext(codeWordBean);
                // The old lists are cleared and then the fields are pointed at the DTO's own
                // lists.
                lesseeRelationshipList.clear();
                nationList.clear();
                personRoomList.clear();
                personTypeList.clear();
                cardTypeVoList.clear();

                lesseeRelationshipList = codeWordBean.getLesseeRelationshipList();
                nationList = codeWordBean.getNationList();
                personRoomList = codeWordBean.getPersonRoomList();
                personTypeList = codeWordBean.getPersonTypeList();
                cardTypeVoList = codeWordBean.getCardTypeVoList();

                if (type == 1) {
                    // Choosing 房东 or 房东亲属 hides the rental block. For personal information the
                    // landlord block follows the rental block, for a member it is always hidden;
                    // onClick and resetUIData apply the same rule.
                    CustomDialog.showListDialog(mContext, personRoomList, new CustomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(String type) {
                            tv_human_room_relationship.setText(type);

                            if (CommonUtils.isEmpty(personId)) {
                                if (CommonUtils.equals("房东", type) || CommonUtils.equals("房东亲属", type)) {
                                    layout_rent_info.setVisibility(View.GONE);
                                    layout_homeowner_info.setVisibility(View.GONE);
                                } else {
                                    layout_rent_info.setVisibility(View.VISIBLE);
                                    layout_homeowner_info.setVisibility(View.VISIBLE);
                                }
                            } else {
                                layout_homeowner_info.setVisibility(View.GONE);
                                if (CommonUtils.equals("房东", type) || CommonUtils.equals("房东亲属", type)) {
                                    layout_rent_info.setVisibility(View.GONE);
                                } else {
                                    layout_rent_info.setVisibility(View.VISIBLE);
                                }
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

                } else if (type == 5) {
                    // Choosing a type different from the previous pick clears name, number,
                    // birthday, nation, sex and both photos. The reverse side is shown only for
                    // type 1.
                    CustomDialog.showListDialog1(mContext, cardTypeVoList, new CustomDialog.DialogOnItemClickListener() {
                        @Override
                        public void onItemClick(String index, String value) {
                            tv_certificate_type.setText(value);
                            cardType = CommonUtils.toInteger(index, 1);

                            if (cardType != lastClickCardType) {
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

                            if (cardType == 1) {
                                fl_reverse.setVisibility(View.VISIBLE);
                                tv_reverse.setVisibility(View.VISIBLE);
                            } else {
                                fl_reverse.setVisibility(View.INVISIBLE);
                                tv_reverse.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            }
        });
        // Kept in subs together with the screen's other request subscriptions.
        subs.add(s);
    }

    /**
     * 更新证件正反面图片
     */
    public void updateImageUI() {
        if (!CommonUtils.isEmpty(frontImageUrl)) {
            img_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (frontImageUrl.startsWith("http")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_front);
                Glide.with(UpdateMemberInformationActivity.this).load(frontImageUrl).apply(options).into(img_front);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_front);
                Glide.with(UpdateMemberInformationActivity.this).load(Server.I.getUrlImageHost() + frontImageUrl).apply(options).into(img_front);
            }
        } else {
            // An empty front goes back to the stretched placeholder image.
            img_front.setScaleType(ImageView.ScaleType.FIT_XY);
            img_front.setImageResource(R.mipmap.icon_id_card_front);
        }
        if (!CommonUtils.isEmpty(reverseImageUrl)) {
            img_reverse.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (reverseImageUrl.startsWith("http")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_reverse);
                Glide.with(UpdateMemberInformationActivity.this).load(reverseImageUrl).apply(options).into(img_reverse);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_reverse);
                Glide.with(UpdateMemberInformationActivity.this).load(Server.I.getUrlImageHost() + reverseImageUrl).apply(options).into(img_reverse);
            }
        } else {
            // An empty reverse only restores the placeholder; the scale type is left as it was.
            img_reverse.setImageResource(R.mipmap.icon_id_card_reverse);
        }
    }

    /**
     * Routes every click by view id. For picker fields it opens the cached list, or, while that
     * list is still empty, calls loadSelectList with the matching type so the dialog opens after
     * the fetch.
     */
    @Override
    public void onClick(View v) {
        if (R.id.tv_del == v.getId()) {
            showConfirmDialog();
        } else if (R.id.img_front == v.getId()) {
            // The side must be recorded before showPopupWindow, because the later OCR and upload
            // callbacks read CLICK_TYPE to decide where the image and recognised fields go.
            CLICK_TYPE = CLICK_TYPE_FRONT;
            showPopupWindow();
        } else if (R.id.img_reverse == v.getId()) {
            CLICK_TYPE = CLICK_TYPE_REVERSE;
            showPopupWindow();
        } else if (R.id.tv_human_room_relationship == v.getId() || R.id.iv_human_room_relationship == v.getId()) {
            if (CommonUtils.isEmpty(personRoomList)) {
                loadSelectList(1);
            } else {
                // Applies the same landlord visibility rule as loadSelectList(1).
                CustomDialog.showListDialog(mContext, personRoomList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_human_room_relationship.setText(type);
                        if (CommonUtils.isEmpty(personId)) {
                            if (CommonUtils.equals("房东", type) || CommonUtils.equals("房东亲属", type)) {
                                layout_rent_info.setVisibility(View.GONE);
                                layout_homeowner_info.setVisibility(View.GONE);
                            } else {
                                layout_rent_info.setVisibility(View.VISIBLE);
                                layout_homeowner_info.setVisibility(View.VISIBLE);
                            }
                        } else {
                            layout_homeowner_info.setVisibility(View.GONE);
                            if (CommonUtils.equals("房东", type) || CommonUtils.equals("房东亲属", type)) {
                                layout_rent_info.setVisibility(View.GONE);
                            } else {
                                layout_rent_info.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        } else if (R.id.tv_rental_relationship == v.getId() || R.id.iv_rental_relationship == v.getId()) {
            if (CommonUtils.isEmpty(lesseeRelationshipList)) {
                loadSelectList(2);
            } else {
                CustomDialog.showListDialog(mContext, lesseeRelationshipList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_rental_relationship.setText(type);
                    }
                });
            }

        } else if (R.id.tv_start_time == v.getId()) {
            // Seeds the picker from the current text parsed as yyyy-MM-dd, or from today when the
            // text is empty.
            int mYear;
            int mMonth;
            int mDay;
            String strDate = tv_start_time.getText().toString();
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String localTime = format.format(new Date());
                String[] split = localTime.split("-");
                mYear = Integer.parseInt(split[0]);
                mMonth = Integer.parseInt(split[1]);
                mDay = Integer.parseInt(split[2]);
            } else {
                try {
                    String[] split = strDate.split("-");
                    mYear = Integer.parseInt(split[0]);
                    mMonth = Integer.parseInt(split[1]);
                    mDay = Integer.parseInt(split[2]);
                } catch (Exception e) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String localTime = format.format(new Date());
                    String[] split = localTime.split("-");
                    mYear = Integer.parseInt(split[0]);
                    mMonth = Integer.parseInt(split[1]);
                    mDay = Integer.parseInt(split[2]);
                }
            }
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            // Calendar months are zero-based, hence mMonth - 1: a text month of 5 is set as
            // Calendar month 4. The picker shows only year, month and day columns within the fixed
            // start and end range.
            startDate.set(1900, 0, 1);
            endDate.set(2050, 11, 31);
            selectedDate.set(mYear, mMonth - 1, mDay);

            // A start strictly after the current end is refused with a toast; equal dates pass,
            // and an empty or unparseable end lets any start through.
            TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String startTime = format.format(date);
                    String end_time = tv_end_time.getText().toString();
                    if (TextUtils.isEmpty(end_time)) {
                        tv_start_time.setText(startTime);
                    } else {
                        Date endDate = null;
                        try {
                            endDate = format.parse(end_time);
                            if (date.getTime() > endDate.getTime())
                                Toast.makeText(mContext, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                            else tv_start_time.setText(startTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            tv_start_time.setText(startTime);

                        }
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelColor(Color.parseColor("#FF571A"))
                    .setSubmitColor(Color.parseColor("#FF571A"))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build();

            pvTime.show();
        } else if (R.id.tv_end_time == v.getId()) {
            int mYear;
            int mMonth;
            int mDay;
            String strDate = tv_end_time.getText().toString();
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String localTime = format.format(new Date());
                String[] split = localTime.split("-");
                mYear = Integer.parseInt(split[0]);
                mMonth = Integer.parseInt(split[1]);
                mDay = Integer.parseInt(split[2]);
            } else {
                try {
                    String[] split = strDate.split("-");
                    mYear = Integer.parseInt(split[0]);
                    mMonth = Integer.parseInt(split[1]);
                    mDay = Integer.parseInt(split[2]);
                } catch (Exception e) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String localTime = format.format(new Date());
                    String[] split = localTime.split("-");
                    mYear = Integer.parseInt(split[0]);
                    mMonth = Integer.parseInt(split[1]);
                    mDay = Integer.parseInt(split[2]);
                }

            }
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            endDate.set(2050, 11, 31);
            selectedDate.set(mYear, mMonth - 1, mDay);

            // Mirror check for the end date: strictly before the start is refused with the same
            // toast, equal is allowed, and an unparseable start lets any end through.
            TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String endTime = format.format(date);
                    String start_time = tv_start_time.getText().toString();
                    if (TextUtils.isEmpty(start_time)) {
                        tv_end_time.setText(endTime);
                    } else {
                        Date startDate = null;
                        try {
                            startDate = format.parse(start_time);

                            if (date.getTime() < startDate.getTime())
                                Toast.makeText(mContext, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                            else
                                tv_end_time.setText(endTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            tv_end_time.setText(endTime);
                        }
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelColor(Color.parseColor("#FF571A"))
                    .setSubmitColor(Color.parseColor("#FF571A"))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build();

            pvTime.show();
        } else if (R.id.layout_sex_male == v.getId()) {
            // The sex buttons set the value and swap both icons together.
            sex = 1;
            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
        } else if (R.id.layout_sex_female == v.getId()) {
            sex = 2;
            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
        } else if (R.id.tv_national == v.getId() || R.id.iv_national == v.getId()) {
            if (CommonUtils.isEmpty(nationList)) {
                loadSelectList(3);
            } else {
                CustomDialog.showListDialog(mContext, nationList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_national.setText(type);
                    }
                });
            }

        } else if (R.id.tv_certificate_type == v.getId() || R.id.iv_certificate_type == v.getId()) {
            if (CommonUtils.isEmpty(cardTypeVoList)) {
                loadSelectList(5);
            } else {
                // Same handling as loadSelectList(5): a type change clears name, number, birthday,
                // sex and both photos, and the reverse side is shown only for type 1.
                CustomDialog.showListDialog1(mContext, cardTypeVoList, new CustomDialog.DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(String index, String value) {
                        tv_certificate_type.setText(value);
                        cardType = CommonUtils.toInteger(index, 1);

                        if (cardType != lastClickCardType) {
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

                        if (cardType == 1) {
                            fl_reverse.setVisibility(View.VISIBLE);
                            tv_reverse.setVisibility(View.VISIBLE);
                        } else {
                            fl_reverse.setVisibility(View.INVISIBLE);
                            tv_reverse.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }

        } else if (R.id.tv_birthday == v.getId() || R.id.iv_birthday == v.getId()) {
            // The birthday picker uses the same seeding and range as the rental dates but no
            // ordering check.
            int mYear;
            int mMonth;
            int mDay;
            String strDate = tv_birthday.getText().toString();
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String localTime = format.format(new Date());
                String[] split = localTime.split("-");
                mYear = Integer.parseInt(split[0]);
                mMonth = Integer.parseInt(split[1]);
                mDay = Integer.parseInt(split[2]);
            } else {
                try {
                    String[] split = strDate.split("-");
                    mYear = Integer.parseInt(split[0]);
                    mMonth = Integer.parseInt(split[1]);
                    mDay = Integer.parseInt(split[2]);
                } catch (Exception e) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String localTime = format.format(new Date());
                    String[] split = localTime.split("-");
                    mYear = Integer.parseInt(split[0]);
                    mMonth = Integer.parseInt(split[1]);
                    mDay = Integer.parseInt(split[2]);
                }
            }
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();

            startDate.set(1900, 0, 1);
            endDate.set(2050, 11, 31);
            selectedDate.set(mYear, mMonth - 1, mDay);

            TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String birthdayTime = format.format(date);
                    tv_birthday.setText(birthdayTime);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelColor(Color.parseColor("#FF571A"))
                    .setSubmitColor(Color.parseColor("#FF571A"))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build();

            pvTime.show();
        } else if (R.id.tv_person_type == v.getId() || R.id.iv_person_type == v.getId()) {
            if (CommonUtils.isEmpty(personTypeList)) {
                loadSelectList(4);
            } else {
                CustomDialog.showListDialog(mContext, personTypeList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_person_type.setText(type);
                    }
                });
            }

        } else if (R.id.iv_help == v.getId()) {
            CustomDialog.showTakePhotoTips(mContext);
        } else if (R.id.tv_take_photo == v.getId()) {
            // With no face photo yet, an explanation dialog comes before the camera permission
            // check; with one, the check runs directly. Either way FaceRecognitionActivity is
            // started with request code 112 after permission is granted.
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
            } else {
                PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
                    @Override
                    public void success() {
                        startActivityForResult(new Intent(mContext, FaceRecognitionActivity.class), 112);
                    }
                });

            }
        } else if (R.id.iv_re_take_face_photo == v.getId()) {
            // Retaking skips the explanation and goes straight to the permission check.
            PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
                @Override
                public void success() {
                    startActivityForResult(new Intent(mContext, FaceRecognitionActivity.class), 112);
                }
            });
        } else if (R.id.tv_submit == v.getId()) {
            // Submission runs validation and the name filters before anything is sent; see
            // checkUserName.
            checkUserName();
        }
    }

    // 检查姓名是否合法
    private void checkUserName() {
        // First stage of a chain: local checks, then the member name through service.filter, where
        // isFilter() true means the name passed. A non-empty landlord name goes on to
        // checkFangDongName, otherwise submit runs directly; a null data object counts as
        // rejected.
        if (checkNull()) {
            AdvancedRetrofitHelper.enqueue(UpdateMemberInformationActivity.this,
                    service.filter(edit_username.getText().toString()),
                    new SimpleRetrofitCallback<SimpleResp<FilterInfo>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<FilterInfo>> call, SimpleResp<FilterInfo> response) {
                            FilterInfo data = response.getData();
                            if (data != null && data.isFilter()) {
                                String s = edit_fangdong_name.getText().toString();
                                if (!CommonUtils.isEmpty(s)) {
                                    // 检查房东姓名
                                    checkFangDongName();
                                } else {
                                    submit();
                                }
                            } else {
                                showMsg("您提交的昵称存在敏感词不能使用，请重新修改!");
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<FilterInfo>> call, BaseResp errorResp) {
                            showMsg("获取信息失败，请重试");
                        }
                    });
        }
    }

    // 检查房东姓名
    private void checkFangDongName() {
        // Second stage, reached only after the member name passed; submit runs only if the
        // landlord name passes as well.
        AdvancedRetrofitHelper.enqueue(UpdateMemberInformationActivity.this,
                service.filter(edit_fangdong_name.getText().toString()),
                new SimpleRetrofitCallback<SimpleResp<FilterInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FilterInfo>> call, SimpleResp<FilterInfo> response) {
                        FilterInfo data = response.getData();
                        if (data != null && data.isFilter()) {
                            submit();
                        } else {
                            showMsg("您提交的昵称存在敏感词不能使用，请重新修改!");
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<FilterInfo>> call, BaseResp errorResp) {
                        showMsg("获取信息失败，请重试");
                    }
                });
    }

    public void commitFailure(String msg) {
        // An empty or null message falls back to the commit_fail string resource.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show(mContext, R.string.commit_fail);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }

    /**
     * 提交个人信息
     */
    private void submit() {
        // Builds one RequestBody per field from the current view text. Most keys are always
        // present, with empty strings where a field does not apply; facePicUrl and personId are
        // added only when set.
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
        // Only ID cards send a reverse image; other types send an empty idCardPic2 even if an
        // older reverse path is still stored.
        if (cardType == 1) {
            parmas.put("idCardPic2", RetrofitUtils.getPostString(reverseImageUrl));
        } else {
            parmas.put("idCardPic2", RetrofitUtils.getPostString(""));
        }
        parmas.put("ownerAssetId", RetrofitUtils.getPostString(PreferenceUtils.getOwnerAssetId()));

        // Personal information: a landlord or landlord relative sends empty rental and landlord
        // parts, anyone else sends both groups from the form. Member record: the rental parts
        // follow the same landlord test, and the landlord parts are always empty.
        if (CommonUtils.isEmpty(personId)) {
            if (CommonUtils.equals("房东", tv_human_room_relationship.getText().toString()) || CommonUtils.equals("房东亲属", tv_human_room_relationship.getText().toString())) {
                parmas.put("lesseeRelationship", RetrofitUtils.getPostString(""));
                parmas.put("rentStartDate", RetrofitUtils.getPostString(""));
                parmas.put("rentEndDate", RetrofitUtils.getPostString(""));

                parmas.put("houseOwnerName", RetrofitUtils.getPostString(""));
                parmas.put("houseOwnerMobilenum", RetrofitUtils.getPostString(""));
                parmas.put("houseOwnerCardnum", RetrofitUtils.getPostString(""));
            } else {
                parmas.put("lesseeRelationship", RetrofitUtils.getPostString(tv_rental_relationship.getText().toString()));
                parmas.put("rentStartDate", RetrofitUtils.getPostString(tv_start_time.getText().toString()));
                parmas.put("rentEndDate", RetrofitUtils.getPostString(tv_end_time.getText().toString()));

                parmas.put("houseOwnerName", RetrofitUtils.getPostString(edit_fangdong_name.getText().toString()));
                parmas.put("houseOwnerMobilenum", RetrofitUtils.getPostString(edit_fangdong_phone_num.getText().toString()));
                parmas.put("houseOwnerCardnum", RetrofitUtils.getPostString(edit_fangdong_id_num.getText().toString()));
            }
        } else {
            if (CommonUtils.equals("房东", tv_human_room_relationship.getText().toString()) || CommonUtils.equals("房东亲属", tv_human_room_relationship.getText().toString())) {
                parmas.put("lesseeRelationship", RetrofitUtils.getPostString(""));
                parmas.put("rentStartDate", RetrofitUtils.getPostString(""));
                parmas.put("rentEndDate", RetrofitUtils.getPostString(""));
            } else {
                parmas.put("lesseeRelationship", RetrofitUtils.getPostString(tv_rental_relationship.getText().toString()));
                parmas.put("rentStartDate", RetrofitUtils.getPostString(tv_start_time.getText().toString()));
                parmas.put("rentEndDate", RetrofitUtils.getPostString(tv_end_time.getText().toString()));
            }
            parmas.put("houseOwnerName", RetrofitUtils.getPostString(""));
            parmas.put("houseOwnerMobilenum", RetrofitUtils.getPostString(""));
            parmas.put("houseOwnerCardnum", RetrofitUtils.getPostString(""));
        }
        if (!CommonUtils.isEmpty(faceImage)) {
            parmas.put("facePicUrl", RetrofitUtils.getPostString(faceImage));
        }
        if (!Strings.isBlank(personId)) {
            // personId may arrive wrapped in brackets and quotes, so formatUrl strips them before
            // sending.
            parmas.put("personId", RetrofitUtils.getPostString(formatUrl(personId)));
        }
        updateBasicUserInfo(parmas);
    }

    private void updateBasicUserInfo(Map<String, RequestBody> parmas) {
        // The progress dialog can be cancelled by the user. On true, a personal-information edit
        // also posts CompleteModifyInfor on EventBus before the screen finishes; false stays on
        // the screen with a message. The dialog is closed in onError or onCompleted.
        ProgressDialog dialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true, true);
        Subscription s = personInfoManager.updateBasicUserInfo(parmas).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    showMsg("提交成功");
                    if (Strings.isBlank(personId)) {
                        EventBus.getDefault().post(new EventModel(EventModel.Event.CompleteModifyInfor));
                    }
                    finish();
                } else {
                    showMsg("提交失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                dialog.dismiss();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dialog.dismiss();
            }
        });
        subs.add(s);
    }

    /**
     * Removes every [" and "] marker; e.g. ["42"] becomes 42, and a plain 42 is returned
     * unchanged. Empty or null input is returned as given.
     */
    private String formatUrl(final String url) {
        if (CommonUtils.isEmpty(url)) {
            return url;
        }
        String info = url;
        int openBracket = url.indexOf("[");
        int closeBracket = url.indexOf("]");
        if (openBracket != -1) {
            info = url.replace("[\"", "");
        }
        if (closeBracket != -1) {
            info = info.replace("\"]", "");
        }
        return info;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own message: photos,
     * name, room, phone, person–room relationship, rental and landlord fields, nation, document
     * type, document number, person type.
     */
    private boolean checkNull() {
        if (cardType == 1) {
            if (CommonUtils.isEmpty(frontImageUrl) || CommonUtils.isEmpty(reverseImageUrl)) {
                showMsg("证件照片不能为空");
                return false;
            }
        } else {
            if (CommonUtils.isEmpty(frontImageUrl)) {
                showMsg("证件照片不能为空");
                return false;
            }
        }

        if (CommonUtils.isEmpty(edit_username.getText().toString())) {
            ToastUtil.show(mContext, "请输入姓名");
            return false;
        }

        if (CommonUtils.isEmpty(edit_room_id.getText().toString())) {
            ToastUtil.show(mContext, "请输入房号");
            return false;
        }
        // The phone is optional here: empty passes, otherwise it must be exactly 11 characters
        // after trimming, with no digit check.
        String phone = edit_phone.getText().toString().trim();
        if (!CommonUtils.isEmpty(phone)) {
            if (phone.length() != 11) {
                showMsg("请输入正确的手机号");
                return false;
            }
        }
        if (CommonUtils.isEmpty(tv_human_room_relationship.getText().toString())) {
            ToastUtil.show(mContext, "请选择人房关系");
            return false;
        }
        // For personal information with a non-landlord relationship, rental relationship, both
        // dates, landlord name, a landlord ID passing isMatchIDCard and a landlord phone passing
        // isMatchPhone are all required. Members need only the rental fields.
        if (CommonUtils.isEmpty(personId)) {
            if (!CommonUtils.equals("房东", tv_human_room_relationship.getText().toString()) && !CommonUtils.equals("房东亲属", tv_human_room_relationship.getText().toString())) {
                if (CommonUtils.isEmpty(tv_rental_relationship.getText().toString())) {
                    ToastUtil.show(mContext, "请选择租住关系");
                    return false;
                }
                if (CommonUtils.isEmpty(tv_start_time.getText().toString()) || CommonUtils.isEmpty(tv_end_time.getText().toString())) {
                    ToastUtil.show(mContext, "请选择租住时间");
                    return false;
                }
                if (CommonUtils.isEmpty(edit_fangdong_name.getText().toString())) {
                    ToastUtil.show(mContext, "请输入房东姓名");
                    return false;
                }
                if (CommonUtils.isEmpty(edit_fangdong_id_num.getText().toString())) {
                    ToastUtil.show(mContext, "请输入房东身份证号码");
                    return false;
                }
                if (!CommonUtils.isMatchIDCard(edit_fangdong_id_num.getText().toString())) {
                    ToastUtil.show(mContext, "请输入正确的房东身份证号码");
                    return false;
                }
                if (CommonUtils.isEmpty(edit_fangdong_phone_num.getText().toString())) {
                    ToastUtil.show(mContext, "请输入房东电话号码");
                    return false;
                }
                if (!CommonUtils.isMatchPhone(edit_fangdong_phone_num.getText().toString())) {
                    ToastUtil.show(mContext, "请输入正确的房东电话号码");
                    return false;
                }
            }
        } else {
            if (!CommonUtils.equals("房东", tv_human_room_relationship.getText().toString()) && !CommonUtils.equals("房东亲属", tv_human_room_relationship.getText().toString())) {
                if (CommonUtils.isEmpty(tv_rental_relationship.getText().toString())) {
                    ToastUtil.show(mContext, "请选择租住关系");
                    return false;
                }
                if (CommonUtils.isEmpty(tv_start_time.getText().toString()) || CommonUtils.isEmpty(tv_end_time.getText().toString())) {
                    ToastUtil.show(mContext, "请选择租住时间");
                    return false;
                }
            }
        }
        if (CommonUtils.isEmpty(tv_national.getText().toString())) {
            ToastUtil.show(mContext, "请选择民族");
            return false;
        }
        if (CommonUtils.isEmpty(tv_certificate_type.getText().toString())) {
            ToastUtil.show(mContext, "请选择证件类型");
            return false;
        }

        if (CommonUtils.isEmpty(edit_certificate_number.getText().toString())) {
            ToastUtil.show(mContext, "请输入证件号码");
            return false;
        }
        // The ID-number format is enforced only when the type label reads 身份证; other types accept
        // any non-empty number.
        if (CommonUtils.equals("身份证", tv_certificate_type.getText().toString())) {
            if (!CommonUtils.isMatchIDCard(edit_certificate_number.getText().toString())) {
                ToastUtil.show(mContext, "请输入正确的证件号码");
                return false;
            }
        }

        if (CommonUtils.isEmpty(tv_person_type.getText().toString())) {
            ToastUtil.show(mContext, "请选择人员类型");
            return false;
        }
        return true;
    }

    /**
     * 显示确定删除成员的对话框
     */
    private void showConfirmDialog() {
        // After confirmation, deletion sends the relation id, not personId.
        CustomDialog.showConfirm(mContext, new CustomDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(String type) {
                if (userPersonRelId != null) {
                    updateDelPersonInfo(userPersonRelId);
                }
            }
        });
    }

    /**
     * 根据手机号码获取用户信息实名登记
     */
    private void getPersonInfoByMobileNum(String mobileNum) {
        // isRegister 1 or 2 loads the found record while keeping the typed phone and marks it as
        // fetched data; 1 also locks the form, any other value unlocks it. Other values leave the
        // form contents unchanged.
        Subscription s = personInfoManager.getPersonInfoByMobileNum(mobileNum, personId).subscribe(new BaseObserver<UserInfoDto>() {
            @Override
            public void onNext(UserInfoDto userInfoBean) {
                super.onNext(userInfoBean);
                isNetData = false;
                String isRegister = userInfoBean.getIsRegister();
                if (isRegister.equals("1") || isRegister.equals("2")) {
                    resetUIData(userInfoBean, true);
                    isNetData = true;
                }

                if (isRegister.equals("1")) {
                    unableWidget();
                } else {
                    ableWidget();
                }
            }
        });
        subs.add(s);
    }

    /**
     * 已注册不能编辑控件
     */
    private void unableWidget() {
        // Disables text entry, hides submit and removes click listeners, so pickers, photo, face
        // and sex buttons stop responding; ableWidget undoes this.
        edit_username.setEnabled(false);
        edit_fangdong_name.setEnabled(false);
        edit_fangdong_id_num.setEnabled(false);
        edit_fangdong_phone_num.setEnabled(false);
        edit_certificate_number.setEnabled(false);
        edit_phone.setEnabled(false);
        tv_submit.setVisibility(View.GONE);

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
     * 恢复控件可编辑状态
     */
    private void ableWidget() {
        // Re-enables the fields, keeps the phone locked when isEdit is true, and reattaches the
        // listeners through initListener.
        edit_username.setEnabled(true);
        edit_fangdong_name.setEnabled(true);
        edit_fangdong_id_num.setEnabled(true);
        edit_fangdong_phone_num.setEnabled(true);
        edit_certificate_number.setEnabled(true);
        if (isEdit) {
            edit_phone.setEnabled(false);
        } else {
            edit_phone.setEnabled(true);
        }
        tv_submit.setVisibility(View.VISIBLE);
        initListener();
    }

    /**
     * 获取基本用户信息
     */
    private void getBasicUserInfo() {
        // Loads the record for personId and fills the form, phone included, because resetUIData is
        // called with false.
        Subscription s = personInfoManager.getBasicUserInfo(personId).subscribe(new BaseObserver<UserInfoDto>() {
            @Override
            public void onNext(UserInfoDto userInfoBean) {
                super.onNext(userInfoBean);
                resetUIData(userInfoBean, false);
            }
        });
        subs.add(s);
    }

    /**
     * 重新设置UI
     */
    private void resetUIData(UserInfoDto userInfoBean, boolean isEdit) {
        // The isEdit parameter hides the field of the same name: true leaves the phone text alone,
        // which stops a lookup-driven refresh from re-triggering the phone watcher.
        frontImageUrl = userInfoBean.getIdCardPic1();
        reverseImageUrl = userInfoBean.getIdCardPic2();
        faceImage = userInfoBean.getFacePicUrl();
        updateImageUI();
        if (!CommonUtils.isEmpty(userInfoBean.getFacePicUrl())) {
            frame_face.setVisibility(View.VISIBLE);
            if (faceImage.startsWith("http")) {
                Glide.with(mContext).
                        load(userInfoBean.getFacePicUrl()).into(iv_personal_photo);
            } else {
                Glide.with(mContext).
                        load(Server.I.getUrlImageHost() + userInfoBean.getFacePicUrl()).into(iv_personal_photo);
            }
        } else {
            frame_face.setVisibility(View.GONE);
        }
        edit_username.setText(Strings.isBlank(userInfoBean.getUserName()) ? "" : userInfoBean.getUserName());
        // Non-numeric card types fall back to 1 (ID card), which also shows the reverse side.
        cardType = CommonUtils.toInteger(userInfoBean.getCardType(), 1);
        if (cardType == 1) {
            fl_reverse.setVisibility(View.VISIBLE);
            tv_reverse.setVisibility(View.VISIBLE);
        } else {
            fl_reverse.setVisibility(View.INVISIBLE);
            tv_reverse.setVisibility(View.INVISIBLE);
        }
        tv_certificate_type.setText(Strings.isBlank(userInfoBean.getCardTypeName()) ? "" : userInfoBean.getCardTypeName());
        edit_certificate_number.setText(Strings.isBlank(userInfoBean.getCardNum()) ? "" : userInfoBean.getCardNum());
        tv_person_type.setText(Strings.isBlank(userInfoBean.getPersonType()) ? "" : userInfoBean.getPersonType());
        tv_birthday.setText(Strings.isBlank(userInfoBean.getBirthday()) ? "" : userInfoBean.getBirthday());
        tv_national.setText(Strings.isBlank(userInfoBean.getNation()) ? "" : userInfoBean.getNation());
        // Taken as returned; any value other than 1 selects the female icon.
        sex = userInfoBean.getSex();

        if (sex == 1) {
            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
        } else {
            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
        }

        tv_start_time.setText(Strings.isBlank(userInfoBean.getRentStartDate()) ? "" : userInfoBean.getRentStartDate());
        tv_end_time.setText(Strings.isBlank(userInfoBean.getRentEndDate()) ? "" : userInfoBean.getRentEndDate());
        tv_rental_relationship.setText(Strings.isBlank(userInfoBean.getLesseeRelationship()) ? "" : userInfoBean.getLesseeRelationship());
        String personRoomRelationship = userInfoBean.getPersonRoomRelationship();
        tv_human_room_relationship.setText(Strings.isBlank(personRoomRelationship) ? "" : personRoomRelationship);
        // An empty relationship hides the rental block as well. Otherwise the landlord rule
        // matches the picker: personal information shows or hides both blocks together, and
        // members never show landlord details.
        if (CommonUtils.isEmpty(personId)) {
            if (CommonUtils.isEmpty(personRoomRelationship)) {
                layout_rent_info.setVisibility(View.GONE);
                layout_homeowner_info.setVisibility(View.GONE);
            } else {
                if (CommonUtils.equals("房东", personRoomRelationship) || CommonUtils.equals("房东亲属", personRoomRelationship)) {
                    layout_rent_info.setVisibility(View.GONE);
                    layout_homeowner_info.setVisibility(View.GONE);
                } else {
                    layout_rent_info.setVisibility(View.VISIBLE);
                    layout_homeowner_info.setVisibility(View.VISIBLE);
                }
            }
        } else {
            layout_homeowner_info.setVisibility(View.GONE);
            if (CommonUtils.isEmpty(personRoomRelationship)) {
                layout_rent_info.setVisibility(View.GONE);
            } else {
                if (CommonUtils.equals("房东", personRoomRelationship) || CommonUtils.equals("房东亲属", personRoomRelationship)) {
                    layout_rent_info.setVisibility(View.GONE);
                } else {
                    layout_rent_info.setVisibility(View.VISIBLE);
                }
            }
        }

        if (!isEdit) {
            edit_phone.setText(Strings.isBlank(userInfoBean.getMobileNum()) ? "" : userInfoBean.getMobileNum());
        }
        edit_fangdong_name.setText(Strings.isBlank(userInfoBean.getHouseOwnerName()) ? "" : userInfoBean.getHouseOwnerName());
        edit_fangdong_id_num.setText(Strings.isBlank(userInfoBean.getHouseOwnerCardnum()) ? "" : userInfoBean.getHouseOwnerCardnum());
        edit_fangdong_phone_num.setText(Strings.isBlank(userInfoBean.getHouseOwnerMobilenum()) ? "" : userInfoBean.getHouseOwnerMobilenum());
    }

    /**
     * 相机拍照获取图片
     */
    public void getImageByTakePhoto() {
        // Runs after TAKE_PHOTO_CODE: tells the media scanner about the captured file, draws the
        // watermark, saves a copy named by the current milliseconds and uploads it as a document
        // image. Failures are only logged.
        try {
            File file = new File(mNewImageFilePath);
            Uri uri = Uri.fromFile(file);
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Bitmap headBitmap = ImageUtils.createWaterMaskBitmap(mNewImageFilePath, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);
            String filePath = ImageUtil.saveAndGetFile(headBitmap, System.currentTimeMillis() + ".jpg", mContext, false);

            uploadImage(filePath, false);

        } catch (Exception e) {
            Log.d("print", "getImageByTakePhoto: exception");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK covers camera, album and OCR replies; the face screen's reply is matched on
        // result code 112 instead.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO_CODE) {
                getImageByTakePhoto();
            } else if (requestCode == SELECT_IMAGE_CODE) {
                if (data == null) {
                    return;
                }
                getImageByAlbum(data);

            } else if (requestCode == OCR_CODE) {
                try {
                    // 身份证识别参数设置
                    final IDCardParams param = new IDCardParams();
                    // The scanner saved its image to FileUtil.getSaveFile, and that file is sent
                    // for recognition on the side given by CLICK_TYPE.
                    String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                    param.setImageFile(new File(filePath));

                    // 设置身份证正反面
                    if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                        param.setIdCardSide("front");
                    } else {
                        param.setIdCardSide("back");
                    }
                    // 设置方向检测
                    param.setDetectDirection(true);
                    // 设置图像压缩质量
                    param.setImageQuality(20);
                    // The recognition callbacks reach the views only through runOnUiThread, so
                    // toasts and uploads run on the main thread whichever thread delivers the
                    // result.
                    OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                        @Override
                        public void onResult(IDCardResult result) {
                            // A direction of -1 is treated as no card found, and nothing is
                            // uploaded.
                            if (result.getDirection() == -1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(mContext, "未识别到身份证，请重试！");
                                    }
                                });
                            } else {
                                String imageStatus = result.getImageStatus();
                                if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                                    // An image reported as reversed_side is refused with a toast
                                    // and not uploaded.
                                    if (imageStatus.equals("reversed_side")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show(mContext, "请上传身份证正面");
                                            }
                                        });
                                        return;
                                    }
                                } else if (CLICK_TYPE == CLICK_TYPE_REVERSE) {
                                    if (imageStatus.equals("reversed_side")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show(mContext, "请上传身份证反面");
                                            }
                                        });
                                        return;
                                    }
                                }
                                try {
                                    // The uploaded file is a watermarked copy of the scanned
                                    // image.
                                    Bitmap headBitmap = ImageUtils.createWaterMaskBitmap(filePath, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);
                                    String filePath = ImageUtil.saveAndGetFile(headBitmap, System.currentTimeMillis() + ".jpg", mContext, false);
                                    // The front needs a recognised ID number and the back needs an
                                    // issuing authority; if either is empty a toast is shown and
                                    // no upload happens.
                                    if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                                        // 识别成功
                                        String name = result.getIdNumber().getWords();
                                        if (CommonUtils.isEmpty(name)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(mContext, "身份证人像面识别失败");
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    uploadOCRImage(result, filePath);
                                                }
                                            });
                                        }
                                    } else {
                                        String authority = result.getIssueAuthority().getWords();
                                        if (CommonUtils.isEmpty(authority)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(mContext, "身份证国徽面识别失败");
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    uploadOCRImage(result, filePath);
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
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
            }
        } else if (resultCode == 112) {
            if (data != null) {
                // The face capture screen returns the local file path under "url". Only the
                // uploaded URL is stored, once the upload succeeds.
                String facePath = data.getStringExtra("url");
                uploadImage(facePath, true);
            }
        }
    }

    /**
     * 相册选取获取图片
     */
    public void getImageByAlbum(Intent data) {
        // Watermarks the first selected path and uploads it; goToChooseImage asks for only one
        // image.
        try {
            Bitmap headBitmap = ImageUtils.createWaterMaskBitmap(Matisse.obtainPathResult(data).get(0), BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);
            String filePath = ImageUtil.saveAndGetFile(headBitmap, System.currentTimeMillis() + ".jpg", this, false);

            uploadImage(filePath, false);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("print", "onActivityResult: 图片选择异常捕获");
        }
    }

    /**
     * 获取证件照片：身份证走OCR扫描，其他证件弹出拍照/相册菜单
     */
    private void showPopupWindow() {
        // ID cards go to the OCR scanner for the side in CLICK_TYPE. Other types get a two-entry
        // menu, where the switch treats 1 as camera and 2 as album and ignores any other value.
        if (cardType == 1) {
            if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                OCRUtils.scanIdCard(this, true, true, OCR_CODE);
            } else {
                OCRUtils.scanIdCard(this, false, true, OCR_CODE);
            }
        } else {
            final String[] strArray = new String[]{"开始拍摄", "从相册上传"};
            CustomDialog.showBottomListMenuDialog(mContext, strArray, new CustomDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    switch (which) {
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

    /**
     * 拍照
     */
    private void goToTakePhoto() {
        // After camera permission it creates the target path and registers it in MediaStore for a
        // content Uri, which the camera receives as EXTRA_OUTPUT; the result is later read back
        // from mNewImageFilePath.
        PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
            @Override
            public void success() {
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
                Uri uriForFile = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                intentFromCapture.putExtra("orientation", 0);
                startActivityForResult(intentFromCapture, TAKE_PHOTO_CODE);
            }
        });
    }

    /**
     * 从相册选取
     */
    private void goToChooseImage() {
        // Asks for one image, delivered under SELECT_IMAGE_CODE.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, SELECT_IMAGE_CODE);
    }

    /**
     * 删除用户成员信息
     */
    private void updateDelPersonInfo(String userPersonRelId) {
        // Posts userPersonRelId through a fresh PersonInfoManager instead of the field, and
        // finishes the screen when the result is true.
        PersonInfoManager personInfoManager = new PersonInfoManager();
        Map<String, RequestBody> parmas = new HashMap<>();
        parmas.put("userPersonRelId", RetrofitUtils.getPostString(userPersonRelId));

        Subscription s = personInfoManager.updateDelPersonInfo(parmas).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    showMsg("成功");
                    finish();
                } else {
                    showMsg("删除失败");
                }
            }
        });
        subs.add(s);
    }

    /**
     * 上传图片
     */
    private void uploadImage(String filePath, boolean isFace) {
        // Compresses the file, uploads it under user, parses the reply as a JSON array of strings
        // and keeps the first entry. The dialog cannot be cancelled and is closed on every
        // outcome.
        ProgressDialog dialog = ProgressDialog.show(mContext, "", "上传中", true, false);
        ArrayList<String> items = new ArrayList<>();
        File file = ImageCompressFactory.getNewFile(mContext, filePath);
        // If compression returns null the list stays empty and the upload is still called.
        if (file != null) {
            items.add(file.getAbsolutePath());
        }
        LMImageUploader.upload(items, "user", new UploadListener() {
            @Override
            public void onSuccess(String imageUrlStr) {
                ImageCompressFactory.clearCacheFiles(mContext);
                Gson gson = new Gson();
                // The TypeToken here is Guava's reflect class; Gson only needs the Type it
                // returns.
                List<String> images = gson.fromJson(imageUrlStr, new TypeToken<List<String>>() {
                }.getType());
                if (CommonUtils.isEmpty(images)) {
                    showMsg("上传图片失败");
                    dialog.dismiss();
                    return;
                }
                // Non-face uploads always become frontImageUrl; this path serves only non-ID
                // documents, whose reverse side is hidden.
                if (!isFace)
                    frontImageUrl = images.get(0);
                else {
                    faceImage = images.get(0);
                    frame_face.setVisibility(View.VISIBLE);
                    if (faceImage.startsWith("http")) {
                        Glide.with(mContext).
                                load(faceImage).into(iv_personal_photo);
                    } else {
                        Glide.with(mContext).
                                load(Server.I.getUrlImageHost() + faceImage).into(iv_personal_photo);
                    }
                }
                if (!isFace)
                    updateImageUI();
                dialog.dismiss();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传OCR图片
     */
    private void uploadOCRImage(IDCardResult result, String filePath) {
        // Same upload as uploadImage, but the front result also fills name, number, birthday,
        // nation and sex from the recognition, while the back result only stores reverseImageUrl.
        ProgressDialog dialog = ProgressDialog.show(mContext, "", "上传中", true, false);
        ArrayList<String> items = new ArrayList<>();
        File file = ImageCompressFactory.getNewFile(mContext, filePath);
        if (file != null) {
            items.add(file.getAbsolutePath());
        }
        LMImageUploader.upload(items, "user", new UploadListener() {
            @Override
            public void onSuccess(String imageUrlStr) {
                dialog.dismiss();
                ImageCompressFactory.clearCacheFiles(mContext);
                Gson gson = new Gson();
                List<String> images = gson.fromJson(imageUrlStr, new TypeToken<List<String>>() {
                }.getType());
                if (CommonUtils.isEmpty(images)) {
                    showMsg("上传图片失败");
                    return;
                }
                if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                    frontImageUrl = images.get(0);
                    // Absent fields become empty strings and are skipped.
                    String name = result.getName() == null ? "" : "" + result.getName();
                    String idNumber = result.getIdNumber() == null ? "" : "" + result.getIdNumber();
                    String birthday = result.getBirthday() == null ? "" : "" + result.getBirthday();
                    // This local sex string hides the int field, which is why the int is written
                    // through UpdateMemberInformationActivity.this below.
                    String sex = result.getGender() == null ? "" : "" + result.getGender();
                    String nation = result.getEthnic() == null ? "" : "" + result.getEthnic();
                    if (!CommonUtils.isEmpty(name)) {
                        edit_username.setText(name);
                    }
                    if (!CommonUtils.isEmpty(idNumber)) {
                        edit_certificate_number.setText(idNumber);
                    }
                    // Read as yyyyMMdd digits and at least eight characters are needed: the first
                    // four, next two and next two become year-month-day joined by hyphens.
                    if (!CommonUtils.isEmpty(birthday) && birthday.length() > 7) {
                        String year = birthday.substring(0, 4);
                        String month = birthday.substring(4, 6);
                        String day = birthday.substring(6, 8);
                        String format = year + "-" + month + "-" + day;
                        tv_birthday.setText(format);
                    }
                    if (!CommonUtils.isEmpty(nation)) {
                        // 族 is appended to the recognised value.
                        tv_national.setText(nation + "族");
                    }
                    if (!CommonUtils.isEmpty(sex)) {
                        // Only an exact 男 selects male; any other non-empty gender selects female.
                        if (CommonUtils.equals("男", sex)) {
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
                            UpdateMemberInformationActivity.this.sex = 1;
                        } else {
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
                            UpdateMemberInformationActivity.this.sex = 2;
                        }
                    }
                } else {
                    reverseImageUrl = images.get(0);
                }
                // Redraws both sides so the newly stored path appears.
                updateImageUI();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dialog.dismiss();
            }
        });
    }
}
