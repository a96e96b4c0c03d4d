/*
 * Drives a form for a person's basic record in the current room. On load it fetches the saved
 * record and shows one of two panels: a read-only summary when a person type is already stored, or
 * an edit form when it is not. Card images come from ID-card OCR for card type 1, or from the
 * camera or album for other types; each is watermarked and uploaded, and the returned server path
 * is kept in frontImageUrl, reverseImageUrl or faceImage. Picker options are fetched once from the
 * code-word endpoint and reused. Saving runs checkNull, then one or two name-filter requests, and
 * only then submit, which reloads the record when it succeeds.
 */
package com.lannelor.information.ui.fragment;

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
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.ray.common.ui.fragment.BaseFragment;
import com.ray.common.ui.utils.ActivityNavigationUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RetrofitUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ocr.OCRUtils;
import com.belvabex.common.entity.EventModel;
import com.belvabex.user.view.FaceRecognitionActivity;
import com.lannelor.information.ui.UpdateMemberInformationActivity;
import com.lannelor.information.ui.api.ApiService;
import com.lannelor.information.ui.bean.CodeWordBean;
import com.lannelor.information.ui.bean.FilterInfo;
import com.lannelor.information.ui.bean.UserInfoBean;
import com.lannelor.information.ui.dialog.CustomDialog;
import com.lannelor.information.ui.toast.CustomToast;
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

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.util.CacheFileUtils;

/**
 * Implements View.OnClickListener itself, so initListener registers this one instance on every
 * tappable view and onClick tells the views apart by id; a new clickable view needs both a
 * registration there and a branch in onClick.
 */
public class PersonalBasicInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stored in CLICK_TYPE when the front slot is tapped. showPopupWindow, onActivityResult and
     * uploadOCRImage compare against it to choose the card side and the field that receives the
     * uploaded path.
     */
    private int CLICK_TYPE_FRONT = 1;

    /**
     * Stored in CLICK_TYPE when the reverse slot is tapped; any CLICK_TYPE other than the front
     * value is treated as the reverse side by the OCR parameter setup and by uploadOCRImage.
     */
    private int CLICK_TYPE_REVERSE = 2;

    /**
     * Two top-level panels: layout_edit_personal_info holds the input form and
     * layout_personal_info holds the read-only summary. loadBasicData shows at most one of them at
     * a time, and hides both on error.
     */
    private LinearLayout layout_personal_info, layout_edit_personal_info;
    private SwipeRefreshLayout swipe_refresh_layout;
    private ImageView img_front, iv_human_room_relationship, iv_rental_relationship, iv_sex_male, iv_sex_female, iv_national,
            iv_certificate_type, iv_birthday, iv_person_type, iv_help, iv_personal_photo, iv_re_take_face_photo,
            iv_personal_avatar, img_reverse;
    private LinearLayout layout_front, layout_front_re_shoot, layout_front_re_upload, layout_reverse, layout_reverse_re_shoot,
            layout_reverse_re_upload, layout_rent_info, layout_sex_male, layout_sex_female, layout_homeowner_info;
    private FrameLayout fl_reverse;
    private TextView tv_human_room_relationship, tv_personal_start_time, tv_personal_end_time, tv_rental_relationship, tv_start_time, tv_end_time,
            tv_national, tv_certificate_type, tv_birthday, tv_person_type, tv_take_photo, tv_next_step, tv_reverse,
            tv_submit, tv_personal_address, tv_personal_name, tv_personal_identity, tv_personal_phone,
            tv_personal_sex, tv_personal_status, tv_personal_birthday, tv_personal_nation, tv_personal_residence_type,
            tv_personal_identity_type, tv_personal_identity_number, tv_personal_lessee_relationship, tv_personal_house_owner_name,
            tv_personal_house_owner_card_num, tv_personal_house_owner_mobile_num;
    private EditText edit_fangdong_name, edit_fangdong_id_num, edit_fangdong_phone_num;

    /**
     * Server paths of the uploaded card images. A value may be a full http URL or a relative path,
     * and display code prepends the image host to the relative ones. An empty value means no image
     * yet, which checkNull rejects.
     */
    private String frontImageUrl;
    private String reverseImageUrl;
    /**
     * Server path of the face photo. It is filled by a face upload or by the saved record, sent as
     * facePicUrl only when non-empty, and also decides in onClick whether the permission
     * explanation dialog is shown first.
     */
    private String faceImage;

    /**
     * Form inputs read by checkNull and submit. edit_room_id and edit_certificate_number are plain
     * TextViews: the room text is built from stored preferences, and the certificate number is
     * filled by OCR or by the saved record.
     */
    private EditText edit_username;
    private TextView edit_room_id;
    private EditText edit_phone;
    private TextView edit_certificate_number;

    /**
     * layout_operate holds the next-step and submit buttons and is shown only together with the
     * edit form. frame_face is made visible once a face path exists.
     */
    private LinearLayout layout_edit, layout_operate;
    private FrameLayout frame_face;

    /**
     * Side tapped most recently. It is read again inside the asynchronous OCR and upload
     * callbacks, so it must still hold the tapped side when those callbacks run.
     */
    private int CLICK_TYPE;
    /**
     * 1 for male and 2 for female, set by the two sex toggles, by OCR or by the saved record, and
     * sent unchanged as the sex parameter. It defaults to male.
     */
    private int sex = 1;
    public final static int TAKE_PHOTO_CODE = 998;// 拍照重传
    public final static int SELECT_IMAGE_CODE = 999;// 图库重传
    public final static int OCR_CODE = 1000;// ORC识别
    /**
     * File path the camera is told to write to. goToTakePhoto sets it before starting the camera
     * intent, and getImageByTakePhoto reads the same path back when TAKE_PHOTO_CODE returns.
     */
    private String mNewImageFilePath;
    /**
     * Card type code. It is parsed from the saved record or from the picker index with a default
     * of 1. Type 1 means OCR scanning and a required reverse image. Any other value hides the
     * reverse slot and sends an empty idCardPic2.
     */
    private int cardType = 1;
    /**
     * Type chosen at the previous picker selection. It starts at -1, so the first pick in the card
     * type dialog counts as a change and clears the form fields and images.
     */
    private int lastClickCardType = -1;

    /**
     * Set just before checkUserName runs, and read later in submit's success callback; only 0
     * posts the tab change event.
     */
    private int needChangeTab = 0; // 0-保存基本信息 1-提交信息

    /**
     * Option lists for the picker dialogs. They start empty and are replaced by the lists in the
     * code-word response. A click on a picker whose list is still empty fetches first and opens
     * the dialog from the response.
     */
    private List<String> personTypeList, personRoomList, nationList, lesseeRelationshipList;

    /**
     * Card type entries for the type dialog. The index string each entry returns becomes cardType
     * through CommonUtils.toInteger, with a default of 1.
     */
    private List<CodeWordBean.CardTypeVo> cardTypeVoList;

    private LinearLayout layout_personal_fangdong_info;

    /**
     * Retrofit service created in initialized. It must exist before initDatas sends the first
     * requests.
     */
    private ApiService service;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_basic_info;
    }

    /**
     * Called by BaseFragment with the inflated root view; all setup is delegated to initialized.
     */
    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        initialized(rootView);
    }

    /**
     * Order matters: the service is created first, every view is bound before initDatas starts
     * requests whose callbacks touch those views, and initListener runs only after the bindings
     * exist.
     */
    protected void initialized(View rootView) {
        service = RetrofitManager.createService(ApiService.class);
        layout_personal_info = (LinearLayout) rootView.findViewById(R.id.layout_personal_info);
        swipe_refresh_layout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        layout_edit_personal_info = (LinearLayout) rootView.findViewById(R.id.layout_edit_personal_info);

        // Both panels start hidden, so nothing from the layout flashes on screen before
        // loadBasicData's response decides which panel to reveal.
        layout_personal_info.setVisibility(View.GONE);
        layout_edit_personal_info.setVisibility(View.GONE);

        fl_reverse = (FrameLayout) rootView.findViewById(R.id.fl_reverse);
        tv_reverse = (TextView) rootView.findViewById(R.id.tv_reverse);
        img_front = (ImageView) rootView.findViewById(R.id.img_front);
        layout_front = (LinearLayout) rootView.findViewById(R.id.layout_front);
        layout_front_re_shoot = (LinearLayout) rootView.findViewById(R.id.layout_front_re_shoot);
        layout_front_re_upload = (LinearLayout) rootView.findViewById(R.id.layout_front_re_upload);
        img_reverse = (ImageView) rootView.findViewById(R.id.img_reverse);
        layout_reverse = (LinearLayout) rootView.findViewById(R.id.layout_reverse);
        layout_reverse_re_shoot = (LinearLayout) rootView.findViewById(R.id.layout_reverse_re_shoot);
        layout_reverse_re_upload = (LinearLayout) rootView.findViewById(R.id.layout_reverse_re_upload);

        layout_rent_info = (LinearLayout) rootView.findViewById(R.id.layout_rent_info);
        layout_homeowner_info = (LinearLayout) rootView.findViewById(R.id.layout_homeowner_info);
        edit_fangdong_name = (EditText) rootView.findViewById(R.id.edit_fangdong_name);
        edit_fangdong_id_num = (EditText) rootView.findViewById(R.id.edit_fangdong_id_num);
        edit_fangdong_phone_num = (EditText) rootView.findViewById(R.id.edit_fangdong_phone_num);

        edit_username = (EditText) rootView.findViewById(R.id.edit_username);
        edit_room_id = (TextView) rootView.findViewById(R.id.edit_room_id);
        edit_phone = (EditText) rootView.findViewById(R.id.edit_phone);
        tv_human_room_relationship = (TextView) rootView.findViewById(R.id.tv_human_room_relationship);
        iv_human_room_relationship = (ImageView) rootView.findViewById(R.id.iv_human_room_relationship);
        tv_rental_relationship = (TextView) rootView.findViewById(R.id.tv_rental_relationship);
        iv_rental_relationship = (ImageView) rootView.findViewById(R.id.iv_rental_relationship);
        tv_start_time = (TextView) rootView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) rootView.findViewById(R.id.tv_end_time);
        layout_sex_male = (LinearLayout) rootView.findViewById(R.id.layout_sex_male);
        layout_sex_female = (LinearLayout) rootView.findViewById(R.id.layout_sex_female);
        iv_sex_male = (ImageView) rootView.findViewById(R.id.iv_sex_male);
        iv_sex_female = (ImageView) rootView.findViewById(R.id.iv_sex_female);
        tv_national = (TextView) rootView.findViewById(R.id.tv_national);
        iv_national = (ImageView) rootView.findViewById(R.id.iv_national);
        tv_certificate_type = (TextView) rootView.findViewById(R.id.tv_certificate_type);
        iv_certificate_type = (ImageView) rootView.findViewById(R.id.iv_certificate_type);
        edit_certificate_number = (TextView) rootView.findViewById(R.id.edit_certificate_number);
        tv_birthday = (TextView) rootView.findViewById(R.id.tv_birthday);
        iv_birthday = (ImageView) rootView.findViewById(R.id.iv_birthday);
        tv_person_type = (TextView) rootView.findViewById(R.id.tv_person_type);
        iv_person_type = (ImageView) rootView.findViewById(R.id.iv_person_type);
        tv_take_photo = (TextView) rootView.findViewById(R.id.tv_take_photo);
        iv_help = (ImageView) rootView.findViewById(R.id.iv_help);

        frame_face = (FrameLayout) rootView.findViewById(R.id.frame_face);
        iv_re_take_face_photo = (ImageView) rootView.findViewById(R.id.iv_re_take_face_photo);
        iv_personal_photo = (ImageView) rootView.findViewById(R.id.iv_personal_photo);

        layout_operate = (LinearLayout) rootView.findViewById(R.id.layout_operate);
        tv_next_step = (TextView) rootView.findViewById(R.id.tv_next_step);
        tv_submit = (TextView) rootView.findViewById(R.id.tv_submit);

        tv_personal_address = (TextView) rootView.findViewById(R.id.tv_personal_address);
        tv_personal_name = (TextView) rootView.findViewById(R.id.tv_personal_name);
        tv_personal_identity = (TextView) rootView.findViewById(R.id.tv_personal_identity);
        layout_edit = (LinearLayout) rootView.findViewById(R.id.layout_edit);

        tv_personal_phone = (TextView) rootView.findViewById(R.id.tv_personal_phone);
        tv_personal_sex = (TextView) rootView.findViewById(R.id.tv_personal_sex);
        iv_personal_avatar = (ImageView) rootView.findViewById(R.id.iv_personal_avatar);
        tv_personal_status = (TextView) rootView.findViewById(R.id.tv_personal_status);
        tv_personal_birthday = (TextView) rootView.findViewById(R.id.tv_personal_birthday);
        tv_personal_nation = (TextView) rootView.findViewById(R.id.tv_personal_nation);
        tv_personal_residence_type = (TextView) rootView.findViewById(R.id.tv_personal_residence_type);
        tv_personal_identity_type = (TextView) rootView.findViewById(R.id.tv_personal_identity_type);
        tv_personal_identity_number = (TextView) rootView.findViewById(R.id.tv_personal_identity_number);
        tv_personal_lessee_relationship = (TextView) rootView.findViewById(R.id.tv_personal_lessee_relationship);
        tv_personal_start_time = (TextView) rootView.findViewById(R.id.tv_personal_start_time);
        tv_personal_end_time = (TextView) rootView.findViewById(R.id.tv_personal_end_time);
        tv_personal_house_owner_name = (TextView) rootView.findViewById(R.id.tv_personal_house_owner_name);
        tv_personal_house_owner_card_num = (TextView) rootView.findViewById(R.id.tv_personal_house_owner_card_num);
        tv_personal_house_owner_mobile_num = (TextView) rootView.findViewById(R.id.tv_personal_house_owner_mobile_num);

        layout_personal_fangdong_info = (LinearLayout) rootView.findViewById(R.id.layout_personal_fangdong_info);

        // The form defaults to card type 1 and its label, so the image slots work before the type
        // picker is opened; loadBasicData may overwrite both values from the saved record.
        tv_certificate_type.setText("身份证");
        cardType = 1;

        // The room label joins the five stored location names with no separator. checkNull
        // requires this text to be non-empty, so it matters when any preference is missing.
        String roomName = PreferenceUtils.getCurrentCommunityName()
                + PreferenceUtils.getCurrentBlockName()
                + PreferenceUtils.getCurrentBuildName()
                + PreferenceUtils.getCurrentUnitName()
                + PreferenceUtils.getCurrentRoomName();
        edit_room_id.setText(roomName);

        // initDatas creates the list objects before initListener enables clicks that read them,
        // and starts both network loads.
        initDatas();
        initListener();

        /*下拉刷新*/
        if (swipe_refresh_layout != null) {
            // Pull-to-refresh re-runs only loadBasicData; the option lists are not fetched again.
            swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadBasicData();
                }
            });
            swipe_refresh_layout.setColorSchemeResources(com.ray.common.ui.R.color.comui_swipe_refresh_color1,
                    com.ray.common.ui.R.color.comui_swipe_refresh_color2,
                    com.ray.common.ui.R.color.comui_swipe_refresh_color3,
                    com.ray.common.ui.R.color.comui_swipe_refresh_color4);
        }

    }

    /**
     * Empty lists make each picker click call loadSelectList until the code-word response fills
     * them. loadSelectList(0) prefetches all lists without opening any dialog, so later clicks
     * usually open at once.
     */
    void initDatas() {
        personTypeList = new ArrayList<>();

        personRoomList = new ArrayList<>();

        nationList = new ArrayList<>();

        lesseeRelationshipList = new ArrayList<>();

        cardTypeVoList = new ArrayList<>();

        loadSelectList(0);

        loadBasicData();
    }

    /**
     * Fetches the saved record and picks a mode. An empty person type shows the edit form,
     * prefilled from the record, and disables pull-to-refresh. A filled person type shows the
     * summary and enables refresh. A null record shows the edit form with the defaults from
     * initialized. An error hides both panels and the buttons.
     */
    private void loadBasicData() {
        AdvancedRetrofitHelper.enqueue(this, service.getBasicUserInfo(), new SimpleRetrofitCallback<SimpleResp<UserInfoBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfoBean>> call, SimpleResp<UserInfoBean> resp) {
                Log.d("print", "onSuccess: " + String.valueOf(resp.getData()));
                // The refresh spinner is stopped before any branch, so it also stops when the
                // payload is null.
                swipe_refresh_layout.setRefreshing(false);
                UserInfoBean userInfoBean = resp.getData();
                if (userInfoBean != null) {
                    String personType = userInfoBean.getPersonType();
                    // A missing person type is read as an unfinished record, so the form is filled
                    // with whatever the server already holds rather than showing the summary.
                    if (CommonUtils.isEmpty(personType)) {
                        swipe_refresh_layout.setEnabled(false);
                        layout_edit_personal_info.setVisibility(View.VISIBLE);
                        layout_personal_info.setVisibility(View.GONE);
                        layout_operate.setVisibility(View.VISIBLE);

                        // The saved paths are copied into the fields before updateImageUI, so the
                        // slots show them and checkNull accepts them without a new upload.
                        frontImageUrl = userInfoBean.getIdCardPic1();
                        reverseImageUrl = userInfoBean.getIdCardPic2();
                        faceImage = userInfoBean.getFaceImg();
                        updateImageUI();

                        if (!CommonUtils.isEmpty(userInfoBean.getFaceImg())) {
                            frame_face.setVisibility(View.VISIBLE);
                            // Paths starting with http are loaded as they are; any other path is
                            // relative and gets the image host prepended. updateImageUI and
                            // uploadImage use the same rule.
                            if(faceImage.startsWith("http")) {
                                Glide.with(getActivity()).load(userInfoBean.getFaceImg()).into(iv_personal_photo);
                            } else {
                                Glide.with(getActivity()).load(Server.I.getUrlImageHost() + userInfoBean.getFaceImg()).into(iv_personal_photo);
                            }
                        } else {
                            frame_face.setVisibility(View.GONE);
                        }

                        edit_username.setText(userInfoBean.getUserName());

                        // A missing or non-numeric card type falls back to 1 through toInteger's
                        // default, which shows the reverse slot.
                        cardType = CommonUtils.toInteger(userInfoBean.getCardType(), 1);
                        if (cardType == 1) { // 身份证，需要判断是否显示反面
                            fl_reverse.setVisibility(View.VISIBLE);
                            tv_reverse.setVisibility(View.VISIBLE);
                        } else {
                            fl_reverse.setVisibility(View.INVISIBLE);
                            tv_reverse.setVisibility(View.INVISIBLE);
                        }
                        tv_certificate_type.setText(userInfoBean.getCardTypeName());
                        edit_certificate_number.setText(userInfoBean.getCardNum());
                        tv_birthday.setText(userInfoBean.getBirthday());
                        // Any sex value other than 1 is shown as female; the field keeps the raw
                        // value for submit.
                        sex = userInfoBean.getSex();
                        if (sex == 1) {
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
                        } else {
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
                        }
                    } else {
                        layout_edit_personal_info.setVisibility(View.GONE);
                        layout_personal_info.setVisibility(View.VISIBLE);
                        layout_operate.setVisibility(View.GONE);

                        setPersonalUI(userInfoBean);
                        swipe_refresh_layout.setEnabled(true);
                    }
                } else {
                    // A null record still opens the edit form. Refresh is left in whatever enabled
                    // state it had, and the image and text fields keep their defaults.
                    layout_edit_personal_info.setVisibility(View.VISIBLE);
                    layout_personal_info.setVisibility(View.GONE);
                    layout_operate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call<SimpleResp<UserInfoBean>> call, String errorCode, String msg) {
                // On failure the whole content is hidden and the spinner is stopped; the only way
                // to try again here is to refresh.
                layout_edit_personal_info.setVisibility(View.GONE);
                layout_personal_info.setVisibility(View.GONE);
                layout_operate.setVisibility(View.GONE);

                swipe_refresh_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches all option lists in one request. For type 1 to 5 it then opens the matching picker:
     * 1 room relationship, 2 lessee relationship, 3 nation, 4 person type, 5 card type. Type 0
     * only caches the lists. The error callback does nothing, so after a failure the picker simply
     * does not open and the next click tries again.
     */
    private void loadSelectList(int type) {
        AdvancedRetrofitHelper.enqueue(this, service.getInitCodeWordList(), new SimpleRetrofitCallback<SimpleResp<CodeWordBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<CodeWordBean>> call, SimpleResp<CodeWordBean> resp) {
                Log.d("print", "onSuccess: " + String.valueOf(resp.getData()));
                CodeWordBean codeWordBean = resp.getData();
                if (codeWordBean != null) {
                    // The old list objects are cleared and then each field is pointed at the list
                    // from the response, so the isEmpty checks in onClick see the new data on the
                    // next click.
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
                    // These dialogs repeat the ones in onClick, so the first click, which had to
                    // wait for the fetch, behaves the same as later clicks once the lists are
                    // cached.
                    if (type == 1) {
                        CustomDialog.showListDialog(getActivity(), personRoomList, new CustomDialog.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(String type) {
                                tv_human_room_relationship.setText(type);
                                // Picking 房东 or 房东亲属 hides the rent and homeowner sections.
                                // checkNull and submit treat the same two values as needing no
                                // lease data, so the three places must stay in step.
                                if (CommonUtils.equals("房东", type) || CommonUtils.equals("房东亲属", type)) {
                                    layout_rent_info.setVisibility(View.GONE);
                                    layout_homeowner_info.setVisibility(View.GONE);
                                } else {
                                    layout_rent_info.setVisibility(View.VISIBLE);
                                    layout_homeowner_info.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else if (type == 2) {
                        CustomDialog.showListDialog(getActivity(), lesseeRelationshipList, new CustomDialog.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(String type) {
                                tv_rental_relationship.setText(type);
                            }
                        });
                    } else if (type == 3) {
                        CustomDialog.showListDialog(getActivity(), nationList, new CustomDialog.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(String type) {
                                tv_national.setText(type);
                            }
                        });
                    } else if (type == 4) {
                        CustomDialog.showListDialog(getActivity(), personTypeList, new CustomDialog.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(String type) {
                                tv_person_type.setText(type);
                            }
                        });
                    } else if (type == 5) {
                        CustomDialog.showListDialog(getActivity(), cardTypeVoList, new CustomDialog.DialogOnItemClickListener() {
                            @Override
                            public void onItemClick(String index, String value) {
                                tv_certificate_type.setText(value);
                                cardType = CommonUtils.toInteger(index, 1);

                                // A different type clears the name, number, birthday, nation, sex
                                // and both images, since they belong to the previous card and its
                                // OCR. Picking the same type again keeps everything.
                                if (cardType != lastClickCardType) { // 类型发生改变时，清空重新编辑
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
                                // Stored after the comparison, so the next selection is compared
                                // with this one.
                                lastClickCardType = cardType;

                                // Only type 1 shows the reverse slot. INVISIBLE rather than GONE
                                // keeps the slot's space in the layout, so the front slot does not
                                // move.
                                if (cardType == 1) { // 身份证，需要判断是否显示反面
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
            }

            @Override
            public void onError(Call<SimpleResp<CodeWordBean>> call, String errorCode, String msg) {

            }
        });
    }

    /**
     * Fills the read-only summary. The address comes from the stored preferences, not from the
     * record. Phone and card numbers pass through the CommonUtils mix helpers before display.
     */
    private void setPersonalUI(UserInfoBean userInfoBean) {
        String roomName = PreferenceUtils.getCurrentCommunityName()
                + PreferenceUtils.getCurrentBlockName()
                + PreferenceUtils.getCurrentBuildName()
                + PreferenceUtils.getCurrentUnitName()
                + PreferenceUtils.getCurrentRoomName();
        tv_personal_address.setText(roomName);

        tv_personal_name.setText(userInfoBean.getUserName());
        String roomRelationship = userInfoBean.getPersonRoomRelationship();
        // Each of the five known relationships gets its own text color and outlined oval. Any
        // other value, including null, leaves tv_personal_identity with whatever text and style it
        // already had.
        if (CommonUtils.equals("租客", roomRelationship)) { // 定义不同字体颜色
            tv_personal_identity.setText(userInfoBean.getPersonRoomRelationship());
            tv_personal_identity.setTextColor(getResources().getColor(R.color.color_orange));
            tv_personal_identity.setBackground(getResources().getDrawable(R.drawable.shape_empty_oval_orange));
        } else if (CommonUtils.equals("租客亲属", roomRelationship)) {
            tv_personal_identity.setText(userInfoBean.getPersonRoomRelationship());
            tv_personal_identity.setTextColor(getResources().getColor(R.color.color_red));
            tv_personal_identity.setBackground(getResources().getDrawable(R.drawable.shape_empty_oval_red));
        } else if (CommonUtils.equals("房东", roomRelationship)) {
            tv_personal_identity.setText(userInfoBean.getPersonRoomRelationship());
            tv_personal_identity.setTextColor(getResources().getColor(R.color.color_purple));
            tv_personal_identity.setBackground(getResources().getDrawable(R.drawable.shape_empty_oval_purple));
        } else if (CommonUtils.equals("房东亲属", roomRelationship)) {
            tv_personal_identity.setText(userInfoBean.getPersonRoomRelationship());
            tv_personal_identity.setTextColor(getResources().getColor(R.color.color_blue));
            tv_personal_identity.setBackground(getResources().getDrawable(R.drawable.shape_empty_oval_blue));
        } else if (CommonUtils.equals("二房东(经营人)", roomRelationship)) {
            tv_personal_identity.setText(userInfoBean.getPersonRoomRelationship());
            tv_personal_identity.setTextColor(getResources().getColor(R.color.color_green));
            tv_personal_identity.setBackground(getResources().getDrawable(R.drawable.shape_empty_oval_green));
        }
        // The 房东 and 房东亲属 relationships hide the block of lease and owner details, matching the
        // way the edit form hides its rent sections.
        if (CommonUtils.equals("房东", userInfoBean.getPersonRoomRelationship()) || CommonUtils.equals("房东亲属", userInfoBean.getPersonRoomRelationship())) {
            layout_personal_fangdong_info.setVisibility(View.GONE);
        } else {
            layout_personal_fangdong_info.setVisibility(View.VISIBLE);
        }

        tv_personal_phone.setText(CommonUtils.mixPhoneNumber(userInfoBean.getMobileNum()));
        // Sex 1 shows 男 and every other value shows 女, the same split the edit form uses for its
        // toggles.
        if (userInfoBean.getSex() == 1) {
            tv_personal_sex.setText("男");
        } else {
            tv_personal_sex.setText("女");
        }
        tv_personal_birthday.setText(userInfoBean.getBirthday());
        tv_personal_nation.setText(userInfoBean.getNation());
        tv_personal_residence_type.setText(userInfoBean.getPersonType());
        tv_personal_identity_type.setText(userInfoBean.getCardTypeName());
        tv_personal_identity_number.setText(CommonUtils.mixIDCardNumber(userInfoBean.getCardNum()));
        tv_personal_lessee_relationship.setText(userInfoBean.getLesseeRelationship());
        tv_personal_start_time.setText(userInfoBean.getRentStartDate());
        tv_personal_end_time.setText(userInfoBean.getRentEndDate());
        tv_personal_house_owner_name.setText(userInfoBean.getHouseOwnerName());
        tv_personal_house_owner_card_num.setText(CommonUtils.mixIDCardNumber(userInfoBean.getHouseOwnerCardnum()));
        tv_personal_house_owner_mobile_num.setText(CommonUtils.mixPhoneNumber(userInfoBean.getHouseOwnerMobilenum()));
        // The avatar is loaded from the image host followed by the stored face path.
        Glide.with(getActivity()).load(Server.I.getUrlImageHost() + userInfoBean.getFaceImg()).into(iv_personal_avatar);

        // Status codes 0, 1 and 2 each map to a label and a color. Any other code leaves the
        // status view unchanged.
        if (CommonUtils.equals("0", userInfoBean.getInfoCheckStatus())) { // 待确认
            tv_personal_status.setText("待确认");
            tv_personal_status.setTextColor(Color.parseColor("#8D8E9A"));
        } else if (CommonUtils.equals("1", userInfoBean.getInfoCheckStatus())) { // 已确认
            tv_personal_status.setText("已确认");
            tv_personal_status.setTextColor(Color.parseColor("#00C365"));
        } else if (CommonUtils.equals("2", userInfoBean.getInfoCheckStatus())) { // 未通过
            tv_personal_status.setText("未通过");
            tv_personal_status.setTextColor(Color.parseColor("#FF1D32"));
        }
    }

    /**
     * Every view registered here routes to onClick, which matches on id. The birthday icon is
     * registered twice, which only sets the same listener again.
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

        tv_next_step.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        layout_edit.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Picker views use the cached list, or call loadSelectList with that
     * picker's type when the list is empty. Date views open a day-only picker. Image and face
     * views start OCR, camera or face capture. The two buttons set needChangeTab and start
     * validation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_front) {
            // An image slot needs a card type label first, because showPopupWindow chooses between
            // OCR and the photo menu by cardType.
            if (CommonUtils.isEmpty(tv_certificate_type.getText().toString())) {
                showMsg("请先选择证件类型");
                return;
            }
            // CLICK_TYPE is set before the capture starts, since the OCR and upload callbacks read
            // it later to decide which side they are handling.
            CLICK_TYPE = CLICK_TYPE_FRONT;
            showPopupWindow();
        } else if (v.getId() == R.id.img_reverse) {
            if (CommonUtils.isEmpty(tv_certificate_type.getText().toString())) {
                showMsg("请先选择证件类型");
                return;
            }
            CLICK_TYPE = CLICK_TYPE_REVERSE;
            showPopupWindow();
        } else if (v.getId() == R.id.tv_human_room_relationship || v.getId() == R.id.iv_human_room_relationship) {
            if (CommonUtils.isEmpty(personRoomList)) {
                loadSelectList(1);
            } else {
                CustomDialog.showListDialog(getActivity(), personRoomList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_human_room_relationship.setText(type);
                        if (CommonUtils.equals("房东", type) || CommonUtils.equals("房东亲属", type)) {
                            layout_rent_info.setVisibility(View.GONE);
                            layout_homeowner_info.setVisibility(View.GONE);
                        } else {
                            layout_rent_info.setVisibility(View.VISIBLE);
                            layout_homeowner_info.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.tv_rental_relationship || v.getId() == R.id.iv_rental_relationship) {
            if (CommonUtils.isEmpty(lesseeRelationshipList)) {
                loadSelectList(2);
            } else {
                CustomDialog.showListDialog(getActivity(), lesseeRelationshipList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_rental_relationship.setText(type);
                    }
                });
            }
        } else if (v.getId() == R.id.tv_start_time) {
            // The picker opens on the date already in the field, or on today when the field is
            // empty or cannot be parsed. The initial literals are overwritten on every path. Text
            // in year-month-day form splits on '-' into three integers; a text with fewer parts
            // throws inside the try and falls back to today.
            String strDate = tv_start_time.getText().toString();

            int year = 1990;
            int month = 1;
            int day = 1;
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String time = formatter.format(new Date());
                String[] split = time.split("-");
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
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String time = formatter.format(new Date());
                    String[] split = time.split("-");
                    year = Integer.parseInt(split[0]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(split[2]);
                }
            }
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            // Calendar months start at zero, so 0 is January and 11 is December. The same offset
            // is why selectedDate gets month - 1: a month text of 05 becomes 4.
            startDate.set(1900, 0, 1);
            endDate.set(2050, 11, 31);
            selectedDate.set(year, month - 1, day);
            // setType's six flags enable the year, month and day wheels and disable hour, minute
            // and second. The range and the initial date come from the calendars above.
            TimePickerView pvTime = new TimePickerView
                    .Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                // A start later than the current end is refused with a toast, and the field keeps
                // its old value. An empty end, or one that fails to parse, accepts the pick as it
                // is.
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat1.format(date);
                    String end_time = tv_end_time.getText().toString();
                    if (TextUtils.isEmpty(end_time)) {
                        tv_start_time.setText(format);
                    } else {
                        try {
                            Date parse = simpleDateFormat1.parse(end_time);
                            if (date.getTime() > parse.getTime()) {
                                Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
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
            pvTime.show();
        } else if (v.getId() == R.id.tv_end_time) {
            // Same seeding as the start picker: the field's own date if it parses, otherwise
            // today.
            String strDate = tv_end_time.getText().toString();

            int year = 1990;
            int month = 1;
            int day = 1;
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String time = formatter.format(new Date());
                String[] split = time.split("-");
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
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String time = formatter.format(new Date());
                    String[] split = time.split("-");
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
            TimePickerView pvTime = new TimePickerView
                    .Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                // Mirror of the start check: an end earlier than the start is refused with the
                // same toast text, and an empty or unparsable start accepts the pick.
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat1.format(date);
                    String start_time = tv_start_time.getText().toString();
                    if (TextUtils.isEmpty(start_time)) {
                        tv_end_time.setText(format);
                    } else {
                        try {
                            Date parse = simpleDateFormat1.parse(start_time);
                            if (date.getTime() < parse.getTime()) {
                                Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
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
            pvTime.show();
        } else if (v.getId() == R.id.layout_sex_male) {
            // The sex toggles only set the code and swap the two selection icons; nothing else in
            // the form depends on them.
            sex = 1;
            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
        } else if (v.getId() == R.id.layout_sex_female) {
            sex = 2;
            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
        } else if (v.getId() == R.id.tv_national || v.getId() == R.id.iv_national) {
            // Same pattern as the other pickers: an empty list triggers a fetch that opens the
            // dialog, and a filled list opens it directly.
            if (CommonUtils.isEmpty(nationList)) {
                loadSelectList(3);
            } else {
                CustomDialog.showListDialog(getActivity(), nationList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_national.setText(type);
                    }
                });
            }
        } else if (v.getId() == R.id.tv_certificate_type || v.getId() == R.id.iv_certificate_type) {
            // The card type dialog resets the form when the type changes, like the type 5 branch
            // in loadSelectList. Here the nation field is not among the cleared fields.
            if (CommonUtils.isEmpty(cardTypeVoList)) {
                loadSelectList(5);
            } else {
                CustomDialog.showListDialog(getActivity(), cardTypeVoList, new CustomDialog.DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(String index, String value) {
                        tv_certificate_type.setText(value);
                        cardType = CommonUtils.toInteger(index, 1);

                        if (cardType != lastClickCardType) { // 类型发生改变时，清空重新编辑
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

                        // Only type 1 shows the reverse slot and its label; other types hide them
                        // and need no reverse image in checkNull.
                        if (cardType == 1) { // 身份证，需要判断是否显示反面
                            fl_reverse.setVisibility(View.VISIBLE);
                            tv_reverse.setVisibility(View.VISIBLE);
                        } else {
                            fl_reverse.setVisibility(View.INVISIBLE);
                            tv_reverse.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.tv_birthday || v.getId() == R.id.iv_birthday) {
            // The birthday picker is seeded the same way as the rent pickers, but it has no
            // ordering check against another field.
            String strDate = tv_birthday.getText().toString();

            int year = 1990;
            int month = 1;
            int day = 1;
            if (TextUtils.isEmpty(strDate)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String time = formatter.format(new Date());
                String[] split = time.split("-");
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
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String time = formatter.format(new Date());
                    String[] split = time.split("-");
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
            TimePickerView pvTime = new TimePickerView
                    .Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat1.format(date);
                    tv_birthday.setText(format);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelColor(Color.parseColor("#FF571A"))
                    .setSubmitColor(Color.parseColor("#FF571A"))
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .build();
            pvTime.show();
        } else if (v.getId() == R.id.tv_person_type || v.getId() == R.id.iv_person_type) {
            if (CommonUtils.isEmpty(personTypeList)) {
                loadSelectList(4);
            } else {
                CustomDialog.showListDialog(getActivity(), personTypeList, new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        tv_person_type.setText(type);
                    }
                });
            }
        } else if (v.getId() == R.id.iv_help) {
            CustomDialog.showTakePhotoTips(getActivity());
        } else if (v.getId() == R.id.tv_take_photo) {
            // 拍照录入人像
            if (CommonUtils.isEmpty(faceImage)) {
                // Before the first face capture, an explanatory dialog comes before the camera
                // permission check. Once faceImage holds a path the check runs directly. Both
                // routes start FaceRecognitionActivity with request code 112.
                CustomDialog.showApplyPermissionForTakePhoto(getActivity(), new CustomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(String type) {
                        // 开启权限
                        PermissionUtils.checkCameraPermission(getActivity(), null, new SuccessListener() {
                            @Override
                            public void success() {
                                startActivityForResult(new Intent(mActivity, FaceRecognitionActivity.class), 112);
                            }
                        });
                    }
                });
            } else {
                PermissionUtils.checkCameraPermission(getActivity(), null, new SuccessListener() {
                    @Override
                    public void success() {
                        startActivityForResult(new Intent(mActivity, FaceRecognitionActivity.class), 112);
                    }
                });

            }
        } else if (v.getId() == R.id.iv_re_take_face_photo) {
            // Retaking the face photo skips the explanatory dialog and goes straight to the
            // permission check and FaceRecognitionActivity.
            PermissionUtils.checkCameraPermission(getActivity(), null, new SuccessListener() {
                @Override
                public void success() {
                    startActivityForResult(new Intent(mActivity, FaceRecognitionActivity.class), 112);
                }
            });
        } else if (v.getId() == R.id.tv_next_step) { // 下一步
            // Both buttons run the same validation and save chain; needChangeTab only decides
            // whether submit's success callback posts the tab change event.
            needChangeTab = 0;
            checkUserName();
        } else if (v.getId() == R.id.tv_submit) { // 提交
            needChangeTab = 1;
            checkUserName();
        } else if (v.getId() == R.id.layout_edit) {
            // Opens UpdateMemberInformationActivity with HomeownerInfo 1 and isEdit false in the
            // bundle; what those values mean is up to that activity.
            Bundle bundle = new Bundle();

            bundle.putInt("HomeownerInfo", 1);
            bundle.putBoolean("isEdit", false);
            ActivityNavigationUtils.readyGo(requireActivity(), UpdateMemberInformationActivity.class, bundle);
        }
    }

    /**
     * First step of saving. checkNull must pass, then the user name goes to the filter endpoint.
     * Data with isFilter true continues, while null data or false shows the sensitive-word
     * message. A non-empty edit_fangdong_name adds a second filter call, so submit runs only after
     * every name present has passed.
     */
    private void checkUserName() {
        if (checkNull()) { // 输入非空判断
            AdvancedRetrofitHelper.enqueue(this, service.filter(edit_username.getText().toString()),
                    new SimpleRetrofitCallback<SimpleResp<FilterInfo>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<FilterInfo>> call, SimpleResp<FilterInfo> resp) {
                            FilterInfo data = resp.getData();
                            if (data != null && data.isFilter()) {
                                String string = edit_fangdong_name.getText().toString();
                                // This is non-empty for every relationship except the two owner
                                // ones, because checkNull requires the field for those, so they
                                // always take the second filter call.
                                if (!CommonUtils.isEmpty(string)) {
                                    checkFangDongName();
                                } else {
                                    submit();
                                }
                            } else {
                                showMsg("您提交的昵称存在敏感词不能使用，请重新修改!");
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<FilterInfo>> call, BaseResp baseResp) {
                            showMsg("获取信息失败，请重试");
                        }
                    });
        }
    }

    /**
     * Second filter call, for edit_fangdong_name. It follows the same rule as the first: isFilter
     * true leads to submit, and anything else shows the same message.
     */
    private void checkFangDongName() {
        AdvancedRetrofitHelper.enqueue(this, service.filter(edit_fangdong_name.getText().toString()),
                new SimpleRetrofitCallback<SimpleResp<FilterInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FilterInfo>> call, SimpleResp<FilterInfo> resp) {
                        FilterInfo data = resp.getData();
                        if (data != null && data.isFilter()) {
                            submit();
                        } else {
                            showMsg("您提交的昵称存在敏感词不能使用，请重新修改!");
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<FilterInfo>> call, BaseResp baseResp) {
                        showMsg("获取信息失败，请重试");
                    }
                });
    }

    /**
     * For type 1, ID-card scanning starts with OCR_CODE for the side in CLICK_TYPE, and the result
     * comes back in onActivityResult. Other types get a two-item menu, and the handler treats its
     * indexes as 1 for taking a photo and 2 for choosing from the album.
     */
    private void showPopupWindow() {
        if (cardType == 1) { // 身份证类型
            if (CLICK_TYPE == CLICK_TYPE_FRONT) { // 正面
                OCRUtils.scanIdCard(PersonalBasicInfoFragment.this, true, true, OCR_CODE);
            } else { // 反面
                OCRUtils.scanIdCard(PersonalBasicInfoFragment.this, false, true, OCR_CODE);
            }
        } else { // 非身份证类型
            String[] stringsFriend = {"开始拍摄", "从相册上传"};
            CustomDialog.showBottomListMenuDialog(mActivity, stringsFriend, new CustomDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    switch (index) {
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
        // 开启权限
        PermissionUtils.checkCameraPermission(getActivity(), null, new SuccessListener() {
            // After camera permission is granted, a MediaStore row is inserted for
            // mNewImageFilePath and its Uri is passed as EXTRA_OUTPUT, so the camera writes to the
            // path that getImageByTakePhoto reads later.
            @Override
            public void success() {
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 设置照片保存位置
                mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
                Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, TAKE_PHOTO_CODE);
            }
        });
    }

    private void goToChooseImage() {
        // Asks for one image with request code SELECT_IMAGE_CODE.
        SelectImageUtils.goToChooseImageInActivity(getActivity(), 1, false, SELECT_IMAGE_CODE);
    }

    //图库选取照片返回照片处理
    public void getImageByAlbum(Intent data) {
        // Takes the first picked path, stamps the watermark, saves a new jpg and uploads it as a
        // non-face image. Any exception, including one from an empty selection, shows the
        // upload-failed message instead.
        try {
            //获取单张图片的路径
            List<String> path = Matisse.obtainPathResult(data);
            // createWaterMaskBitmap stamps the shuiyin_icon_id resource onto the picture; the last
            // argument is passed as 2 in every call in this class.
            Bitmap bitmap = ImageUtils.createWaterMaskBitmap(path.get(0), BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);

            // The file name comes from the current time in milliseconds, so each save creates a
            // new file instead of overwriting an earlier one.
            String path_last = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", getActivity(), false);

            uploadImage(path_last, false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("print", "onActivityResult: 图片选择异常捕获");
            showMsg("上传图片失败");
        }
    }

    //拍摄照片返回照片处理
    public void getImageByTakePhoto() {

        // Reads the file the camera wrote to mNewImageFilePath, then watermarks it, saves a copy
        // and uploads it as a non-face image. Any exception shows the failed message.
        try {
            //这里的File就是拍照后生成的图片
            final File imgfile = new File(mNewImageFilePath);
            // The media scanner broadcast asks the system to index the new photo so that it shows
            // up in the gallery.
            Uri uri = Uri.fromFile(imgfile);
            //notify system the file is ready.
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            Bitmap bitmap = ImageUtils.createWaterMaskBitmap(mNewImageFilePath, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);

            String path = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", getActivity(), false);

            uploadImage(path, false);

        } catch (Exception e) {
            Log.d("print", "getImageByTakePhoto: exception");
            showMsg("上传图片失败");
        }
    }

    // 上传图片
    private void uploadImage(String mediaPath, boolean isFace) {
        // Shows a non-cancellable progress dialog, compresses the file through
        // ImageCompressFactory and uploads it with the tag "user". A null compressed file leaves
        // the list empty, and the upload still runs.
        ProgressDialog Pd = ProgressDialog.show(getActivity(), "", "上传中", true, false);
        ArrayList<String> list = new ArrayList<>();
        File localFile = ImageCompressFactory.getNewFile(getActivity(), mediaPath);
        if (localFile != null) {
            list.add(localFile.getAbsolutePath());
        }
        LMImageUploader.upload(list, "user", new UploadListener() {

            @Override
            public void onSuccess(String json) {
                // The compression cache is cleared only on success; the error path leaves it as it
                // is.
                ImageCompressFactory.clearCacheFiles(getActivity());
                Gson gson = new Gson();
                // The reply is parsed as a JSON array of strings. An empty array counts as a
                // failure, and only the first element is used.
                List<String> imageList = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());

                if (CommonUtils.isEmpty(imageList)) {
                    showMsg("上传图片失败");
                    Pd.dismiss();
                    return;
                }

                // A face upload stores faceImage and shows the photo using the same http or
                // host-prefix rule. Any other upload is stored in frontImageUrl and the slots are
                // redrawn.
                if (isFace) {
                    faceImage = imageList.get(0);
                    frame_face.setVisibility(View.VISIBLE);
                    if(faceImage.startsWith("http")) {
                        Glide.with(getActivity()).load(faceImage).into(iv_personal_photo);
                    } else {
                        Glide.with(getActivity()).load(Server.I.getUrlImageHost() + faceImage).into(iv_personal_photo);
                    }
                } else {
                    frontImageUrl = imageList.get(0);
                    updateImageUI();
                }
                Pd.dismiss();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                Pd.dismiss();
                showMsg("上传图片失败");
            }
        });
    }

    /**
     * ORC识别之后图片的上传
     *
     * @param mediaPath 图片保存在本地的地址
     */
    private void uploadOCRImage(IDCardResult result, String mediaPath) {
        // Same upload as uploadImage, but the dialog is dismissed as soon as a reply arrives. On
        // success the side in CLICK_TYPE decides where the path goes: the front also copies the
        // OCR fields into the form, and the reverse only stores reverseImageUrl.
        ProgressDialog Pd = ProgressDialog.show(getActivity(), "", "上传中", true, false);
        ArrayList<String> list = new ArrayList<>();
        File localFile = ImageCompressFactory.getNewFile(getActivity(), mediaPath);
        if (localFile != null) {
            list.add(localFile.getAbsolutePath());
        }
        LMImageUploader.upload(list, "user", new UploadListener() {
            @Override
            public void onSuccess(String json) {
                Pd.dismiss();
                ImageCompressFactory.clearCacheFiles(getActivity());
                Gson gson = new Gson();
                List<String> imageList = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());

                if (CommonUtils.isEmpty(imageList)) {
                    showMsg("上传图片失败");
                    return;
                }

                if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                    frontImageUrl = imageList.get(0);
                    // 设置姓名、身份证号码、出生日期、性别、民族
                    String name = result.getName() == null ? "" : "" + result.getName();
                    // Null OCR fields become empty strings, and empty ones are skipped, so
                    // existing form text survives a partial recognition.
                    String idNumber = result.getIdNumber() == null ? "" : "" + result.getIdNumber();
                    String birthday = result.getBirthday() == null ? "" : "" + result.getBirthday();
                    String gender = result.getGender() == null ? "" : "" + result.getGender();
                    String ethnic = result.getEthnic() == null ? "" : "" + result.getEthnic();
                    if (!CommonUtils.isEmpty(name)) {
                        edit_username.setText(name);
                    }
                    if (!CommonUtils.isEmpty(idNumber)) {
                        edit_certificate_number.setText(idNumber);
                    }
                    // Only the first eight characters are used, as a four-digit year, two-digit
                    // month and two-digit day; a string of seven characters or fewer leaves the
                    // birthday unchanged.
                    if (!CommonUtils.isEmpty(birthday) && birthday.length() > 7) { // 生日 19911001 ==> 1991-10-01
                        String year = birthday.substring(0, 4);
                        String month = birthday.substring(4, 6);
                        String day = birthday.substring(6, 8);
                        tv_birthday.setText(year + "-" + month + "-" + day);
                    }
                    if (!CommonUtils.isEmpty(ethnic)) {
                        // The recognized ethnic text is shown with 族 appended.
                        tv_national.setText(ethnic + "族");
                    }

                    // Gender 男 selects male; any other non-empty value selects female, and an
                    // empty one leaves the current choice.
                    if (!CommonUtils.isEmpty(gender)) {
                        if (CommonUtils.equals("男", gender)) {
                            sex = 1;
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_selected);
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_unselected);
                        } else {
                            sex = 2;
                            iv_sex_male.setImageResource(R.mipmap.icon_sex_unselected);
                            iv_sex_female.setImageResource(R.mipmap.icon_sex_selected);
                        }
                    }
                } else {
                    reverseImageUrl = imageList.get(0);
                }
                // Both sides redraw here, so the slot shows the new image as soon as its field is
                // set.
                updateImageUI();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                Pd.dismiss();
                showMsg("上传图片失败");
            }
        });
    }

    /**
     * Redraws both slots from the path fields. A non-empty path loads with CENTER_CROP and shows
     * the card placeholder while loading; an empty one restores the placeholder drawable with
     * FIT_XY. It runs after every change to either field so the slots match the fields.
     */
    public void updateImageUI() {
        if (!CommonUtils.isEmpty(frontImageUrl)) {
            img_front.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if(frontImageUrl.startsWith("http")) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_front);
                Glide.with(mActivity).load(frontImageUrl).apply(requestOptions).into(img_front);
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_front);
                Glide.with(mActivity).load(Server.I.getUrlImageHost() + frontImageUrl).apply(requestOptions).into(img_front);
            }
        } else {
            img_front.setScaleType(ImageView.ScaleType.FIT_XY);
            img_front.setImageResource(R.mipmap.icon_id_card_front);
        }

        if (!CommonUtils.isEmpty(reverseImageUrl)) {
            img_reverse.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if(reverseImageUrl.startsWith("http")) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_reverse);
                Glide.with(mActivity).load(reverseImageUrl).apply(requestOptions).into(img_reverse);
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.icon_id_card_reverse);
                Glide.with(mActivity).load(Server.I.getUrlImageHost() + reverseImageUrl).apply(requestOptions).into(img_reverse);
            }
        } else {
            img_reverse.setScaleType(ImageView.ScaleType.FIT_XY);
            img_reverse.setImageResource(R.mipmap.icon_id_card_reverse);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with RESULT_OK are dispatched by request code. The face screen is handled
        // separately through result code 112.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_CODE: // 拍照成功
                    getImageByTakePhoto();
                    break;
                case SELECT_IMAGE_CODE: // 相册选取成功
                    break;
                case OCR_CODE: // OCR识别
                    try {
                        IDCardParams param = new IDCardParams();
                        // The scanner's picture is read from the file given by
                        // FileUtil.getSaveFile. The same file is watermarked after recognition, so
                        // it must stay in place until the OCR callback finishes.
                        final String filePath = FileUtil.getSaveFile(getContext()).getAbsolutePath();
                        param.setImageFile(new File(filePath));
                        // 设置身份证正反面
                        if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                            param.setIdCardSide("front");
                        } else {
                            param.setIdCardSide("back");
                        }
                        // 设置方向检测
                        param.setDetectDirection(true);
                        // 设置图像参数压缩质量0-100
                        param.setImageQuality(20);
                        // The SDK reports back through this listener. Toasts from the error and
                        // empty-result paths go through runOnUiThread.
                        OCR.getInstance(getContext()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                            @Override
                            public void onResult(IDCardResult result) {
                                // A direction of -1 is treated as no card found, and nothing is
                                // uploaded.
                                if (result.getDirection() == -1) {
                                    ToastUtil.show(mActivity, "未识别到身份证，请重试！");
                                } else {
                                    // 通过这里判断,一般是反面错传正面
                                    String imageStatus = result.getImageStatus();
                                    // A reversed_side status stops processing before any watermark
                                    // or upload, with a toast naming the expected side.
                                    if ((CLICK_TYPE == CLICK_TYPE_FRONT) && (imageStatus.equals("reversed_side"))) {
                                        ToastUtil.show(mActivity, "请上传身份证正面");
                                        return;
                                    }
                                    if ((CLICK_TYPE == CLICK_TYPE_REVERSE) && (imageStatus.equals("reversed_side"))) {
                                        ToastUtil.show(mActivity, "请上传身份证反面");
                                        return;
                                    }
                                    // imageStatus ,图像状态,判断属于正面还是反面 reversed_side:反面 , normal: 正常
                                    // image_blur: 模糊图像, screenshot_photocopy: 复印件
                                    // 身份证背面error: portrait_not_found: 找不到身份证头像,检查证件种类与识别参数是否对应
                                    try {
                                        // 给照片加水印
                                        Bitmap bitmap = ImageUtils.createWaterMaskBitmap(filePath, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);

                                        String imgFilePath = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", getActivity(), false);
                                        // The front counts as recognized only when an ID number
                                        // was read. Otherwise a toast is posted to the UI thread,
                                        // and neither the image nor any field changes.
                                        if (CLICK_TYPE == CLICK_TYPE_FRONT) {
                                            // A missing ID number counts as blank.
                                            String idNumber = result.getIdNumber() == null ? "" : "" + result.getIdNumber();
                                            if (CommonUtils.isEmpty(idNumber)) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.show(getActivity(), "身份证人像面识别失败");
                                                    }
                                                });
                                                return;
                                            } else {
                                                // The OCR result goes along with the file, so the
                                                // form fields are filled only after the upload
                                                // returns a path.
                                                uploadOCRImage(result, imgFilePath);
                                            }
                                        } else {
                                            // The back side counts as recognised only when the
                                            // issuing authority was read; a missing one counts as
                                            // blank, as on the front side.
                                            String issueAuthority = result.getIssueAuthority() == null ? "" : "" + result.getIssueAuthority();
                                            if (CommonUtils.isEmpty(issueAuthority)) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.show(getActivity(), "身份证国徽面识别失败");
                                                    }
                                                });
                                                return;
                                            } else {
                                                uploadOCRImage(result, imgFilePath);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Watermark or save failures are only logged; no message
                                        // appears and nothing is uploaded.
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(OCRError error) {
                                // An SDK failure shows a generic recognition toast; CLICK_TYPE and
                                // the fields stay as they were.
                                Log.d("print", "onError: 调用失败");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(getActivity(), "身份证识别失败");
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        } else if (resultCode == 112) { //人脸结果页面回调
            if (data != null) {
                // The local path returned by the face screen is uploaded. uploadImage sets
                // faceImage to the server path once the upload succeeds.
                String facePath = data.getStringExtra("url");
                // Uploads the path from the url extra as a face image; a null intent is ignored.
                uploadImage(facePath, true);
            }
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast, so each tap
     * shows one message. Images come first, then name, room, optional phone, relationship, the
     * lease block unless the relationship is 房东 or 房东亲属, nation, card type, card number and person
     * type.
     */
    private boolean checkNull() {
        if (CommonUtils.isEmpty(frontImageUrl)) {
            showMsg("证件照片不能为空");
            return false;
        }

        // The reverse image is required only for card type 1, matching the hidden reverse slot for
        // other types.
        if (cardType == 1 && CommonUtils.isEmpty(reverseImageUrl)) {
            showMsg("证件照片不能为空");
            return false;
        }

        if (CommonUtils.isEmpty(edit_username.getText().toString())) {
            ToastUtil.show(getActivity(), "请输入姓名");
            return false;
        }

        if (CommonUtils.isEmpty(edit_room_id.getText().toString())) {
            ToastUtil.show(getActivity(), "请输入房号");
            return false;
        }

        // The phone is optional. A non-empty trimmed value must be exactly 11 characters, and its
        // characters are not checked: 12 characters fail, and an empty value passes.
        String phone = edit_phone.getText().toString().trim();
        if (!CommonUtils.isEmpty(phone)) {
            if (phone.length() != 11) {
                showMsg("请输入正确的手机号");
                return false;
            }
        }

        if (CommonUtils.isEmpty(tv_human_room_relationship.getText().toString())) {
            ToastUtil.show(getActivity(), "请选择人房关系");
            return false;
        }

        // The two owner relationships skip every lease check. Every other relationship must fill
        // the whole block, including edit_fangdong_name, which is why checkUserName always makes
        // the second filter call for them.
        if (CommonUtils.equals("房东", tv_human_room_relationship.getText().toString()) || CommonUtils.equals("房东亲属", tv_human_room_relationship.getText().toString())) {
        } else { // 租客，租客亲属，二房东

            if (CommonUtils.isEmpty(tv_rental_relationship.getText().toString())) {
                ToastUtil.show(getActivity(), "请选择租住关系");
                return false;
            }

            if (CommonUtils.isEmpty(tv_start_time.getText().toString()) || CommonUtils.isEmpty(tv_end_time.getText().toString())) {
                ToastUtil.show(getActivity(), "请选择租住时间");
                return false;
            }

            if (CommonUtils.isEmpty(edit_fangdong_name.getText().toString())) {
                ToastUtil.show(getActivity(), "请填写房东姓名");
                return false;
            }

            if (CommonUtils.isEmpty(edit_fangdong_id_num.getText().toString())) {
                ToastUtil.show(getActivity(), "请输入房东身份证号码");
                return false;
            }

            // Format checks come after the empty checks, so an empty field gets the fill-in
            // message rather than the format message.
            if (!CommonUtils.isMatchIDCard(edit_fangdong_id_num.getText().toString())) {
                ToastUtil.show(getActivity(), "请输入正确的房东身份证号码");
                return false;
            }

            if (CommonUtils.isEmpty(edit_fangdong_phone_num.getText().toString())) {
                ToastUtil.show(getActivity(), "请输入房东电话号码");
                return false;
            }

            if (!CommonUtils.isMatchPhone(edit_fangdong_phone_num.getText().toString())) {
                ToastUtil.show(getActivity(), "请输入正确的房东电话号码");
                return false;
            }
        }

        if (CommonUtils.isEmpty(tv_national.getText().toString())) {
            ToastUtil.show(getActivity(), "请选择民族");
            return false;
        }

        if (CommonUtils.isEmpty(tv_certificate_type.getText().toString())) {
            ToastUtil.show(getActivity(), "请选择证件类型");
            return false;
        }

        if (CommonUtils.isEmpty(edit_certificate_number.getText().toString())) {
            ToastUtil.show(getActivity(), "请输入证件号码");
            return false;
        }

        // The number format is checked only when the label text is exactly 身份证. The check depends
        // on the label text, not on cardType.
        if (CommonUtils.equals("身份证", tv_certificate_type.getText().toString())) {
            if (!CommonUtils.isMatchIDCard(edit_certificate_number.getText().toString())) {
                ToastUtil.show(getActivity(), "请输入正确的证件号码");
                return false;
            }
        }

        if (CommonUtils.isEmpty(tv_person_type.getText().toString())) {
            ToastUtil.show(getActivity(), "请选择人员类型");
            return false;
        }

        return true;
    }

    /**
     * Sends every form value as a RequestBody built by RetrofitUtils.getPostString. For the two
     * owner relationships the lease fields are sent empty, so text left in the hidden inputs is
     * not sent.
     */
    private void submit() {
        ProgressDialog loadingDialog = null;
        loadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading), true, false);

        Map<String, RequestBody> parmas = new HashMap<>();

        parmas.put("userName", RetrofitUtils.getPostString(edit_username.getText().toString()));
        parmas.put("mobileNum", RetrofitUtils.getPostString(edit_phone.getText().toString()));
        parmas.put("PersonRoomRelationship", RetrofitUtils.getPostString(tv_human_room_relationship.getText().toString()));
        // sex and cardType are sent as their numeric codes, not as the labels on screen.
        parmas.put("sex", RetrofitUtils.getPostString(String.valueOf(sex)));
        parmas.put("nation", RetrofitUtils.getPostString(tv_national.getText().toString()));
        parmas.put("cardType", RetrofitUtils.getPostString(String.valueOf(cardType)));
        parmas.put("cardNum", RetrofitUtils.getPostString(edit_certificate_number.getText().toString()));
        parmas.put("birthday", RetrofitUtils.getPostString(tv_birthday.getText().toString()));
        parmas.put("personType", RetrofitUtils.getPostString(tv_person_type.getText().toString()));
        parmas.put("idCardPic1", RetrofitUtils.getPostString(frontImageUrl));
        // For types other than 1, idCardPic2 is sent empty, even if reverseImageUrl still holds a
        // path from earlier.
        if (cardType == 1) {
            parmas.put("idCardPic2", RetrofitUtils.getPostString(reverseImageUrl));
        } else {
            parmas.put("idCardPic2", RetrofitUtils.getPostString(""));
        }
        // ownerAssetId comes from the stored preferences, not from the form.
        parmas.put("ownerAssetId", RetrofitUtils.getPostString(PreferenceUtils.getOwnerAssetId()));

        if (CommonUtils.equals("房东", tv_human_room_relationship.getText().toString()) || CommonUtils.equals("房东亲属", tv_human_room_relationship.getText().toString())) {
            parmas.put("lesseeRelationship", RetrofitUtils.getPostString(""));
            parmas.put("rentStartDate", RetrofitUtils.getPostString(""));
            parmas.put("rentEndDate", RetrofitUtils.getPostString(""));
            parmas.put("houseOwnerName", RetrofitUtils.getPostString(""));
            parmas.put("houseOwnerMobilenum", RetrofitUtils.getPostString(""));
            parmas.put("houseOwnerCardnum", RetrofitUtils.getPostString(""));
        } else { // 租客，租客亲属，二房东
            parmas.put("lesseeRelationship", RetrofitUtils.getPostString(tv_rental_relationship.getText().toString()));
            parmas.put("rentStartDate", RetrofitUtils.getPostString(tv_start_time.getText().toString()));
            parmas.put("rentEndDate", RetrofitUtils.getPostString(tv_end_time.getText().toString()));
            parmas.put("houseOwnerName", RetrofitUtils.getPostString(edit_fangdong_name.getText().toString()));
            parmas.put("houseOwnerMobilenum", RetrofitUtils.getPostString(edit_fangdong_phone_num.getText().toString()));
            parmas.put("houseOwnerCardnum", RetrofitUtils.getPostString(edit_fangdong_id_num.getText().toString()));
        }

        // facePicUrl is added only when a face path exists; otherwise the key is left out of the
        // map.
        if (!CommonUtils.isEmpty(faceImage)) {
            parmas.put("facePicUrl", RetrofitUtils.getPostString(faceImage));
        }

        // The anonymous callback can only capture an effectively final variable, and loadingDialog
        // is assigned twice, so a final copy is captured instead.
        ProgressDialog finalLoadingDialog = loadingDialog;
        AdvancedRetrofitHelper.enqueue(this, service.updateBasicUserInfo(parmas), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                Log.d("print", "onSuccess: succcccccccccccccccccess");
                // The dialog may be dismissed in onSuccess or onError and then again in onEnd;
                // dismissing a dialog that is already dismissed does nothing.
                finalLoadingDialog.dismiss();
                // Reloading after a save lets the response switch the screen to the summary once
                // the server stores a person type.
                loadBasicData();
                CustomToast.showToast(getActivity(), "保存成功");
                if (needChangeTab == 0) { // 切换到下一个选项卡
                    // Posts TabChangeEvent with 1 on the default EventBus. Whoever subscribes
                    // decides what the 1 selects; the submit button sets needChangeTab to 1 and so
                    // posts nothing.
                    EventBus.getDefault().post(new EventModel(EventModel.Event.TabChangeEvent, 1));
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                finalLoadingDialog.dismiss();
                commitFailure(msg);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                finalLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Shows the server's message when there is one, and a generic failure text when it is empty or
     * null.
     */
    public void commitFailure(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            showMsg("提交失败");
        } else {
            showMsg(errorMsg);
        }
    }
}
